/*
 * Opens one work-item detail screen and loads its content with a single form POST chosen by the
 * `privateKey` extra. That key first picks a list adapter and a bottom button bar in
 * `initAdapter`, then picks one `detailNN` request in `requestList`. Each successful response
 * replaces `itemDataList`, hands it to the `XListView` and may add a header view built from the
 * same response. Failures and empty replies go through `noData`, which uses the shared
 * `currenMode` to close either the pull-down header or the load-more footer. Pull-to-refresh and
 * load-more from the list both re-enter through `requestDataList`, so they reuse the same
 * dispatch.
 */
package com.pelvivel.fund.biz.home.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseTitleBarActivity;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.valroto.commonlib.view.xlistview.XListView;
import com.google.gson.Gson;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.adapter.Item00Adapter;
import com.pelvivel.fund.biz.home.adapter.Item02Adapter;
import com.pelvivel.fund.biz.home.adapter.Item05Adapter;
import com.pelvivel.fund.biz.home.adapter.Item10Adapter;
import com.pelvivel.fund.biz.home.adapter.Item15Adapter;
import com.pelvivel.fund.biz.home.vholder.ItemHeader00;
import com.pelvivel.fund.biz.home.vholder.ItemHeader10;
import com.pelvivel.fund.biz.home.vholder.ItemHeader15;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.BachJianBean;
import com.pelvivel.fund.model.project.ItemDetail00Response;
import com.pelvivel.fund.model.project.ItemDetail011Response;
import com.pelvivel.fund.model.project.ItemDetail088Response;
import com.pelvivel.fund.model.project.ItemDetail099Detail;
import com.pelvivel.fund.model.project.ItemDetail10Response;
import com.pelvivel.fund.model.project.ItemDetail11Response;
import com.pelvivel.fund.model.project.ItemDetail12Response;
import com.pelvivel.fund.model.project.ItemDetail13Response;
import com.pelvivel.fund.model.project.ItemDetail14Response;
import com.pelvivel.fund.model.project.ItemDetail155Response;
import com.pelvivel.fund.model.project.ItemDetail15Response;
import com.pelvivel.fund.model.project.ItemDetail16Response;
import com.pelvivel.fund.model.project.ItemDetail17Response;
import com.pelvivel.fund.model.project.ItemDetail2Response;
import com.pelvivel.fund.model.project.ItemDetail3Response;
import com.pelvivel.fund.model.project.ItemDetail4Response;
import com.pelvivel.fund.model.project.ItemDetail5Response;
import com.pelvivel.fund.model.project.ItemDetail6Response;
import com.pelvivel.fund.model.project.ItemDetail7Response;
import com.pelvivel.fund.model.project.ItemDetail8Response;
import com.pelvivel.fund.model.project.ItemDetail9Response;
import com.pelvivel.fund.model.project.PlanProjectItem01Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads its extras in `initPageView` and starts loading in `process`, so the base class must call
 * `initPageView` before `process` for the fields used by the requests to be set.
 */
public class ItemDetailActivity extends BaseTitleBarActivity {

	/**
	 * Builds the launch intent; the three extra keys must match the ones read back in
	 * `initPageView`, or the fields there stay null.
	 */
	public static Intent projectItem(Context context,String privateKey,String type,String title) {
		Intent intent = new Intent(context,ItemDetailActivity.class);
		intent.putExtra("privateKey", privateKey);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		return intent;
	}

	/**
	 * Used by every header view (`ItemHeader00`, `ItemHeader10`, `ItemHeader15`) when it inflates
	 * its layout.
	 */
	protected LayoutInflater layoutInflater;	
	private TextView tvEmpty;
	private XListView mList;
	private String privateKey;
	private String type;
	private String title;
	/**
	 * Set by `requestDataList` before each request and read by the response callbacks, both in
	 * `showList` and in `noData`, to tell a refresh from a load-more.
	 */
	private RequestMode currenMode;

