/*
 * Base for title-bar activities that show a pull-to-refresh list. initListView looks up the
 * subclass's list and empty views, routes the list's header and footer triggers into one paging
 * step, and installs the adapter from initAdapter(). Each trigger hides the empty view, records
 * the mode, adjusts the page counter and then calls the subclass's request().
 */
package com.pelvivel.fund.base;

import android.view.View;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseTitleBarActivity;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.valroto.commonlib.view.xlistview.XListView;

public abstract class CommonListViewActivity extends BaseTitleBarActivity {

	private CommonBaseAdapter<?> adapter;
	private XListView lvPlans;
	private TextView tvEmpty;
	/**
	 * 用于判断加载为刷新还是加载更多
	 */
	private RequestMode currentRequestMode;
	private int sumCount = 0;
	private int pageNo = 0;

	/**
	 * Call this only after the layout holding both view ids is set, or findViewById returns null
	 * and the next calls throw; the footer starts hidden.
	 */
	public void initListView() {
		tvEmpty = (TextView) findViewById(emptyViewId());
		lvPlans = (XListView) findViewById(listViewId());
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
	 * Refresh resets pageNo to 1 and load-more adds one, so from the initial 0 a refresh followed
	 * by two load-mores gives pages 1, 2 and 3.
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
		// request() runs after the counter and mode are updated.
		request();
	}

	/**
	 * 空视图控件id
	 * 
	 * @return
	 */
	public abstract int emptyViewId();
	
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
