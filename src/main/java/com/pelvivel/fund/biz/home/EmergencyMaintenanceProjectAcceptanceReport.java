/*
 * Shows one emergency-maintenance acceptance report and lets the user accept it, return it or
 * cancel an earlier acceptance. initPageView binds the views, reads the record id from the
 * launching Intent's "privateKey" extra and calls getInfo. getInfo's response fills the text views
 * and, from the record's stage, decides which buttons stay visible. The save, tuihui and Cancel
 * handlers each post the same ws_id and user_id pair to their own ServerUrl endpoint, toast the
 * server's "message" text and close the screen. The Intent must carry an extras Bundle, because
 * every request reads it again through getIntent().getExtras().
 */
package com.pelvivel.fund.biz.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.view.LoadingProgressDialog;
import com.google.gson.Gson;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.home.EmergencyMaintenanceProjectAcceptanceReportData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle hooks come from BaseActivity: initPageLayoutID supplies the layout and initPageView
 * does all setup. The activity itself is the click listener for the back image and the three
 * action buttons.
 */
public class EmergencyMaintenanceProjectAcceptanceReport extends BaseActivity implements View.OnClickListener {

    private TextView mGCName;
    private TextView mProjectName;
    private TextView mKgDate;
    private TextView mGCAddress;
    private TextView mJunGongDate;
    private TextView mGCweixiuLiang;
    private TextView mGCJueSuan;
    private TextView mGCYanShouRiQi;
    private TextView mRepairType;

    /**
     * All three buttons start visible. Once the record's stage is known, getInfo hides either
     * mCancel or the other two.
     */
    private Button mSave, mTuiHui, mCancel;

    private Handler mHandler = new Handler();

    /**
     * Holds the dialog created by showPd. It is null when none is showing, which is what
     * cancelProgressDialog tests.
     */
    private LoadingProgressDialog pd;

    /**
     * Builds a new dialog for the given context on each call and shows it; createDialog has
     * already stored it in pd.
     */
    public void showPd(Context context) {
        pd = createDialog(context);
        pd.show();
    }

    private LoadingProgressDialog createDialog(Context context) {
        pd = new LoadingProgressDialog(context);
        return pd;
    }

