/*
 * Displays the text fields of one Urgent_reportaudit_infoEntity, each formatted through its own
 * string resource. getInstance stores the entity in a plain field, onViewCreated binds the
 * TextViews into a ViewHolder, and onActivityCreated fills them once both exist. The entity is
 * kept neither in arguments nor in saved state. A fragment recreated by the system therefore has
 * no entity, and its labels keep their layout text.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail6Response;
import com.pelvivel.fund.util.TextUtil;

public class YanShoujielunFragment extends Fragment {
	/**
	 * A null entity is accepted and simply leaves the labels unfilled.
	 */
	public static YanShoujielunFragment getInstance(ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity data) {
		YanShoujielunFragment fragment = new YanShoujielunFragment();
		fragment.entity = data;
		return fragment;
	}

	public ViewHolder viewHolder;
	protected ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity entity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_item_yanshou_jielun,null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Lookups happen here because onActivityCreated fills the labels only when the holder
		// already exists.
		viewHolder = new ViewHolder();
		viewHolder.tvSumConclusion = (TextView) view.findViewById(R.id.tv_sum_conclusion);
		viewHolder.tvBuilderNotion = (TextView) view.findViewById(R.id.tv_builder_notion);
		viewHolder.tvBuilderPrincipal = (TextView) view.findViewById(R.id.tv_builder_principal);
		viewHolder.tvCspNotion = (TextView) view.findViewById(R.id.tv_csp_notion);
		viewHolder.tvHocNotion = (TextView) view.findViewById(R.id.tv_hoc_notion);
		viewHolder.tvHocPrincipal = (TextView) view.findViewById(R.id.tv_hoc_principal);
		viewHolder.tv_csp_fuzhe = (TextView) view.findViewById(R.id.tv_csp_fuzhe);
		view.setTag(viewHolder);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(entity!=null && viewHolder!=null) {
			initializeViews(entity,viewHolder,getActivity());
		}
	}

	private void initializeViews(ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity entity, ViewHolder holder, Context context) {
        if (entity != null) {
			// Each line passes one entity value into a formatted resource through
			// TextUtil.getString. tv_csp_fuzhe receives csp_principal with the
			// item_19_i_csp_principal resource.
			holder.tvBuilderNotion.setText(TextUtil.getString(context, R.string.item_19_i_builder_notion,entity.getBuilder_notion()));
			holder.tvSumConclusion.setText(TextUtil.getString(context, R.string.item_19_i_sum_conclusion, entity.getSum_conclusion()));
			holder.tvBuilderPrincipal.setText(TextUtil.getString(context, R.string.item_19_i_builder_principal, entity.getBuilder_principal()));
			holder.tvCspNotion.setText(TextUtil.getString(context, R.string.item_19_i_csp_notion, entity.getCsp_notion()));
			holder.tv_csp_fuzhe.setText(TextUtil.getString(context, R.string.item_19_i_csp_principal, entity.getCsp_principal()));
			holder.tvHocNotion.setText(TextUtil.getString(context, R.string.item_19_i_hoc_notion, entity.getHoc_notion()));
			holder.tvHocPrincipal.setText(TextUtil.getString(context, R.string.item_19_i_hoc_principal, entity.getHoc_principal()));
        }
	}

	/**
	 * Holds the seven labels found in onViewCreated, so initializeViews needs no further view
	 * searches.
	 */
	public class ViewHolder {
		private TextView tvSumConclusion;
		private TextView tvBuilderNotion;
		private TextView tvBuilderPrincipal;
		private TextView tvCspNotion;
		private TextView tvHocNotion;
		private TextView tvHocPrincipal;
		private TextView tv_csp_fuzhe;

	}

}