	/**
	 * Set to 1 on refresh and raised by one on each load-more, e.g. refresh then two load-mores
	 * gives 3.
	 */
	private int pageIndex = 0;
	private Button btnLeft;
	private Button btnRight;
	/**
	 * Chosen once in `initAdapter` from `privateKey`; branches that do not assign it leave it as
	 * it was.
	 */
	private CommonBaseAdapter adapter;
	/**
	 * Replaced as a whole by each successful response with that response's list, not appended to.
	 */
	private List<?> itemDataList;
	private List<?> attachList;

	/**
	 * Looks up the views and reads the extras before `initAdapter`, because `initAdapter` branches
	 * on `privateKey` and configures `mList` and the buttons.
	 */
	@Override
	protected void initPageView() {
		getSupportActionBar1().showBackIcon();
		layoutInflater = LayoutInflater.from(this);
		
		tvEmpty = (TextView)findViewById(R.id.emptyView);
		mList = (XListView) findViewById(R.id.lv_item);
		btnLeft = (Button) findViewById(R.id.btn_left);
		btnRight = (Button) findViewById(R.id.btn_right);
		// When the intent is null, `privateKey`, `type` and `title` keep their default null
		// values.
		Intent data = getIntent();
		if(data != null){
			privateKey = data.getStringExtra("privateKey");
			type = data.getStringExtra("type");
			title = data.getStringExtra("title");
		}
		initAdapter();
	}
	
	@Override
	protected void initPageViewListener() {
		
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_item_detail;
	}

	/**
	 * Sets the title from the extra, then loads the first page in refresh mode so `currenMode` is
	 * set before any callback reads it.
	 */
	@Override
	protected void process(Bundle savedInstanceState) {
		LogsPrinter.debugError("________"+privateKey+","+type+","+title);
		
		getSupportActionBar1().setTitle(title);	
		requestDataList(RequestMode.REFRESH_MODE);
	}
	
	/**
	 * Hides the empty view before the request, records the mode for the callbacks and updates the
	 * page counter, then dispatches by key.
	 */
	private void requestDataList(RequestMode mode){
		tvEmpty.setVisibility(View.GONE);
		currenMode = mode;
		switch (mode) {
		case REFRESH_MODE:
			// A refresh restarts the counter at 1 rather than 0.
			pageIndex = 1;
			break;
		case LOAD_MORE_MODE:
			pageIndex++;
			break;
		// Modes other than refresh and load-more leave `pageIndex` unchanged but still send the
		// request.
		default:
			break;
		}
		requestList();
	}
	
