/*
 * Shows one account item (a Hou_infoEntity) as a column of labelled text rows. The static instance
 * method stores the item in the inherited infoEntity field. onViewCreated then looks up one
 * TextView per row in the layout that getContentView inflates. onActivityCreated calls freshUI,
 * which writes each label and value into its row. freshUI depends on that order, because the
 * TextView fields are only assigned in onViewCreated and are null before it runs.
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

public class OtherAccountFragment extends BaseItemFragment<AccountListData.AccountListMessage.Hou_infoEntity> {

    private TextView tvInfoCode;
    private TextView tvInfoName;
    private TextView tvInfoAddr;
    private TextView tvDistName;
    private TextView tvSectName;
    private TextView tvDevName;
    private TextView tvOwnShould;
    private TextView tvInfoArea;
    private TextView tvInfoStatus;
    private TextView tvRoomCode;
    private TextView tvHouPayType;
    private TextView tvHouType;
    private TextView tvExistFlag;
    private TextView tvHouPrtyKind;
    private TextView tvDevBillCode;
    private TextView tvOwnBillCode;

    /**
     * Puts the item straight into infoEntity rather than into an arguments Bundle. A fragment
     * rebuilt by the system through its no-argument constructor therefore starts with a null
     * infoEntity, and freshUI then leaves every row unfilled.
     */
    public static OtherAccountFragment instance(AccountListData.AccountListMessage.Hou_infoEntity itemData) {
        OtherAccountFragment fragment = new OtherAccountFragment();
        fragment.infoEntity = itemData;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each lookup pairs a field with its id in fragment_other_account. If an id is absent from
        // that layout, findViewById returns null and the matching setText in freshUI throws.
        tvInfoCode = (TextView) view.findViewById(R.id.tv_info_code);
        tvInfoName = (TextView) view.findViewById(R.id.tv_info_name);
        tvInfoAddr = (TextView) view.findViewById(R.id.tv_info_addr);
        tvDistName = (TextView) view.findViewById(R.id.tv_distName);
        tvSectName = (TextView) view.findViewById(R.id.tv_sectName);
        tvDevName = (TextView) view.findViewById(R.id.tv_devName);
        tvOwnShould = (TextView) view.findViewById(R.id.tv_own_should);

        tvInfoArea = (TextView) view.findViewById(R.id.tv_info_area);
        tvInfoStatus = (TextView) view.findViewById(R.id.tv_info_status);
        tvRoomCode = (TextView) view.findViewById(R.id.tv_room_code);
        tvHouPayType = (TextView) view.findViewById(R.id.tv_hou_pay_type);
        tvHouType = (TextView) view.findViewById(R.id.tv_hou_type);
        tvExistFlag = (TextView) view.findViewById(R.id.tv_exist_flag);
        tvHouPrtyKind = (TextView) view.findViewById(R.id.tv_hou_prty_kind);
        tvDevBillCode = (TextView) view.findViewById(R.id.tv_dev_bill_code);
        tvOwnBillCode = (TextView) view.findViewById(R.id.tv_own_bill_code);
    }

    @Override
    public void freshUI() {

        // With no item nothing is written, so the rows keep whatever text the layout itself
        // defines.
        if (infoEntity != null) {
            // Every row passes the shared item_mul resource, a fixed label literal and one item
            // value to TextUtil.getString. The labels are plain strings, not resources.
            tvInfoCode.setText(TextUtil.getString(context, R.string.item_mul, "分户编码", infoEntity.getInfo_code()));
            tvInfoName.setText(TextUtil.getString(context, R.string.item_mul, "购房业主姓名", infoEntity.getInfo_name()));
            tvInfoAddr.setText(TextUtil.getString(context, R.string.item_mul, "楼门号", infoEntity.getInfo_addr()));
            tvDistName.setText(TextUtil.getString(context, R.string.item_mul, "所属区", infoEntity.getDistName()));
            tvSectName.setText(TextUtil.getString(context, R.string.item_mul, "所属项目", infoEntity.getSectName()));
            tvDevName.setText(TextUtil.getString(context, R.string.item_mul, "开发建设单位名称", infoEntity.getDevName()));
            // The amount goes through DataUtil.format first, and the unit_RMB string is appended
            // after the whole row text, outside the item_mul formatting. The row is then set to
            // GONE but keeps its text, so making it visible again shows an already filled row.
            tvOwnShould.setText(TextUtil.getString(context, R.string.item_mul, "应缴金额", DataUtil.format(infoEntity.getOwn_should())) + getString(R.string.unit_RMB));
            tvOwnShould.setVisibility(View.GONE);

            // Same pattern as the amount row, with unit_sqm appended after the formatted area.
            tvInfoArea.setText(TextUtil.getString(context, R.string.item_mul, "建筑面积", DataUtil.format(infoEntity.getInfo_area())) + getString(R.string.unit_sqm));
            tvInfoStatus.setText(TextUtil.getString(context, R.string.item_mul, "分户状态", infoEntity.getInfo_status()));
            tvRoomCode.setText(TextUtil.getString(context, R.string.item_mul, "室号", infoEntity.getRoom_code()));
            tvHouPayType.setText(TextUtil.getString(context, R.string.item_mul, "开户方式", infoEntity.getHou_pay_type()));
            tvHouType.setText(TextUtil.getString(context, R.string.item_mul, "房屋使用类型", infoEntity.getHou_type()));

            tvExistFlag.setText(TextUtil.getString(context, R.string.item_mul, "有无电梯", infoEntity.getExist_flag()));
            tvHouPrtyKind.setText(TextUtil.getString(context, R.string.item_mul, "房屋产权类型", infoEntity.getHou_prty_kind()));
            tvDevBillCode.setText(TextUtil.getString(context, R.string.item_mul, "开发商票据号", infoEntity.getDev_bill_code()));
            // Both bill-number rows are filled and then set to GONE, like the amount row above.
            tvDevBillCode.setVisibility(View.GONE);
            tvOwnBillCode.setText(TextUtil.getString(context, R.string.item_mul, "购房产票据号", infoEntity.getOwn_bill_code()));
            tvOwnBillCode.setVisibility(View.GONE);
        }
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root comes back unattached and the inflater and
        // container arguments go unused.
        return View.inflate(getActivity(),R.layout.fragment_other_account,null);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In the fragment lifecycle this runs after onViewCreated, so the TextView fields are
        // bound by the time freshUI writes to them.
        freshUI();
    }
}
