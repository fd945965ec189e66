/*
 * Builds an entry form for one item: a header filled from the response entity, then project fields
 * and three groups of unit fields prefixed zb_, tb1_ and tb2_. The factory instance stores the
 * entity on a new fragment. onViewCreated binds every view through initView and initHeaderPart,
 * seeds six date triples with today, locks two price fields and wires six date pickers.
 * onActivityCreated, which the fragment lifecycle runs after onViewCreated, writes the entity into
 * the header. Each picker keeps its own year/month/day triple, so reopening it starts from the
 * last date picked.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail22Response;
import com.pelvivel.fund.util.TextUtil;
import com.pelvivel.fund.util.UserUtils;

import java.util.Calendar;

public class Item22ProjectFragment extends BaseFragment {

    /**
     * Project-level inputs. Like every view field here they stay null until initView runs, so
     * anything reading them before onViewCreated gets null.
     */
    public EditText zhaoTouBiaoDiZhi;
    public TextView zhaoBiaoRiQi;
    public EditText zongZhongBiaoJiaGe;
    public EditText gongChengFanWei;
    public EditText zhiLiangBiaoZhun;
    public EditText pingDingYinSu;
    public TextView kaiGongQi;
    public TextView jieShuQi;
    public EditText heTongQiXian;

    /**
     * Fields for the zb_ unit. zb_baojia is disabled in onViewCreated, so it can only be filled
     * from code.
     */
    public EditText zb_danweimingcheng;
    public EditText zb_danweidizhi;
    public EditText zb_yingyezhizhaobianma;
    public EditText zb_farendaibiao;
    public TextView zb_yingyezhizhaofazhengriqi;
    public EditText zb_zizhileibie;
    public EditText zb_zizhidengji;
    public EditText zb_baojia;
    public EditText zb_paiming;
    /**
     * Bound in initView to the same id as zb_yingyezhizhaofazhengriqi, so the two fields reference
     * one view.
     */
    public TextView yingyerizhi1;
    public EditText yingyerizhi2;
    public EditText yingyerizhi3;

    /**
     * The tb1_ and tb2_ groups mirror the zb_ fields. Their date views are driven by triples 5 and
     * 6.
     */
    public EditText tb1_danweimingcheng;
    public EditText tb1_danweidizhi;
    public EditText tb1_yingyezhizhaobianma;
    public EditText tb1_farendaibiao;
    public TextView tb1_yingyezhizhaofazhengriqi;
    public EditText tb1_zizhileibie;
    public EditText tb1_zizhidengji;
    public EditText tb1_baojia;
    public EditText tb1_paiming;

    public EditText tb2_danweimingcheng;
    public EditText tb2_danweidizhi;
    public EditText tb2_yingyezhizhaobianma;
    public EditText tb2_farendaibiao;
    public TextView tb2_yingyezhizhaofazhengriqi;
    public EditText tb2_zizhileibie;
    public EditText tb2_zizhidengji;
    public EditText tb2_baojia;
    public EditText tb2_paiming;



    /**
     * Header part
     */
    private TextView tvItemTitle;
    /**
     * Header rows, written only by onActivityCreated and only when entity is non-null.
     */
    private TextView tvWsId;
    private TextView tvWsName;
    private TextView tvBidName;
    private TextView tvBidType;
    /**
     * May be null. onActivityCreated then skips the header text, and nothing else in the form
     * reads it.
     */
    protected ItemDetail22Response.Message22Entity.Urgent_workspace_infoEntity entity;

    /**
     * Hands the entity over by direct field assignment; no Bundle arguments are set.
     */
    public static Item22ProjectFragment instance(ItemDetail22Response.Message22Entity.Urgent_workspace_infoEntity entity) {
        Item22ProjectFragment fragment = new Item22ProjectFragment();
        fragment.entity = entity;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the view is not attached here and the root's XML
        // layout params are not resolved against the container.
        return inflater.inflate(R.layout.item_fragment_item_22,null);
    }
    /**
     * One snapshot of the current time, used only to seed the date triples.
     */
    private Calendar c;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before the listener setup below, since each setOnClickListener call
        // dereferences a field it fills. initHeaderPart binds the views that onActivityCreated
        // later writes to.
        initView(view);
        initHeaderPart(view);

        /**
         * 获取系统当前年
         */
        c = Calendar.getInstance();
        // All six triples start at today, giving each picker its first selection. The month is
        // 0-based, so March is stored as 2.
        year1 = c.get(Calendar.YEAR);
        month1 = c.get(Calendar.MONTH);
        day1 = c.get(Calendar.DAY_OF_MONTH);

        year2 = c.get(Calendar.YEAR);
        month2 = c.get(Calendar.MONTH);
        day2 = c.get(Calendar.DAY_OF_MONTH);
        year3 = c.get(Calendar.YEAR);
        month3 = c.get(Calendar.MONTH);
        day3 = c.get(Calendar.DAY_OF_MONTH);

        year4 = c.get(Calendar.YEAR);
        month4 = c.get(Calendar.MONTH);
        day4 = c.get(Calendar.DAY_OF_MONTH);

        year5 = c.get(Calendar.YEAR);
        month5 = c.get(Calendar.MONTH);
        day5 = c.get(Calendar.DAY_OF_MONTH);

        year6 = c.get(Calendar.YEAR);
        month6 = c.get(Calendar.MONTH);
        day6 = c.get(Calendar.DAY_OF_MONTH);


        // Locks the total price and zb_baojia fields so the user cannot edit them; setText from
        // code still works.
        zongZhongBiaoJiaGe.setClickable(false);
        zongZhongBiaoJiaGe.setEnabled(false);
        zb_baojia.setClickable(false);
        zb_baojia.setEnabled(false);

        // The picker opens at triple 1, so a second tap shows the date chosen last time rather
        // than today.
        zhaoBiaoRiQi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog1 = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Writing the choice back into the triple is what makes the next dialog
                        // open on it.
                        year1 = year;
                        month1=month;
                        day1=dayOfMonth;
                        // DatePicker reports months from 0, hence month + 1. The text is the year
                        // followed directly by two getDateString results with no separator; for
                        // example, month index 4 and day 7 pass 5 and 7 to getDateString after the
                        // year digits.
                        zhaoBiaoRiQi.setText(year + UserUtils.getDateString(month + 1) + UserUtils.getDateString(dayOfMonth));
                    }
                }, year1, month1, day1);
                dialog1.show();
            }
        });

        // Same pattern, using triple 2 for this field.
        kaiGongQi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog1 = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        year2 = year;
                        month2=month;
                        day2=dayOfMonth;
                        kaiGongQi.setText(year + UserUtils.getDateString(month + 1) + UserUtils.getDateString(dayOfMonth));
                    }
                }, year2, month2, day2);
                dialog1.show();
            }
        });
        // Same pattern, using triple 3.
        jieShuQi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog1 = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        year3 = year;
                        month3=month;
                        day3=dayOfMonth;
                        jieShuQi.setText(year + UserUtils.getDateString(month + 1) + UserUtils.getDateString(dayOfMonth));
                    }
                }, year3, month3, day3);
                dialog1.show();
            }
        });
        // Triple 4. Because yingyerizhi1 is the same view as zb_yingyezhizhaofazhengriqi, this
        // listener is what sets the zb_ license date.
        yingyerizhi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog1 = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        year4 = year;
                        month4=month;
                        day4=dayOfMonth;
                        yingyerizhi1.setText(year + UserUtils.getDateString(month + 1) + UserUtils.getDateString(dayOfMonth));
                    }
                }, year4, month4, day4);
                dialog1.show();
            }
        });

        // Triple 5, for the tb1_ license date.
        tb1_yingyezhizhaofazhengriqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog1 = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        year5 = year;
                        month5=month;
                        day5=dayOfMonth;
                        tb1_yingyezhizhaofazhengriqi.setText(year + UserUtils.getDateString(month + 1) + UserUtils.getDateString(dayOfMonth));
                    }
                }, year5, month5, day5);
                dialog1.show();
            }
        });
        // Triple 6, for the tb2_ license date.
        tb2_yingyezhizhaofazhengriqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog1 = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        year6 = year;
                        month6=month;
                        day6=dayOfMonth;
                        tb2_yingyezhizhaofazhengriqi.setText(year + UserUtils.getDateString(month + 1) + UserUtils.getDateString(dayOfMonth));
                    }
                }, year6, month6, day6);
                dialog1.show();
            }
        });
    }
    /**
     * Six independent year/month/day triples, one per date view in the order the listeners are
     * set. Each month holds DatePicker's 0-based value.
     */
    private int year1;
    private int month1;
    private int day1;
    private int year2;
    private int month2;
    private int day2;
    private int year3;
    private int month3;
    private int day3;

    private int year4;
    private int month4;
    private int day4;
    private int year5;
    private int month5;
    private int day5;
    private int year6;
    private int month6;
    private int day6;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Header views are already bound here because onViewCreated has run.
        if(entity!=null) {
            // Each row pairs a fixed label with one entity field through TextUtil.getString.
            tvWsId.setText(TextUtil.getString("工程编号", entity.getWs_id()));
            tvWsName.setText(TextUtil.getString("工程名称", entity.getWs_name()));
            tvBidName.setText(TextUtil.getString("招标单位名称", entity.getBid_name()));
            tvBidType.setText(TextUtil.getString("招投标方式", entity.getBid_type()));
        }
    }
    /**
     * 初始化控件
     */
    private void initView(View view) {
        // Date fields are cast to TextView rather than EditText, since their text comes from the
        // pickers, not from typing.
        zhaoTouBiaoDiZhi=(EditText)view.findViewById(R.id.et_zhao_toubiao);
        zhaoBiaoRiQi=(TextView) view.findViewById(R.id.et_date);
        zongZhongBiaoJiaGe=(EditText)view.findViewById(R.id.et_total_cost);
        gongChengFanWei=(EditText)view.findViewById(R.id.et_project);
        zhiLiangBiaoZhun=(EditText)view.findViewById(R.id.et_role);
        pingDingYinSu=(EditText)view.findViewById(R.id.et_item);
        kaiGongQi=(TextView)view.findViewById(R.id.et_start_date);
        jieShuQi=(TextView)view.findViewById(R.id.et_end_date);
        heTongQiXian=(EditText)view.findViewById(R.id.et_long);

        zb_danweimingcheng=(EditText)view.findViewById(R.id.et_zb_dw_name);
        zb_danweidizhi=(EditText)view.findViewById(R.id.et_zb_dw_address);
        zb_yingyezhizhaobianma=(EditText)view.findViewById(R.id.et_zb_dw_yyzz_code);
        zb_farendaibiao=(EditText)view.findViewById(R.id.et_zb_frdb);
        zb_yingyezhizhaofazhengriqi=(TextView)view.findViewById(R.id.et_zb_yyzz_date);
        zb_zizhileibie=(EditText)view.findViewById(R.id.et_zb_zzlb);
        zb_zizhidengji=(EditText)view.findViewById(R.id.et_zb_zzdj);
        zb_baojia=(EditText)view.findViewById(R.id.et_zb_application);
        zb_paiming=(EditText)view.findViewById(R.id.et_zb_sort);

        tb1_danweimingcheng=(EditText)view.findViewById(R.id.et_tb_dw_name);
        // The tb1 address binds et_tb_dw_address2 and the tb2 address binds et_tb_dw_address. Keep
        // this pairing when editing the layout.
        tb1_danweidizhi=(EditText)view.findViewById(R.id.et_tb_dw_address2);
        tb1_yingyezhizhaobianma=(EditText)view.findViewById(R.id.et_tb_dw_yyzz_code0);
        tb1_farendaibiao=(EditText)view.findViewById(R.id.et_tb_frdb);
        tb1_yingyezhizhaofazhengriqi=(TextView)view.findViewById(R.id.et_tb_yyzz_date0);
        tb1_zizhileibie=(EditText)view.findViewById(R.id.et_tb_zzlb0);
        tb1_zizhidengji=(EditText)view.findViewById(R.id.et_tb_zzdj);
        tb1_baojia=(EditText)view.findViewById(R.id.et_tb_application);
        tb1_paiming=(EditText)view.findViewById(R.id.et_tb_sort);

        tb2_danweimingcheng=(EditText)view.findViewById(R.id.et_tb_dw_name2);
        tb2_danweidizhi=(EditText)view.findViewById(R.id.et_tb_dw_address);
        tb2_yingyezhizhaobianma=(EditText)view.findViewById(R.id.et_tb_dw_yyzz_code2);
        tb2_farendaibiao=(EditText)view.findViewById(R.id.et_tb_frdb2);
        tb2_yingyezhizhaofazhengriqi=(TextView)view.findViewById(R.id.et_tb_yyzz_date2);
        tb2_zizhileibie=(EditText)view.findViewById(R.id.et_tb_zzlb2);
        tb2_zizhidengji=(EditText)view.findViewById(R.id.et_tb_zzdj2);
        tb2_baojia=(EditText)view.findViewById(R.id.et_tb_application2);
        tb2_paiming=(EditText)view.findViewById(R.id.et_tb_sort2);

        // Same id as zb_yingyezhizhaofazhengriqi above, so both fields end up holding one view.
        yingyerizhi1=(TextView)view.findViewById(R.id.et_zb_yyzz_date);

    }

    /**
     * 初始化头部控件
     *
     * @param view
     */
    private void initHeaderPart(View view) {
        // Header views live in the same inflated layout as the form, so they are found through the
        // same root view.
        tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
        tvWsId = (TextView) view.findViewById(R.id.tv_ws_id);
        tvWsName = (TextView) view.findViewById(R.id.tv_ws_name);
        tvBidName = (TextView) view.findViewById(R.id.tv_bid_name);
        tvBidType = (TextView) view.findViewById(R.id.tv_bid_type);
        // The title is fixed here rather than taken from the entity, so it shows even when entity
        // is null.
        tvItemTitle.setText("招投标信息");
    }
}