	/**
	 * Picks the adapter, the bottom bar and the button labels from `privateKey`, then wires the
	 * list callbacks; it runs once, from `initPageView`.
	 */
	private void initAdapter(){
		// The bottom bar starts hidden and only the branches that set it to VISIBLE show it, so
		// keys "00" and "10" and the empty branches keep it hidden.
		findViewById(R.id.llyt_bottom).setVisibility(View.GONE);
		// Each branch that sets an adapter also creates a fresh `itemDataList` and turns off
		// header dividers on the list.
		if(privateKey.equals("00")){//无计划项目审核
			itemDataList = new ArrayList<>();
			adapter = new Item00Adapter(this);
			mList.setHeaderDividersEnabled(false);
		}else if(privateKey.equals("01")){//无计划项目复核
			itemDataList = new ArrayList<>();
			adapter = new Item00Adapter(this);
			mList.setHeaderDividersEnabled(false);
			findViewById(R.id.llyt_bottom).setVisibility(View.VISIBLE);
			btnLeft.setText("审核通过");
			btnRight.setText("审核退回");
		}else if(privateKey.equals("02")){//计划项目审核
			itemDataList = new ArrayList<>();
			adapter = new Item02Adapter(this);
			mList.setHeaderDividersEnabled(false);
			findViewById(R.id.llyt_bottom).setVisibility(View.VISIBLE);
			btnLeft.setText("审核通过");
			btnRight.setText("审核退回");
		}else if(privateKey.equals("03")){//计划项目复核
			itemDataList = new ArrayList<>();
			adapter = new Item02Adapter(this);
			mList.setHeaderDividersEnabled(false);
			findViewById(R.id.llyt_bottom).setVisibility(View.VISIBLE);
			btnLeft.setText("审核通过");
			btnRight.setText("审核退回");
		}else if(privateKey.equals("04")){//合同签订审核
			findViewById(R.id.llyt_bottom).setVisibility(View.VISIBLE);
			btnLeft.setText("审核通过");
			btnRight.setText("审核退回");
		}else if(privateKey.equals("05")){//已签合同取消
			itemDataList = new ArrayList<>();
			adapter = new Item05Adapter(this);
			mList.setHeaderDividersEnabled(false);
			findViewById(R.id.llyt_bottom).setVisibility(View.VISIBLE);
			btnLeft.setText("审核通过");
			btnRight.setText("审核退回");
		}else if(privateKey.equals("06")){//最终项目事前复核
			
		}else if(privateKey.equals("07")){//最终项目备案
			
		}else if(privateKey.equals("08")){//最终项目备案后复核
			
		}else if(privateKey.equals("09")){//最终项目新复核
			
		}else if(privateKey.equals("10")){//工作台退回项目
			itemDataList = new ArrayList<>();
			adapter = new Item10Adapter(this);
			mList.setHeaderDividersEnabled(false);
		}else if(privateKey.equals("11")){//首期款排款
			itemDataList = new ArrayList<>();
			adapter = new Item00Adapter(this);
			mList.setHeaderDividersEnabled(false);
			findViewById(R.id.llyt_bottom).setVisibility(View.VISIBLE);
			// Keys "11", "12" and "15" show only the left button; the right one is set to GONE.
			btnLeft.setText("提交审核");
			btnRight.setVisibility(View.GONE);
		}else if(privateKey.equals("12")){//尾款排款
			itemDataList = new ArrayList<>();
			adapter = new Item00Adapter(this);
			mList.setHeaderDividersEnabled(false);
			findViewById(R.id.llyt_bottom).setVisibility(View.VISIBLE);
			btnLeft.setText("提交审核");
			btnRight.setVisibility(View.GONE);
		}else if(privateKey.equals("13")){
			
		}else if(privateKey.equals("14")){
			
		}else if(privateKey.equals("15")){
			itemDataList = new ArrayList<>();
			adapter = new Item15Adapter(this);
			mList.setHeaderDividersEnabled(false);
			findViewById(R.id.llyt_bottom).setVisibility(View.VISIBLE);
			btnLeft.setText("确定");
			btnRight.setVisibility(View.GONE);
		}else if(privateKey.equals("16")){
			
		}else if(privateKey.equals("17")){
			
		}else if(privateKey.equals("18")){
			
		}else if(privateKey.equals("19")){
			
		}else if(privateKey.equals("20")){
			
		}else if(privateKey.equals("21")){
			
		}else if(privateKey.equals("22")){
			
		}
		
		// Whatever adapter the branch above chose is set here, including none when no branch
		// assigned one.
		mList.setAdapter(adapter);
		mList.showHeader(true);
		// The footer starts hidden, so the load-more path below depends on `XListView` showing the
		// footer again.
		mList.showFooter(false);
		// Pull-down restarts at page 1 through `REFRESH_MODE`; pull-up goes through
		// `LOAD_MORE_MODE`; both end in `requestList`.
		mList.setCallback(new XListView.Callback() {
			@Override
			public void onHeaderTriggerd() {//下拉刷新
				requestDataList(RequestMode.REFRESH_MODE);
			}

			@Override
			public void onFooterTriggerd() {//上拉加载
				requestDataList(RequestMode.LOAD_MORE_MODE);
			}
		});
	}
	
