/*
 * Shows the details of one workspace, loaded from the server by the id in the launching intent's
 * "privateKey" extra, and lets the user submit or revoke its apportionment. initPageView binds the
 * views and fires getInfo. The getInfo callback parses the reply into
 * mFirstWithdrawalTransactionData, sets isSubmit from the workspace stage, fills every labelled
 * field and attaches ListAdapter for the project rows. onClick reads that shared state: the button
 * does nothing until the data has arrived, then calls revoke when isSubmit is true and fentan
 * otherwise. Both requests send the same ws_id and user_id pair and may close the activity when
 * the server answers.
 */
package com.pelvivel.fund.biz.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.google.gson.Gson;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.Register.RegisterGetData;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.home.FirstWithdrawalTransactionData;
import com.pelvivel.fund.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstWithdrawalTransactionActivity extends BaseActivity implements View.OnClickListener{
	private TextView mProjectName;
	private ListView mListView;	
	private ListAdapter mListAdapter;
	/**
	 * Null until the getInfo response has been parsed; onClick treats it as the signal that the
	 * page has loaded.
	 */
	private FirstWithdrawalTransactionData mFirstWithdrawalTransactionData;
	private TextView sg_contract_num;  
	private TextView sg_org_select_type;  
	private TextView projectType;  
 private  TextView feadBackType;   
  private TextView date;    
 private TextView jl_org_name;    
 private TextView  jl_money;    
 private TextView gc_sj_org_name;    
 private TextView sj_money;    
 private TextView zhaobiao_org;    
 private TextView zhaobiao_money;    
 private TextView repair_money;     
 private TextView  total_money;    
 private TextView repair_dec;  	
 private TextView repair_content;  	
 private TextView remark;  	
 private TextView project_bianhao;  
 private Button mFenTan;
 
 /**
  * Set by getInfo from the workspace stage; true only for stage "11", in which case the button
  * revokes and its label is changed to match.
  */
 private  boolean isSubmit=false;
	@Override
	protected int initPageLayoutID() {
		return R.layout.first_withdrawal_transaction;
	}
			
	
	@Override
	protected void initPageView() {
		ImageView mImageView = (ImageView) this.findViewById(R.id.back);
		TextView mTitle = (TextView) this.findViewById(R.id.title);
		
		mProjectName = (TextView) this.findViewById(R.id.project_name);
		mTitle.setText(R.string.fist_withdrawal_transaction);
		mImageView.setOnClickListener(this);
		mListView=(ListView) this.findViewById(R.id.list);
		
		sg_contract_num=(TextView) this.findViewById(R.id.sg_contract_num);
		sg_org_select_type=(TextView) this.findViewById(R.id.sg_org_select_type);
		projectType=(TextView) this.findViewById(R.id.project_type);
		feadBackType=(TextView) this.findViewById(R.id.feadback_type);
		date=(TextView) this.findViewById(R.id.date);
		jl_org_name=(TextView) this.findViewById(R.id.jl_org_name);
		jl_money=(TextView) this.findViewById(R.id.jl_money);
		gc_sj_org_name=(TextView) this.findViewById(R.id.gc_sj_org_name);
		sj_money=(TextView) this.findViewById(R.id.sj_money);
		zhaobiao_org=(TextView) this.findViewById(R.id.zhaobiao_org);
		zhaobiao_money=(TextView) this.findViewById(R.id.zhaobiao_money);
		repair_money=(TextView) this.findViewById(R.id.repair_money);
		total_money=(TextView) this.findViewById(R.id.total_money);
		repair_dec=(TextView) this.findViewById(R.id.repair_dec);
		repair_content=(TextView) this.findViewById(R.id.repair_content);
		
		remark=(TextView) this.findViewById(R.id.remark);
		mFenTan=(Button) this.findViewById(R.id.fentan);
		project_bianhao=(TextView) this.findViewById(R.id.project_bianhao);
	
		mFenTan.setOnClickListener(this);
		
		// The workspace id comes from the "privateKey" extra, so the activity must be started with
		// extras that hold it; onClick reads the same extra again when it builds its requests.
		HashMap<String,String>map=new HashMap<String,String>();
		map.put("ws_id", this.getIntent().getExtras().getString("privateKey"));
		map.put("user_id", UserInfoManager.getUserId(this));
		
		// Loading starts as soon as the views are bound; the fields keep their layout text until
		// the asynchronous reply fills them.
		getInfo(map);
	}
	
	@Override
	protected void initPageViewListener() {
		
	}

	@Override
	protected void process(Bundle extras) {
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			this.finish();
			break;
		case R.id.fentan:
			// Ignores taps until getInfo has stored its result, since isSubmit only has meaning
			// after that.
			if(this.mFirstWithdrawalTransactionData==null){
				return;
			}
			// Once apportioned (stage "11"), the button revokes instead of submitting
			if (isSubmit) {
				HashMap<String,String> map=new HashMap<String,String>();
				map.put("ws_id",getIntent().getExtras().getString("privateKey"));
				map.put("user_id", UserInfoManager.getUserId(this));
				revoke(map);
			} else {
				HashMap<String,String>map=new HashMap<String,String>();
				map.put("ws_id", this.getIntent().getExtras().getString("privateKey"));
				map.put("user_id", UserInfoManager.getUserId(this));
				
				fentan(map);
			}
			break;
		default:
		}	
	}
	/**
	 * Posts to the unFirstTimeAmtAppSDO endpoint, shows the reply's "message" as a toast and
	 * closes the page without checking any success flag. If the reply lacks "message", the
	 * JSONException is only printed and the page stays open. An empty response does nothing.
	 */
	private void revoke(HashMap<String,String> map) {
		VolleyUtil.getIntance().postSingleForm(FirstWithdrawalTransactionActivity.this,ServerUrl.unFirstTimeAmtAppSDO
				.getNewUrl(),CommonParameter.getCommonParameter2(map),true,new HttpListener<String>(){
					@Override
					public void onResponseData(String response, String errorMessage) {
						if (!TextUtils.isEmpty(response)) {
							try {
								JSONObject mJsonObject=new JSONObject(response);
								String message=mJsonObject.getString("message");
								Toast.makeText(FirstWithdrawalTransactionActivity.this, message, Toast.LENGTH_SHORT).show();
								FirstWithdrawalTransactionActivity.this.finish();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError() {
					}
				});
	}
	/**
	 * Fetches the workspace through getWorkSpaceInfoSDOS and, on a non-empty reply, populates the
	 * whole page; an empty reply leaves everything blank and the button inert.
	 */
	private void getInfo(HashMap<String,String>map){
		VolleyUtil.getIntance().postSingleForm(FirstWithdrawalTransactionActivity.this,ServerUrl.getWorkSpaceInfoSDOS.getNewUrl(),CommonParameter.getCommonParameter2(map),true,new HttpListener<String>(){

			@Override
			public void onResponseData(String response, String errorMessage) {
				if(!TextUtils.isEmpty(response)){
					try {
						LogsPrinter.debugError("-->首期", response);
						JSONObject mObject=new JSONObject(response);
					  // The text of the "message" value is handed to Gson, which maps it onto
					  // FirstWithdrawalTransactionData; the outer JSONObject is only used to reach
					  // that value.
					  mFirstWithdrawalTransactionData=new Gson().fromJson(mObject.getString("message"), FirstWithdrawalTransactionData.class);
					
					     // Stage "11" selects revoke mode. For example, a reply with ws_stage "11"
					     // sets isSubmit true and relabels the button, while any other stage keeps
					     // the default label and the submit path.
					     isSubmit=mFirstWithdrawalTransactionData.getWordspace().getWs_stage().equals("11");
					     if(isSubmit){
					    	 mFenTan.setText("撤销分摊");
					    
					     }
							// Debug logging of each workspace field before it is displayed; it has
							// no effect on the views.
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getWs_name());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getWs_id());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getBid_type());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getRemark());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getStructure_type());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getConceit_type());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getExecute_date());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getOversee_unit());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getWs_oversee_amt());
							
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getEast_name());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getWs_eastimate_amt());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getBid_name());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getWs_bid_amt());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getRepair_amt());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getWs_total_amt());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getRepair_reason());
							LogsPrinter.debugError("-->首期", mFirstWithdrawalTransactionData.getWordspace().getRepair_content());
							
							// Both this number field and sg_contract_num below display the
							// workspace id.
							project_bianhao.setText(mFirstWithdrawalTransactionData.getWordspace().getWs_id());
							mProjectName.setText(mFirstWithdrawalTransactionData.getWordspace().getWs_name());
							
							
							sg_contract_num.setText(mFirstWithdrawalTransactionData.getWordspace().getWs_id());
							sg_org_select_type.setText(mFirstWithdrawalTransactionData.getWordspace().getBid_type());
							remark.setText(mFirstWithdrawalTransactionData.getWordspace().getRemark());
							projectType.setText(mFirstWithdrawalTransactionData.getWordspace().getStructure_type());
							feadBackType.setText(mFirstWithdrawalTransactionData.getWordspace().getConceit_type());
							
							date.setText(mFirstWithdrawalTransactionData.getWordspace().getExecute_date());
							jl_org_name.setText(mFirstWithdrawalTransactionData.getWordspace().getOversee_unit());
							// Each money field passes the raw value through DataUtil.format and
							// appends the currency unit string; the same pattern is used for all
							// five amounts below.
							jl_money.setText(DataUtil.format(mFirstWithdrawalTransactionData.getWordspace().getWs_oversee_amt())+getString(R.string.unit_RMB));
							gc_sj_org_name.setText(mFirstWithdrawalTransactionData.getWordspace().getEast_name());
							sj_money.setText(DataUtil.format(mFirstWithdrawalTransactionData.getWordspace().getWs_eastimate_amt())+getString(R.string.unit_RMB));
							zhaobiao_org.setText(mFirstWithdrawalTransactionData.getWordspace().getBid_name());
							zhaobiao_money.setText(DataUtil.format(mFirstWithdrawalTransactionData.getWordspace().getWs_bid_amt())+getString(R.string.unit_RMB));
							repair_money.setText(DataUtil.format(mFirstWithdrawalTransactionData.getWordspace().getRepair_amt())+getString(R.string.unit_RMB));
							total_money.setText(DataUtil.format(mFirstWithdrawalTransactionData.getWordspace().getWs_total_amt())+getString(R.string.unit_RMB));
							repair_dec.setText(mFirstWithdrawalTransactionData.getWordspace().getRepair_reason());
							// The repair content is shown after a fixed label prefix rather than
							// in a separately labelled view.
							repair_content.setText("维修和更新、改造内容及施工工艺："+mFirstWithdrawalTransactionData.getWordspace().getRepair_content());
							
							
							// Each successful load builds a new adapter from the reply's project
							// list, so its row cache starts empty.
							mListAdapter=new ListAdapter(FirstWithdrawalTransactionActivity.this,mFirstWithdrawalTransactionData.getWs_project_list());
							mListView.setAdapter(mListAdapter);
							// Called after setAdapter so the helper works with the rows of the
							// adapter just attached.
							ViewUtil.setListViewHeightBasedOnChildren(mListView);
					} catch (JSONException e) {
						e.printStackTrace();
						// Only a malformed outer JSON reaches this branch; the user sees a
						// load-failure message and the page stays empty.
						showInfo("数据加载失败");
					}
				}
			}

			@Override
			public void onError() {
				
			}	
			
		});
	}
	
	/**
	 * Posts the apportionment request to firstTimeAmtAppSDO and parses the reply with
	 * RegisterGetData. A flag of "1" shows the server message and closes the page. Any other flag
	 * shows the message and keeps the page open so the user can try again. A parse failure tells
	 * the user the outcome is unknown and asks them to re-enter the page to check it.
	 */
	private void fentan(HashMap<String, String> map) {
		VolleyUtil.getIntance().postSingleForm(FirstWithdrawalTransactionActivity.this,ServerUrl.firstTimeAmtAppSDO
				.getNewUrl(),CommonParameter.getCommonParameter2(map),true,new HttpListener<String>(){
					@Override
					public void onResponseData(String response, String errorMessage) {
						if (!TextUtils.isEmpty(response)) {
							try {
								JSONObject mJsonObject=new JSONObject(response);
								RegisterGetData data=new RegisterGetData().parsonFromJson(mJsonObject);
								 if(data.getFlag().equals("1")){
									 
							     showInfo(data.getMessage());
							     FirstWithdrawalTransactionActivity.this.finish();
								 }else{
									 showInfo(data.getMessage());
								 }
							} catch (JSONException e) {
								e.printStackTrace();
								showInfo("提交结果未知，请重新进入页面确认");
							}
						}
					}

					@Override
					public void onError() {
					}
				});
	}
	
	/**
	 * Adapter for the project list that builds each row once and keeps it in hashMap keyed by
	 * position, returning the stored view on later calls instead of using convertView.
	 */
	private class ListAdapter extends BaseAdapter{
		   private Context context;
		   private LayoutInflater listContainer;
			// Row views cached by position
			HashMap<Integer,View> hashMap=new HashMap<Integer,View>();
		   private ArrayList<FirstWithdrawalTransactionData.ws_project_listItem> vector;
	
	public HashMap<Integer, View> getHashMap() {
		return hashMap;
	}
	public void setHashMap(HashMap<Integer, View> hashMap) {
		this.hashMap = hashMap;
	}
	/**
	 * vector must be non-null, since getCount and getItem read it directly; an empty list yields
	 * no rows.
	 */
	public ListAdapter(Context context,ArrayList<FirstWithdrawalTransactionData.ws_project_listItem> vector){
			this.context=context;
			listContainer=LayoutInflater.from(context);
			this.vector=vector;      
			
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	   // A hit here means the row was filled on an earlier call and is returned as is; rows are
	   // never rebound, so changes to vector after a row is built would not appear.
	   View mView=hashMap.get(position);
	   ListItemView listItemView = new ListItemView();
	   
		if(mView==null){
			mView=listContainer.inflate(R.layout.first_withdrawal_transaction_item, null);
			listItemView.xuhao = (TextView) mView.findViewById(R.id.xuhao);
			listItemView.jl_org_name = (TextView) mView.findViewById(R.id.jl_org_name);
			listItemView.jl_money = (TextView) mView.findViewById(R.id.jl_money);
			listItemView.weixiu_money = (TextView) mView.findViewById(R.id.weixiu_money);
			listItemView.area = (TextView) mView.findViewById(R.id.area);
			listItemView.shenjia_money = (TextView) mView.findViewById(R.id.shenjia_money);
			listItemView.sb_name = (TextView) mView.findViewById(R.id.sb_name);
			listItemView.zhaobiao_money = (TextView) mView.findViewById(R.id.zhaobiao_money);
			listItemView.sheji_hushu = (TextView) mView.findViewById(R.id.sheji_hushu);
			mView.setTag(listItemView);
			FirstWithdrawalTransactionData.ws_project_listItem item=vector.get(position);

			// Rows are numbered from one: position 0 shows "1" and position 4 shows "5".
			listItemView.xuhao.setText(position+1+"");
			// The household count is shown as given, with no formatting or unit.
			listItemView.sheji_hushu.setText(item.getHou_nums());
			listItemView.jl_money.setText(DataUtil.format(item.getOversee_amt())+getString(R.string.unit_RMB));
			listItemView.weixiu_money.setText(DataUtil.format(item.getRepair_amt())+getString(R.string.unit_RMB));
			// Area is formatted like the money values but gets the square-metre unit string.
			listItemView.area.setText(DataUtil.format(item.getHou_area())+getString(R.string.unit_sqm));
			listItemView.shenjia_money.setText(DataUtil.format(item.getEastimate_amt())+getString(R.string.unit_RMB));
			listItemView.sb_name.setText(item.getMo_name());
			listItemView.zhaobiao_money.setText(DataUtil.format(item.getBid_amt())+getString(R.string.unit_RMB));
			
			// Stores the freshly built row so the next request for this position skips inflation
			// and binding.
			if(!hashMap.containsKey(position)){
				hashMap.put(position, mView);
			} 
			}else{
				listItemView=(ListItemView) mView.getTag();
			} 
			return mView;
}
	/**
	 * Holder for the row's text views, attached to each row as its tag.
	 */
	public class ListItemView{
		private TextView xuhao;
		private TextView jl_org_name;
		private TextView jl_money;
		private TextView weixiu_money;
		private TextView area;
		private TextView shenjia_money;
		private TextView sb_name;
		private TextView zhaobiao_money;
		private TextView sheji_hushu;
	}
	
	}
}
