/*
 * Shows one urgent repair record as captioned text rows, including the price review unit, the
 * difference between the total and remaining amounts, and one checkbox per flag entry. The record
 * comes in through instance(). onViewCreated looks up the views, then onActivityCreated, which
 * runs after it, fills them and adds the checkboxes to check_group. When the record is null
 * nothing is filled and no checkboxes are added.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.FlagInfo;
import com.pelvivel.fund.model.project.UrgentInfoEntity;
import com.pelvivel.fund.util.TextUtil;

public class Item18ProjectFragment extends BaseFragment {

    /**
     * Set by instance(); when it is null, onActivityCreated leaves the layout as it was inflated.
     */
    public UrgentInfoEntity entity;
    private TextView tvItemTitle;
    private TextView tvInfoName;
    private TextView tvInfoAddr;
    private TextView tvWsName;
    private TextView tvWsId;
    private TextView tvUrgMtName;
    private TextView tvOuMendong;
    private TextView tvModifyType;
    private TextView tvBeginDate;
    private TextView tvEstimateName;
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
    private LinearLayout check_group;

    public static Item18ProjectFragment instance(UrgentInfoEntity entity) {
        Item18ProjectFragment f = new Item18ProjectFragment();
        f.entity = entity;
        return f;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent view; the root is returned to the base class.
        return inflater.inflate(R.layout.item_fragment_item_18, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
        tvInfoName = (TextView) view.findViewById(R.id.tv_info_name);
        tvInfoAddr = (TextView) view.findViewById(R.id.tv_info_addr);
        tvWsName = (TextView) view.findViewById(R.id.tv_ws_name);
        tvWsId = (TextView) view.findViewById(R.id.tv_ws_id);
        tvUrgMtName = (TextView) view.findViewById(R.id.tv_urg_mt_name);
        tvOuMendong = (TextView) view.findViewById(R.id.tv_ou_mendong);
        tvModifyType = (TextView) view.findViewById(R.id.tv_modify_type);
        tvBeginDate = (TextView) view.findViewById(R.id.tv_begin_date);
        tvEstimateName = (TextView) view.findViewById(R.id.tv_estimate_name);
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
        // Container that receives the checkboxes built in onActivityCreated; it has to be found
        // here before that method runs.
        check_group = (LinearLayout) view.findViewById(R.id.check_group);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rows join a fixed caption with the record's value through TextUtil.getString; money rows
        // format the number with DataUtil.format and append the currency unit after the joined
        // text.
        if (entity != null) {
            tvInfoName.setText(TextUtil.getString("项目名称", entity.getInfo_name()));
            tvInfoAddr.setText(TextUtil.getString("项目地址", entity.getInfo_addr()));
            tvWsName.setText(TextUtil.getString("应急维修工程名称", entity.getWs_name()));
            tvWsId.setText(TextUtil.getString("工程编号", entity.getWs_id()));
            tvUrgMtName.setText(TextUtil.getString("维修内容", entity.getUrg_mt_name()));
            tvOuMendong.setText(TextUtil.getString("涉及门栋", entity.getOu_mendong()));
            tvModifyType.setText(TextUtil.getString("维修方式", entity.getModify_type()));
            tvBeginDate.setText(TextUtil.getString("最迟开工日期", entity.getBegin_date()));
            tvEstimateName.setText(TextUtil.getString("审价单位", entity.getEstimate_name()));
            tvRepairAmt.setText(TextUtil.getString("工程预算", DataUtil.format(entity.getRepair_amt())) + getString(R.string.unit_RMB));
            // The difference is total minus remaining, parsed as doubles: a total of "1000" and a
            // remaining amount of "250.5" give 749.5 before formatting. A null or non-numeric
            // amount throws from parseIntNum, and the rows after this one are not filled.
            tvRemainAmt.setText(TextUtil.getString("差额", DataUtil.format(parseIntNum(entity.getTotal_amt(), entity.getRemain_amt()).doubleValue())) + getString(R.string.unit_RMB));
            tvSupplyType.setText(TextUtil.getString("差额来源", entity.getSupply_type()));
            tvCspName.setText(TextUtil.getString("物业服务企业", entity.getCsp_name()));
            tvLinkman.setText(TextUtil.getString("联系人", entity.getLinkman()));
            tvLinkTel.setText(TextUtil.getString("联系电话", entity.getLink_tel()));
            tvBuilderBankCode.setText(TextUtil.getString("支付系统行号", entity.getBuilder_bank_code()));
            tvBuilderAcct.setText(TextUtil.getString("开户账号", entity.getBuilder_acct()));
            tvBuilderName.setText(TextUtil.getString("施工单位", entity.getBuilder_name()));
            tvBuilderPrincipal.setText(TextUtil.getString("施工单位负责人", entity.getBuilder_principal()));

            // Adds one CheckBox per flag entry, labeled with its value and appended in list order;
            // a null list adds none. The boxes start unchecked and get no listener here.
            if (entity.getFlag_info_list() != null) {
                for (int i = 0; i < entity.getFlag_info_list().size(); i++) {
                    CheckBox cb = new CheckBox(getActivity());
                    // Each element is cast to FlagInfo, so an element of any other type throws
                    // ClassCastException.
                    cb.setText(((FlagInfo) entity.getFlag_info_list().get(i)).getValue());
                    check_group.addView(cb);
                }
            }
        }
    }

    /**
     * Parses both strings as doubles and returns the first minus the second; Double.parseDouble
     * throws NullPointerException on null and NumberFormatException on text that is not a number.
     */
    public Double parseIntNum(String o1, String o2) {
        return Double.parseDouble(o1) - Double.parseDouble(o2);
    }
}
