/*
 * Lists unit-project cost rows in a layout reused through a tagged holder, each row showing the
 * project name, four amounts, house count and house area. getView inflates and caches views only
 * for new rows. initializeViews then fetches the entry by position itself and fills each field
 * through TextUtil.getString with its own string resource. Only the first row shows the title
 * header.
 */
package com.pelvivel.fund.biz.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail3Response;
import com.pelvivel.fund.util.TextUtil;

public class Item10Adapter extends CommonBaseAdapter<ItemDetail3Response.MessageEntity.Ws_project_listEntity> {

    public Item10Adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its holder in the tag, so lookups run once per inflated row.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listitem_item_10, null);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvItemTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
            viewHolder.tvMoName = (TextView) convertView.findViewById(R.id.tv_mo_name);
            viewHolder.tvOverseeAmt = (TextView) convertView.findViewById(R.id.tv_oversee_amt);
            viewHolder.tvEastimateAmt = (TextView) convertView.findViewById(R.id.tv_eastimate_amt);
            viewHolder.tvBidAmt = (TextView) convertView.findViewById(R.id.tv_bid_amt);
            viewHolder.tvRepairAmt = (TextView) convertView.findViewById(R.id.tv_repair_amt);
            viewHolder.tvHouNums = (TextView) convertView.findViewById(R.id.tv_hou_nums);
            viewHolder.tvHouArea = (TextView) convertView.findViewById(R.id.tv_hou_area);
            convertView.setTag(viewHolder);
        }
        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * Takes the position rather than the entry because it needs both the entry and the row index
     * for the header.
     */
    private void initializeViews(int position, ViewHolder holder) {
        ItemDetail3Response.MessageEntity.Ws_project_listEntity object = getItem(position);

        // When the entry is null the fields keep the text of whatever entry this row showed
        // before.
        if (object != null) {
            holder.tvMoName.setText(TextUtil.getString(context, R.string.item_detail_10_i_mo_name, object.getMo_name()));
            // The four amounts go through DataUtil.format, while the house count and area on the
            // last two fields are passed as they come.
            holder.tvOverseeAmt.setText(TextUtil.getString(context, R.string.item_detail_10_i_oversee_amt,
                    DataUtil.format(object.getOversee_amt())));
            holder.tvEastimateAmt.setText(TextUtil.getString(context, R.string.item_detail_10_i_eastimate_amt,
                    DataUtil.format(object.getEastimate_amt())));
            holder.tvBidAmt.setText(TextUtil.getString(context, R.string.item_detail_10_i_bid_amt,
                    DataUtil.format(object.getBid_amt())));
            holder.tvRepairAmt.setText(TextUtil.getString(context, R.string.item_detail_10_i_repair_amt,
                    DataUtil.format(object.getRepair_amt())));
            holder.tvHouNums.setText(TextUtil.getString(context, R.string.item_detail_10_i_hou_nums,
                    object.getHou_nums()));
            holder.tvHouArea.setText(TextUtil.getString(context, R.string.item_detail_10_i_hou_area,
                    object.getHou_area()));
        }
        // Reset to hidden on each bind so a recycled former row 0 drops the header. It is shown
        // again only at position 0.
        holder.tvItemTitle.setVisibility(View.GONE);
        if (position == 0) {
            holder.tvItemTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the eight text views found at inflation.
     */
    protected class ViewHolder {
        private TextView tvItemTitle;
        private TextView tvMoName;
        private TextView tvOverseeAmt;
        private TextView tvEastimateAmt;
        private TextView tvBidAmt;
        private TextView tvRepairAmt;
        private TextView tvHouNums;
        private TextView tvHouArea;

    }

}
