/*
 * Shows the user's push messages in a pull-to-refresh XListView. process() and a header pull both
 * start a refresh, which posts the common user-id parameters. Each successful reply replaces the
 * list and is handed to showList together with the remembered request mode. The empty view is
 * shown when the adapter ends up with no rows. Rows are formatted by a ViewHolder-based adapter
 * that uses dateFormat.
 */
package com.pelvivel.fund.biz.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseTitleBarActivity;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.valroto.commonlib.view.xlistview.XListView;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.message.MessageItemData;
import com.pelvivel.fund.model.message.MessageReponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListActivity extends BaseTitleBarActivity {

	private TextView tvEmpty;
	private XListView mList;
	private ProjectListAdapter adapter;
	/**
	 * Replaced by each successful reply rather than appended to.
	 */
	private List<MessageItemData> itemDataList = new ArrayList<MessageItemData>();

	/**
	 * Becomes 1 on refresh and goes up by one on load-more.
	 */
	private int pageIndex = 0;
	/**
	 * The response callback reads this field, not a parameter. If a second request starts before
	 * the first reply arrives, the first reply is shown with the second request's mode.
	 */
	private RequestMode currenMode;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_message_list;
	}

	@Override
	protected void initPageView() {
		getSupportActionBar1().setTitle("消息");
		getSupportActionBar1().showBackIcon();
		tvEmpty = (TextView) findViewById(R.id.emptyView);
		mList = (XListView) findViewById(R.id.lv_message);
		adapter = new ProjectListAdapter(this);
		mList.setAdapter(adapter);
		mList.showHeader(true);
		// Only the header is enabled, so pull-down refresh is the gesture the list offers.
		mList.showFooter(false);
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
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected void process(Bundle arg0) {
		requestDataList(RequestMode.REFRESH_MODE);
	}

	private void requestDataList(final RequestMode currenMode) {
		LogsPrinter.debugError("request list=");
		// The empty view is hidden while a request runs and is re-evaluated when its reply comes
		// back.
		tvEmpty.setVisibility(View.GONE);
		this.currenMode = currenMode;
		switch (currenMode) {
		case REFRESH_MODE:
			this.pageIndex  = 1;
			break;

		case LOAD_MORE_MODE:
			this.pageIndex++;
			break;

		default:
			break;
		}
		requestList();
	}

	private void requestList() {
		HashMap<String, Object> params = CommonParameter
				.getCommonUserIdParameter(this);
		VolleyUtil.getIntance().postSingleForm(this,
				ServerUrl.getMessageListSDO.getUrl(),
				CommonParameter.getCommonParameter(params), true,
				new HttpListener<MessageReponse>() {

					@Override
					public void onResponseData(String urlTag,
							MessageReponse response) {
						if (response != null) {
							if (response.isSuccess() && response.isResultSuccess()) {
								itemDataList = response.getPush_message_list();
								mList.showList(false, currenMode,
										itemDataList, adapter);
								// No message at all shows the empty view.
								tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
							} else {
								// A server-reported failure toasts the server's message but leaves
								// the empty view hidden.
								noPlanData(response.getErrMessage());
							}
						} else {
							noPlanData("");
						}
					}

					@Override
					public void onError() {
						// A network error shows tvEmpty when no message is listed.
						noPlanData();
					}

				});
	}

	/**
	 * Unlike the String overload, this one only updates the empty view; the String overload only
	 * shows a toast.
	 */
	public void noPlanData(){
		tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}
	public void noPlanData(String message) {
		noData(message);
	}

	private void noData(String message) {
		showInfo(message);
	}

	public class ProjectListAdapter extends
			CommonBaseAdapter<MessageItemData> {
		public ProjectListAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and reused. The holder stored in the tag saves repeated
			// findViewById calls on recycled views.
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.listitem_message_item, null);
				ViewHolder holder = new ViewHolder();
				holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
				holder.tvMessage = (TextView) convertView.findViewById(R.id.tv_message);
				convertView.setTag(holder);
			}
			initializeViews((MessageItemData) getItem(position),
					(ViewHolder) convertView.getTag());
			return convertView;
		}

		private void initializeViews(final MessageItemData object,
				ViewHolder holder) {
			if (object != null) {
				// Dashes are stripped first, so a date with or without dashes reaches dateFormat
				// as eight digits.
				holder.tvDate.setText(dateFormat(object.getPush_date().replaceAll("-",""),object.getPush_time()));
				holder.tvMessage.setText(object.getPush_msg());
			}
		}

		protected class ViewHolder {
			private TextView tvDate;
			private TextView tvMessage;
		}
	}

	/**
	 * The date must have at least 8 characters and the time at least 6, otherwise substring
	 * throws; extra characters are ignored. Example: a time of "123456" becomes "12:34:56", and
	 * the result is the dashed date, a space, then the time.
	 */
	public static String dateFormat(String date, String time) {
		date = date.substring(0, 4)+"-"+date.substring(4, 6)+"-"+date.substring(6, 8);
		time = time.substring(0, 2)+":"+time.substring(2, 4)+":"+time.substring(4, 6);
		return date+" "+time;
	}

}
