/*
 * Fetches the project list for one ws_id from the server once the activity is created. The result
 * is stored in entities, which getEntities returns. privateKey carries the ws_id. The list given
 * to the factory stays in place until a response passes both success checks, so callers reading
 * before that see the original list.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.valroto.commonlib.view.xlistview.XListView;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail16Response;

import java.util.List;
import java.util.Map;

/**
 * 功能：项目信息
 */
public class Item16ListFragment extends BaseFragment{

  private TextView tvItemTitle ;
	private XListView lvInfo;
	List<ItemDetail16Response.Message16Entity.Ws_project_listEntity> entities;
	protected RequestMode currenMode;
	/**
	 * Sent to the server as the ws_id form value.
	 */
	protected String privateKey;

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_item_list, null);
	}
	
	public static Item16ListFragment getInstance(List<ItemDetail16Response.Message16Entity.Ws_project_listEntity> entities,
										 String privateKey){
		Item16ListFragment fragment = new Item16ListFragment();
		fragment.entities = entities;
		fragment.privateKey = privateKey;
		return fragment;
	}

	public List<ItemDetail16Response.Message16Entity.Ws_project_listEntity> getEntities() {
		return entities;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
		lvInfo = (XListView) view.findViewById(R.id.lv_item);
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts from the common user-id parameters and adds ws_id. The full map is wrapped by
		// getCommonParameter before it is posted.
		Map<String, String> params = CommonParameter.getCommonUserIdParameter(getActivity());
		String ws_id =  privateKey;
		params.put("ws_id",ws_id);
		//链接服务器
		VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getOverReportSDO.getUrl(),
				CommonParameter.getCommonParameter(params), true, new HttpListener<ItemDetail16Response>()
				{
					@Override
					public void onResponseData(String url, ItemDetail16Response response) {
						// Both the transport-level check and the result check must pass. Any other
						// response, or an error, leaves entities unchanged.
						if (response!=null&&response.isSuccess()){
							if (response.isResultSuccess()){
									// Replaces the reference rather than filling the old list, so
									// anyone still holding the earlier list does not see the new
									// items.
									entities=response.getWs_project_list();
							}
						}}

					@Override
					public void onError() {
					}});
	}
}
