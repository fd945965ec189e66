/*
 * Shows the base information of one household record. initPageView reads the "id" extra as
 * info_id, binds the views and posts that id with the user id to getHouBaseInfoSDO. The callback
 * maps the reply onto HouBaseInfoData, fills the fields from the first list entry and reveals
 * tv_info when the record asks for it. The back button only closes the page.
 */
package com.pelvivel.fund.biz.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.DataUtil;
import com.google.gson.Gson;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.home.HouBaseInfoData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHouBaseInfoActivity extends BaseActivity implements View.OnClickListener{
	private TextView project_name;
	private TextView user_name;
	private TextView fenhu_code;
	private TextView build_area;   
	private TextView address;   
	private TextView ms_code;
	private TextView money;
	private TextView tv_info;

	@Override
	protected int initPageLayoutID() {
		return R.layout.gethou_baseinfo;
	}

	@Override
	protected void initPageView() {
		TextView mTitle = (TextView) this.findViewById(R.id.title);
		mTitle.setText(R.string.fenhu_message);
		ImageView mImageView = (ImageView) this.findViewById(R.id.back);
		project_name=(TextView) this.findViewById(R.id.project_name);
		user_name=(TextView) this.findViewById(R.id.user_name);
		fenhu_code=(TextView) this.findViewById(R.id.fenhu_code);
		build_area=(TextView) this.findViewById(R.id.build_area);
		address=(TextView) this.findViewById(R.id.address);
		ms_code=(TextView) this.findViewById(R.id.ms_code);
		money=(TextView) this.findViewById(R.id.money);
		tv_info=(TextView) this.findViewById(R.id.tv_info);
		mImageView.setOnClickListener(this);
		
		HashMap<String,String>map=new HashMap<String,String>();
		// The launching intent must carry extras with an "id" entry; it is sent to the server as
		// info_id.
		map.put("info_id", this.getIntent().getExtras().getString("id"));
		map.put("user_id", UserInfoManager.getUserId(this));
		getHouBaseInfo(map);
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
			default:
		}	
	}
	private void getHouBaseInfo(HashMap<String, String> map) {
		// The request goes through VolleyUtil with the common parameters built from map. An empty
		// response is ignored and onError is empty, so a failed request leaves the page unchanged.
		VolleyUtil.getIntance().postSingleForm(GetHouBaseInfoActivity.this,ServerUrl.getHouBaseInfoSDO.getNewUrl(),CommonParameter.getCommonParameter2(map),true,new HttpListener<String>(){
			@Override
			public void onResponseData(String response, String errorMessage) {
				if(!TextUtils.isEmpty(response)){
					try {
						JSONObject mJsonObject=new JSONObject(response);
						// Here "message" must be a JSON object, which is then re-serialised for
						// Gson. Only the first entry of the list is shown, and an empty list leaves
						// the fields at their layout defaults.
						HouBaseInfoData mHouBaseInfoData=new Gson().fromJson(mJsonObject.getJSONObject("message").toString(), HouBaseInfoData.class);
						if(mHouBaseInfoData.getHouBaseInfoList().isEmpty()){
							return;
						}
						HouBaseInfoData.HouBaseInfo mInfo=mHouBaseInfoData.getHouBaseInfoList().get(0);
						project_name.setText(mInfo.getSect_name());
						user_name.setText(mInfo.getInfo_name());
						fenhu_code.setText(mInfo.getInfo_code());
						// Area and balance go through DataUtil.format and get their unit strings
						// appended; the text fields around them are shown unformatted.
						build_area.setText(DataUtil.format(mInfo.getInfo_area())+getString(R.string.unit_sqm));
						address.setText(mInfo.getInfo_addr());
						ms_code.setText(mInfo.getPost_code());
						money.setText(DataUtil.format(mInfo.getBal())+getString(R.string.unit_RMB));
						// tv_info is only ever made visible here: an is_show of "1" shows it,
						// while an empty or any other value leaves the visibility set by the
						// layout.
						if(!TextUtils.isEmpty(mInfo.getIs_show())){
							if(mInfo.getIs_show().equals("1")){
								tv_info.setVisibility(View.VISIBLE);
							}
						}
						
					}catch (JSONException e) {
						// A malformed reply, including a "message" that is not an object, is only
						// printed. The user gets no message and the fields stay at their defaults.
						e.printStackTrace();
					} 
				}

			}

			@Override
			public void onError() {

			}
		});

	}
	
	
	
}
