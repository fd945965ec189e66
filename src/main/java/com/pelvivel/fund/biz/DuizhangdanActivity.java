/*
 * Shows one balance statement. process builds a request map from the stored user id and the
 * launching intent's "id" extra. getJiecundan posts that map to the statement endpoint, parses the
 * response's "message" field into a JieCunDanBean, and setData fills eight labelled TextViews from
 * its nested record. setData writes to the fields assigned in initPageView, and tapping the back
 * icon closes the screen.
 */
package com.pelvivel.fund.biz;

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
import com.pelvivel.fund.model.home.JieCunDanBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结存单
 *
 */
public class DuizhangdanActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tv_xmmc;//项目名称
	private TextView tv_fenhubianma;//分户编码
	private TextView tv_fenhudizhi;//分户地址
	private TextView tv_benqiqujian;//本期区间
	private TextView tv_qichuyue;//期初余额
	private TextView tv_lixi;//利息
	private TextView tv_zhiqu;//支取
	private TextView tv_qimo;//期末
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_duizhangdan;
	}
	
	@Override
	protected void initPageView() {
		TextView title = (TextView) findViewById(R.id.title);
		ImageView back = (ImageView) findViewById(R.id.back);

		title.setText("结存单");
		back.setOnClickListener(this);
		
		tv_xmmc = (TextView) findViewById(R.id.tv_xmmc);
		tv_fenhubianma = (TextView) findViewById(R.id.tv_fenhubianma);
		tv_fenhudizhi = (TextView) findViewById(R.id.tv_fenhudizhi);
		tv_benqiqujian = (TextView) findViewById(R.id.tv_benqiqujian);
		tv_qichuyue = (TextView) findViewById(R.id.tv_qichuyue);
		tv_lixi = (TextView) findViewById(R.id.tv_lixi);
		tv_zhiqu = (TextView) findViewById(R.id.tv_zhiqu);
		tv_qimo = (TextView) findViewById(R.id.tv_qimo);
		
	}

	@Override
	protected void initPageViewListener() {
		
	}


	@Override
	protected void process(Bundle bundle) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("user_id", UserInfoManager.getUserId(this));
		// With no "id" extra, getStringExtra returns null, and the map stores null for info_id.
		data.put("info_id", getIntent().getStringExtra("id"));
		
		getJiecundan(data);
	}


	@Override
	public void onClick(View v) {
	
	// The back image is the only view given this listener, so every click here closes the
	// activity.
	finish();
	}
	
	private void getJiecundan(HashMap<String, String> data) {
		// The map is passed through CommonParameter.getCommonParameter2 before it is posted.
		// onError is empty, so a failed request leaves the labels as they are in the layout.
		VolleyUtil.getIntance().postSingleForm(this,
				ServerUrl.getJieCunDanSDO.getNewUrl(), 
				CommonParameter.getCommonParameter2(data), true,
				new HttpListener<String>() {

					@Override
					public void onResponseData(String response, String extra) {
						// A null or empty body is ignored. A body that is not JSON, or that has no
						// "message" key, raises JSONException, which is only printed, so no label
						// changes.
						if (!TextUtils.isEmpty(response)) {
							try {
								JSONObject json = new JSONObject(response);
								// The "message" value is read as a string and then decoded by Gson
								// into the bean.
								JieCunDanBean jiecundanbean = new Gson().fromJson(
										json.getString("message"), JieCunDanBean.class);
								setData(jiecundanbean);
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
	
	private void setData(JieCunDanBean jiecundanbean){
		tv_xmmc.setText("项目名称："+jiecundanbean.getJie_cun_dan().getXmmc());
		tv_fenhubianma.setText("分户编码："+jiecundanbean.getJie_cun_dan().getAcct_id());
		tv_fenhudizhi.setText("楼门号："+jiecundanbean.getJie_cun_dan().getAddress());
		tv_benqiqujian.setText("本期区间："+jiecundanbean.getJie_cun_dan().getStart_date());
		// Each amount goes through DataUtil.format and gets the unit_RMB string resource appended;
		// the period label above shows only start_date.
		tv_qichuyue.setText("期初余额："+DataUtil.format(jiecundanbean.getJie_cun_dan().getLast_bal()) + getString(R.string.unit_RMB));
		tv_lixi.setText("本期利息收入金额："+DataUtil.format(jiecundanbean.getJie_cun_dan().getThis_bal()) + getString(R.string.unit_RMB));
		tv_zhiqu.setText("本期维修费用支出金额："+DataUtil.format(jiecundanbean.getJie_cun_dan().getPayout_bal()) + getString(R.string.unit_RMB));
		tv_qimo.setText("期末余额："+DataUtil.format(jiecundanbean.getJie_cun_dan().getAcct_bal()) + getString(R.string.unit_RMB));
	}

}
