/*
 * Shows house-unit records, each with registered and verified address, area and owner, in rows of
 * one layout reused through a tagged holder. The last row alone also shows a bottom line and a
 * message box. Typing there copies the text into the adapter's message field, which the caller
 * reads with getMessage. Positions are compared with getCount, so the last-row extras move if the
 * list size changes.
 */
package com.pelvivel.fund.biz.home.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.HouListEntity;
import com.pelvivel.fund.util.TextUtil;

/**
 * 项目详情－房屋分户信息明细
 */
public class Item02Adapter extends CommonBaseAdapter<HouListEntity> {
	/**
	 * Latest text of the last row's message box. It stays null until a text change fires, and
	 * nothing in this class sets it back.
	 */
	private String message;

	public Item02Adapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are looked up only when a new row is inflated, and recycled rows reuse the holder
		// from their tag.
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.listitem_item_02, null);

			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvItemTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
			viewHolder.tvFenghuId = (TextView) convertView.findViewById(R.id.tv_fenghu_id);
			viewHolder.tvAddressBefore = (TextView) convertView.findViewById(R.id.tv_address_before);
			viewHolder.tvAddressAfter = (TextView) convertView.findViewById(R.id.tv_address_after);
			viewHolder.tvAreaBefore = (TextView) convertView.findViewById(R.id.tv_area_before);
			viewHolder.tvAreaAfter = (TextView) convertView.findViewById(R.id.tv_area_after);
			viewHolder.tvNameBefore = (TextView) convertView.findViewById(R.id.tv_name_before);
			viewHolder.tvNameAfter = (TextView) convertView.findViewById(R.id.tv_name_after);
			viewHolder.vLine = convertView.findViewById(R.id.v_bottom_line);
			viewHolder.etMessage = (EditText) convertView.findViewById(R.id.et_message);

			convertView.setTag(viewHolder);
		}

		initializeViews((HouListEntity) getItem(position), (ViewHolder) convertView.getTag(),position);

		return convertView;
	}

	private void initializeViews(HouListEntity object, ViewHolder holder,int position) {

		if (object != null) {
			holder.tvFenghuId.setText(TextUtil.getString(context,R.string.item_detail_02_fenghu_id, object.getInfo_id()));
			holder.tvAddressBefore.setText(TextUtil.getString(context,R.string.item_detail_02_fenghu_address_before, object.getInfo_addr_q()));
			holder.tvAddressAfter.setText(TextUtil.getString(context,R.string.item_detail_02_fenghu_address_after, object.getInfo_addr_h()));
			// The registered area arrives as text and is parsed first, so it must be numeric when present.
			// Double.parseDouble throws on null or non-numeric text. The verified area on the next
			// line goes straight to DataUtil.format.
			holder.tvAreaBefore.setText(TextUtil.getString(context,R.string.item_detail_02_fenghu_area_before, TextUtils.isEmpty(object.getInfo_area_q()) ? "" : DataUtil.format(Double.parseDouble(object.getInfo_area_q()))));
			holder.tvAreaAfter.setText(TextUtil.getString(context,R.string.item_detail_02_fenghu_area_after, DataUtil.format(object.getInfo_area_h())));
			holder.tvNameBefore.setText(TextUtil.getString(context,R.string.item_detail_02_fenghu_name_before, object.getInfo_name_q()));
			holder.tvNameAfter.setText(TextUtil.getString(context,R.string.item_detail_02_fenghu_name_after, object.getInfo_name_h()));
		}

		//初始化状态
		holder.vLine.setVisibility(View.GONE);
        // Both extras are hidden first because a recycled row may have been the last row earlier.
        holder.etMessage.setVisibility(View.GONE);

		if(position == getCount()-1){//只有最后一个item
			holder.vLine.setVisibility(View.VISIBLE);
			holder.etMessage.setVisibility(View.VISIBLE);
			// The watcher kept from an earlier bind is removed before a new one is added.
			// Otherwise a row bound as the last row several times would pile up watchers on the
			// same box.
			holder.etMessage.removeTextChangedListener(holder.messageWatcher);
			// The new watcher is saved in the holder so the next bind of this row can remove it.
			holder.etMessage.addTextChangedListener(holder.messageWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Reads the box through the holder rather than through s, since both name the
					// same edited text.
					message = holder.etMessage.getText().toString();
				}
			});
		}


	}

	protected class ViewHolder {
		private TextView tvItemTitle;
		private TextView tvFenghuId;//分户编号
		private TextView tvAddressBefore;//登记地址
		private TextView tvAddressAfter;//核定地址
		private TextView tvAreaBefore;//登记面积
		private TextView tvAreaAfter;//核定面积
		private TextView tvNameBefore;//登记权属人
		private TextView tvNameAfter;//核定权属人
		private View vLine;
		private EditText etMessage;
		private TextWatcher messageWatcher;
	}

    /**
     * Returns null until the user has typed in the last row's box.
     */
    public String getMessage() {
        return message;
    }
}
