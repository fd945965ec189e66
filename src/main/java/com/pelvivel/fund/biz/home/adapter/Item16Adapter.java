/*
 * Lists unit-project facility rows with name, house area and two amounts, in rows from one layout
 * reused through a tagged holder. Unlike the sibling lists, the header view stays visible on every
 * row and only its text changes. Row 0 gets a fixed heading and all other rows get empty text.
 */
package com.pelvivel.fund.biz.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail16Response;
import com.pelvivel.fund.util.TextUtil;

/**
 * 项目详情－单位工程设施设备信息统计明细
 */
public class Item16Adapter extends CommonBaseAdapter<ItemDetail16Response.Message16Entity.Ws_project_listEntity> {

    public Item16Adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View lookups run only for a newly inflated row, and recycled rows reuse the tagged
        // holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listitem_item_16, null);
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.tvItemTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
            viewHolder.tvMoName = (TextView) convertView.findViewById(R.id.tv_mo_name);
            viewHolder.tvHouArea = (TextView) convertView.findViewById(R.id.tv_hou_area);
            viewHolder.tvOverseeAmt = (TextView) convertView.findViewById(R.id.tv_oversee_amt);
            viewHolder.tvRepairAmt = (TextView) convertView.findViewById(R.id.tv_repair_amt);
            convertView.setTag(viewHolder);
        }

        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * The entry is read by position so the same call can also decide the header text.
     */
    private void initializeViews(int position, ViewHolder holder) {
        ItemDetail16Response.Message16Entity.Ws_project_listEntity object = getItem(position);
        // If the entry is null, the four fields keep the text of the row's earlier entry.
        if (object != null) {
            holder.tvMoName.setText(TextUtil.getString(context, R.string.item_16_mo_name, object.getMo_name()));
            holder.tvHouArea.setText(TextUtil.getString(context, R.string.item_16_hou_area, DataUtil.format(object.getHou_area())));
            holder.tvOverseeAmt.setText(TextUtil.getString(context, R.string.item_16_oversee_amt, DataUtil.format(object.getOversee_amt())));
            holder.tvRepairAmt.setText(TextUtil.getString(context, R.string.item_16_repair_amt, DataUtil.format(object.getRepair_amt())));
        }

        holder.tvItemTitle.setVisibility(View.VISIBLE);
        // Clearing the text on each bind stops a recycled former row 0 from carrying the heading.
        holder.tvItemTitle.setText("");
        if(position == 0){
            holder.tvItemTitle.setText("工程设施设备列表");
        }
    }

    /**
     * Holds the five text views found at inflation.
     */
    protected class ViewHolder {
        private TextView tvItemTitle;

        private TextView tvMoName;
        private TextView tvHouArea;
        private TextView tvOverseeAmt;
        private TextView tvRepairAmt;
    }

}
