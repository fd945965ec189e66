/*
 * Fills rows of one layout with house-unit details from the detail response, building each label
 * by joining a fixed Chinese prefix to the entry's value. The bottom line and message box in the
 * layout are hidden on every row, so this list never offers input.
 */
package com.pelvivel.fund.biz.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail5Response;

public class Item05Adapter extends CommonBaseAdapter<ItemDetail5Response.MessageEntity.Hou_listEntity> {

	public Item05Adapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and view lookup run only when no recycled row is offered, and the holder then
		// rides in the row's tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listitem_item_detail5, null);

			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvInfoId = (TextView) convertView.findViewById(R.id.tv_info_id);
			viewHolder.tvInfoName = (TextView) convertView.findViewById(R.id.tv_info_name);
			viewHolder.tvInfoArea = (TextView) convertView.findViewById(R.id.tv_info_area);
			viewHolder.tvInfoAddr = (TextView) convertView.findViewById(R.id.tv_info_addr);
			viewHolder.tvHouType = (TextView) convertView.findViewById(R.id.tv_hou_type);
			viewHolder.tvExistFlag = (TextView) convertView.findViewById(R.id.tv_exist_flag);
			viewHolder.tvHouPayType = (TextView) convertView.findViewById(R.id.tv_hou_pay_type);

			viewHolder.vLine = convertView.findViewById(R.id.v_bottom_line);
			viewHolder.etMessage = (EditText) convertView.findViewById(R.id.et_message);

			convertView.setTag(viewHolder);
		}

		initializeViews((ItemDetail5Response.MessageEntity.Hou_listEntity) getItem(position), (ViewHolder) convertView.getTag(), position);
		return convertView;
	}

	/**
	 * A null entry leaves the previous row's text in place.
	 */
	private void initializeViews(ItemDetail5Response.MessageEntity.Hou_listEntity object, ViewHolder holder, int position) {
		if (object != null) {
			// Plain string joining turns a null value into the text null after the prefix.
			holder.tvInfoId.setText("分户编号:" + object.getInfo_code());
			holder.tvInfoName.setText("购房业主姓名:" + object.getInfo_name());
			// Area is formatted by DataUtil.format and then followed by the unit text from the
			// string resources.
			holder.tvInfoArea.setText("建筑面积:" + DataUtil.format(object.getInfo_area()) + context.getString(R.string.unit_sqm));
			holder.tvInfoAddr.setText("楼门号:" + object.getInfo_addr());
			holder.tvHouType.setText("房屋使用类型:" + object.getHou_type());
			holder.tvExistFlag.setText("有无电梯:" + object.getExist_flag());
			holder.tvHouPayType.setText("房屋交存类型:" + object.getHou_pay_type());
		}


		// These are set on every bind so that no recycled row ever shows them.
		holder.vLine.setVisibility(View.GONE);
		holder.etMessage.setVisibility(View.GONE);


	}

	/**
	 * Holds the row's views so each bind skips findViewById.
	 */
	protected class ViewHolder {
		private TextView tvInfoId;//分户编号
		private TextView tvInfoName;//购房业主姓名
		private TextView tvInfoArea;//建筑面积
		private TextView tvInfoAddr;//楼门号
		private TextView tvHouType;//房屋使用类型
		private TextView tvExistFlag;//有无电梯
		private TextView tvHouPayType;//房屋交存类型

		private View vLine;
		private EditText etMessage;
	}
}
