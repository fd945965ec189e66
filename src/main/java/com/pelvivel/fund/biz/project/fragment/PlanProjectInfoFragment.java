/*
 * Shows the details of one plan project item as labelled text rows, and links its address row to a
 * gate detail screen. instance stores the item in the inherited infoEntity field, and
 * onViewCreated binds the TextViews and separator views from fragment_plan_project_info.
 * onActivityCreated then calls freshUI to fill them. freshUI also decides which rows stay visible.
 * When the item's address text is empty, the address row and its divider are hidden. Otherwise the
 * structure, conceit and execute-date rows and their lines are hidden.
 */
package com.pelvivel.fund.biz.project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.detail.GateDetailActivity;
import com.pelvivel.fund.model.plan.PlanDetailResponse;
import com.pelvivel.fund.util.TextUtil;

public class PlanProjectInfoFragment extends BaseItemFragment<PlanDetailResponse.PlanDetailMessage.PlanDetailItem> {

    private TextView tvWsId;
    private TextView tvWsName;
    private TextView tvOuAddr;
    private TextView tvBidType;
    private TextView tvStructureType;
    private TextView tvConceitType;
    private TextView tvExecuteDate;
    private TextView tvOverseeUnit;
    private TextView tvWsOverseeAmt;
    private TextView tvEastName;
    private TextView tvRoomCode;
    private TextView tvRoomCodeZbname;
    private TextView tvRoomCodeFee;
    private TextView tvBidName;
    private TextView tvRepairAmt;
    private TextView tvWsTotalAmt;
    private TextView tvWsRepairReason;
    private View v_divide;
    private View tvStructureTypeLine;
    private View tvConceitTypeLine;
    private View tvExecuteDateLine;

    /**
     * The item is kept only in infoEntity and not in an arguments Bundle. A fragment recreated by
     * the system through its no-argument constructor therefore has a null infoEntity, and freshUI
     * fills nothing.
     */
    public static PlanProjectInfoFragment instance(PlanDetailResponse.PlanDetailMessage.PlanDetailItem itemData){
        PlanProjectInfoFragment fragment = new PlanProjectInfoFragment();
        fragment.infoEntity = itemData;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(),R.layout.fragment_plan_project_info,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // tvRoomCode, tvRoomCodeZbname and tvRoomCodeFee are filled in freshUI with the
        // price-review fee, the bid unit name and the bid fee respectively.
        tvWsId = (TextView) view.findViewById(R.id.tv_ws_id);
        tvWsName = (TextView) view.findViewById(R.id.tv_ws_name);
        tvOuAddr = (TextView) view.findViewById(R.id.tv_ou_addr);
        tvBidType = (TextView) view.findViewById(R.id.tv_bid_type);
        tvStructureType = (TextView) view.findViewById(R.id.tv_structure_type);
        tvConceitType = (TextView) view.findViewById(R.id.tv_conceit_type);
        tvExecuteDate = (TextView) view.findViewById(R.id.tv_execute_date);
        tvOverseeUnit = (TextView) view.findViewById(R.id.tv_oversee_unit);
        tvWsOverseeAmt = (TextView) view.findViewById(R.id.tv_ws_oversee_amt);
        tvEastName = (TextView) view.findViewById(R.id.tv_east_name);
        tvRoomCode = (TextView) view.findViewById(R.id.tv_room_code);
        tvRoomCodeZbname = (TextView) view.findViewById(R.id.tv_room_code_zb_name);
        tvRoomCodeFee = (TextView) view.findViewById(R.id.tv_room_zb_fee);
        tvBidName = (TextView) view.findViewById(R.id.tv_bid_name);
        tvRepairAmt = (TextView) view.findViewById(R.id.tv_repair_amt);
        tvWsTotalAmt = (TextView) view.findViewById(R.id.tv_ws_total_amt);
        tvWsRepairReason = (TextView) view.findViewById(R.id.tv_ws_repair_reason);
        // The divider and the three Line views carry no text; freshUI only hides them together
        // with the rows they belong to.
        v_divide = view.findViewById(R.id.v_divide);
        tvStructureTypeLine = view.findViewById(R.id.tv_structure_type_line);
        tvConceitTypeLine = view.findViewById(R.id.tv_conceit_type_line);
        tvExecuteDateLine = view.findViewById(R.id.tv_execute_date_line);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        freshUI();
    }

