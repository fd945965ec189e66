/*
 * Builds a read-only header view for an urgent report audit entry: it inflates a layout, caches
 * nine text views in a holder, stores the holder as the view's tag and reads it back, then fills
 * each text view. Each line of text comes from a string resource formatted with one entity value
 * through TextUtil.getString; the total amount is first passed through DataUtil.format. With a
 * null entity the text views keep their layout defaults.
 */
package com.pelvivel.fund.biz.home.vholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail6Response;
import com.pelvivel.fund.util.TextUtil;

public class ItemHeader19 {
    /**
     * Inflating with a null parent means the layout root's layout parameters are not applied; the
     * caller places the returned view.
     */
    public View getView(LayoutInflater inflater,
                        ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity urgent_reportaudit_infoEntity) {
        View view = inflater.inflate(R.layout.layout_header_item_19, null);
        ViewHolder holder = new ViewHolder();
        holder.tvWsName = view.findViewById(R.id.tv_ws_name);
        holder.tvInfoName = view.findViewById(R.id.tv_info_name);
        holder.tvProjectLocation = view.findViewById(R.id.tv_project_location);
        holder.tvStartDate = view.findViewById(R.id.tv_start_date);
        holder.tvEndDate = view.findViewById(R.id.tv_end_date);
        holder.tvMtName = view.findViewById(R.id.tv_mt_name);
        holder.tvWsWxl = view.findViewById(R.id.tv_ws_wxl);
        holder.tvTotalAmt = view.findViewById(R.id.tv_total_amt);
        holder.tvInspectDate = view.findViewById(R.id.tv_inspect_date);

        // The holder is stored on the view so the cached references travel with it.
        view.setTag(holder);

        // This reads back the holder just stored two lines above, so viewHolder and holder are the
        // same object.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        initializeViews(urgent_reportaudit_infoEntity, viewHolder, view.getContext());

        return view;
    }

    private void initializeViews(final ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity urgent_reportaudit_infoEntity,
                                 ViewHolder holder, final Context context) {
        // No branch handles a null entity, so the layout's own text remains.
        if (urgent_reportaudit_infoEntity != null) {
            holder.tvWsName.setText(TextUtil.getString(context, R.string.item_19_h_ws_name,
                    urgent_reportaudit_infoEntity.getWs_name()));
            holder.tvInfoName.setText(TextUtil.getString(context, R.string.item_19_h_info_name,
                    urgent_reportaudit_infoEntity.getInfo_name()));
            holder.tvProjectLocation.setText(TextUtil.getString(context, R.string.item_19_h_project_location,
                    urgent_reportaudit_infoEntity.getProject_location()));
            holder.tvStartDate.setText(TextUtil.getString(context, R.string.item_19_h_start_date,
                    urgent_reportaudit_infoEntity.getStart_date()));
            holder.tvEndDate.setText(TextUtil.getString(context, R.string.item_19_h_end_date,
                    urgent_reportaudit_infoEntity.getEnd_date()));
            holder.tvMtName.setText(TextUtil.getString(context, R.string.item_19_h_mt_name,
                    urgent_reportaudit_infoEntity.getMt_name()));
            holder.tvWsWxl.setText(TextUtil.getString(context, R.string.item_19_h_ws_wxl,
                    urgent_reportaudit_infoEntity.getWs_wxl()));
            // Only the amount is formatted before insertion; the dates and other fields are
            // inserted as the entity returns them.
            holder.tvTotalAmt.setText(TextUtil.getString(context, R.string.item_19_h_total_amt,
                    DataUtil.format(urgent_reportaudit_infoEntity.getTotal_amt())));
            holder.tvInspectDate.setText(TextUtil.getString(context, R.string.item_19_h_inspect_date,
                    urgent_reportaudit_infoEntity.getInspect_date()));
        }
    }

    /**
     * Caches the nine text views found in getView so initializeViews can fill them without further
     * lookups.
     */
    protected class ViewHolder {
        private TextView tvWsName;
        private TextView tvInfoName;
        private TextView tvProjectLocation;
        private TextView tvStartDate;
        private TextView tvEndDate;
        private TextView tvMtName;
        private TextView tvWsWxl;
        private TextView tvTotalAmt;
        private TextView tvInspectDate;
    }
}
