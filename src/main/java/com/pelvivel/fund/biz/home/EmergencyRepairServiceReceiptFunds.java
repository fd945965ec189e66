/*
 * Shows one emergency repair funds record for review and lets the user accept it, return it or
 * cancel an earlier acceptance. initPageView binds the project, cost, property-service and builder
 * views, takes the record id from the Intent's "privateKey" extra and calls getInfo. getInfo fills
 * the views from the parsed record and uses its stage to choose between the accept/return pair and
 * the cancel button. Each action posts the same ws_id and user_id form to its own endpoint, toasts
 * the returned "message" and closes the activity. The launching Intent must carry extras, since
 * every request reads getIntent().getExtras() again.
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
import com.pelvivel.fund.model.home.EmergencyRepairServiceReceiptFundsData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built on the BaseActivity hooks: initPageLayoutID names the layout and initPageView performs all
 * setup. The activity handles its own clicks through onClick.
 */
public class EmergencyRepairServiceReceiptFunds extends BaseActivity implements View.OnClickListener {

    /**
     * The first group of views shows the project, the repair work and its amounts. Each is written
     * only by getInfo's response callback.
     */
    private TextView mProjectName;
    private TextView mProjectAddress;
    private TextView mYingjiWeixiugongchengMingcheng;
    private TextView mGCBianHao;
    private TextView mRepairContent;
    private TextView mShejiMenDong;
    private TextView mRepairType;
    private TextView mKgDate;
    private TextView mShenJiaDanwei;
    private TextView mGCYuSuan;
    private TextView mChaE;
    private TextView mChaEResource;
    private TextView mWuYeFuWuOrg;

    /**
     * The contact, account and builder views below are filled from the same parsed record as the
     * project group above.
     */
    private TextView mLianXiRen;
    private TextView mLianXiDianHua;
    private TextView mZhiFuXiTongZhangHao;
    private TextView mKaiHuZhangHao;
    private TextView mShiGongDanWei;
    private TextView mShiGongDanWeiFuZeRen;

    /**
     * All three buttons are visible until the detail response arrives. Then either mCancel or the
     * mSave and mTuihui pair is set to GONE.
     */
    private Button mCancel, mSave, mTuihui;

    private Handler mHandler = new Handler();

    /**
     * Loading dialog reference; it is null whenever no dialog is showing.
     */
    private LoadingProgressDialog pd;

    /**
     * Each call builds a new LoadingProgressDialog through createDialog, which already stores it
     * in pd, then shows it.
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
     * The null check and the reset to null make a repeated call a no-op. They also let a later
     * showPd begin with a new dialog.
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
        return R.layout.emergency_repair_service_receipt_funds;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * Every view field is looked up before getInfo starts its request, so the callback never
     * writes to an unassigned field.
     */
    @Override
    protected void initPageView() {
        Time t = new Time("GMT+8");
        t.setToNow();

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.ying_ji_zi_jin);

        mProjectName = (TextView) findViewById(R.id.project_name);
        mProjectAddress = (TextView) findViewById(R.id.project_address);
        mYingjiWeixiugongchengMingcheng = (TextView) findViewById(R.id.yingjiweixiugongchengmingcheng);
        mGCBianHao = (TextView) findViewById(R.id.gc_bianhao);
        mRepairContent = (TextView) findViewById(R.id.repair_content);
        mRepairType = (TextView) findViewById(R.id.repair_type);
        mShejiMenDong = (TextView) findViewById(R.id.shejimendong);
        mKgDate = (TextView) findViewById(R.id.kg_date);
        mShenJiaDanwei = (TextView) findViewById(R.id.sj_org);
        mGCYuSuan = (TextView) findViewById(R.id.gc_yusuan);
        mChaE = (TextView) findViewById(R.id.chae);
        mChaEResource = (TextView) findViewById(R.id.chae_resource);
        mWuYeFuWuOrg = (TextView) findViewById(R.id.wuye_fuwu_org);