    /**
     * A second call does nothing, because the first one sets pd to null after dismissing it.
     * Clearing pd also makes the next showPd start from a new dialog.
     */
    public void cancelProgressDialog() {
        if (null != pd) {
            pd.dismiss();
            pd = null;
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.emergency_maintenance_project_acceptance_report;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * The views are looked up before getInfo is called, so the asynchronous response callback
     * finds every field it writes already assigned.
     */
    @Override
    protected void initPageView() {
        Time t = new Time("GMT+8");
        t.setToNow();

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.ying_ji_baogao);

        mProjectName = (TextView) findViewById(R.id.project_name);
        mRepairType = (TextView) findViewById(R.id.repair_type);
        mKgDate = (TextView) findViewById(R.id.kg_date);
        mGCName = (TextView) findViewById(R.id.gc_name);
        mGCAddress = (TextView) findViewById(R.id.gc_address);
        mJunGongDate = (TextView) findViewById(R.id.jg_date);

        mGCweixiuLiang = (TextView) findViewById(R.id.gc_weixiuliang);

        mGCJueSuan = (TextView) findViewById(R.id.gc_juesuan);

        mGCYanShouRiQi = (TextView) findViewById(R.id.gc_yanshouriqi);

        mSave = (Button) findViewById(R.id.save);
        mCancel = (Button) findViewById(R.id.cancel);
        mTuiHui = (Button) findViewById(R.id.tuihui);

        // The detail request uses the same two keys as the action requests: ws_id from the
        // "privateKey" extra and the logged-in user's id.
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("ws_id", getIntent().getExtras().getString("privateKey"));
        mParams.put("user_id", UserInfoManager.getUserId(this));
        getInfo(mParams);

        mSave.setOnClickListener(this);
        mTuiHui.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    protected void initPageViewListener() {

    }

    /**
     * Dispatches on the clicked view's id; any id not listed reaches default and is ignored.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                save();
                break;
            case R.id.tuihui:
                tuihui();
                break;
            case R.id.cancel:
                Cancel();
                break;
            default:
                break;
        }
    }

    /**
     * Assigned only inside getInfo's callback, so it stays null until a detail response has been
     * parsed.
     */
    private EmergencyMaintenanceProjectAcceptanceReportData mConstructionContracData;

    /**
     * Posts the record id and user id to urgentReportShouJianSDO. The response's "message" string
     * is toasted and the activity finishes.
     */
    private void save() {
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("ws_id", getIntent().getExtras().getString("privateKey"));
        mParams.put("user_id", UserInfoManager.getUserId(this));

        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.urgentReportShouJianSDO.getNewUrl(), CommonParameter.getCommonParameter2(mParams), true, new HttpListener<String>() {

            @Override
            public void onResponseData(String url, String response) {
                // Only a non-empty first callback argument is parsed as JSON. An empty one leaves
                // the screen open with no feedback.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        JSONObject jsonObj = new JSONObject(url);
                        // getString throws if "message" is absent. The toast and finish are then
                        // skipped and only a stack trace is printed.
                        String message = jsonObj.getString("message");
                        Toast.makeText(EmergencyMaintenanceProjectAcceptanceReport.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            // A failed request shows nothing to the user and the activity stays as it was.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * Same request shape as save, but sent to urgentReportShouJianCheXiaoSDO. It is the only
     * action left visible when the stage is not "38".
     */
    private void Cancel() {
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("ws_id", getIntent().getExtras().getString("privateKey"));
        mParams.put("user_id", UserInfoManager.getUserId(this));

        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.urgentReportShouJianCheXiaoSDO.getNewUrl(), CommonParameter.getCommonParameter2(mParams), true, new HttpListener<String>() {

            @Override
            public void onResponseData(String url, String response) {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        JSONObject jsonObj = new JSONObject(url);
                        String message = jsonObj.getString("message");
                        Toast.makeText(EmergencyMaintenanceProjectAcceptanceReport.this, message, Toast.LENGTH_SHORT).show();
                        finish();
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
     * Same request shape again, sent to yjReportAuditTuiHuiSDO. This is the one call here whose
     * address comes from getUrl rather than getNewUrl.
     */
    private void tuihui() {

        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("ws_id", getIntent().getExtras().getString("privateKey"));
        mParams.put("user_id", UserInfoManager.getUserId(this));

        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.yjReportAuditTuiHuiSDO.getUrl(), CommonParameter.getCommonParameter2(mParams), true, new HttpListener<String>() {

            @Override
            public void onResponseData(String url, String response) {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        JSONObject jsonObj = new JSONObject(url);
                        String message = jsonObj.getString("message");
                        Toast.makeText(EmergencyMaintenanceProjectAcceptanceReport.this, message, Toast.LENGTH_SHORT).show();
                        finish();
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
     * Expects a response shaped as {"message": {"urgent_reportaudit_info": {...}}}. Gson maps that
     * inner object onto EmergencyMaintenanceProjectAcceptanceReportData, which then drives every
     * view.
     */
    private void getInfo(HashMap<String, String> mParams) {
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getYanShouReportShenHeSDO2.getNewUrl(), CommonParameter.getCommonParameter2(mParams), true, new HttpListener<String>() {

            @Override
            public void onResponseData(String url, String response) {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        JSONObject jsonObj = new JSONObject(url);
                        // If "message" or the nested info object is missing, a JSONException skips
                        // every setText and the stage check. The fields stay empty and all three
                        // buttons remain visible.
                        JSONObject infoObj = jsonObj.getJSONObject("message");
                        Gson gson = new Gson();
                        String info = infoObj.getJSONObject("urgent_reportaudit_info").toString();
                        mConstructionContracData = gson.fromJson(info, EmergencyMaintenanceProjectAcceptanceReportData.class);

                        mGCName.setText(mConstructionContracData.getWs_name());
                        mProjectName.setText(mConstructionContracData.getInfo_name());
                        mGCAddress.setText(mConstructionContracData.getProject_location());
                        mKgDate.setText(mConstructionContracData.getStart_date());
                        mJunGongDate.setText(mConstructionContracData.getEnd_date());
                        mRepairType.setText(mConstructionContracData.getMt_name());
                        mGCweixiuLiang.setText(mConstructionContracData.getWs_wxl());
                        // Only the total amount goes through DataUtil.format, with the RMB unit
                        // string appended; every other field is shown exactly as received.
                        mGCJueSuan.setText(DataUtil.format(mConstructionContracData.getTotal_amt()) + getString(R.string.unit_RMB));
                        mGCYanShouRiQi.setText(mConstructionContracData.getInspect_date());

                        // Stage "38" allows accepting or returning; any other stage only allows cancelling
                        if ("38".equals(mConstructionContracData.getWs_stage())) {
                            // Reached only for exactly "38". Calling equals on the literal sends a
                            // null stage to the else branch instead of throwing.
                            mCancel.setVisibility(View.GONE);
                        } else {
                            // Any other stage, for example "37" or null, hides both buttons, so
                            // cancel is the only action left.
                            mSave.setVisibility(View.GONE);
                            mTuiHui.setVisibility(View.GONE);
                        }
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

}