	/**
	 * Sends the request that matches `privateKey`; a key matching none of these branches sends
	 * nothing, so the list stays as it is.
	 */
	private void requestList(){
		if(privateKey.equals("00")){//无计划项目审核
			detail00();
		}else if(privateKey.equals("01")){//无计划项目复核
			detail01();
		}else if(privateKey.equals("02")){//计划项目审核
			detail02();
		}else if(privateKey.equals("03")){//计划项目复核
			detail03();
		}else if(privateKey.equals("04")){//合同签订审核
			detail04();
		}else if(privateKey.equals("05")){//已签合同取消
			detail05();
		}else if(privateKey.equals("06")){//最终项目事前复核
			detail06();
		}else if(privateKey.equals("07")){//最终项目备案
			detail07();
		}else if(privateKey.equals("08")){//最终项目新备案后复核
			detail08();
		}else if(privateKey.equals("09")){//最终项目新复核
			detail09();
		}else if(privateKey.equals("10")){//工作台退回项目
			detail10();
		}else if(privateKey.equals("11")){//首期款排款
			detail11();
		}else if(privateKey.equals("12")){//尾款排款
			detail12();
		}else if(privateKey.equals("13")){
			detail13();
		}else if(privateKey.equals("14")){
			detail14();
		}else if(privateKey.equals("15")){
			detail15();
		}else if(privateKey.equals("16")){
			detail16();
		}else if(privateKey.equals("17")){
			detail17();
		}else if(privateKey.equals("18")){
			detail18();
		}else if(privateKey.equals("19")){
			detail19();
		}else if(privateKey.equals("20")){
			detail20();
		}else if(privateKey.equals("21")){
			detail21();
		}else if(privateKey.equals("22")){
			detail22();
		}
	}
	
