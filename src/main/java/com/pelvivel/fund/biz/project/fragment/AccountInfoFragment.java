/*
 * Shows the funding figures of one project section entity as labelled money rows. The static
 * factory stores the entity, and onViewCreated binds the twelve row TextViews from the inflated
 * layout. onActivityCreated, which Android runs after the view exists, then calls freshUI to fill
 * them, and a later setInfoEntity call from the base class repaints the same views. Each row joins
 * a hard-coded label with a DataUtil-formatted amount and appends the RMB unit string; three rows
 * are filled and then hidden.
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
import com.pelvivel.fund.model.selectlist.ProjectItemResponse;
import com.pelvivel.fund.util.TextUtil;

/**
 * 项目详情的资金信息账户用
 */

public class AccountInfoFragment extends BaseItemFragment<ProjectItemResponse.ProjectItemMessage.Sect_infoEntity> {
    /**
     * Row views are bound in onViewCreated and written only by freshUI; they stay null until the
     * view is created.
     */
    private TextView tvDevPay;
    private TextView tvOwnPay;
    private TextView tvTotRa;
    private TextView tvTotBu;
    private TextView tvOtherInco;
    private TextView tvOaInterest;
    private TextView tvDevRef;
    private TextView tvOwnRef;
    private TextView tvOtherDraw;
    private TextView tvTotDraw;
    private TextView tvShouyi;
    private TextView tvYingJiZijin;

    /**
     * The factory assigns the entity straight to the inherited field rather than into an arguments
     * Bundle. A fragment that the system rebuilds through its no-argument constructor therefore
     * starts with a null entity, and freshUI then leaves the rows untouched.
     */
    public static AccountInfoFragment instance(ProjectItemResponse.ProjectItemMessage.Sect_infoEntity infoEntity) {
        AccountInfoFragment fragment = new AccountInfoFragment();
        fragment.infoEntity = infoEntity;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The supplied inflater and container are ignored. Inflating with a null root attaches
        // nothing here and leaves the root's layout parameters unresolved against a parent.
        View view = View.inflate(getActivity(), R.layout.fragment_account_info, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDevPay = (TextView) view.findViewById(R.id.tv_dev_pay);
        tvOwnPay = (TextView) view.findViewById(R.id.tv_own_pay);
        tvTotRa = (TextView) view.findViewById(R.id.tv_tot_ra);
        tvTotBu = (TextView) view.findViewById(R.id.tv_tot_bu);
        tvOtherInco = (TextView) view.findViewById(R.id.tv_other_inco);
        tvOaInterest = (TextView) view.findViewById(R.id.tv_oa_interest);
        tvDevRef = (TextView) view.findViewById(R.id.tv_dev_ref);
        tvOwnRef = (TextView) view.findViewById(R.id.tv_own_ref);
        tvOtherDraw = (TextView) view.findViewById(R.id.tv_other_draw);
        tvTotDraw = (TextView) view.findViewById(R.id.tv_tot_draw);
        tvShouyi = (TextView) view.findViewById(R.id.tv_shouyi);
        tvYingJiZijin = (TextView) view.findViewById(R.id.tv_yingjizijin);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This call sits here because onActivityCreated follows onViewCreated, so every row field
        // is already bound when freshUI dereferences it.
        freshUI();
    }

    @Override
    public void freshUI() {
        // A null entity skips every update and leaves the layout's own text and visibility in
        // place.
        if (infoEntity != null) {

            // Each row passes the item_mul format resource, a label and the formatted amount to
            // TextUtil, then concatenates the unit string after the result, so the unit follows
            // the whole built row.
            tvDevPay.setText(TextUtil.getString(context, R.string.item_mul, "开发商交款总额", DataUtil.format(infoEntity.getDev_pay())) + getString(R.string.unit_RMB));
            tvOwnPay.setText(TextUtil.getString(context, R.string.item_mul, "购房人交款总额", DataUtil.format(infoEntity.getOwn_pay())) + getString(R.string.unit_RMB));
            tvTotRa.setText(TextUtil.getString(context, R.string.item_mul, "资金续筹总额", DataUtil.format(infoEntity.getTot_ra())) + getString(R.string.unit_RMB));
            // This row gets its text and is then hidden, so the text is never shown. The hiding
            // happens only when an entity is present.
            tvTotRa.setVisibility(View.GONE);
            tvTotBu.setText(TextUtil.getString(context, R.string.item_mul, "维修资金补缴总额", DataUtil.format(infoEntity.getTot_bu())) + getString(R.string.unit_RMB));
            tvOtherInco.setText(TextUtil.getString(context, R.string.item_mul, "其他收入总额", DataUtil.format(infoEntity.getOther_inco())) + getString(R.string.unit_RMB));
            tvOaInterest.setText(TextUtil.getString(context, R.string.item_mul, "利息收入总额", DataUtil.format(infoEntity.getOa_interest())) + getString(R.string.unit_RMB));
            tvDevRef.setText(TextUtil.getString(context, R.string.item_mul, "开发商退款总额", DataUtil.format(infoEntity.getDev_ref())) + getString(R.string.unit_RMB));
            tvDevRef.setVisibility(View.GONE);
            tvOwnRef.setText(TextUtil.getString(context, R.string.item_mul, "购房人退款总额", DataUtil.format(infoEntity.getOwn_ref())) + getString(R.string.unit_RMB));
            tvOwnRef.setVisibility(View.GONE);
            tvOtherDraw.setText(TextUtil.getString(context, R.string.item_mul, "其他支出总额", DataUtil.format(infoEntity.getOther_draw())) + getString(R.string.unit_RMB));
            tvTotDraw.setText(TextUtil.getString(context, R.string.item_mul, "资金使用总额", DataUtil.format(infoEntity.getTot_draw())) + getString(R.string.unit_RMB));
            tvShouyi.setText(TextUtil.getString(context, R.string.item_mul, "经营收益转存", DataUtil.format(infoEntity.getShouyi())) + getString(R.string.unit_RMB));
            tvYingJiZijin.setText(TextUtil.getString(context, R.string.item_mul, "应急资金余额", DataUtil.format(infoEntity.getUrgent_bal())) + getString(R.string.unit_RMB));
        }
    }
}
