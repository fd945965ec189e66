/*
 * Lists project rows with one checkbox each. onActivityCreated builds checkArray as a list of "0"
 * strings, one per entity, before attaching the adapter. The adapter's checkbox listener writes
 * "1" or "0" at the row's position, and getView reads it back so recycled rows show the right
 * state. When isCheck is true every box shows checked and cannot be clicked, so checkArray stays
 * all "0".
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.GenericUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.Ws_project_listEntity;
import com.pelvivel.fund.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class Item06DeviceFragment extends BaseFragment {
	public List<Ws_project_listEntity> entities;
	boolean isCheck;
	// 标题
	private TextView tvItemTitle;
	private ListView lvInfo;
	/**
	 * Public, raw-typed list parallel to entities: index i holds "1" when the user ticked row i,
	 * else "0".
	 */
	public List checkArray;

	public static Item06DeviceFragment getInstance(List<Ws_project_listEntity> entities, boolean isCheck) {
		Item06DeviceFragment instance = new Item06DeviceFragment();
		instance.entities = entities;
		instance.isCheck = isCheck;
		return instance;
	}

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_item_09_info, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
		lvInfo = (ListView) view.findViewById(R.id.lv_list_info);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Rebuilt from scratch each time the activity is created, so earlier ticks are discarded;
		// with null entities it stays empty and no adapter is set.
		checkArray = new ArrayList();

		for(int i = 0 ;entities != null && i<entities.size();i++){
			checkArray.add("0");
		}

		if (!GenericUtil.isEmpty(entities)) {
			ListitemItem09InfoAdapter adapter = new ListitemItem09InfoAdapter(getActivity());
			adapter.setList(entities);
			lvInfo.setAdapter(adapter);
		}
	}

	public class ListitemItem09InfoAdapter extends CommonBaseAdapter<Ws_project_listEntity> {

		public ListitemItem09InfoAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.listitem_item_06_device, null);
				viewHolder = new ViewHolder();
				viewHolder.cbMoName = (CheckBox) convertView.findViewById(R.id.cb_mo_name);
				viewHolder.tvRepairAmt = (TextView) convertView.findViewById(R.id.tv_repair_amt);
				viewHolder.tvHouNums = (TextView) convertView.findViewById(R.id.tv_hou_nums);
				viewHolder.tvHouArea = (TextView) convertView.findViewById(R.id.tv_hou_area);
				viewHolder.tvEastimateAmt = (TextView) convertView.findViewById(R.id.tv_eastimate_amt);

				// The listener and enabled state are set only when a row is first inflated. Recycled rows keep them.
				viewHolder.cbMoName.setChecked(isCheck);

				viewHolder.cbMoName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tag is refreshed with the current position on every bind, so a
						// recycled row writes to the row it now shows, not the one it was inflated
						// for.
						int pos = (Integer) v.getTag();
						// CheckBox toggles itself before calling the click listener, so
						// isChecked() here is already the new state.
						if(viewHolder.cbMoName.isChecked()){
							checkArray.set(pos, "1");
						}else{
							checkArray.set(pos, "0");
						}
					}
				});

				if(isCheck){
					viewHolder.cbMoName.setEnabled(false);
				}
				convertView.setTag(viewHolder);
			}
			Ws_project_listEntity data = (Ws_project_listEntity) getItem(position);
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.cbMoName.setTag(position);
			// Example: with ten rows, if row 0's view is reused for row 7, the tag becomes 7 and
			// the box reflects checkArray[7]; isCheck true overrides this to checked.
			holder.cbMoName.setChecked(isCheck || "1".equals(checkArray.get(position)));
			initializeViews(data, holder);
			return convertView;
		}

		/**
		 * A null entity leaves the row showing the text from its previous binding.
		 */
		private void initializeViews(Ws_project_listEntity entity, ViewHolder holder) {
			if(entity != null) {

				holder.cbMoName.setText(entity.getMo_name());
				holder.tvEastimateAmt.setText(TextUtil.getString(context, R.string.item_06_p_eastmate_amt, DataUtil.format(entity.getEastimate_amt())));
				holder.tvRepairAmt.setText(TextUtil.getString(context, R.string.item_06_p_repair_amt, DataUtil.format(entity.getRepair_amt())));
				holder.tvHouNums.setText(TextUtil.getString(context, R.string.item_06_p_hou_nums, entity.getHou_nums()));
				holder.tvHouArea.setText(TextUtil.getString(context, R.string.item_06_p_hou_area, DataUtil.format(entity.getHou_area())));
			}
		}
		protected class ViewHolder {
			private CheckBox cbMoName;
			private TextView tvHouNums, tvHouArea, tvEastimateAmt, tvRepairAmt;
		}
	}
}