	/**
	 * Sends the common user-id parameters plus `ws_id` set to `privateKey`, wrapped by
	 * `getCommonParameter`, as one form POST. The listener then renders the bill list with an
	 * `ItemHeader00` header built from `tran_info`.
	 */
	private void detail00(){//无计划项目审核
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getDrawInfoSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail00Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail00Response data) {

						
						if(data != null){
							// Both flags must be true to render; if either is false, the server's
							// error message goes to `noPlanData`.
							if(data.isSuccess() && data.isResultSuccess()){
								itemDataList = data.getBill_list();
								// The first argument is false here and in every other rendering
								// callback in this class; the current mode decides how `XListView`
								// applies the new list.
								mList.showList(false, currenMode, itemDataList, adapter);
								// Adds the header only while the list has fewer than two header
								// views, so a later refresh does not stack a second copy. The
								// header built from the first successful response stays and is not
								// rebuilt from newer data.
								if(mList.getHeaderViewsCount() < 2){
									mList.addHeaderView(new ItemHeader00().getView(layoutInflater, data.getTran_info()));
								}									
							}else{
								noPlanData(data.getErrMessage());
							}
						}else{
							// A null parsed response takes the no-message path, passing an empty
							// string to `showInfo`.
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	/**
	 * Same flow as `detail00`, but against the re-check endpoint and with `ItemDetail011Response`;
	 * the header is again `ItemHeader00` from `tran_info`.
	 */
	private void detail01(){//无计划项目复核
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getDrawFuHeInfoSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail011Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail011Response data) {

						
						if(data != null){
							if(data.isSuccess() && data.isResultSuccess()){
								itemDataList = data.getBill_list();
								mList.showList(false, currenMode, itemDataList, adapter);
								if(mList.getHeaderViewsCount() < 2){
									mList.addHeaderView(new ItemHeader00().getView(layoutInflater, data.getTran_info()));
								}									
							}else{
								noPlanData(data.getErrMessage());
							}
						}else{
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	/**
	 * Renders `hou_list` from `PlanProjectItem01Data` and adds no header view, so the list shows
	 * only adapter rows.
	 */
	private void detail02(){//计划项目审核
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getHouUpdateDetailSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<PlanProjectItem01Data>() {

					@Override
					public void onResponseData(String json,
							PlanProjectItem01Data data) {

						
						if(data != null){
							if(data.isSuccess() && data.isResultSuccess()){
								itemDataList = data.getHou_list();
								mList.showList(false, currenMode, itemDataList, adapter);
							}else{
								noPlanData(data.getErrMessage());
							}
						}else{
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	/**
	 * Same shape as `detail02`, but uses the re-check endpoint and `ItemDetail4Response`.
	 */
	private void detail03(){//计划项目复核
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getHouUpdateFuHeDetailSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail4Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail4Response data) {

						
						if(data != null){
							if(data.isSuccess() && data.isResultSuccess()){
								itemDataList = data.getHou_list();
								mList.showList(false, currenMode, itemDataList, adapter);
							}else{
								noPlanData(data.getErrMessage());
							}
						}else{
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	/**
	 * The listener acts only on a null response, ending the pull state through `noPlanData`. A
	 * non-null response leaves `itemDataList` and the list unchanged.
	 */
	private void detail04(){//合同签订审核
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getSectUpdateDetailSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail8Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail8Response data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	/**
	 * Renders `hou_list` from `ItemDetail5Response` with no header, the same as keys "02" and
	 * "03".
	 */
	private void detail05(){//已签合同取消
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.empHouCancelSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail5Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail5Response data) {

						
						if(data != null){
							if(data.isSuccess() && data.isResultSuccess()){
								itemDataList = data.getHou_list();
								mList.showList(false, currenMode, itemDataList, adapter);
							}else{
								noPlanData(data.getErrMessage());
							}
						}else{
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	/**
	 * Keys "06" to "09" share the request-only shape of `detail04`: each uses its own endpoint and
	 * response type, and only a null reply or an error is handled.
	 */
	private void detail06(){//最终项目事前复核
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.projectNewBeiAnSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail12Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail12Response data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	private void detail07(){//最终项目备案
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.finalProjectNewBeiAnSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail15Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail15Response data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	private void detail08(){//最终项目备案后复核
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.projectNewBeiAnFuHeSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail088Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail088Response data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	private void detail09(){//最终项目新复核
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.finalProjectNewFuHeSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail099Detail>() {

					@Override
					public void onResponseData(String json,
							ItemDetail099Detail data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	/**
	 * Renders `ws_project_list`; the header is an `ItemHeader10` built from the response's
	 * `workspace` object instead of `tran_info`.
	 */
	private void detail10(){//工作台退回项目
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getWorkSpaceTuiHuiSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail3Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail3Response data) {

						
						if(data != null){
							if(data.isSuccess() && data.isResultSuccess()){
								itemDataList = data.getWs_project_list();
								mList.showList(false, currenMode, itemDataList, adapter);
								// Uses the same fewer-than-two-headers guard as `detail00`, so
								// only the first successful response supplies the header.
								if(mList.getHeaderViewsCount() < 2){
									mList.addHeaderView(new ItemHeader10().getView(layoutInflater, data.getWorkspace()));
								}									
									
							}else{
								noPlanData(data.getErrMessage());
							}
						}else{
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	/**
	 * Same rendering as `detail00` over the bill list and `tran_info`, but typed as
	 * `ItemDetail7Response` and sent to the first-payment endpoint.
	 */
	private void detail11(){//首期款排款
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getShouQiKuanDrawSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail7Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail7Response data) {

						
						if(data != null){
							if(data.isSuccess() && data.isResultSuccess()){
								itemDataList = data.getBill_list();
								mList.showList(false, currenMode, itemDataList, adapter);
								if(mList.getHeaderViewsCount() < 2){
									mList.addHeaderView(new ItemHeader00().getView(layoutInflater, data.getTran_info()));
								}									
							}else{
								noPlanData(data.getErrMessage());
							}
						}else{
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	/**
	 * Same as `detail11`, but with the final-payment endpoint and `ItemDetail9Response`.
	 */
	private void detail12(){//尾款排款
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getWeiKuanDrawSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail9Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail9Response data) {

						
						if(data != null){
							if(data.isSuccess() && data.isResultSuccess()){
								itemDataList = data.getBill_list();
								mList.showList(false, currenMode, itemDataList, adapter);
								if(mList.getHeaderViewsCount() < 2){
									mList.addHeaderView(new ItemHeader00().getView(layoutInflater, data.getTran_info()));
								}									
							}else{
								noPlanData(data.getErrMessage());
							}
						}else{
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	/**
	 * Keys "13" and "14" send their requests but update the list only through `noPlanData` on a
	 * null response or an error.
	 */
	private void detail13(){//线上云盘东财预算阶段报告提交
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.geYuSuanEastreportSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail11Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail11Response data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	private void detail14(){//线上云盘东财决算阶段报告提交
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.geJuSuanEastreportSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail14Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail14Response data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	/**
	 * Renders `ws_project_list` and builds an `ItemHeader15` header from the whole typed response
	 * plus an attachment list. That attachment list is read by parsing the same raw json a second
	 * time.
	 */
	private void detail15(){//投资监理和监理中心工作台
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getOverseeInfoJlSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail155Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail155Response data) {

						
						if(data != null){
							if(data.isSuccess() && data.isResultSuccess()){
								// The typed response gives the rows; the attachment list is not a
								// field of `ItemDetail155Response`, so it comes from the second
								// parse below.
								itemDataList = data.getWs_project_list();
								
								// the attachment list is parsed separately from the raw response
								Gson gson=new Gson();
								// BachJianBean is parsed from the same json as the typed response.
								// When its message or attach_list is absent, an empty attachment
								// list is used instead.
								BachJianBean list = gson.fromJson(json, BachJianBean.class);
								// The null checks cover a `BachJianBean` that Gson returned as
								// null and a missing `message` object; a missing `attach_list` is
								// covered by the check that follows. For example, json without a
								// `message` key gives `attachs` null, which then becomes an empty
								// list.
								List attachs = (list != null && list.getMessage() != null) ? list.getMessage().getAttach_list() : null;
								if(attachs == null){
									attachs = new ArrayList();
								}
								Log.d("===list.size()", attachs.size()+"");
								// The rows are shown before the header check, matching the order
								// in the other rendering callbacks.
								mList.showList(false, currenMode, itemDataList, adapter);
								if(mList.getHeaderViewsCount() < 2){
									// The whole response is passed, so `ItemHeader15` reads its
									// own fields from it, unlike `ItemHeader00`, which gets only
									// `tran_info`.
									mList.addHeaderView(new ItemHeader15().getView(layoutInflater, data,attachs));
								}	
								
							}else{
								noPlanData(data.getErrMessage());
							}
						}else{
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	/**
	 * Keys "16" to "22" follow the same request-only shape, each with its own endpoint and
	 * response type. `detail07` and `detail22` share `ItemDetail15Response`.
	 */
	private void detail16(){//结题报告工作台
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getOverReportSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail16Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail16Response data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	private void detail17(){//紧急工作台
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getUrgentWorkSpaceSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail17Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail17Response data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	private void detail18(){//紧急工作台审核
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getUrgentWorkSpaceShenHeSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail2Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail2Response data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	private void detail19(){//验收报告提交 
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getYanShouReportShenHeSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail6Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail6Response data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	private void detail20(){//预决算业务东财线上云盘
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getYjEastReportSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail10Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail10Response data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	private void detail21(){//预决算业务委托东财线上云盘阶段报告提交
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getYjWeiTuoEastReportSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail13Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail13Response data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}
	
	/**
	 * Parsed with the same response type as `detail07`, although the endpoint differs.
	 */
	private void detail22(){//投标申请报件阶段报告提交
		Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
		map.put("ws_id",privateKey);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getBidReportSDO.getUrl(),
				CommonParameter.getCommonParameter(map), true,
				new HttpListener<ItemDetail15Response>() {

					@Override
					public void onResponseData(String json,
							ItemDetail15Response data) {
						if(data == null){
							noPlanData();
						}
					}

					@Override
					public void onError() {
						noPlanData();
					}
				});
	}

	/**
	 * The no-message form passes an empty string, so callers with a null response or a transport
	 * error need not supply text.
	 */
	private void noPlanData(){
		noData("");
	}
	/**
	 * Receives the server's error text when either success flag is false.
	 */
	private void noPlanData(String messages){//无任务
		noData(messages);
	}
	
	/**
	 * Shows the message, then closes whichever indicator the current request opened. For example,
	 * after a failed pull-up `currenMode` is `LOAD_MORE_MODE`, so only the footer is finished.
	 */
	private void noData(String messages){
		showInfo(messages);
		// Any mode other than refresh, including `LOAD_MORE_MODE`, goes to `footerFinished`.
		if(currenMode == RequestMode.REFRESH_MODE){
			mList.headerFinished(true);
		}else{
			mList.footerFinished();
		}
	}
}
