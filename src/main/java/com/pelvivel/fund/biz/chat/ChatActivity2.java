/*
 * Shows the chat history between two users, fetched from the server, with a side drawer that
 * filters it by start date, end date and keyword. initPageView binds the views and builds two date
 * dialogs that start on today's date. It then reads the user ids from the intent and runs the
 * first fetch. The drawer's confirm button runs the fetch again with the current filter fields.
 * Each successful response either creates the list adapter or swaps in its new rows, and any
 * response closes the drawer if the drawer callbacks have marked it open. The adapter puts each
 * row in the received or sent layout by comparing the sender id with one local user id.
 */
package com.pelvivel.fund.biz.chat;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseTitleBarActivity;
import com.valroto.commonlib.http.HttpListener;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.message.ChatContentResponse;
import com.pelvivel.fund.util.FormatUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity2 extends BaseTitleBarActivity implements
DrawerLayout.DrawerListener, View.OnClickListener  {

	private DrawerLayout mainLayout;
	private LinearLayout drawerLayout;
	private ListView listView;
	private ChatContentAdapter chatContentAdapter;
	/**
	 * Both ids come from the "userId" and "to_user_id" extras. An empty to_user_id is replaced by
	 * the logged-in user's id, both in the request and in the adapter's sender check.
	 */
	private String from_user_id, to_user_id;
	private Button mSearchButton;
	private EditText intput_keyword;
	private TextView startDate, endDate, mClear;
	private Dialog mDateDialog, mEndDialog;
	/**
	 * The 2015 start value is replaced with today's date in initPageView. mMonth starts
	 * zero-based, as Time and DatePickerDialog use it, and these values seed the two dialogs built
	 * there.
	 */
	private int mYear = 2015, mMonth, mDay;
	/**
	 * This mirrors the drawer state through onDrawerOpened and onDrawerClosed, so the response
	 * handler only closes a drawer that is open.
	 */
	private boolean drawIsOpened = false;

	@Override
	protected void initPageView() {
		getSupportActionBar1().showBackIcon();
		getSupportActionBar1().setTitle(getIntent().getStringExtra("title"));
		getSupportActionBar1().showRightIcon(R.drawable.ic_sort);
		getSupportActionBar1().setRightIconClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mainLayout.openDrawer(drawerLayout);
			}
		});
		// 初始化日历dialog
		Time mTime = new Time("GMT+8"); //注意GMT时区
		mTime.setToNow(); //获取当前时间
		mYear = mTime.year;
		mMonth = mTime.month;
		mDay = mTime.monthDay;
		startDate = (TextView) findViewById(R.id.select_start_date);
		endDate = (TextView) findViewById(R.id.select_end_date);
		intput_keyword = (EditText) findViewById(R.id.intput_keyword);

		startDate.setOnClickListener(this);
		endDate.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);

		mainLayout = (DrawerLayout) findViewById(R.id.main_layout);
		drawerLayout = (LinearLayout) findViewById(R.id.drawer_layout);
		mainLayout.setDrawerListener(this);
		mClear = (TextView) findViewById(R.id.clear);
		mSearchButton = (Button) findViewById(R.id.sure_search);
		mSearchButton.setOnClickListener(this);
		mClear.setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		// Both dialogs are built once, here, after the date fields are set. Later dialog shows
		// reuse them rather than going through the activity's dialog management.
		mDateDialog = onCreateDialog(0);
		mEndDialog = onCreateDialog(1);
		from_user_id = getIntent().getStringExtra("userId");
		to_user_id = getIntent().getStringExtra("to_user_id");
		// The first load uses whatever the filter fields hold at this point.
		getChatContent();
	}

	private void getChatContent() {
		Map<String, String> params = new HashMap<>();
		params.put("from_user_id", from_user_id);
		params.put("to_user_id", TextUtils.isEmpty(to_user_id)
				? UserInfoManager.getUserId(this) : to_user_id);
		// Dates shown as yyyy-MM-dd are sent without the dashes, so "2015-03-07" becomes
		// "20150307"; an empty field sends an empty string.
		params.put("start_date", startDate.getText().toString().replace("-", ""));
		params.put("end_date", endDate.getText().toString().replace("-", ""));
		params.put("content", intput_keyword.getText().toString());
		// A missing or empty "ws_id" extra is sent as an empty string.
		params.put("ws_id", !TextUtils.isEmpty(
				getIntent().getStringExtra("ws_id"))
				? getIntent().getStringExtra("ws_id") : "");
		VolleyUtil.getIntance().postSingleForm(
				this, ServerUrl.getChatContentSDO.getNewUrl(),
				CommonParameter.getCommonParameter2(params),
				false, new HttpListener<ChatContentResponse>() {

			@Override
			public void onResponseData(String tag, ChatContentResponse response) {
				// Rows change only when the response is non-null and both success checks pass.
				// Otherwise the list stays as it was, but the drawer is still closed below.
				if (response != null) {
					if (response.isSuccess()) {
						if (response.isResultSuccess()) {

							// The first good response creates the adapter. Later ones replace its
							// list and call notifyDataSetInvalidated so the list view rebuilds
							// from the new data.
							if (chatContentAdapter == null) {
								listView.setAdapter(chatContentAdapter =
										new ChatContentAdapter(response.getMessage()
												.getGetChatContentList()));
							} else {
								chatContentAdapter.refresh(response.getMessage()
										.getGetChatContentList());
								chatContentAdapter.notifyDataSetInvalidated();
							}
						}
					}
				}
				if (drawIsOpened) {
					mainLayout.closeDrawer(drawerLayout);
				}
			}

			// On error the list and the drawer are left untouched.
			@Override
			public void onError() {

			}
		});
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_chat3;
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}

	@Override
	public void onDrawerSlide(View arg0, float arg1) {
	}

	@Override
	public void onDrawerStateChanged(int arg0) {
	}

	@Override
	public void onDrawerOpened(View arg0) {
		drawIsOpened = true;
	}

	@Override
	public void onDrawerClosed(View arg0) {
		drawIsOpened = false;
	}

	@Override
	public void onClick(View v) {
		// Clear only empties the three filter fields and does not fetch again; the list changes
		// only when sure_search is pressed.
		switch (v.getId()) {
			case R.id.select_start_date:
				mDateDialog.show();
				break;
			case R.id.select_end_date:
				mEndDialog.show();
				break;
			case R.id.clear:
				// 清空筛选数据
				startDate.setText("");
				endDate.setText("");
				intput_keyword.setText("");
				break;
			case R.id.cancel:
				mainLayout.closeDrawer(drawerLayout);
				break;
			case R.id.sure_search:
				getChatContent();
				break;
			default:
				break;
		}
	}

	/**
	 * Id 0 builds the start-date dialog and id 1 the end-date dialog. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case 0:
				return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
						mDay);
			case 1:
				return new DatePickerDialog(this, mDateSetListener2, mYear, mMonth,
						mDay);
		}
		return null;
	}

	/**
	 * Wraps the server's list of chat entries for the list view. Each row uses one of two layouts,
	 * chosen by who sent the message.
	 */
	class ChatContentAdapter extends BaseAdapter {
		List<ChatContentResponse.ChatContent.GetChatContentListEntity> entities;
		String user_id = "";

		public ChatContentAdapter(List<ChatContentResponse.ChatContent
				.GetChatContentListEntity> entities) {
			this.entities = entities;
			// The local id is fixed when the adapter is created, so refresh keeps comparing
			// senders against this same id.
			user_id = TextUtils.isEmpty(to_user_id) ? UserInfoManager.getUserId
					(ChatActivity2.this) : to_user_id;
		}

		public void refresh(List<ChatContentResponse.ChatContent
				.GetChatContentListEntity> entities) {
			this.entities = entities;
		}

		/**
		 * Two view types let the ListView recycle received and sent rows separately. A reused
		 * convertView therefore always has the layout and holder that its type needs.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getCount() {
			return entities.size();
		}

		@Override
		public ChatContentResponse.ChatContent.GetChatContentListEntity getItem(
				int position) {
			return entities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		static final int LEFT = 0;
		static final int RIGHT = 1;

		/**
		 * A sender equal to user_id gives LEFT, which uses the received-message layout; every
		 * other sender gives RIGHT, the sent-message layout.
		 */
		@Override
		public int getItemViewType(int position) {
			if (entities.get(position).getFrom_user_id().equals(user_id)) {
				return LEFT;
			} else {
				return RIGHT;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A holder is made once for each inflated row and kept in its tag, so recycled rows
			// skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				switch (getItemViewType(position)) {
					case LEFT:
						convertView = getLayoutInflater().inflate(R.layout.row_received_message, parent,
								false);
						holder.time = ((TextView) convertView.findViewById(R.id.timestamp));
						holder.content = ((TextView) convertView.findViewById(R.id.tv_chatcontent));
						break;
					case RIGHT:
						convertView = getLayoutInflater().inflate(R.layout.row_sent_message, parent, false);
						holder.time = ((TextView) convertView.findViewById(R.id.timestamp));
						holder.content = ((TextView) convertView.findViewById(R.id.tv_chatcontent));
						holder.progressBar = ((ProgressBar) convertView.findViewById(R.id.pb_sending));
						break;
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A null message shows as empty. Text is cut at the first "||" only when it sits after
			// the first character: "hello||x" shows "hello", while "||x" is left whole.
			String msg = getItem(position).getMsg() == null ? "" : getItem(position).getMsg();
			if (msg.indexOf("||") > 0) {
				msg = msg.substring(0, msg.indexOf("||"));
			}
			switch (getItemViewType(position)) {
				case LEFT:
					holder.time.setText(FormatUtil.formatDateWithTime(getItem(position).getTimestamp()));
					holder.content.setText(msg);
					break;
				case RIGHT:
					holder.time.setText(FormatUtil.formatDateWithTime(getItem(
							position).getTimestamp()));
					holder.content.setText(msg);
					// Only the sent layout has the spinner, and it is always hidden on these
					// history rows.
					holder.progressBar.setVisibility(View.INVISIBLE);
					break;
			}
			return convertView;
		}

		class ViewHolder {
			TextView time, content;
			ProgressBar progressBar;
		}

	}

	/**
	 * Handles the start-date dialog. It turns the zero-based monthOfYear into a 1-based month and
	 * pads month and day to two digits: year 2015, monthOfYear 2 and day 7 give "2015-03-07". It
	 * also stores the picked values in mYear, mMonth and mDay.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new
			DatePickerDialog.OnDateSetListener() {

				public void onDateSet(DatePicker view, int year, int monthOfYear,
									  int dayOfMonth) {

					mYear = year;
					String month;
					String day;

					//小于十的月份加0，大于十的直接显示
					if (monthOfYear < 9) {
						mMonth = monthOfYear + 1;
						month = "0" + mMonth;
					} else {
						mMonth = monthOfYear + 1;
						month = String.valueOf(mMonth);
					}

					//小于十的天加0显示，大于十的直接显示
					if (dayOfMonth <= 9) {
						mDay = dayOfMonth;
						day = "0" + mDay;
					} else {
						mDay = dayOfMonth;
						day = String.valueOf(mDay);
					}
					mDay = dayOfMonth;
					//把日期拼接
					startDate.setText(String.valueOf(mYear) + "-" + month + "-" + day);

				}
			};

	/**
	 * Handles the end-date dialog with the same conversion and padding, but writes the result into
	 * the end-date field.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener2 = new
			DatePickerDialog.OnDateSetListener() {

				public void onDateSet(DatePicker view, int year, int monthOfYear,
									  int dayOfMonth) {

					mYear = year;
					String month;
					String day;

					//小于十的月份加0，大于十的直接显示
					if (monthOfYear < 9) {
						mMonth = monthOfYear + 1;
						month = "0" + mMonth;
					} else {
						mMonth = monthOfYear + 1;
						month = String.valueOf(mMonth);
					}

					//小于十的天加0显示，大于十的直接显示
					if (dayOfMonth <= 9) {
						mDay = dayOfMonth;
						day = "0" + mDay;
					} else {
						mDay = dayOfMonth;
						day = String.valueOf(mDay);
					}
					mDay = dayOfMonth;
					//把日期拼接
					endDate.setText(String.valueOf(mYear) + "-" + month + "-" + day);

				}
			};
}
