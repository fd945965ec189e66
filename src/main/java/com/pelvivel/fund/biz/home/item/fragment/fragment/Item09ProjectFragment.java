/*
 * Shows one work record as a column of text lines. instance stores the record in a field, and
 * onViewCreated looks up each text view. onActivityCreated, which the fragment lifecycle calls
 * after onViewCreated, writes the record's values into those views, so the lookups must happen
 * first or the setText calls would hit null views. Each line's text comes from TextUtil.getString,
 * given a string resource and one value, and the four amount fields are first passed through
 * DataUtil.format. A null record leaves every view with its layout text.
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
import com.pelvivel.fund.model.project.Work_infoEntity;
import com.pelvivel.fund.util.TextUtil;

public class Item09ProjectFragment extends BaseFragment {
    private TextView tvItemTitle;
    private TextView tvWsId;
    private TextView tvWsName;
    private TextView tvBidType;
    private TextView tvStructureType;
    private TextView tvConceitType;
    private TextView tvExecuteDate;
    private TextView tvOverseeUnit;
    private TextView tvWsOverseeAmt;
    private TextView tvEastName;
    private TextView tvWsEastimateAmt;
    private TextView tvBidName;
    private TextView tvRepairAmt;
    private TextView tvWsTotalAmt;
    private TextView tvRepairContent;
    private TextView tvRepairReason;
    private TextView tvRemark;

    /**
     * The record to show, assigned by instance; it may be null.
     */
    public Work_infoEntity entity;

    /**
     * The record is held in a field rather than in the fragment's arguments Bundle.
     */
    public static Item09ProjectFragment instance(Work_infoEntity entity) {
        Item09ProjectFragment fragment = new Item09ProjectFragment();
        fragment.entity = entity;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the view is not attached to container here.
        return inflater.inflate(R.layout.item_fragment_item_09, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each id must exist in the item_fragment_item_09 layout; a missing id gives null here and
        // fails later in onActivityCreated.
        tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
        tvWsId = (TextView) view.findViewById(R.id.tv_ws_id);
        tvWsName = (TextView) view.findViewById(R.id.tv_ws_name);
        tvBidType = (TextView) view.findViewById(R.id.tv_bid_type);
        tvStructureType = (TextView) view.findViewById(R.id.tv_structure_type);
        tvConceitType = (TextView) view.findViewById(R.id.tv_conceit_type);
        tvExecuteDate = (TextView) view.findViewById(R.id.tv_execute_date);
        tvOverseeUnit = (TextView) view.findViewById(R.id.tv_oversee_unit);
        tvWsOverseeAmt = (TextView) view.findViewById(R.id.tv_ws_oversee_amt);
        tvEastName = (TextView) view.findViewById(R.id.tv_east_name);
        tvWsEastimateAmt = (TextView) view.findViewById(R.id.tv_ws_eastimate_amt);
        tvBidName = (TextView) view.findViewById(R.id.tv_bid_name);
        tvRepairAmt = (TextView) view.findViewById(R.id.tv_repair_amt);
        tvWsTotalAmt = (TextView) view.findViewById(R.id.tv_ws_total_amt);
        // Reason and content are looked up in the opposite order to the field declarations, which
        // changes nothing because each lookup is independent.
        tvRepairReason = (TextView) view.findViewById(R.id.tv_repair_reason);
        tvRepairContent = (TextView) view.findViewById(R.id.tv_repair_content);
        tvRemark = (TextView) view.findViewById(R.id.tv_remark);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This null check is the only guard on the getters; each value is handed to
        // TextUtil.getString as it is, null included.
        if (entity != null) {
            // Every line follows one pattern, a field's string resource plus the getter's value,
            // so adding a field needs a new view, id, resource and line here.
            tvWsId.setText(TextUtil.getString(context, R.string.item_09_p_ws_id, entity.getWs_id()));
            tvWsName.setText(TextUtil.getString(context, R.string.item_09_p_ws_name, entity.getWs_name()));
            tvBidType.setText(TextUtil.getString(context, R.string.item_09_p_bid_type, entity.getBid_type()));
            tvStructureType.setText(TextUtil.getString(context, R.string.item_09_p_structure_type, entity.getStructure_type()));
            tvConceitType.setText(TextUtil.getString(context, R.string.item_09_p_conceit_type, entity.getConceit_type()));
            tvExecuteDate.setText(TextUtil.getString(context, R.string.item_09_p_execute_date, entity.getExecute_date()));
            tvOverseeUnit.setText(TextUtil.getString(context, R.string.item_09_p_oversee_unit, entity.getOversee_unit()));
            tvWsOverseeAmt.setText(TextUtil.getString(context, R.string.item_09_p_ws_oversee_amt, DataUtil.format(entity.getWs_oversee_amt())));
            tvEastName.setText(TextUtil.getString(context, R.string.item_09_p_east_name, entity.getEast_name()));
            tvWsEastimateAmt.setText(TextUtil.getString(context, R.string.item_09_p_ws_eastimate_amt, DataUtil.format(entity.getWs_eastimate_amt())));
            tvBidName.setText(TextUtil.getString(context, R.string.item_09_p_bid_name, entity.getBid_name()));
            tvRepairAmt.setText(TextUtil.getString(context, R.string.item_09_p_repair_amt, DataUtil.format(entity.getRepair_amt())));
            tvWsTotalAmt.setText(TextUtil.getString(context, R.string.item_09_p_ws_total_amt, DataUtil.format(entity.getWs_total_amt())));
            tvRepairContent.setText(TextUtil.getString(context, R.string.item_09_p_repair_content, entity.getRepair_content()));
            tvRepairReason.setText(TextUtil.getString(context, R.string.item_09_p_repair_reason, entity.getRepair_reason()));
            tvRemark.setText(TextUtil.getString(context, R.string.item_09_p_remark, entity.getRemark()));
        }
    }
}
