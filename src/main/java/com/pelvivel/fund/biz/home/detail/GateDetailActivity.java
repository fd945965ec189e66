/*
 * Lists the gates (ou_addr values) tied to the ws_id passed in the intent. The list starts empty,
 * so the ListView shows no rows until the request returns. The response handler then hands the
 * fetched list to GateAdapter and notifies it, replacing the rows rather than appending.
 * GateAdapter shows one text row per entry and reuses convertView when given one.
 */
package com.pelvivel.fund.biz.home.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseTitleBarActivity;
import com.valroto.commonlib.http.HttpListener;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.selectlist.GateListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GateDetailActivity extends BaseTitleBarActivity {

	private ListView mList;

	private GateAdapter mAdapter;

	/**
	 * Holds the empty list given to the adapter at setup, and later the list from the response;
	 * the adapter keeps its own reference, which setmOu_addr_list replaces.
	 */
	private List<GateListResponse.GateItemDetail.GateItem> mOu_addr_list;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_gate_detail;
	}

	@Override
	protected void initPageView() {
		getSupportActionBar1().setTitle("涉及门栋");
		getSupportActionBar1().showBackIcon();

		mList = (ListView) findViewById(R.id.lv_gate);

		mOu_addr_list = new ArrayList<>();
		mAdapter = new GateAdapter(this, mOu_addr_list);
		mList.setAdapter(mAdapter);
	}

	@Override
	protected void initPageViewListener() {

	}

	@Override
	protected void process(Bundle savedInstanceState) {

		Map<String, Object> params = new HashMap<>();
		params.put("ws_id", getIntent().getStringExtra("ws_id"));//流程
		params.put("user_id", UserInfoManager.getUserId(this));

		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getUrgentUnitListSDO.getUrl(),
				CommonParameter.getCommonParameter(params), true, new HttpListener<GateListResponse>() {
					@Override
					public void onResponseData(String s, GateListResponse gateListResponse) {
						// A null response leaves the empty list in place; otherwise the raw reply
						// is logged and the list is swapped in, so a second response would replace
						// the rows.
						if (gateListResponse != null) {
							Log.e("result", s);
							mOu_addr_list = gateListResponse.getOu_addr_list();
							mAdapter.setmOu_addr_list(mOu_addr_list);
							mAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError() {

					}
				});
	}

	public class GateAdapter extends BaseAdapter {

		private List<GateListResponse.GateItemDetail.GateItem> mOu_addr_list;
		private Context context;

		GateAdapter(Context context, List<GateListResponse.GateItemDetail.GateItem> mOu_addr_list) {
			this.mOu_addr_list = mOu_addr_list;
			this.context = context;
		}

		/**
		 * Replaces the backing list without notifying; callers must call notifyDataSetChanged
		 * afterwards, as the response handler does.
		 */
		public void setmOu_addr_list(List<GateListResponse.GateItemDetail.GateItem> mOu_addr_list) {
			this.mOu_addr_list = mOu_addr_list;
		}

		@Override
		public int getCount() {
			return mOu_addr_list.size();
		}

		@Override
		public Object getItem(int i) {
			return mOu_addr_list.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A recycled row is reused as is and only its gate name is reset, so any state on a
			// row must be set here for every position.
			if (view == null)
				view = LayoutInflater.from(context).inflate(R.layout.listitem_gate_item, null);
			TextView gateName = (TextView) view.findViewById(R.id.tv_gate_name);
			gateName.setText(mOu_addr_list.get(i).getOu_addr());
			return view;
		}
	}
}
