/*
 * Shows the read-only details of one urgent repair record as captioned text rows. The record is
 * handed in through instance() and the layout is inflated in getContentView. onViewCreated then
 * looks up each TextView, and onActivityCreated, which the fragment lifecycle runs after
 * onViewCreated, writes a caption and value into each one. When the record is null nothing is
 * written, and the views keep whatever text the layout gives them. parseIntNum is not used by this
 * flow.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.UrgentInfoEntity;
import com.pelvivel.fund.util.TextUtil;

public class Item17ProjectItemFragment extends BaseFragment {

    private TextView tvItemTitle;

    /**
     * Set only by instance() and never put in the arguments Bundle, so a fragment built any other
     * way has a null record and its rows are left unfilled.
     */
    protected UrgentInfoEntity entity;
    private TextView tvInfoName;
    private TextView tvInfoAddr;
    private TextView tvWsName;
    private TextView tvWsId;
    private TextView tvUrgMtName;
    private TextView tvOuMendong;
    private TextView tvModifyType;
    private TextView tvBeginDate;
    private TextView tvRemainAmt;
    private TextView tvRepairAmt;
    private TextView tvSupplyType;
    private TextView tvCspName;
    private TextView tvLinkman;
    private TextView tvLinkTel;
    private TextView tvBuilderBankCode;
    private TextView tvBuilderAcct;
    private TextView tvBuilderName;
    private TextView tvBuilderPrincipal;
    private TextView tvOuAccount;
    private TextView tvOuArea;
    private TextView tvRemake;
    private TextView tvWsWxl;
    private TextView tvTotalAmt;

    /**
     * Stores the record directly on the new fragment; it has to be set before the fragment reaches
     * onActivityCreated, which is the only place it is read.
     */
    public static Item17ProjectItemFragment instance(UrgentInfoEntity entity) {
        Item17ProjectItemFragment f = new Item17ProjectItemFragment();
        f.entity = entity;
        return f;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent view; the root is returned to the base class, which places it.
        return inflater.inflate(R.layout.item_fragment_item_17, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up here so that each field is set before onActivityCreated uses it;
        // an id missing from the layout would leave its field null and fail with a
        // NullPointerException at the matching setText call.
        tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
        tvInfoName = (TextView) view.findViewById(R.id.tv_info_name);
        tvInfoAddr = (TextView) view.findViewById(R.id.tv_info_addr);
        tvWsName = (TextView) view.findViewById(R.id.tv_ws_name);
        tvWsId = (TextView) view.findViewById(R.id.tv_ws_id);
        tvUrgMtName = (TextView) view.findViewById(R.id.tv_urg_mt_name);
        tvOuMendong = (TextView) view.findViewById(R.id.tv_ou_mendong);
        tvModifyType = (TextView) view.findViewById(R.id.tv_modify_type);
        tvBeginDate = (TextView) view.findViewById(R.id.tv_begin_date);
        tvRemainAmt = (TextView) view.findViewById(R.id.tv_remain_amt);
        tvRepairAmt = (TextView) view.findViewById(R.id.tv_repair_amt);
        tvSupplyType = (TextView) view.findViewById(R.id.tv_supply_type);
        tvCspName = (TextView) view.findViewById(R.id.tv_csp_name);
        tvLinkman = (TextView) view.findViewById(R.id.tv_linkman);
        tvLinkTel = (TextView) view.findViewById(R.id.tv_link_tel);
        tvBuilderBankCode = (TextView) view.findViewById(R.id.tv_builder_bank_code);
        tvBuilderAcct = (TextView) view.findViewById(R.id.tv_builder_acct);
        tvBuilderName = (TextView) view.findViewById(R.id.tv_builder_name);
        tvBuilderPrincipal = (TextView) view.findViewById(R.id.tv_builder_principal);
        tvOuAccount = (TextView) view.findViewById(R.id.tv_ou_account);
        tvOuArea = (TextView) view.findViewById(R.id.tv_ou_area);
        tvRemake = (TextView) view.findViewById(R.id.tv_remake);
        tvWsWxl = (TextView) view.findViewById(R.id.tv_ws_wxl);
        tvTotalAmt = (TextView) view.findViewById(R.id.tv_total_amt);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each row joins a fixed Chinese caption with the record's value through
        // TextUtil.getString; area and money values go through DataUtil.format first.
        if (entity != null) {
            tvInfoName.setText(TextUtil.getString("项目名称", entity.getInfo_name()));
            tvInfoAddr.setText(TextUtil.getString("项目地址", entity.getInfo_addr()));
            tvWsName.setText(TextUtil.getString("应急维修工程名称", entity.getWs_name()));
            tvWsId.setText(TextUtil.getString("工程编号", entity.getWs_id()));
            tvOuMendong.setText(TextUtil.getString("涉及门栋", entity.getOu_mendong()));
            tvOuAccount.setText(TextUtil.getString("涉及户数", entity.getOu_count()));
            // The unit string is concatenated outside getString, so it follows the whole
            // caption-and-value text: caption, formatted area, then the square-metre unit.
            tvOuArea.setText(TextUtil.getString("涉及面积", DataUtil.format(entity.getOu_area())) + getString(R.string.unit_sqm));
            tvUrgMtName.setText(TextUtil.getString("维修内容", entity.getUrg_mt_name()));
            tvModifyType.setText(TextUtil.getString("维修方式", entity.getModify_type()));
            tvBeginDate.setText(TextUtil.getString("最迟开工日期", entity.getBegin_date()));
            // The budget row follows the same caption, formatted value, then currency unit order
            // as the area row.
            tvRepairAmt.setText(TextUtil.getString("工程预算", DataUtil.format(entity.getRepair_amt())) + getString(R.string.unit_RMB));
            // This row skips TextUtil.getString and joins the caption and name with plain
            // concatenation, so a null company name is shown as the text null.
            tvCspName.setText("物业服务企业(或相关管理单位)：" + entity.getCsp_name());
            tvLinkman.setText(TextUtil.getString("联系人", entity.getLinkman()));
            tvLinkTel.setText(TextUtil.getString("联系电话", entity.getLink_tel()));
            tvBuilderBankCode.setText(TextUtil.getString("支付系统行号", entity.getBuilder_bank_code()));
            tvBuilderAcct.setText(TextUtil.getString("开户账号", entity.getBuilder_acct()));
            tvBuilderName.setText(TextUtil.getString("施工单位", entity.getBuilder_name()));
            tvBuilderPrincipal.setText(TextUtil.getString("施工单位负责人", entity.getBuilder_principal()));
            tvRemake.setText(TextUtil.getString("备注", entity.getTxt_remark()));
            tvWsWxl.setText(TextUtil.getString("工程维修量", entity.getWs_wxl()));
            // The total price row is the last one written; any exception thrown by an earlier
            // getter or formatter would stop the rows after it from being filled.
            tvTotalAmt.setText(TextUtil.getString("工程总价", DataUtil.format(entity.getTotal_amt())) + getString(R.string.unit_RMB));
        }
    }

    /**
     * Subtracts the second integer string from the first, e.g. ("10", "3") gives 7; an argument
     * that is null or not a plain integer throws NumberFormatException.
     */
    public int parseIntNum(String o1, String o2) {
        return Integer.parseInt(o1) - Integer.parseInt(o2);
    }
}
