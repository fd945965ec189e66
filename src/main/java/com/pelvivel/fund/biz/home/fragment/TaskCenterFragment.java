/*
 * Shows a list of to-do groups fetched from the server, plus shortcut entries that open other list
 * screens. onActivityCreated sets up the title bar, adapter and XListView, shows or hides entries
 * by the user's role id, and wires the click handlers before the first load. Loads are started
 * from onActivityCreated, onResume, becoming visible to the user, and the list's header and footer
 * callbacks. All of these go through requestDataList, which sets the page counter and mode before
 * requestList posts the form. The hasRequest flag is shared by these methods and the response
 * callbacks, so only one request runs at a time.
 */
package com.pelvivel.fund.biz.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseTitleBarFragment;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.valroto.commonlib.view.xlistview.XListView;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.TongjiActivity;
import com.pelvivel.fund.biz.home.ZhcfgActivity;
import com.pelvivel.fund.biz.home.tab.AccountListActivity;
import com.pelvivel.fund.biz.home.tab.ChanquanListActivity;
import com.pelvivel.fund.biz.home.tab.PlanListActivity;
import com.pelvivel.fund.biz.home.tab.ProjectListActivity2;
import com.pelvivel.fund.biz.message.MessageListActivity;
import com.pelvivel.fund.biz.task.TaskListActivity;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.todo.ToDoListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TaskCenterFragment extends BaseTitleBarFragment implements Observer {

	
	/**
	 * Rows from the last successful response. Each success replaces the whole list, and the item
	 * click handler reads it.
	 */
	private List<ToDoListResponse.ToDoListMessage.ToDoListItem> itemDataList = new ArrayList<ToDoListResponse.ToDoListMessage.ToDoListItem>();
	private TaskAdapter adapter;
	private XListView mList;
	/**
	 * Set to 1 on refresh and raised by one on each load-more in requestDataList.
	 */
	private int pageIndex = 0;
	/**
	 * Mode of the request in flight, kept so the response callback can hand it to showList
	 * together with the rows.
	 */
	private RequestMode currenMode;
	/**
	 * True from the moment requestList posts until onResponseData or onError runs. While it is
	 * set, requestDataList returns at once, so a load asked for during a running request is
	 * dropped, not queued.
	 */
	private boolean hasRequest = false;
	@Override
	protected View getContentView(LayoutInflater arg0, ViewGroup arg1,
			Bundle arg2) {
		return View.inflate(getActivity(), R.layout.fragment_task, null);
	}

	@Override
	public void update(Observable obser, Object object) {
		boolean result = object instanceof Integer;
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser){
			requestDataList(RequestMode.REFRESH_MODE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Also refreshes when the fragment resumes, for example on return from a screen it
		// started. If the request begun in onActivityCreated has not answered yet, this call is
		// ignored.
		requestDataList(RequestMode.REFRESH_MODE);
	}
	
	public void notifyData(){
		
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tvEmpty = (TextView)getView().findViewById(R.id.emptyView);
		titleBar.setTitle("任务中心");
		titleBar.showRightIcon(R.drawable.ic_home_message);
		titleBar.showRightLine(true);
		titleBar.setRightIconClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MessageListActivity.class));
			}
		});
		
		adapter = new TaskAdapter(getActivity());
		mList = (XListView) getView().findViewById(R.id.lv_task);
		mList.setAdapter(adapter);
		mList.showHeader(false);
		mList.showFooter(false);
		// Hides the analysis entry for the six listed role ids; other roles keep the visibility
		// set in the layout.
		if (UserInfoManager.getRoleId(getActivity()).equals("006") || UserInfoManager.getRoleId(getActivity()).equals("004")
				||UserInfoManager.getRoleId(getActivity()).equals("005")||UserInfoManager.getRoleId(getActivity()).equals("009")
				||UserInfoManager.getRoleId(getActivity()).equals("010")||UserInfoManager.getRoleId(getActivity()).equals("011")) {
			getView().findViewById(R.id.tv_select_analysis).setVisibility(View.GONE);
		}

		// A header trigger reloads from page one, and a footer trigger asks for the next page.
		mList.setCallback(new XListView.Callback() {
			@Override
			public void onHeaderTriggerd() {
				requestDataList(RequestMode.REFRESH_MODE);
			}

			@Override
			public void onFooterTriggerd() {
				requestDataList(RequestMode.LOAD_MORE_MODE);
			}
		});
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				LogsPrinter.debugError("___task center item="+ index);
				// The position is shifted down by one before indexing, so position 1 opens
				// itemDataList.get(0).
				if(!GenericUtil.isEmpty(itemDataList)){
					startActivity(TaskListActivity.instance(getActivity(), itemDataList.get(index-1)));
				}
			}
		});
		
		getView().findViewById(R.id.tv_select_project).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ProjectListActivity2.class));
			}
		});
		getView().findViewById(R.id.tv_select_other_account).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), AccountListActivity.class));
			}
		});
		getView().findViewById(R.id.tv_select_plan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), PlanListActivity.class));
			}
		});

		// The ll_chaquan row is set in both branches: visible for role ids 004 and 006, hidden for
		// every other role.
		if (UserInfoManager.getRoleId(getActivity()).equals("004") ||
				UserInfoManager.getRoleId(getActivity()).equals("006")) {
			getView().findViewById(R.id.ll_chaquan).setVisibility(View.VISIBLE);
		} else {
			getView().findViewById(R.id.ll_chaquan).setVisibility(View.GONE);
		}
		getView().findViewById(R.id.tv_chanquan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ChanquanListActivity.class));
			}
		});

		// tv_zhengcefagui is made visible for the same two roles; for other roles its layout
		// visibility stands.
		if (UserInfoManager.getRoleId(getActivity()).equals("006") || UserInfoManager.getRoleId(getActivity()).equals("004")) {
			getView().findViewById(R.id.tv_zhengcefagui).setVisibility(View.VISIBLE);
		}
		getView().findViewById(R.id.tv_zhengcefagui).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ZhcfgActivity.class);
				intent.putExtra("type", "1");
				startActivity(intent);
			}
		});

		getView().findViewById(R.id.tv_select_analysis).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), TongjiActivity.class);
				startActivity(intent);
			}
		});

		// Initial load. The onResume call that follows in the lifecycle is dropped while this
		// request is still out.
		requestDataList(RequestMode.REFRESH_MODE);
	}
	
	private TextView tvEmpty;
	private void noPlanData(){
	}
	
	/**
	 * Records the mode and adjusts pageIndex before posting: 1 for refresh, one higher for
	 * load-more, unchanged for any other mode. For example, a refresh followed by two load-mores
	 * gives 1, 2, 3.
	 */
	private void requestDataList(RequestMode mode){
		if(hasRequest){
			return;
		}
		LogsPrinter.debugError("request list=");
		currenMode = mode;
		switch (mode) {
		case REFRESH_MODE:
			pageIndex =  1;
			break;
		case LOAD_MORE_MODE:
			pageIndex ++;
			break;
		default:	
			break;
		}
		requestList();
	}
	
	private void requestList(){
		// Set before posting, so calls that arrive while the request is out return early in
		// requestDataList.
		hasRequest = true;
		HashMap<String, String> params = CommonParameter.getCommonParameter(getActivity());
		Log.d("requestList", "getContext(): "+ getContext());
		VolleyUtil.getIntance().postSingleForm(mActivity, ServerUrl.toDoMatterSDO.getUrl(), CommonParameter.getCommonParameter(params), true,
				new HttpListener<ToDoListResponse>() {

					@Override
					public void onResponseData(String result,
							ToDoListResponse response) {
						// Cleared first, so any reply, whether it succeeded or not, lets the next
						// request through.
						hasRequest = false;
						if(response != null){
							// Only when both success checks pass is itemDataList replaced and
							// shown, with the mode saved at request time. Otherwise the rows
							// already on screen stay as they were.
							if(response.isSuccess() && response.isResultSuccess()){
								itemDataList = response.getTodo_list();
								mList.showList(false, currenMode, itemDataList, adapter);

							}else{
								noPlanData();
							}
						}else{
							noPlanData();
						}
					}
					@Override
					public void onError() {
						super.onError();
						// Errors clear the flag as well, so a failed load does not block later
						// ones.
						hasRequest = false;
						noPlanData();
					}
		});
	}
	
	/**
	 * Binds each to-do item to a row that shows its name and total. Rows are reused through a
	 * ViewHolder stored as the view's tag.
	 */
	public class TaskAdapter extends CommonBaseAdapter<ToDoListResponse.ToDoListMessage.ToDoListItem>{

		public TaskAdapter(Context context) {
			super(context);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup group) {
			// New rows are inflated and get their holder once. Recycled rows reuse the tag, which
			// relies on every row having been made by this method.
			if(convertView == null){
				convertView = layoutInflater.inflate(R.layout.listitem_task_item, null);
				ViewHolder holder = new ViewHolder();
				holder.tvTaskName = (TextView)convertView.findViewById(R.id.tv_task_name);
				holder.tvItemCount = (TextView)convertView.findViewById(R.id.tv_item_count);
				convertView.setTag(holder);
			}
			initializeViews((ToDoListResponse.ToDoListMessage.ToDoListItem)getItem(position), (ViewHolder) convertView.getTag());
			return convertView;
		}
		
		private void initializeViews(ToDoListResponse.ToDoListMessage.ToDoListItem item,ViewHolder holder){
			// A null item leaves the row's texts unchanged.
			if(item != null){
				holder.tvTaskName.setText(item.getCi_sp_name());
				holder.tvItemCount.setText(String.valueOf(item.getTotal()));
			}
		}
		
		protected class ViewHolder{
			private TextView tvTaskName;
			private TextView tvItemCount;
		}
	}

}