        mLianXiRen = (TextView) findViewById(R.id.lianxiren);
        mLianXiDianHua = (TextView) findViewById(R.id.lianxidianhua);
        mZhiFuXiTongZhangHao = (TextView) findViewById(R.id.zhifuxitonghanghao);
        mKaiHuZhangHao = (TextView) findViewById(R.id.kaihuzhanghao);
        mShiGongDanWeiFuZeRen = (TextView) findViewById(R.id.shigongdanweifuzeren);
        mShiGongDanWei = (TextView) findViewById(R.id.shigongdanwei);

        mCancel = (Button) findViewById(R.id.cancel);
        mSave = (Button) findViewById(R.id.save);
        mTuihui = (Button) findViewById(R.id.tuihui);

        // The detail request and all three action requests send the same pair of keys built the
        // same way.
        HashMap<String, String> mParams = new HashMap<String, String>();
        // ws_id is taken from the "privateKey" extra; user_id comes from UserInfoManager for this
        // context.
        mParams.put("ws_id", getIntent().getExtras().getString("privateKey"));
        mParams.put("user_id", UserInfoManager.getUserId(this));
        getInfo(mParams);

        mCancel.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mTuihui.setOnClickListener(this);
    }

    @Override
    protected void initPageViewListener() {

    }

    /**
     * Switches on the clicked view's id; unknown ids fall to default and do nothing.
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
     * Filled only when getInfo parses a response; until then it is null.
     */
    private EmergencyRepairServiceReceiptFundsData mConstructionContracData;

    /**
     * Accepts the record by posting the id pair to urgentAuditShouJianSDO. On a parsable reply it
     * toasts the "message" text and finishes.
     */
    private void save() {
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("ws_id", getIntent().getExtras().getString("privateKey"));
        mParams.put("user_id", UserInfoManager.getUserId(this));

        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.urgentAuditShouJianSDO.getNewUrl(), CommonParameter.getCommonParameter2(mParams), true, new HttpListener<String>() {

            @Override
            public void onResponseData(String url, String response) {
                // An empty first callback argument is ignored, leaving the screen unchanged.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        JSONObject jsonObj = new JSONObject(url);
                        // A missing "message" key throws JSONException. The toast and finish are
                        // skipped, so the screen stays open.
                        String message = jsonObj.getString("message");
                        Toast.makeText(EmergencyRepairServiceReceiptFunds.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            // Errors are swallowed: no toast, no retry, and the activity remains open.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * Cancels an earlier acceptance through urgentAuditShouJianCheXiaoSDO. This button is the only
     * action shown when the stage is not "37".
     */
    private void Cancel() {
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("ws_id", getIntent().getExtras().getString("privateKey"));
        mParams.put("user_id", UserInfoManager.getUserId(this));

        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.urgentAuditShouJianCheXiaoSDO.getNewUrl(), CommonParameter.getCommonParameter2(mParams), true, new HttpListener<String>() {

            @Override
            public void onResponseData(String url, String response) {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        JSONObject jsonObj = new JSONObject(url);
                        String message = jsonObj.getString("message");
                        Toast.makeText(EmergencyRepairServiceReceiptFunds.this, message, Toast.LENGTH_SHORT).show();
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
     * Returns the record through yjModifyUrgProTuiHuiSDO. Its address is built with getUrl, while
     * the other three calls here use getNewUrl.
     */
    private void tuihui() {

        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("ws_id", getIntent().getExtras().getString("privateKey"));
        mParams.put("user_id", UserInfoManager.getUserId(this));

        // Same form and reply handling as save and Cancel; only the endpoint differs.
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.yjModifyUrgProTuiHuiSDO.getUrl(), CommonParameter.getCommonParameter2(mParams), true, new HttpListener<String>() {

            @Override
            public void onResponseData(String url, String response) {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        JSONObject jsonObj = new JSONObject(url);
                        String message = jsonObj.getString("message");
                        Toast.makeText(EmergencyRepairServiceReceiptFunds.this, message, Toast.LENGTH_SHORT).show();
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
     * Expects {"message": {"urgent_workspace_info": {...}}}. The inner object is turned back into
     * a string and mapped by Gson onto EmergencyRepairServiceReceiptFundsData.
     */
    private void getInfo(HashMap<String, String> mParams) {
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getUrgentWorkSpaceShenHeSDO2.getNewUrl(), CommonParameter.getCommonParameter2(mParams), true,
                new HttpListener<String>() {

                    @Override
                    public void onResponseData(String url, String response) {
                        // Nothing is parsed for an empty argument, so the views stay blank and all
                        // buttons stay visible.
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                JSONObject jsonObj = new JSONObject(url);
                                // If "message" or "urgent_workspace_info" is not an object,
                                // JSONException jumps past every setText and the stage check. All
                                // three buttons then remain on screen.
                                JSONObject infoObj = jsonObj.getJSONObject("message");
                                Gson gson = new Gson();
                                String info = infoObj.getJSONObject("urgent_workspace_info").toString();
                                mConstructionContracData = gson.fromJson(info, EmergencyRepairServiceReceiptFundsData.class);

                                mProjectName.setText(mConstructionContracData.getInfo_name());
                                mProjectAddress.setText(mConstructionContracData.getInfo_addr());
                                mYingjiWeixiugongchengMingcheng.setText(mConstructionContracData.getWs_name());
                                // The record's own ws_id from the response is shown here, not the
                                // "privateKey" extra that was sent.
                                mGCBianHao.setText(mConstructionContracData.getWs_id());
                                mRepairContent.setText(mConstructionContracData.getUrg_mt_name());
                                mShejiMenDong.setText(mConstructionContracData.getOu_mendong());
                                mRepairType.setText(mConstructionContracData.getModify_type());
                                mKgDate.setText(mConstructionContracData.getBegin_date());
                                mShenJiaDanwei.setText(mConstructionContracData.getEstimate_name());
                                // Amounts go through DataUtil.format and get the RMB unit string
                                // appended; text fields are shown exactly as received.
                                mGCYuSuan.setText(DataUtil.format(mConstructionContracData.getRepair_amt()) + getString(R.string.unit_RMB));
                                // remain_amt is formatted the same way as repair_amt above, and
                                // supply_type on the next line is shown as plain text.
                                mChaE.setText(DataUtil.format(mConstructionContracData.getRemain_amt()) + getString(R.string.unit_RMB));
                                mChaEResource.setText(mConstructionContracData.getSupply_type());
                                mWuYeFuWuOrg.setText(mConstructionContracData.getCsp_name());

                                mLianXiRen.setText(mConstructionContracData.getLinkman());
                                mLianXiDianHua.setText(mConstructionContracData.getLink_tel());

                                // The bank code, account, builder name and principal are copied
                                // straight from the record without formatting.
                                mZhiFuXiTongZhangHao.setText(mConstructionContracData.getBuilder_bank_code());
                                mKaiHuZhangHao.setText(mConstructionContracData.getBuilder_acct());
                                mShiGongDanWei.setText(mConstructionContracData.getBuilder_name());
                                mShiGongDanWeiFuZeRen.setText(mConstructionContracData.getBuilder_principal());

                                // Stage "37" allows accepting or returning; any other stage only allows cancelling
                                if ("37".equals(mConstructionContracData.getWs_stage())) {
                                    // Only an exact "37" reaches here. Because equals is called on
                                    // the literal, a null ws_stage takes the else branch instead
                                    // of throwing.
                                    mCancel.setVisibility(View.GONE);
                                } else {
                                    // For any other stage, e.g. "38" or null, accept and return
                                    // are hidden and only cancel stays usable.
                                    mSave.setVisibility(View.GONE);
                                    mTuihui.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A failed detail request leaves every view empty and all three buttons
                    // visible.
                    @Override
                    public void onError() {

                    }
                });
    }

}
