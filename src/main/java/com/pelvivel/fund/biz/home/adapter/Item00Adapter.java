/*
 * Binds a list of bill entries into rows inflated from one item layout, reusing each row's views
 * through a holder kept in the row's tag. getView creates the row and holder only when no recycled
 * view is offered, then initializeViews fills seven labelled text fields from the entry and shows
 * the title header on the first row alone.
 */
package com.pelvivel.fund.biz.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.BillListEntity;

public class Item00Adapter extends CommonBaseAdapter<BillListEntity> {

	public Item00Adapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder in its tag, so finding the views again is
		// skipped.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listitem_item_00, null);

			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvTaskId = (TextView) convertView.findViewById(R.id.tv_task_id);
			viewHolder.tvProjectId = (TextView) convertView.findViewById(R.id.tv_project_id);
			viewHolder.tvWeixiuName = (TextView) convertView.findViewById(R.id.tv_weixiu_name);
			viewHolder.tvTaskCost = (TextView) convertView.findViewById(R.id.tv_task_cost);
			viewHolder.tvRealCost = (TextView) convertView.findViewById(R.id.tv_real_cost);
			viewHolder.tvBianzhiDate = (TextView) convertView.findViewById(R.id.tv_bianzhi_date);
			viewHolder.tvOptionName = (TextView) convertView.findViewById(R.id.tv_option_name);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
			convertView.setTag(viewHolder);
		}

		// The position is passed on so initializeViews can decide whether this row shows the
		// header.
		initializeViews((BillListEntity) getItem(position), (ViewHolder) convertView.getTag(), position);
		return convertView;
	}

	/**
	 * The title is reset to hidden on every bind because a recycled row may have been row 0 and
	 * still show it.
	 */
	private void initializeViews(BillListEntity object, ViewHolder holder, int position) {
		//title默认隐藏
		holder.tvTitle.setVisibility(View.GONE);

		//只有第0个item，才显示标题
		if(position == 0){
			holder.tvTitle.setVisibility(View.VISIBLE);
		}

		// With a null entry the text fields are left untouched, so a recycled row keeps the
		// previous entry's text.
		if (object != null) {
			holder.tvTaskId.setText(String.format(context.getString(R.string.item_detail_00_task_id), object.getBo_id()));
			holder.tvProjectId.setText(String.format(context.getString(R.string.item_detail_00_project_id), object.getWs_name()));
			holder.tvWeixiuName.setText(String.format(context.getString(R.string.item_detail_00_weixiu_name), object.getMo_name()));
			// Both money values go through DataUtil.format before being placed into the string
			// resource's format pattern.
			holder.tvTaskCost.setText(String.format(context.getString(R.string.item_detail_00_task_cost), DataUtil.format(object.getBo_tot_amt())));
			holder.tvBianzhiDate.setText(String.format(context.getString(R.string.item_detail_00_bianzhi_date), object.getBo_reg_date()));
			holder.tvRealCost.setText(String.format(context.getString(R.string.item_detail_00_real_cost), DataUtil.format(object.getReb_tran_amt())));
			holder.tvOptionName.setText(String.format(context.getString(R.string.item_detail_00_option_name), object.getBo_reg_oper_name()));
		}

	}

	protected class ViewHolder {
		private TextView tvTaskId;//任务编号
		private TextView tvProjectId;//工程名称
		private TextView tvWeixiuName;//维修名称
		private TextView tvTaskCost;//任务金额
		private TextView tvRealCost;//实际金额
		private TextView tvBianzhiDate;//编制日期
		private TextView tvOptionName;//编制单位联系人
		private TextView tvTitle;

	}

}
