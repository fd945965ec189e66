/*
 * Builds a detail header for one WorkspaceEntity, showing fifteen labelled fields such as ids,
 * names, bid and structure types, a date, units and four money amounts. getView inflates the
 * layout, finds each text view into a ViewHolder and passes it, with the view's context, to
 * initializeViews. Every line comes from TextUtil.getString with a resource and one bean value,
 * and the amounts are first formatted by DataUtil.format. The holder is not stored as a tag, so
 * the view is built fresh on every call and is not reused.
 */
package com.pelvivel.fund.biz.home.vholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail3Response;
import com.pelvivel.fund.util.TextUtil;

/**
 * 工程信息筹备阶段
 */
public class ItemHeader10 {

    /**
     * The inflater must not be null. The view is inflated without a parent, so its root layout
     * attributes apply only after the caller attaches it.
     */
    public View getView(LayoutInflater inflater, ItemDetail3Response.MessageEntity.WorkspaceEntity bean) {
        View view = inflater.inflate(R.layout.layout_header_item_10, null);
        ViewHolder holder = new ViewHolder();
        holder.tvWsId = (TextView) view.findViewById(R.id.tv_ws_id);
        holder.tvWsName = (TextView) view.findViewById(R.id.tv_ws_name);
        holder.tvBidType = (TextView) view.findViewById(R.id.tv_bid_type);
        holder.tvStructureType = (TextView) view.findViewById(R.id.tv_structure_type);
        holder.tvConceitType = (TextView) view.findViewById(R.id.tv_conceit_type);
        holder.tvExecuteDate = (TextView) view.findViewById(R.id.tv_execute_date);
        holder.tvOverseeUnit = (TextView) view.findViewById(R.id.tv_oversee_unit);
        holder.tvWsOverseeAmt = (TextView) view.findViewById(R.id.tv_ws_oversee_amt);
        holder.tvEastName = (TextView) view.findViewById(R.id.tv_east_name);
        holder.tvWsEastimateAmt = (TextView) view.findViewById(R.id.tv_ws_eastimate_amt);
        holder.tvBidName = (TextView) view.findViewById(R.id.tv_bid_name);
        holder.tvRepairAmt = (TextView) view.findViewById(R.id.tv_repair_amt);
        holder.tvWsTotalAmt = (TextView) view.findViewById(R.id.tv_ws_total_amt);
        holder.tvRepairReason = (TextView) view.findViewById(R.id.tv_repair_reason);
        holder.tvRepairContent = (TextView) view.findViewById(R.id.tv_repair_content);
        Context context = view.getContext();
        initializeViews(bean, holder, context);
        return view;
    }

    /**
     * A null bean leaves all fifteen lines with the layout's default text.
     */
    private void initializeViews(ItemDetail3Response.MessageEntity.WorkspaceEntity bean, ViewHolder holder, Context context) {
        if (bean != null) {
            // Each line pairs one view with its resource and one bean getter, so changing a field
            // means editing the view, the resource and the getter together.
            holder.tvWsId.setText(TextUtil.getString(context, R.string.item_detial_10_ws_id, bean.getWs_id()));
            holder.tvWsName.setText(TextUtil.getString(context, R.string.item_detial_10_ws_name, bean.getWs_name()));
            holder.tvBidType.setText(TextUtil.getString(context, R.string.item_detial_10_bid_type, bean.getBid_type()));
            holder.tvBidName.setText(TextUtil.getString(context, R.string.item_detial_10_bid_name, bean.getBid_name()));
            holder.tvStructureType.setText(TextUtil.getString(context, R.string.item_detial_10_structure_type, bean.getStructure_type()));
            holder.tvConceitType.setText(TextUtil.getString(context, R.string.item_detial_10_conceit_type, bean.getConceit_type()));
            holder.tvExecuteDate.setText(TextUtil.getString(context, R.string.item_detial_10_execute_date, bean.getExecute_date()));
            holder.tvOverseeUnit.setText(TextUtil.getString(context, R.string.item_detial_10_oversee_unit, bean.getOversee_unit()));
            // ws_oversee_amt, ws_eastimate_amt, repair_amt and ws_total_amt go through
            // DataUtil.format; the other eleven values are shown as given.
            holder.tvWsOverseeAmt.setText(TextUtil.getString(context, R.string.item_detial_10_ws_oversee_amt, DataUtil.format(bean.getWs_oversee_amt())));
            holder.tvEastName.setText(TextUtil.getString(context, R.string.item_detial_10_east_name, bean.getEast_name()));
            holder.tvWsEastimateAmt.setText(TextUtil.getString(context, R.string.item_detial_10_ws_eastimate_amt, DataUtil.format(bean.getWs_eastimate_amt())));
            holder.tvRepairAmt.setText(TextUtil.getString(context, R.string.item_detial_10_repair_amt, DataUtil.format(bean.getRepair_amt())));
            holder.tvWsTotalAmt.setText(TextUtil.getString(context, R.string.item_detial_10_ws_total_amt,DataUtil.format( bean.getWs_total_amt())));
            holder.tvRepairReason.setText(TextUtil.getString(context, R.string.item_detial_10_repair_reason, bean.getRepair_reason()));
            holder.tvRepairContent.setText(TextUtil.getString(context, R.string.item_detial_10_repair_content, bean.getRepair_content()));
        }
    }

    /**
     * There is one field per displayed line, matched by id in getView; adding a line means adding
     * a field, a lookup and a setText.
     */
    protected class ViewHolder {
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
        private TextView tvRepairReason;
        private TextView tvRepairContent;
    }
}
