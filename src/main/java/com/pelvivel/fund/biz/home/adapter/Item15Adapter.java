/*
 * Lists unit-project rows with name, house area and two amounts, in rows from one layout reused
 * through a tagged holder. The header is settled before the entry is read, and only position 0
 * shows it.
 */
package com.pelvivel.fund.biz.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail155Response;
import com.pelvivel.fund.util.TextUtil;

public class Item15Adapter extends CommonBaseAdapter<ItemDetail155Response.Message155Entity.Ws_project_listEntity> {

    public Item15Adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated row runs the view lookups, and later binds take the holder from
        // the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listitem_item_15, null);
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
     * Header visibility is reset first on every bind, since a recycled row may have been row 0.
     */
    private void initializeViews(int position, ViewHolder holder) {

        //default
        holder.tvItemTitle.setVisibility(View.GONE);
        if (position == 0) {
            holder.tvItemTitle.setVisibility(View.VISIBLE);
        }

        ItemDetail155Response.Message155Entity.Ws_project_listEntity object = getItem(position);
        // A null entry skips the fields and leaves the recycled row's old text.
        if (object != null) {
            holder.tvMoName.setText(TextUtil.getString(context, R.string.item_15_i_mo_name, object.getMo_name()));
            // Here the area goes through DataUtil.format like the two amounts, so all three
            // numbers share one format.
            holder.tvHouArea.setText(TextUtil.getString(context, R.string.item_15_i_hou_area, DataUtil.format(object.getHou_area())));
            holder.tvOverseeAmt.setText(TextUtil.getString(context, R.string.item_15_i_oversee_amt, DataUtil.format(object.getOversee_amt())));
            holder.tvRepairAmt.setText(TextUtil.getString(context, R.string.item_15_i_repair_amt, DataUtil.format(object.getRepair_amt())));
        }

    }

    /**
     * Keeps the five text views found when the row was inflated.
     */
    protected class ViewHolder {
        private TextView tvItemTitle;

        private TextView tvMoName;
        private TextView tvHouArea;
        private TextView tvOverseeAmt;
        private TextView tvRepairAmt;
    }

}
