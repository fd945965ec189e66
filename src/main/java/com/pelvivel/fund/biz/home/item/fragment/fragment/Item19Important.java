/*
 * Shows a list of flag entries as checkable rows and records each row's checked state in
 * checkArray as one "0" or "1" string per entry, at the same index. getInstance hands over the
 * entries and onViewCreated finds the title and list views. onActivityCreated fills checkArray
 * with "0" before attaching Item19CheckListAdapter, whose rows read and write that list by
 * position. The first row also shows a title, and the last row shows an extra text box that
 * outside code can reach through mainOther.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail6Response;

import java.util.ArrayList;
import java.util.List;

public class Item19Important extends BaseFragment {

	List<ItemDetail6Response.MessageEntity.Flag_info_listEntity> entities;
	/**
	 * Public and raw-typed; once onActivityCreated has run, its size matches entities and index i
	 * holds "1" when row i is checked.
	 */
	public List checkArray;

	/**
	 * The list is stored in a field rather than in the arguments Bundle, so a fragment rebuilt
	 * without this call has entities null, and onActivityCreated then leaves the list empty.
	 */
	public static Item19Important getInstance(List<ItemDetail6Response.MessageEntity.Flag_info_listEntity> entities) {
		Item19Important fragment = new Item19Important();
		fragment.entities = entities;
		return fragment;
	}

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_item_09_info_new, null);
	}

	private TextView tvItemTitle;
	private ListView lvInfo;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		tvItemTitle = (TextView)view.findViewById(R.id.tv_item_title);
		lvInfo = (ListView)view.findViewById(R.id.lv_list_info);
	}



	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Built before the adapter is set because initializeViews calls checkArray.get(position)
		// for every row; a shorter list would throw for the missing positions.
		checkArray=new ArrayList();
		for (int i=0;entities!=null&&i<entities.size();i++){
			checkArray.add("0");
		}
		if(!GenericUtil.isEmpty(entities)) {


			Item19CheckListAdapter adapter = new Item19CheckListAdapter(getActivity());

			adapter.setList(entities);
			lvInfo.setAdapter(adapter);


			LogsPrinter.debugError("_____p_" + entities.size());


		}
	}

	/**
	 * Reassigned each time a new row view is inflated, so it points at the et_other box of the
	 * most recently inflated row.
	 */
	public EditText mainOther;
	class Item19CheckListAdapter extends CommonBaseAdapter<ItemDetail6Response.MessageEntity.Flag_info_listEntity> {



		public Item19CheckListAdapter(Context context) {
			super(context);
		}
		protected ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity entity;

		public void setValue(ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity value) {
			this.entity = value;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Only new row views get a holder and a click listener; recycled views reuse both,
			// which is why the listener finds its row through the checkbox tag rather than the
			// captured position.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.listitem_item_19, null);
				final ViewHolder viewHolder = new ViewHolder();
				viewHolder.cbCheck = (CheckBox)convertView.findViewById(R.id.cb_check);
				viewHolder.etOther = (EditText)convertView.findViewById(R.id.et_other);
				mainOther=(EditText)convertView.findViewById(R.id.et_other);
				viewHolder.tvItemTitle = (TextView)convertView.findViewById(R.id.tv_item_title);
				viewHolder.llytRoot = (LinearLayout)convertView.findViewById(R.id.llyt_root_container);
				// Clicking switches this row's slot in checkArray between "1" and "0". The
				// position is the one the row view currently shows, kept in the checkbox tag.
				viewHolder.cbCheck.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						int rowPosition = (Integer) viewHolder.cbCheck.getTag();
						if(viewHolder.cbCheck.isChecked()){
							checkArray.set(rowPosition,"1");
						}else{
							checkArray.set(rowPosition,"0");
						}
					}
				});
				convertView.setTag(viewHolder);
			}
			initializeViews(position, (ViewHolder)convertView.getTag());
			return convertView;
		}
		protected class ViewHolder {
			private CheckBox cbCheck;
			private EditText etOther;
			private TextView tvItemTitle;
			private LinearLayout llytRoot;
		}
		/**
		 * Binds one row: label from the entry's value, checked state from checkArray, and
		 * visibility of the title and text box from the row's place in the list.
		 */
		private void initializeViews(final int position, ViewHolder holder) {
			ItemDetail6Response.MessageEntity.Flag_info_listEntity item = getItem(position);
			if(item != null) {
				holder.cbCheck.setText(item.getValue());
			}
			// The tag is set before setChecked; setChecked does not fire the click listener, so
			// restoring the state never writes back to checkArray.
			holder.cbCheck.setTag(position);
			holder.cbCheck.setChecked("1".equals(checkArray.get(position)));
			holder.etOther.setVisibility(View.GONE);
			// With three entries, row 0 shows the title, row 2 shows the text box and row 1 shows
			// neither; with one entry, row 0 shows both.
			if(position == getCount() - 1) {
				holder.etOther.setVisibility(View.VISIBLE);
			}

			holder.tvItemTitle.setVisibility(View.GONE);
			if(position == 0) {
				holder.tvItemTitle.setVisibility(View.VISIBLE);
			}
			// The root container is hidden on every row, whatever its position.
			holder.llytRoot.setVisibility(View.GONE);
		}
	}

}
