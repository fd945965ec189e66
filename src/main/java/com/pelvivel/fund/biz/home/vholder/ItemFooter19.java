/*
 * Builds a one-off view that shows the six audit opinion fields of an
 * Urgent_reportaudit_infoEntity as formatted text lines. getView inflates the layout, collects its
 * widgets into a ViewHolder stored as the view's tag, then passes the holder and a context to
 * initializeViews, which fills the lines. The edit fields and the upload frame are looked up but
 * get no values here.
 */
package com.pelvivel.fund.biz.home.vholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail6Response;
import com.pelvivel.fund.util.TextUtil;

/**
 * 审批项目的审核明细
 */
public class ItemFooter19 {
    /**
     * The view is inflated without a parent, so the root's layout_ attributes take effect only
     * once the caller adds it to a container.
     */
    public View getView(LayoutInflater inflater, ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity bean) {
        View view = inflater.inflate(R.layout.layout_footer_item_19, null);
        ViewHolder holder = new ViewHolder();
        holder.tvSumConclusion = (TextView) view.findViewById(R.id.tv_sum_conclusion);
        holder.tvBuilderNotion = (TextView) view.findViewById(R.id.tv_builder_notion);
        holder.tvBuilderPrincipal = (TextView) view.findViewById(R.id.tv_builder_principal);
        holder.tvCspNotion = (TextView) view.findViewById(R.id.tv_csp_notion);
        holder.tvHocNotion = (TextView) view.findViewById(R.id.tv_hoc_notion);
        holder.tvHocPrincipal = (TextView) view.findViewById(R.id.tv_hoc_principal);

        holder.etContent = (EditText) view.findViewById(R.id.et_content);
        holder.etJinbanren = (EditText) view.findViewById(R.id.et_jinbanren);
        holder.etFuzeren = (EditText) view.findViewById(R.id.et_fuzeren);

        holder.tvUploadImg = (FrameLayout) view.findViewById(R.id.tv_upload_img);
        // The tag lets later code get the same holder back from the returned view.
        view.setTag(holder);
        Context context = view.getContext();
        holder = (ViewHolder) view.getTag();
        initializeViews(bean, holder, context);
        return view;
    }

    /**
     * A null bean sets nothing, and every line keeps the layout's own text; otherwise each line is
     * built by TextUtil.getString from a string resource and one bean field.
     */
    private void initializeViews(ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity bean, ItemFooter19.ViewHolder holder, Context context) {
        if (bean != null) {
            holder.tvBuilderNotion.setText(TextUtil.getString(context, R.string.item_19_i_builder_notion, bean.getBuilder_notion()));
            holder.tvSumConclusion.setText(TextUtil.getString(context, R.string.item_19_i_sum_conclusion, bean.getSum_conclusion()));
            holder.tvBuilderPrincipal.setText(TextUtil.getString(context, R.string.item_19_i_builder_principal, bean.getBuilder_principal()));
            holder.tvCspNotion.setText(TextUtil.getString(context, R.string.item_19_i_csp_notion, bean.getCsp_notion()));
            holder.tvHocNotion.setText(TextUtil.getString(context, R.string.item_19_i_hoc_notion, bean.getHoc_notion()));
            holder.tvHocPrincipal.setText(TextUtil.getString(context, R.string.item_19_i_hoc_principal, bean.getHoc_principal()));
        }
    }

    /**
     * Widgets are found once in getView; the outer class can read the private fields because the
     * holder is nested inside it.
     */
    protected class ViewHolder {
        private TextView tvSumConclusion;
        private TextView tvBuilderNotion;
        private TextView tvCspNotion;
        private TextView tvHocNotion;
        private TextView tvBuilderPrincipal;
        private TextView tvHocPrincipal;

        private EditText etContent;
        private EditText etJinbanren;
        private EditText etFuzeren;
        protected FrameLayout tvUploadImg;
    }
}
