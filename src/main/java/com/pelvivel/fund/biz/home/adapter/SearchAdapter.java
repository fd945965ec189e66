/*
 * Shows search results as a list of rows, each with a user name and role name, and opens a chat
 * with that user when a row is tapped. Row views are cached in hashMap by position instead of
 * being recycled through convertView. Each getView call rebinds the text and click listener from
 * the item now at that position, so a cached row still shows a list swapped in by setVector.
 */
package com.pelvivel.fund.biz.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.chat.ChatActivity2;
import com.pelvivel.fund.model.platform.SearchResponseNew;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchAdapter extends BaseAdapter{
	/**
	 * Position-to-row cache filled by getView; the first view stored for a position is kept for
	 * every later call.
	 */
	HashMap<Integer,View> hashMap = new HashMap<Integer,View>();

	private Context context;						// 运行上下文

	private LayoutInflater listContainer;			// 视图容器

	public ArrayList<SearchResponseNew.Role_listEntity> vector ;


	public SearchAdapter(Context context, ArrayList<SearchResponseNew.Role_listEntity> vector) {
		this.context = context;
		this.vector = vector;
		// 创建视图容器并设置上下文
		this.listContainer = LayoutInflater.from(context);
	}

	public HashMap<Integer, View> getHashMap() {
		return hashMap;
	}

	public void setHashMap(HashMap<Integer, View> hashMap) {
		this.hashMap = hashMap;
	}


	public void setVector(ArrayList<SearchResponseNew.Role_listEntity> vector) {
		this.vector = vector;
	}

	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public Object getItem(int position) {
		return vector.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	public class ListItemView{
		private TextView area;
		private TextView jl_money;	
		private Button delect;
		private Button setDefault;
		private TextView tvUserName;
		private TextView tvUserId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 按位置缓存的视图，不使用 convertView
		View view = hashMap.get(position);
		// This fresh holder is used only when a row is inflated; for a cached row it is replaced
		// by the holder stored as the view's tag.
		ListItemView listItemView = new ListItemView();

		final SearchResponseNew.Role_listEntity item = vector.get(position);

		if (view == null)
		{
			// 获取list_item布局文件的视图
			view = listContainer.inflate(R.layout.listitem_search, null);

			listItemView.tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
			listItemView.tvUserId = (TextView) view.findViewById(R.id.tv_user_id);
            view.setTag(listItemView);
		}
		else
		{
			listItemView = (ListItemView) view.getTag();
		}

		listItemView.tvUserName.setText(item.getUser_name());
		listItemView.tvUserId.setText(item.getRole_name());

		// The listener is set again on every call so it captures the current item; after
		// setVector, tapping position 0 opens chat type 1 with the new item's user id, titled with
		// its user name.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, ChatActivity2.class);
				intent.putExtra("chatType", 1);
				intent.putExtra("userId", item.getUser_id());
				intent.putExtra("title", item.getUser_name());
				context.startActivity(intent);
			}
		});
		if(!hashMap.containsKey(position)){
			hashMap.put(position, view);
		}	
		return view;
	}
}
