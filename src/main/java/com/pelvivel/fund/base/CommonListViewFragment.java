/*
 * Fragment version of the pull-to-refresh list base. initListView finds the list and empty views
 * inside the fragment's root view, sends header and footer triggers to one paging step, and sets
 * the adapter from initAdapter(). Each trigger hides the empty view, stores the mode, moves the
 * page counter and then calls the subclass's request().
 */
package com.pelvivel.fund.base;

import android.view.View;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseTitleBarFragment;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.valroto.commonlib.view.xlistview.XListView;

public abstract class CommonListViewFragment extends BaseTitleBarFragment {

	private XListView lvPlans;
	private TextView tvEmpty;
	/**
	 * 用于判断加载为刷新还是加载更多
	 */
	private RequestMode currentRequestMode;
	private int sumCount = 0;
	private int pageNo = 0;
	private RequestMode currenMode;

	/**
	 * getView() is null until the fragment's view has been created, so this must run after that
	 * point or the lookups throw.
	 */
	public void initListView() {
		tvEmpty = (TextView) getView().findViewById(emptyViewId());
		lvPlans = (XListView) getView().findViewById(listViewId());
		lvPlans.showHeader(true);
		lvPlans.showFooter(false);
		XListView.Callback callback = new XListView.Callback() {
			@Override
			public void onHeaderTriggerd() {
				// 下拉刷新
				requestList(RequestMode.REFRESH_MODE);
			}

			@Override
			public void onFooterTriggerd() {
				// 加载更多
				requestList(RequestMode.LOAD_MORE_MODE);
			}
		};
		lvPlans.setCallback(callback);
		
		lvPlans.setAdapter(initAdapter());
	}

	/**
	 * Refresh sets pageNo to 1 and load-more increments it, so starting at 0, a refresh then two
	 * load-mores yield pages 1, 2, 3; request() is called only after the update.
	 */
	private void requestList(RequestMode requestMode) {
		tvEmpty.setVisibility(View.GONE);
		currentRequestMode = requestMode;
		switch (requestMode) {
		case REFRESH_MODE:
			pageNo = 1;
			break;
		case LOAD_MORE_MODE:
			pageNo++;
			break;
		default:
			break;
		}
		request();
	}

	/**
	 * 空视图控件id
	 * 
	 * @return
	 */
	public abstract int emptyViewId();
	
	/**
	 * listviewid
	 * 
	 * @return
	 */
	public abstract int listViewId();
	
	/**
	 * 网络请求
	 */
	public abstract void request();
	
	/**
	 * 创建列表适配器，由initListView()调用
	 * 
	 * @return
	 */
	public abstract CommonBaseAdapter<?> initAdapter();

	
}
