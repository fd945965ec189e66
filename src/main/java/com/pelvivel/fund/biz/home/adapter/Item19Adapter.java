/*
 * Lists reply options as one checkbox row each, from one layout reused through a tagged holder.
 * The first row shows the title header. The last row alone shows an extra text field and a
 * container holding a footer view that ItemFooter19 builds from the entity given through setValue.
 * The footer uses whatever entity is set when the last row is bound, or null if setValue was never
 * called.
 */
package com.pelvivel.fund.biz.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.vholder.ItemFooter19;
import com.pelvivel.fund.model.project.ItemDetail6Response;

/**
 * 项目详情－加急报告调查情况逐项回复
 */
public class Item19Adapter extends CommonBaseAdapter<ItemDetail6Response.MessageEntity.Flag_info_listEntity> {
    /**
     * Stored by setValue and read only when the last row builds its footer.
     */
    protected ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity entity;

    public Item19Adapter(Context context) {
        super(context);
    }

    /**
     * Does not refresh the list, so the new entity shows only the next time the last row is bound.
     */
    public void setValue(ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity entity) {
        this.entity = entity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listitem_item_19, null);
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.cbCheck = (CheckBox) convertView.findViewById(R.id.cb_check);
            viewHolder.etOther = (EditText) convertView.findViewById(R.id.et_other);
            viewHolder.tvItemTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
            viewHolder.llytRoot = (LinearLayout) convertView.findViewById(R.id.llyt_root_container);
            convertView.setTag(viewHolder);
        }

        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(int position, ViewHolder holder) {
        ItemDetail6Response.MessageEntity.Flag_info_listEntity object = getItem(position);

        if (object != null) {
            holder.cbCheck.setText(object.getValue());
        }


        //低栏隐藏
        holder.etOther.setVisibility(View.GONE);
        // Compared with getCount at bind time, so the extra field follows the current last row.
        if (position == getCount() - 1) {
            holder.etOther.setVisibility(View.VISIBLE);
        }

        //title默认隐藏
        holder.tvItemTitle.setVisibility(View.GONE);
        //只有第0个item，才显示标题
        if (position == 0) {
            holder.tvItemTitle.setVisibility(View.VISIBLE);
        }

        //容器默认隐藏
        holder.llytRoot.setVisibility(View.GONE);
        //只有最后item，才显示容器
        if (position == getCount() - 1){
            holder.llytRoot.setVisibility(View.VISIBLE);
            // Old content is cleared first, so rebinding the last row replaces the footer instead
            // of stacking a second one.
            holder.llytRoot.removeAllViews();

            //初始化容器内容
            ItemFooter19 itemFooter19 = new ItemFooter19();
            // A fresh footer object and view are built on every bind of the last row.
            View itemFooterView = itemFooter19.getView(layoutInflater,entity);
            holder.llytRoot.addView(itemFooterView);
        }
    }

    protected class ViewHolder {
        private TextView tvItemTitle;
        private LinearLayout llytRoot;

        private CheckBox cbCheck;
        private EditText etOther;

    }

}
