package com.valroto.commonlib.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.CommonUtil;

import java.util.List;

/**
 * ListView with pull-to-refresh and load-more. Its own header row always sits at position 0, so
 * the adapter's rows start at position 1; it has no height while nothing is pulled. Pulling down
 * from the top past PULL_DISTANCE_DP and letting go calls onHeaderTriggerd. While the footer is
 * shown, tapping it or scrolling to the last row calls onFooterTriggerd. Each trigger fires once
 * until headerFinished or footerFinished is called.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * ClassName:Callback 刷新与加载更多回调
	 */
	public interface Callback {
		/** 下拉刷新 */
		public void onHeaderTriggerd();

		/** 加载更多 */
		public void onFooterTriggerd();
	}

	private static final int PULL_DISTANCE_DP = 60;
	private Callback callback;
	private TextView tvHeader;
	private TextView tvFooter;
	private boolean headerEnabled = true;
	private boolean footerEnabled = false;
	private boolean refreshing = false;
	private boolean loading = false;
	/** Touch position of the last move, or -1 when no pull is being tracked. */
	private float lastY = -1;
	private float pulled = 0;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Header and footer are each a TextView in a wrap_content container, so a GONE text leaves a
	 * row of no height.
	 */
	private void init(Context context) {
		int padding = CommonUtil.dip2px(context.getResources().getDisplayMetrics().density, 12);
		LinearLayout headerContainer = new LinearLayout(context);
		tvHeader = new TextView(context);
		tvHeader.setGravity(Gravity.CENTER);
		tvHeader.setPadding(0, padding, 0, padding);
		tvHeader.setVisibility(View.GONE);
		headerContainer.addView(tvHeader, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addHeaderView(headerContainer, null, false);

		LinearLayout footerContainer = new LinearLayout(context);
		tvFooter = new TextView(context);
		tvFooter.setGravity(Gravity.CENTER);
		tvFooter.setPadding(0, padding, 0, padding);
		tvFooter.setVisibility(View.GONE);
		tvFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				triggerFooter();
			}
		});
		footerContainer.addView(tvFooter, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footerContainer, null, false);

		setOnScrollListener(this);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * 是否允许下拉刷新
	 */
	public void showHeader(boolean show) {
		headerEnabled = show;
		if (!show) {
			refreshing = false;
			tvHeader.setVisibility(View.GONE);
		}
	}

	/**
	 * 是否显示“加载更多”
	 */
	public void showFooter(boolean show) {
		footerEnabled = show;
		tvFooter.setText("加载更多");
		tvFooter.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows that there are no more pages; the footer no longer loads.
	 */
	public void reachEnd() {
		footerEnabled = false;
		loading = false;
		tvFooter.setText("已全部加载");
		tvFooter.setVisibility(View.VISIBLE);
	}

	/**
	 * Ends a refresh and hides the header. After a successful refresh the list goes back to its
	 * first row.
	 */
	public void headerFinished(boolean success) {
		refreshing = false;
		tvHeader.setVisibility(View.GONE);
		if (success) {
			setSelection(0);
		}
	}

	public void footerFinished() {
		loading = false;
		if (footerEnabled) {
			tvFooter.setText("加载更多");
		}
	}

	/**
	 * Puts one page into the adapter and ends the matching indicator: a refresh replaces the rows
	 * and a load-more appends them. Then the footer is shown when hasMore, hidden when the
	 * adapter is empty, and otherwise marked as at the end.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void showList(boolean hasMore, RequestMode mode, List list, CommonBaseAdapter adapter) {
		if (mode == RequestMode.LOAD_MORE_MODE) {
			adapter.addList(list);
			footerFinished();
		} else {
			adapter.setList(list);
			headerFinished(true);
		}
		if (hasMore) {
			showFooter(true);
		} else if (adapter.getCount() == 0) {
			showFooter(false);
		} else {
			reachEnd();
		}
	}

	private void triggerFooter() {
		if (footerEnabled && !loading && !refreshing) {
			loading = true;
			tvFooter.setText("正在加载...");
			if (callback != null) {
				callback.onFooterTriggerd();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulled = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			// A pull counts only while the header row is at the top.
			if (headerEnabled && !refreshing && getFirstVisiblePosition() == 0) {
				pulled += ev.getRawY() - lastY;
				if (pulled > 0) {
					tvHeader.setVisibility(View.VISIBLE);
					tvHeader.setText(pulled > getPullDistance() ? "松开刷新" : "下拉刷新");
				} else {
					pulled = 0;
					tvHeader.setVisibility(View.GONE);
				}
			}
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (headerEnabled && !refreshing && pulled > 0) {
				if (pulled > getPullDistance() && !loading) {
					refreshing = true;
					tvHeader.setText("正在刷新...");
					if (callback != null) {
						callback.onHeaderTriggerd();
					}
				} else {
					tvHeader.setVisibility(View.GONE);
				}
			}
			lastY = -1;
			pulled = 0;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private float getPullDistance() {
		return PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load more once the user has stopped scrolling on the last row (the footer).
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getCount() - 1) {
			triggerFooter();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
