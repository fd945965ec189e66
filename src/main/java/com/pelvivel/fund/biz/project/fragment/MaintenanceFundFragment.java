/*
 * Displays one account-list entity as labelled rows: identifying fields as plain text, and money
 * fields formatted by DataUtil with the RMB unit appended. The factory stores the entity,
 * onViewCreated binds sixteen TextViews, and onActivityCreated calls freshUI after those bindings
 * exist; setInfoEntity from the base class repaints later. Every label is a hard-coded Chinese
 * string passed to the two-string TextUtil overload, and two rows are filled but hidden.
 */
package com.pelvivel.fund.biz.project.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.accountlist.AccountListData;
import com.pelvivel.fund.util.TextUtil;

public class MaintenanceFundFragment extends BaseItemFragment<AccountListData.AccountListMessage.Hou_acctEntity> {

    private TextView tvFund;
    private TextView tvAcctStatus;
    private TextView tvAcctType;
    private TextView tvCreateDate;
    private TextView tvUseBal;
    private TextView tvBal;
    private TextView tvKfsAmt;
    private TextView tvGfrAmt;
    private TextView tvZjxcAmt;
    private TextView tvBjkAmt;
    private TextView tvQtAmt;
    private TextView tvLxAmt;
    private TextView tvKfstkAmt;
    private TextView tvGfrtkAmt;
    private TextView tvQtzcAmt;
    private TextView tvDrawAmt;

    /**
     * The entity goes straight into the inherited field rather than an arguments Bundle. A
     * system-recreated instance therefore starts with null, and freshUI leaves the rows as laid
     * out.
     */
    public static MaintenanceFundFragment instance(AccountListData.AccountListMessage.Hou_acctEntity infoEntity) {
        MaintenanceFundFragment fragment = new MaintenanceFundFragment();
        fragment.infoEntity = infoEntity;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null root and ignores the supplied inflater and container,
        // so nothing is attached at this point.
        View view = View.inflate(getActivity(), R.layout.fragment_maintenance_fund, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each field depends on fragment_maintenance_fund declaring the matching id. A missing one
        // stays null, and freshUI would fail on it whenever an entity is present.
        tvFund = (TextView) view.findViewById(R.id.tv_fund);
        tvAcctStatus = (TextView) view.findViewById(R.id.tv_acct_status);
        tvAcctType = (TextView) view.findViewById(R.id.tv_acct_type);
        tvCreateDate = (TextView) view.findViewById(R.id.tv_create_date);
        tvUseBal = (TextView) view.findViewById(R.id.tv_use_bal);
        tvBal = (TextView) view.findViewById(R.id.tv_bal);
        tvKfsAmt = (TextView) view.findViewById(R.id.tv_kfs_amt);
        tvGfrAmt = (TextView) view.findViewById(R.id.tv_gfr_amt);
        tvZjxcAmt = (TextView) view.findViewById(R.id.tv_zjxc_amt);
        tvBjkAmt = (TextView) view.findViewById(R.id.tv_bjk_amt);
        tvQtAmt = (TextView) view.findViewById(R.id.tv_qt_amt);
        tvLxAmt = (TextView) view.findViewById(R.id.tv_lx_amt);
        tvKfstkAmt = (TextView) view.findViewById(R.id.tv_kfstk_amt);
        tvGfrtkAmt = (TextView) view.findViewById(R.id.tv_gfrtk_amt);
        tvQtzcAmt = (TextView) view.findViewById(R.id.tv_qtzc_amt);
        tvDrawAmt = (TextView) view.findViewById(R.id.tv_draw_amt);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This refresh runs after onViewCreated in the lifecycle, so every row field is bound
        // before freshUI writes to it.
        freshUI();
    }

    @Override
    public void freshUI() {
        // A null entity skips every update, including the two visibility changes below.
        if (infoEntity != null) {

            // The identifier, status, type and date rows pass raw getter values with no DataUtil
            // formatting.
            tvFund.setText(TextUtil.getString("资金账号", infoEntity.getFund()));
            tvAcctStatus.setText(TextUtil.getString("账户状态", infoEntity.getAcct_status()));
            // The status row gets its text and is then hidden. With a null entity it keeps the
            // layout's visibility instead.
            tvAcctStatus.setVisibility(View.GONE);
            tvAcctType.setText(TextUtil.getString("账户类型", infoEntity.getAcct_type()));
            tvCreateDate.setText(TextUtil.getString("开户日期", infoEntity.getCreate_date()));
            // Balance is set before available balance even though tvUseBal was bound first. The
            // order of setText calls has no effect on on-screen order, which comes from the layout
            // XML.
            tvBal.setText(TextUtil.getString("余额", DataUtil.format(infoEntity.getBal())) + getString(R.string.unit_RMB));
            tvUseBal.setText(TextUtil.getString("可用余额", DataUtil.format(infoEntity.getUse_bal())) + getString(R.string.unit_RMB));
            tvKfsAmt.setText(TextUtil.getString("开发商交款总额", DataUtil.format(infoEntity.getKfs_amt())) + getString(R.string.unit_RMB));
            tvGfrAmt.setText(TextUtil.getString("购房人交款总额", DataUtil.format(infoEntity.getGfr_amt())) + getString(R.string.unit_RMB));
            tvZjxcAmt.setText(TextUtil.getString("资金续筹总额", DataUtil.format(infoEntity.getZjxc_amt()) + getString(R.string.unit_RMB)));
            // This row is hidden once filled, like the status row, and the hiding only happens
            // when an entity is present.
            tvZjxcAmt.setVisibility(View.GONE);
            tvBjkAmt.setText(TextUtil.getString("维修资金补缴总额", DataUtil.format(infoEntity.getBjk_amt())) + getString(R.string.unit_RMB));
            tvQtAmt.setText(TextUtil.getString("其他收入总额", DataUtil.format(infoEntity.getQt_amt())) + getString(R.string.unit_RMB));
            tvLxAmt.setText(TextUtil.getString("利息收入总额", DataUtil.format(infoEntity.getLx_amt())) + getString(R.string.unit_RMB));
            tvKfstkAmt.setText(TextUtil.getString("开发商退款总额", DataUtil.format(infoEntity.getKfstk_amt())) + getString(R.string.unit_RMB));
            tvGfrtkAmt.setText(TextUtil.getString("购房人退款总额", DataUtil.format(infoEntity.getGfrtk_amt())) + getString(R.string.unit_RMB));
            tvQtzcAmt.setText(TextUtil.getString("其他支出总额", DataUtil.format(infoEntity.getQtzc_amt())) + getString(R.string.unit_RMB));
            tvDrawAmt.setText(TextUtil.getString("资金使用总额", DataUtil.format(infoEntity.getDraw_amt())) + getString(R.string.unit_RMB));
        }
    }
}
