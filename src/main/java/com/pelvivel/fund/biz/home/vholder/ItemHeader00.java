/*
 * Builds a header view that summarises a TranInfoEntity: batch number, info code and name,
 * transaction amount and count, total owed and a total count. getView inflates the layout and
 * binds the widgets, then initializeViews writes the text. A null inflater gives a null view, and
 * a null bean leaves the layout's text in place.
 */
package com.pelvivel.fund.biz.home.vholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.TranInfoEntity;
import com.pelvivel.fund.util.TextUtil;

/**
 * 复用工程11列表 ditem
 */
public class ItemHeader00 {
    /**
     * Callers must handle a null return, which happens whenever the inflater is null.
     */
    public View getView(LayoutInflater inflater, TranInfoEntity bean) {
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.layout_header_item_00, null);
            ViewHolder holder = new ViewHolder();
            holder.tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
            holder.tvAppId = (TextView) view.findViewById(R.id.tv_app_id);
            holder.tvProjectId = (TextView) view.findViewById(R.id.tv_project_id);
            holder.tvProjectName = (TextView) view.findViewById(R.id.tv_project_name);
            holder.tvRealCost = (TextView) view.findViewById(R.id.tv_real_cost);
            holder.tvCost = (TextView) view.findViewById(R.id.tv_cost);
            holder.tvArrearsCost = (TextView) view.findViewById(R.id.tv_arrears_cost);
            holder.tvarrearsCount = (TextView) view.findViewById(R.id.tvarrears_count);
            // The context comes from the inflater, so strings are resolved with the inflater's
            // resources and configuration.
            Context context = inflater.getContext();
            initializeViews(bean, holder, context);
        }

        return view;
    }

    private void initializeViews(TranInfoEntity bean, ViewHolder holder, Context context) {
        if (bean != null) {
            // The first five lines fill a resource pattern with String.format; the last two use
            // TextUtil.getString instead.
            holder.tvAppId.setText(String.format(context.getString(R.string.item_detail_00_header_app_id), bean.getBatch_no()));
            holder.tvProjectId.setText(String.format(context.getString(R.string.item_detail_00_header_project_id), bean.getInfo_code()));
            holder.tvProjectName.setText(String.format(context.getString(R.string.item_detail_00_header_project_name), bean.getInfo_name()));
            // Money values pass through DataUtil.format before display; the count fields are shown
            // as given.
            holder.tvRealCost.setText(String.format(context.getString(R.string.item_detail_00_header_real_cost), DataUtil.format(bean.getTran_amt())));
            holder.tvCost.setText(String.format(context.getString(R.string.item_detail_00_header_cost), bean.getTran_count()));
            holder.tvArrearsCost.setText(TextUtil.getString(context, R.string.item_detail_00_header_arrears_cost, DataUtil.format(bean.getSum_owe_amt())));
            holder.tvarrearsCount.setText(TextUtil.getString(context, R.string.item_detail_00_header_arrears_count, bean.getTotalcount()));
        }
    }

    /**
     * tvItemTitle is looked up, but initializeViews never writes it, so it keeps its layout text.
     */
    protected class ViewHolder {
        private TextView tvItemTitle;
        private TextView tvAppId;
        private TextView tvProjectId;
        private TextView tvProjectName;
        private TextView tvRealCost;
        private TextView tvCost;
        private TextView tvArrearsCost;
        private TextView tvarrearsCount;
    }
}
