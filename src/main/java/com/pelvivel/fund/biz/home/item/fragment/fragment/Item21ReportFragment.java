/*
 * Shows the details of one workspace entity with a written audit conclusion, and lets the user
 * pick a date. instance stores the entity and two amounts, and onViewCreated finds the views.
 * onActivityCreated seeds a Calendar with today, fills the views through freshUi and attaches the
 * date picker. The reason, problem and date widgets are public, so the hosting screen can read
 * what the user entered.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail13Response;
import com.pelvivel.fund.util.TextUtil;
import com.pelvivel.fund.util.UserUtils;
import com.valroto.commonlib.util.DataUtil;

import java.util.Calendar;

public class Item21ReportFragment extends BaseFragment {


    private TextView tvInfoName;
    private TextView tvInfoAddr;
    private TextView tvWsName;
    private TextView tvEastreportName;
    private TextView etCostResult;

    public EditText et_eastreport_reason;
    public EditText tv_problem;
    public TextView tv_date;
    /**
     * Holds the date the picker opens on; month1 is zero-based as in Calendar.
     */
    private Calendar c;
    private int year1;
    private int month1;
    private int day1;

    private TextView tvItemTitle;

    private ItemDetail13Response.MessageEntity.Urgent_workspace_infoEntity entity;

    /**
     * The submitted price shown in the conclusion; the approved price comes from entity.amt.
     */
    private double east_amt;
    private double repair_amt;



    /**
     * Arguments live in fields rather than a Bundle, so a fragment the system recreates has a null
     * entity and shows no details.
     */
    public static Item21ReportFragment instance(ItemDetail13Response.MessageEntity.Urgent_workspace_infoEntity entity
                                                , double east_amt, double repair_amt) {
        Item21ReportFragment fragment = new Item21ReportFragment();
        fragment.entity = entity;
        fragment.east_amt = east_amt;
        fragment.repair_amt =repair_amt;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_fragment_item_21, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        et_eastreport_reason = (EditText) view.findViewById(R.id.et_eastreport_reason);
        tv_problem = (EditText) view.findViewById(R.id.tv_problem);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
        tvInfoName = (TextView) view.findViewById(R.id.tv_info_name);
        tvInfoAddr = (TextView) view.findViewById(R.id.tv_info_addr);
        tvWsName = (TextView) view.findViewById(R.id.tv_ws_name);
        tvEastreportName = (TextView) view.findViewById(R.id.tv_eastreport_name);
        etCostResult = (TextView) view.findViewById(R.id.et_cost_result);
    }

    /**
     * Lets the host read or replace the conclusion text after it is built.
     */
    public TextView getEtCostResult() {
        return etCostResult;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Today's date is read on each onActivityCreated, so the first dialog opens on today.
        c = Calendar.getInstance();
        year1 = c.get(Calendar.YEAR); // 当前年
        month1 = c.get(Calendar.MONTH); // 月，从0开始算，显示时+1
        day1 = c.get(Calendar.DAY_OF_MONTH); // 日

        // freshUi writes to the views found in onViewCreated, which has already run at this point.
        if (entity != null) {
            freshUi(entity);
        }

        // 日期
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() { // 实例化一个日期监听事件
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int j, int k) {
                        // Stored so the next dialog opens on the date last chosen.
                        year1 = i;
                        month1 = j;
                        day1 = k;
                        // The picker's month is zero-based, hence the +1; choosing 5 March passes
                        // j as 2, and 3 is formatted.
                        tv_date.setText(year1 + UserUtils.getDateString(month1 + 1) + UserUtils.getDateString(day1));
                    }
                }, year1, month1, day1);
                dateDialog.show();
            }
        });
    }

    /**
     * Public so the host can refresh with another entity. It writes to fields set in
     * onViewCreated, so calling it before the view exists fails on those null views. east_amt
     * still comes from the factory, not from this argument.
     */
    public void freshUi(ItemDetail13Response.MessageEntity.Urgent_workspace_infoEntity entity) {
        if (entity != null) {
            tvInfoName.setText(TextUtil.getString(context, R.string.item_04_info_name, entity.getInfo_name()));
            tvInfoAddr.setText(TextUtil.getString(context, R.string.item_04_info_addr, entity.getSect_addr()));
            tvWsName.setText(TextUtil.getString(context, R.string.item_15_project_name, entity.getWs_name()));
            tvEastreportName.setText(TextUtil.getString(context, R.string.item_06_p_eastmate_name, entity.getEastreport_name()));

            // Builds an HTML sentence with the submitted price east_amt, the approved price
            // entity.amt and the reduction from DataUtil.subtract, each wrapped in u tags. The two
            // prices go through String.valueOf, so 1000 shows as 1000.0.
            String sb = "审价结论：" +
                    "<u>" + entity.getInfo_name() + "</u>" + "项目" + "<u>" + entity.getWs_name() + "</u>" + "维修工程的送审价为" + "<u>"
                    + String.valueOf(east_amt) + "</u>元，经审核后审定价为" + "<u>" + String.valueOf(entity.amt) +
                    "</u>元，核减金额为" + "<u>" + DataUtil.subtract(east_amt, entity.amt) + "</u>" + "元" +
                    "。以上审价金额经三方签字认可，作为工程预算的价款的依据";

            // Html.fromHtml turns the u tags into underlined spans in the text view.
            etCostResult.setText(Html.fromHtml(sb));

        }
    }

    /**
     * These look the widgets up again through getView, so they only work while the fragment's view
     * exists.
     */
    private EditText getEtEastreportReason() {
        return (EditText) getView().findViewById(R.id.et_eastreport_reason);
    }

    private EditText getTvProblem() {
        return (EditText) getView().findViewById(R.id.tv_problem);
    }

    private EditText getTvDate() {
        return (EditText) getView().findViewById(R.id.tv_date);
    }

}
