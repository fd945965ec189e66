/*
 * Builds a detail view for an ItemDetail155Response that shows its oversee information as text
 * lines plus a grid of attached images. getView inflates the layout and binds the widgets;
 * initializeViews reads getOversee_info, fills the lines and attaches a new MyAdapter2 holding
 * attachList to the grid. Each grid cell loads its image by URL through ImageLoader and, when
 * tapped, opens PhotoActivity with that URL. When the response is null, nothing is filled and the
 * grid gets no adapter.
 */
package com.pelvivel.fund.biz.home.vholder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.account.PhotoActivity;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.model.project.BachJianBean;
import com.pelvivel.fund.model.project.ItemDetail155Response;
import com.pelvivel.fund.util.TextUtil;
import com.pelvivel.fund.view.MyGridView;

import java.util.List;

/**
 * 工程信息筹备阶段 Item
 */
public class ItemHeader15 {


    /**
     * attachList is handed to the adapter as it is, so it supplies the grid cells in its own
     * order.
     */
    public View getView(LayoutInflater inflater, ItemDetail155Response bean, List<BachJianBean.ImageList> attachList) {
        View view = inflater.inflate(R.layout.layout_item_16, null);
        ViewHolder holder = new ViewHolder();
        holder.tvWsId = (TextView) view.findViewById(R.id.tv_ws_id);
        holder.tvProjectId = (TextView) view.findViewById(R.id.tv_project_id);
        holder.tvWsName = (TextView) view.findViewById(R.id.tv_ws_name);
        holder.tvTrustOrgName = (TextView) view.findViewById(R.id.tv_trust_org_name);
        holder.tvMonitorName = (TextView) view.findViewById(R.id.tv_monitor_name);
        holder.tvBankName = (TextView) view.findViewById(R.id.tv_bank_name);
        holder.tvBankAcct = (TextView) view.findViewById(R.id.tv_bank_acct);
        holder.tvContractAmt = (TextView) view.findViewById(R.id.tv_contract_amt);
        holder.tvHtName = (TextView) view.findViewById(R.id.tv_ht_name);
        holder.gv_pic_list = (MyGridView) view.findViewById(R.id.gv_pic_list);
        // The context comes from the inflated view; the adapter also uses it to start
        // PhotoActivity.
        Context context = view.getContext();
        initializeViews(bean, holder, context, attachList);
        return view;
    }

    private void initializeViews(ItemDetail155Response bean, ViewHolder holder, Context context, List<BachJianBean.ImageList> attachList) {
        if (bean != null) {
            // All text lines come from the oversee_info part of the response.
            ItemDetail155Response.Message155Entity.Oversee_infoEntity bean2 = bean.getOversee_info();
            holder.tvWsId.setText(TextUtil.getString(context, R.string.item_15_ws_id, bean2.getWs_id()));
            holder.tvProjectId.setText(TextUtil.getString(context, R.string.item_15_project_name, bean2.getWs_name()));
            holder.tvWsName.setText(TextUtil.getString(context, R.string.item_15_ws_name, bean2.getDoc_code()));
            holder.tvTrustOrgName.setText(TextUtil.getString(context, R.string.item_15_trust_org_name, bean2.getTrust_org_name()));
            holder.tvMonitorName.setText(TextUtil.getString(context, R.string.item_15_monitor_name, bean2.getMonitor_name()));
            holder.tvBankName.setText(TextUtil.getString(context, R.string.item_15_bank_name, bean2.getBank_name()));
            holder.tvBankAcct.setText(TextUtil.getString(context, R.string.item_15_bank_acct, bean2.getBank_acct()));
            // Only the contract amount passes through DataUtil.format; tvHtName gets its resource
            // with an empty value.
            holder.tvContractAmt.setText(TextUtil.getString(context, R.string.item_15_contract_amt, DataUtil.format(bean2.getContract_amt())));
            holder.tvHtName.setText(TextUtil.getString(context, R.string.item_15_ht_name, ""));
            // A new adapter is made on every call, so the grid always shows the list passed to
            // this call.
            MyAdapter2 adapter = new MyAdapter2(context);
            adapter.setList(attachList);
            holder.gv_pic_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private List<?> attachList;

    /**
     * Grid adapter over ImageList entries; it uses layoutInflater, getItem and setList from
     * CommonBaseAdapter.
     */
    class MyAdapter2 extends CommonBaseAdapter<BachJianBean.ImageList> {
        /**
         * Kept so the cell click listener can start PhotoActivity.
         */
        private Context mContext;

        public MyAdapter2(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Inside MyAdapter2, ViewHolder means the nested holder below, not the outer class's
            // holder.
            final ViewHolder holder;

            // Only new cells are inflated and have their image looked up; recycled cells reuse the
            // holder from their tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitem_upload, null);
                holder = new ViewHolder();
                holder.ivUploadImg = (ImageView) convertView.findViewById(R.id.iv_upload_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Log.d("===position", position + "");

            // The image URL is the base from ServerUrl.getImageUrl2 plus the entry's
            // file_fullpath; backslashes are then turned into forward slashes, so a path like
            // a\b\c.jpg becomes a/b/c.jpg.
            String imgPath = ServerUrl.getImageUrl2() + ((BachJianBean.ImageList) getItem(position)).getFile_fullpath();

            Log.d("===imgPath", imgPath + "");
            // Declared final so the click listener can capture it.
            final String finalImgPath = imgPath.replace("\\", "/");

            LogsPrinter.debugError("-->", finalImgPath);
            Log.d("===imgPath2", finalImgPath + "");
            // Loading goes through the shared ImageLoader instance, which must be configured
            // before the first cell is drawn.
            ImageLoader.getInstance().displayImage(finalImgPath, holder.ivUploadImg);

            // The listener is set again on every bind, so a recycled cell opens its current image
            // and not the one it showed before.
            holder.ivUploadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(
                            mContext, PhotoActivity.class);
                    // PhotoActivity receives the same URL under the "path" extra.
                    intent.putExtra("path", finalImgPath);
                    mContext.startActivity(intent);
                }
            });

            return convertView;
        }

        protected class ViewHolder {
            private ImageView ivUploadImg;
            private FrameLayout tvUploadImg;
            private ImageView ivRemove;
        }
    }


    /**
     * Widgets of the outer detail view; gv_pic_list is the grid that MyAdapter2 fills.
     */
    protected class ViewHolder {
        private TextView tvWsId;
        private TextView tvProjectId;
        private TextView tvWsName;
        private TextView tvTrustOrgName;
        private TextView tvMonitorName;
        private TextView tvBankName;
        private TextView tvBankAcct;
        private TextView tvContractAmt;
        private TextView tvHtName;
        private MyGridView gv_pic_list;
    }
}