    @Override
    public void freshUI() {
        if (infoEntity != null){

            tvWsId.setText(TextUtil.getString(context, R.string.item_mul, "工程编号", infoEntity.getWs_id()));
            tvWsName.setText(TextUtil.getString(context, R.string.item_mul, "工程名称", infoEntity.getWs_name()));
            tvOuAddr.setText(TextUtil.getString(context, R.string.item_mul, "涉及门栋", infoEntity.getOu_addr()));
            // The listener is attached even in the case where the row is hidden below. A GONE view
            // receives no clicks, so it only acts when the address row stays visible.
            tvOuAddr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GateDetailActivity.class);
                    // ws_id is read from infoEntity when the click happens, not when the listener
                    // is created, and GateDetailActivity receives it under the extra key ws_id.
                    intent.putExtra("ws_id",infoEntity.getWs_id());
                    startActivity(intent);
                }
            });
            // The literal comes first, so a null address does not throw. A null address counts as
            // non-empty: it takes the else branch, which keeps the address row and hides the other
            // three rows. For example, an address of "" hides tvOuAddr and v_divide, while any
            // non-empty address hides tvStructureType, tvConceitType, tvExecuteDate and their
            // lines.
            if ("".equals(infoEntity.getOu_addr())){
                tvOuAddr.setVisibility(View.GONE);
                v_divide.setVisibility(View.GONE);
            }else{
                // Visibility is only ever set to GONE in this method, never back to VISIBLE. A
                // second freshUI call whose address falls in the other branch therefore keeps the
                // rows hidden by the first call and hides the other group as well.
                tvStructureType.setVisibility(View.GONE);
                tvConceitType.setVisibility(View.GONE);
                tvExecuteDate.setVisibility(View.GONE);
                tvStructureTypeLine.setVisibility(View.GONE);
                tvConceitTypeLine.setVisibility(View.GONE);
                tvExecuteDateLine.setVisibility(View.GONE);
            }
            tvBidType.setText(TextUtil.getString(context, R.string.item_mul, "施工单位选择方式", infoEntity.getBid_type()));

            // These three rows are filled whichever branch ran above; when hidden they simply hold
            // their text unseen.
            tvStructureType.setText(TextUtil.getString(context, R.string.item_mul, "项目结构类型", infoEntity.getStructure_type()));
            tvConceitType.setText(TextUtil.getString(context, R.string.item_mul, "意见征询方式", infoEntity.getConceit_type()));
            tvExecuteDate.setText(TextUtil.getString(context, R.string.item_mul, "征询意见起始时间", infoEntity.getExecute_date()));

            tvOverseeUnit.setText(TextUtil.getString(context, R.string.item_mul, "工程监理单位", infoEntity.getOversee_unit()));
            // Money rows format the amount with DataUtil.format and append the unit_RMB string
            // after the full row text.
            tvWsOverseeAmt.setText(TextUtil.getString(context, R.string.item_mul, "监理费用", DataUtil.format(infoEntity.getWs_oversee_amt()))+getString(R.string.unit_RMB));

            tvEastName.setText(TextUtil.getString(context, R.string.item_mul, "工程审价单位", infoEntity.getEast_name()));
            // Despite the field name, this row shows the price-review fee taken from
            // getWs_eastimate_amt.
            tvRoomCode.setText(TextUtil.getString(context, R.string.item_mul, "审价费用", DataUtil.format(infoEntity.getWs_eastimate_amt()))+getString(R.string.unit_RMB));

            tvRoomCodeZbname.setText(TextUtil.getString(context, R.string.item_mul, "工程招标单位", infoEntity.getWs_bid_name()));
            tvRoomCodeFee.setText(TextUtil.getString(context, R.string.item_mul, "招标费用", DataUtil.format(infoEntity.getWs_bid_amt())) + getString(R.string.unit_RMB));

            tvRepairAmt.setText(TextUtil.getString(context, R.string.item_mul, "维修金额", DataUtil.format(infoEntity.getRepair_amt())) + getString(R.string.unit_RMB));
            tvWsRepairReason.setText(TextUtil.getString(context, R.string.item_mul, "维修原因", infoEntity.getRepair_reason()));
            tvWsTotalAmt.setText(TextUtil.getString(context, R.string.item_mul, "工程总价", DataUtil.format(infoEntity.getWs_total_amt())) + getString(R.string.unit_RMB));
            tvBidName.setText(TextUtil.getString(context, R.string.item_mul, "施工单位", infoEntity.getBid_name()));

        }
    }
}
