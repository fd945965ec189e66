/*
 * Loads one supervision contract, shows its details, and submits bank details, edited per-project
 * amounts and photo attachments for it. The workspace id comes from the "privateKey" intent extra.
 * On startup getInfo fetches the contract and stores it in mSupervisionContractManager. It also
 * sets isSubmit from the work stage and then shows either the cancel button or an embedded
 * UploadFragment. ListAdapter rows carry TextChange watchers that write edited amounts back into
 * that shared model, which the save path later serializes. Save calls update() for a JSON-only
 * post when isSubmit is true; otherwise it builds a multipart request that upload() sends on a
 * worker thread, posting results back through mHandler while the pd field marks the upload as in
 * progress.
 */
package com.pelvivel.fund.biz.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.common.DataManager;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.JsonUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.LoadingProgressDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvivel.fund.R;
import com.pelvivel.fund.base.MyApplication;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.common.Constants;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.Register.RegisterGetData;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.home.SupervisionContractManagerData;
import com.pelvivel.fund.model.home.SupervisionContractManagerData.ws_projectListItem;
import com.pelvivel.fund.util.CameraUtil;
import com.pelvivel.fund.util.FileUtil;
import com.pelvivel.fund.util.UniversalImageLodaerUtil;
import com.pelvivel.fund.util.ViewUtil;
import com.pelvivel.fund.view.dialog.SelectPicPop;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for every view it wires up and is also passed to
 * SelectPicPop, so back, add, save, cancel and the popup's camera and album choices all arrive in
 * onClick.
 */
public class SupervisionContractManager extends BaseActivity implements OnClickListener {


    /**
     * Header views stay empty until getInfo's response fills them from the work_info part of the
     * model.
     */
    private TextView mGCName;
    private TextView mHTNum;
    private TextView mWTORGName;
    private TextView mJLORGName;
    private TextView mHTMoney;
    private ListView mListView;

    /**
     * Bank name and account inputs are prefilled from the loaded contract; their trimmed text is
     * read again when saving.
     */
    private EditText jl_org_account_name;
    private EditText jl_account_num;
    private Button mSave;
    private Button mCancel;

    /**
     * Hidden when the contract is in the submitted stage, so no new pictures can be added there.
     */
    private LinearLayout mUpLoadLayout;
    private LinearLayout mImageLayout;

    /**
     * Deletes depth first: a file is deleted at once, while a directory has each child deleted
     * recursively before the directory itself. A directory whose listFiles is null or empty is
     * deleted directly. A path that is neither a file nor a directory, such as one that does not
     * exist, is left alone, and the delete results are not checked.
     */
    public static void RecursionDeleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                RecursionDeleteFile(f);
            }
            file.delete();
        }
    }

    /**
     * Shared model: null until getInfo's response arrives, changed in place by the row TextChange
     * watchers, and read by the save, update and cancel paths.
     */
    private SupervisionContractManagerData mSupervisionContractManager;

    /**
     * Non-null only between showPd and cancelProgressDialog; the save click returns early while it
     * is set, so it also acts as the in-progress flag for an upload.
     */
    private LoadingProgressDialog pd;

    /**
     * Creates a new dialog, stores it in pd and shows it; call it on the UI thread, as the save
     * click does, before the upload thread starts.
     */
    public void showPd(Context context) {
        pd = createDialog(context);
        pd.show();
    }


    /**
     * Stores the new dialog in pd as well as returning it.
     */
    private LoadingProgressDialog createDialog(Context context) {
        pd = new LoadingProgressDialog(context);
        return pd;
    }

    /**
     * Clearing pd after dismissing is what lets the save button work again; upload posts this call
     * to the UI thread on both its success and failure paths.
     */
    public void cancelProgressDialog() {

        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * Rebuilt each time a getInfo response arrives, over the model's own project list.
     */
    private ListAdapter mListAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.supervision_contract_manager;
    }

    /**
     * Looks up and wires all views first, then requests the contract, so the response handler can
     * fill views that already exist; assumes the launching intent carries extras.
     */
    @Override
    protected void initPageView() {
        ImageView mIV = (ImageView) findViewById(R.id.back);
        TextView mTVTitle = (TextView) findViewById(R.id.title);
        mTVTitle.setText(R.string.supervision_contract_manager);

        mGCName = (TextView) findViewById(R.id.gc_name);
        mHTNum = (TextView) findViewById(R.id.ht_num);
        // The contract-number label shows the same extra that is sent as ws_id below.
        mHTNum.setText(getIntent().getExtras().getString("privateKey"));
        mWTORGName = (TextView) findViewById(R.id.wt_org_name);
        mJLORGName = (TextView) findViewById(R.id.jl_org_name);
        mHTMoney = (TextView) findViewById(R.id.ht_money);
        mListView = (ListView) findViewById(R.id.list);
        mSave = (Button) findViewById(R.id.save);
        mCancel = (Button) findViewById(R.id.cancel);
        jl_org_account_name = (EditText) findViewById(R.id.jl_org_account_name);
        jl_account_num = (EditText) findViewById(R.id.jl_account_num);

        mUpLoadLayout = (LinearLayout) findViewById(R.id.upload_layout);
        mImageLayout = (LinearLayout) findViewById(R.id.img_layout);
        ImageView mAddImg = (ImageView) findViewById(R.id.add_img);


        mIV.setOnClickListener(this);
        mAddImg.setOnClickListener(this);
        // The popup gets this activity as its listener, which is how the radio2 and radio3 cases
        // of onClick are reached.
        mSelectPicPop = new SelectPicPop(this, this);

        mSave.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        mUpLoadLayout.setOnClickListener(this);


        // The request needs the workspace id and the current user id; getInfo wraps them with
        // CommonParameter.getCommonParameter2 before posting.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ws_id", getIntent().getExtras().getString("privateKey"));
        paramsMap.put("user_id", UserInfoManager.getUserId(this));
        getInfo(paramsMap);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }



    /**
     * 获取界面信息
     */
    private void getInfo(HashMap<String, String> paramsMap) {
        // All view updates happen in this callback, so none of the header, inputs or list shows
        // data before the response.
        HttpListener<String> listener = new HttpListener<String>() {

            @Override
            public void onResponseData(String data, String flag) {
                // An empty response is ignored, leaving the screen unfilled and the model null,
                // which keeps save inert.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject mJsonObject = new JSONObject(data);
                        Log.d("===sup", data);


                        if (mJsonObject != null) {
                            // Only the "message" object of the response is mapped onto the model
                            // with Gson.
                            mSupervisionContractManager = new Gson().fromJson(mJsonObject.getJSONObject("message").toString(), SupervisionContractManagerData.class);
                        }


                        // isSubmit is true only when the work stage equals "09"; the same flag
                        // picks the UI branch here and the save branch in onClick.
                        isSubmit = mSupervisionContractManager.getWork_info().getWs_stage().equals("09");
                        // In the submitted stage no UploadFragment is attached, so the later
                        // fragment lookups in onClick and update find none from this load.
                        if (isSubmit) {
                            mCancel.setVisibility(View.VISIBLE);
                            mUpLoadLayout.setVisibility(View.GONE);
                        } else {
					/* 加载Fragment */
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.content_frame_upload,
                                            UploadFragment.instanceSetWsId(getIntent().getExtras().getString("privateKey"), "24")).commitAllowingStateLoss();
                        }

                        mGCName.setText(mSupervisionContractManager.getWork_info().getWs_name());
                        mWTORGName.setText(mSupervisionContractManager.getWork_info().getTrust_org_name());
                        mJLORGName.setText(mSupervisionContractManager.getWork_info().getMonitor_name());
                        // Appends the RMB unit text to the formatted total; the upload path strips
                        // that unit text off again before sending the amount.
                        mHTMoney.setText(DataUtil.format(mSupervisionContractManager.getWork_info().getTotal_oversee_amt()) + getString(R.string.unit_RMB));
                        jl_org_account_name.setText(mSupervisionContractManager.getWork_info().getBank_name());
                        jl_account_num.setText(mSupervisionContractManager.getWork_info().getBank_acct());

                        // The adapter holds the model's list itself, so the amounts typed into
                        // rows land in the same list that save and update serialize.
                        mListAdapter = new ListAdapter(SupervisionContractManager.this, mSupervisionContractManager.getWs_projectList());

                        mListView.setAdapter(mListAdapter);
                        ViewUtil.setListViewHeightBasedOnChildren(mListView);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onError() {

            }
        };
        VolleyUtil.getIntance().postSingleForm(SupervisionContractManager.this, ServerUrl.addOverseeContractViewSDO.getNewUrl(), CommonParameter.getCommonParameter2(paramsMap), true, listener);
    }


    /**
     * 撤销
     */
    private void revoke(HashMap<String, String> paramsMap) {
        // Shows whatever "message" string the server returns and closes the screen, whatever the
        // outcome; a body without "message" only prints the exception.
        HttpListener<String> listener = new HttpListener<String>() {

            @Override
            public void onResponseData(String data, String flag) {
                if (!TextUtils.isEmpty(data)) {
                    LogsPrinter.debugError("-->", data);
                    try {
                        JSONObject mJsonObject = new JSONObject(data);
                        String mMsg = mJsonObject.getString("message");
                        Toast.makeText(SupervisionContractManager.this, mMsg, Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError() {

            }
        };
        VolleyUtil.getIntance().postSingleForm(SupervisionContractManager.this, ServerUrl.delOverseeContractSDO.getNewUrl(), CommonParameter.getCommonParameter2(paramsMap), true, listener);

    }


    /**
     * 保存
     */
    private void save(HashMap<String, String> paramsMap) {
        HttpListener<String> listener = new HttpListener<String>() {

            @Override
            public void onResponseData(String data, String flag) {
                if (!TextUtils.isEmpty(data)) {

                }
            }

            @Override
            public void onError() {

            }
        };
        VolleyUtil.getIntance().postSingleForm(SupervisionContractManager.this, ServerUrl.addOverseeContractViewSDO.getNewUrl(), CommonParameter.getCommonParameter2(paramsMap), true, listener);

    }


    /**
     * Caches one inflated row per position in hashMap and ignores convertView. Each row's amount
     * field and its TextChange watcher are therefore created once and reused on every later
     * getView, so scrolling never stacks extra watchers on a field.
     */
    private class ListAdapter extends BaseAdapter {

        // 上下文
        private Context context;
        private LayoutInflater listContainer;           //视图容器

        /**
         * The model's project list itself, as passed in; reads and the watchers' writes go through
         * this same list.
         */
        private ArrayList<ws_projectListItem> vector;

        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        /**
         * Replacing the map through setHashMap drops the cached rows, so every position is
         * inflated and bound again on its next getView.
         */
        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        /*建構式*/
        public ListAdapter(Context mContext, ArrayList<ws_projectListItem> vector) {
            this.context = mContext;
            listContainer = LayoutInflater.from(mContext);   //创建视图容器并设置上下文
            this.vector = vector;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A cached row for this position means it was already inflated and bound, so no data
            // is set again.
            View view = hashMap.get(position);
            ListItemView listItemView = new ListItemView();
            if (view == null) {
                //获取ListItemView视图
                convertView = listContainer.inflate(R.layout.equipment_item, null);
                listItemView.xuhao = (TextView) convertView.findViewById(R.id.xuhao);
                listItemView.sbName = (TextView) convertView.findViewById(R.id.sb_name);
                listItemView.area = (TextView) convertView.findViewById(R.id.area);
                listItemView.weixiuMoney = (TextView) convertView.findViewById(R.id.weixiu_money);
                listItemView.jl_money = (TextView) convertView.findViewById(R.id.jl_money);

                convertView.setTag(listItemView);


                // Binding happens only on first inflation; later changes to the model do not
                // redraw an already cached row.
                ws_projectListItem mData = vector.get(position);

                // Serial numbers are 1-based: position 0 shows "1".
                listItemView.xuhao.setText(position + 1 + "");
                listItemView.sbName.setText(mData.getMo_name());
                listItemView.area.setText(DataUtil.format(mData.getHou_area()));
                listItemView.weixiuMoney.setText(DataUtil.format(mData.getRepair_amt()));
                // The tag keeps the raw, unformatted oversee_amt string, which TextChange reads as
                // the row's previous value.
                listItemView.jl_money.setTag(mData.getOversee_amt());
                // The watcher is added before setText, so the next line fires onTextChanged at
                // once with the formatted amount and writes it back to the model as
                // Double.parseDouble of that text plus "". A formatted "1200.00" is stored as
                // "1200.0", and text that does not parse leaves the model value as it was.
                listItemView.jl_money.addTextChangedListener(new TextChange(position, listItemView.jl_money));
                listItemView.jl_money.setText(DataUtil.format(mData.getOversee_amt()));


                // Stored under its position so later getView calls for that index return this same
                // view.
                if (!hashMap.containsKey(position))
                    hashMap.put(position, convertView);
            } else {
                listItemView = (ListItemView) view.getTag();
                convertView = view;
            }

            return convertView;
        }

        //设置控件集合
        public class ListItemView {
            private TextView xuhao;
            private TextView sbName;
            private TextView area;
            private TextView weixiuMoney;
            private TextView jl_money;
        }


        /**
         * Per-row watcher bound to a fixed list position; each edit of the amount field replaces
         * oversee_amt of that model entry.
         */
        class TextChange implements TextWatcher {

            private TextView jl_money;
            private int position;

            private String lastInput = "";

            private String defaultMoney;

            /**
             * Captures the field's text at construction, which happens before the row's amount is
             * set, with the RMB unit text removed.
             */
            public TextChange(int position, TextView jl_money) {
                this.position = position;
                this.jl_money = jl_money;
                defaultMoney = this.jl_money.getText().toString().replace(getString(R.string.unit_RMB), "").trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mInput = s.toString();
                // The previous amount comes from the row tag; an empty tag counts as 0.
                double last = TextUtils.isEmpty((String) jl_money.getTag()) ? 0 : Double.parseDouble(((String) jl_money.getTag()));
                if (!TextUtils.isEmpty(mInput)) {
                    try {
                        // Typing "15" stores "15.0" and "15.5" stores "15.5"; text that does not
                        // parse, such as "1.2.3", throws, the exception is printed, and the
                        // earlier amount stays in the model.
                        double mdSize = Double.parseDouble(mInput);
                        mSupervisionContractManager.getWs_projectList().get(position).setOversee_amt(mdSize + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // For empty input parseDouble("") throws NumberFormatException, which is
                    // caught, so clearing the field leaves the last parsed amount in the model
                    // rather than blanking it.
                    try {
                        double mdSize = Double.parseDouble(mInput);
                        mSupervisionContractManager.getWs_projectList().get(position).setOversee_amt(mdSize + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                for (int i = 0; i < mSupervisionContractManager.getWs_projectList().size(); i++) {
                    double outStandingSize = TextUtils.isEmpty(mSupervisionContractManager.getWs_projectList().get(position).getOversee_amt()) ? 0 : Double.parseDouble(mSupervisionContractManager.getWs_projectList().get(position).getOversee_amt());

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }
    }


    /**
     * False until a getInfo response sets it; chooses between update() and the multipart upload
     * when saving.
     */
    private boolean isSubmit = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.add_img:

                // Hides the soft keyboard first so it does not cover the picture popup.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mSelectPicPop.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);

                break;

            case R.id.save:
                // Save is ignored until getInfo has loaded the contract data, and while an upload
                // is still in progress.
                if (mSupervisionContractManager == null || pd != null) {
                    return;
                }
                // Trimmed, so input made only of spaces counts as empty and fails validation.
                final String jl_org_name = jl_org_account_name.getText().toString().trim();
                final String jl_num = jl_account_num.getText().toString().trim();

                // Validation checks the bank name first, then the account number; the first empty
                // one shows a toast and stops the save.
                if (TextUtils.isEmpty(jl_org_name)) {
                    Toast.makeText(SupervisionContractManager.this, "请输入监理单位开户行名称", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(jl_num)) {
                    Toast.makeText(SupervisionContractManager.this, "请输入监理单位开户行账号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (isSubmit) {
                        update();
                    } else {
                        try {
                            // The request has a "head" holding the stored access_id and a
                            // "message" holding workspace_info, ws_projectList and attachments;
                            // upload sends it as the requ_package part.
                            final JSONObject mJsonObject = new JSONObject();
                            JSONObject mHeadJsonObject = new JSONObject();
                            mHeadJsonObject.put("access_id", DataManager.getInstance().getString(MyApplication.getInstance(), "access_id"));
                            mJsonObject.put("head", mHeadJsonObject);


                            JSONObject mMessageJSONObject = new JSONObject();
                            JSONObject mWorkInfoJSONObject = new JSONObject();
                            mWorkInfoJSONObject.put("user_id", UserInfoManager.getUserId(SupervisionContractManager.this));
                            mWorkInfoJSONObject.put("ws_id", getIntent().getExtras().getString("privateKey"));
                            mWorkInfoJSONObject.put("bank_name", jl_org_name);
                            mWorkInfoJSONObject.put("bank_acct", jl_num);
                            // The total amount is read back from the displayed text with the RMB
                            // unit stripped, so what is sent is exactly the text DataUtil.format
                            // produced.
                            mWorkInfoJSONObject.put("oversee_amt", mHTMoney.getText().toString().replace(getString(R.string.unit_RMB), "").trim());
                            mMessageJSONObject.put("workspace_info", mWorkInfoJSONObject);

                            JSONArray mProjectListJSONArray = new JSONArray();
                            // Per-project amounts are taken from the model as the row watchers
                            // last wrote them, not from the row views.
                            for (int i = 0; i < mSupervisionContractManager.getWs_projectList().size(); i++) {


                                JSONObject mProjectJSONObject = new JSONObject();
                                mProjectJSONObject.put("mo_id", mSupervisionContractManager.getWs_projectList().get(i).getMo_id());
                                mProjectJSONObject.put("oversee_amt", mSupervisionContractManager.getWs_projectList().get(i).getOversee_amt());
                                mProjectListJSONArray.put(mProjectJSONObject);
                            }

                            mMessageJSONObject.put("ws_projectList", mProjectListJSONArray);


                            UploadFragment mFragment = (UploadFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame_upload);
                            // Without an attached UploadFragment the save stops here with no
                            // message.
                            if (mFragment == null) {
                                return;
                            }

                            JSONArray mAttachmentsJSONArray = new JSONArray();

                            // A list that is empty or has fewer than two entries is rejected with
                            // a toast before any attachment is built.
                            if (GenericUtil.isEmpty(mFragment.list) || mFragment.list.size() < 2) {
                                showInfo("至少上传一张图片");
                                return;
                            } else {


                                List arr = new ArrayList<String>();
                                // Entries whose isFlag is true are skipped. The first entry with
                                // no imageInfo stops the save and names its 1-based index, so
                                // index 0 is reported as picture 1.
                                for (int i = 0; i < mFragment.list.size(); i++) {
                                    UploadFragment.Data data = mFragment.list.get(i);
                                    if (data.isFlag == false) {
                                        if (data.imageInfo == null) {
                                            showInfo("第" + (i + 1) + "张照片未添加备注信息，请点击图片添加");
                                            return;
                                        } else {
                                            // Metadata and path are appended together for each
                                            // picture, so attachments[k] and the file part
                                            // numbered k in upload describe the same picture.
                                            JSONObject mChildJsonObject = new JSONObject();
                                            mChildJsonObject.put("mt_id", data.imageInfo.getMt_id());
                                            mChildJsonObject.put("mt_name", data.imageInfo.getMt_name());
                                            mChildJsonObject.put("position_name", data.imageInfo.getPosition_name());
                                            mChildJsonObject.put("ou_addr", data.imageInfo.getOu_addr());
                                            mChildJsonObject.put("remark_pic", data.imageInfo.getRemark_pic());
                                            mAttachmentsJSONArray.put(mChildJsonObject);

                                            String path;
                                            // An https address is replaced by the path of
                                            // ImageLoader's disk-cache copy; any other value is
                                            // used as a local file path.
                                            if (data.tempFilePath.startsWith("https://")) {
                                                File imageFile = ImageLoader.getInstance().getDiskCache().get(data.tempFilePath);
                                                path = imageFile.getPath();
                                            } else {
                                                path = data.tempFilePath;
                                            }

                                            arr.add(path);
                                        }
                                    }
                                }

                                // Shown after all validation passes and before the thread starts;
                                // setting pd here makes repeated save taps return early until the
                                // upload finishes.
                                showPd(this);
                                mMessageJSONObject.put("attachments", mAttachmentsJSONArray);
                                mJsonObject.put("message", mMessageJSONObject);
                                final List finalArr = arr;

                                final JSONObject finalMJsonObject = mJsonObject;
                                // upload performs a blocking HttpClient call, so it runs on a new
                                // thread rather than the UI thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upload(finalArr, finalMJsonObject.toString(), ServerUrl.addOverseeContractSDO.getNewUrl());

                                    }
                                }).start();
                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                break;

            case R.id.cancel:
                // The cancel button becomes visible only inside getInfo's response, after the
                // model has been set, so reading ws_id from the model here has data to use.
                HashMap<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("user_id", UserInfoManager.getUserId(this));
                paramsMap.put("ws_id", mSupervisionContractManager.getWork_info().getWs_id());
                revoke(paramsMap);
                break;


            case R.id.radio2:
                mSelectPicPop.dismiss();
                // The camera is started only when external storage is mounted, with the photo
                // written to the file named by getImage(currentItem) and request id 10023.
                if (hasSDCard()) {
                    CameraUtil.getInstance().setRequestId(10023).setOutImageUri(Uri.fromFile(new File(getImage(currentItem)))).takePhotoFromActivity(this);
                } else {
                    showInfo("没有SD卡无法拍照");
                }
                break;

            case R.id.radio3:
                mSelectPicPop.dismiss();
                // Opens the album picker through CameraUtil with request id 10024.
                CameraUtil.getInstance().setRequestId(10024).goAlbumViewActivity(this);
                break;
        }
    }


    /**
     * 获取存放图片缓存路径
     *
     * @param pos
     */
    private String getImage(int pos) {
        // Concatenates without a separator: with currentItem 0 the path is Constants.IMAGE_DIR +
        // "0photo_company.jpg", so IMAGE_DIR must end with a separator for the file to land inside
        // it.
        return Constants.IMAGE_DIR + pos + "photo_company.jpg";
    }

    /**
     * 判断有无SD卡
     */
    public static boolean hasSDCard() {

        // Only MEDIA_MOUNTED counts as available; a read-only mount or removed card returns false.
        String status = Environment.getExternalStorageState();

        if (!status.equals(Environment.MEDIA_MOUNTED)) {

            return false;

        }

        return true;

    }

    /**
     * 获取缓存路径
     */
    public static String getRootFilePath() {

        // With storage mounted it creates Constants.IMAGE_DIR if needed and returns it, without
        // checking the mkdirs results; otherwise it returns the device data directory followed by
        // "/data/".
        if (hasSDCard()) {

            File file = new File(Constants.IMAGE_DIR);

            if (!file.exists()) {
                file.mkdirs();
            }

            File file2 = new File(Constants.IMAGE_DIR);
            if (!file2.exists()) {
                file2.mkdirs();
            }

            return Constants.IMAGE_DIR;

        } else {

            return Environment.getDataDirectory().getAbsolutePath() + "/data/"; // filePath:/data/data/
        }

    }


    private List arr = new ArrayList();

    /**
     * Created when the activity is constructed on the main thread, so runnables posted from the
     * upload thread run on the UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Blocking: call it from a worker thread. It sends the JSON string as a GBK-encoded
     * "requ_package" part plus one file part per path, in list order. The reply is decoded as GBK
     * and handled on the UI thread through mHandler.
     */
    public void upload(final List arr, String s, String url) {

        LogsPrinter.debugError("_____upload=" + s);
        LogsPrinter.debugError("_____upload url=" + url);

        final MultipartEntity multipartEntity = new MultipartEntity(
                HttpMultipartMode.BROWSER_COMPATIBLE);
        try {
            multipartEntity.addPart("requ_package", new StringBody(s,
                    Charset.forName("GBK")));

            System.out.println("**************image:" + arr.size());

            for (int i = 0; i < arr.size(); i++) {
                File file = new File(String.valueOf(arr.get(i)));
                // When FileUtil.getExtensionName returns "0", the file is renamed to its path up
                // to the last dot plus ".jpg", so "/dir/p.tmp" would become "/dir/p.jpg", and that
                // new name is what gets uploaded.
                if (FileUtil.getExtensionName(String.valueOf(arr.get(i))).equals("0")) {
                    String s2 = file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf("."));
                    LogsPrinter.debugError("fileName:" + s2);
                    file.renameTo(new File(s2 + ".jpg"));
                    file = new File(s2 + ".jpg");
                    LogsPrinter.debugError("file2:" + file.getAbsolutePath());
                }
                LogsPrinter.debugError("file:" + file.getAbsolutePath());

                FileBody fileBody = new FileBody(file);
                // Parts are named by index, file_path_req0, file_path_req1 and so on, matching the
                // order of the attachments array built in onClick.
                multipartEntity.addPart("file_path_req" + i, fileBody);
            }

            HttpClient httpClient = new DefaultHttpClient();
            httpClient.getParams().setParameter("http.protocol.content-charset", "GBK");
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(multipartEntity);
            final String code;
            // The connection manager is shut down whether execute succeeds or throws; an exception
            // then falls through to the outer catch.
            try {
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity httpeEntity = response.getEntity();
                code = EntityUtils.toString(httpeEntity, "gbk");
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Dismissing first clears pd, so the save button works again whatever the
                    // response says.
                    cancelProgressDialog();

                    if (!TextUtils.isEmpty(code)) {
                        try {

                            RegisterGetData registerData = new RegisterGetData();

                            LogsPrinter.debugError("-->", code);
                            // A parsed flag of "1" shows a success toast and closes the screen;
                            // any other flag shows the server's message and keeps the screen open
                            // for another try.
                            registerData = registerData.parsonFromJson(new JSONObject(code));
                            if (registerData.getFlag().equals("1")) {
                                //保存成功

                                showInfo("保存成功");
                                finish();

                            } else {
                                showInfo(registerData.getMessage());
                            }
                            ReturnResponse response = JsonUtil.getObject(code, ReturnResponse.class);
                            if (response != null) {
                                if (response.isSuccess()) {

                                } else {


                                }

                            }
                        } catch (Exception e1) {
                            System.out.println("**************code:error=" + code);
                            showInfo("服务器连接失败");

                        }


                    }

                    System.out.println("**************code:" + code);
                }
            });


        } catch (Exception e1) {

            e1.printStackTrace();
            System.out.println("**************code:error=异常");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    cancelProgressDialog();
                    showInfo("服务器连接失败");
                }
            });
        }
    }


    private String Imgfilepath = null;
    private String tempFilePath;
    private String headimg;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, 11dp gives 16.5
     * + 0.5 = 17, and at density 2.0, 10.2dp gives 20.4 + 0.5 = 20.9, which truncates to 20.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * Returns null when the file does not exist or cannot be decoded; exceptions are swallowed, so
     * callers must check for null.
     */
    private Bitmap getDiskBitmap(String pathString) {
        Bitmap bitmap = null;
        try {
            File file = new File(pathString);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }


    /**
     * Asks a crop activity for a square 300x300 crop written to Imgfilepath rather than returned
     * as data, with the result coming back under PHONE_CROP. An exception, including a missing
     * crop activity, or an OutOfMemoryError is swallowed silently.
     */
    private void startPhotoZoom(Uri uri, int requestCode) {
        try {


            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 设置裁剪
            intent.putExtra("crop", "true");

            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);


            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Imgfilepath);
            startActivityForResult(intent, PHONE_CROP);
        } catch (Exception e) {
        } catch (java.lang.OutOfMemoryError e) {
        }

    }

    private static final int PHOTOGRAPH = 100; // 没有裁剪从相机中获取

    private static final int ALBUMS = 101; // 从相册中获取

    private static final int PHONE_CROP = 103; // 带裁剪的

    private SelectPicPop mSelectPicPop;
    /**
     * Index inserted into the camera output file name by getImage; it stays 0 unless changed.
     */
    private int currentItem = 0;

    /**
     * Edit path for a submitted contract: builds the same head and message envelope as the upload
     * path, but workspace_info has no oversee_amt. It posts only the JSON string to
     * editOverseeContractSDO through VolleyUtil, which handles threading itself.
     */
    private void update() {
        try {
            final JSONObject mJsonObject = new JSONObject();
            JSONObject mHeadJsonObject = new JSONObject();
            mHeadJsonObject.put("access_id", DataManager.getInstance().getString(MyApplication.getInstance(), "access_id"));
            mJsonObject.put("head", mHeadJsonObject);


            JSONObject mMessageJSONObject = new JSONObject();
            JSONObject mWorkInfoJSONObject = new JSONObject();
            String jl_org_name = jl_org_account_name.getText().toString().trim();
            String jl_num = jl_account_num.getText().toString().trim();

            HashMap<String, String> paramsMap = new HashMap<String, String>();
            mWorkInfoJSONObject.put("user_id", UserInfoManager.getUserId(SupervisionContractManager.this));
            mWorkInfoJSONObject.put("ws_id", getIntent().getExtras().getString("privateKey"));
            mWorkInfoJSONObject.put("bank_name", jl_org_name);
            mWorkInfoJSONObject.put("bank_acct", jl_num);
            mMessageJSONObject.put("workspace_info", mWorkInfoJSONObject);

            JSONArray mProjectListJSONArray = new JSONArray();
            for (int i = 0; i < mSupervisionContractManager.getWs_projectList().size(); i++) {

                JSONObject mProjectJSONObject = new JSONObject();
                mProjectJSONObject.put("mo_id", mSupervisionContractManager.getWs_projectList().get(i).getMo_id());
                mProjectJSONObject.put("oversee_amt", mSupervisionContractManager.getWs_projectList().get(i).getOversee_amt());
                mProjectListJSONArray.put(mProjectJSONObject);
            }

            mMessageJSONObject.put("ws_projectList", mProjectListJSONArray);


            // getInfo attaches no fragment when isSubmit is true, so this lookup may find none; in
            // that case validation is skipped and the attachments array is sent empty.
            UploadFragment mFragment = (UploadFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame_upload);

            JSONArray mAttachmentsJSONArray = new JSONArray();
            if (mFragment != null) {
                if (GenericUtil.isEmpty(mFragment.list) || mFragment.list.size() < 2) {
                    showInfo("至少上传一张图片");
                    return;
                } else {
                    List arr = new ArrayList<String>();
                    for (int i = 0; i < mFragment.list.size(); i++) {
                        UploadFragment.Data data = mFragment.list.get(i);
                        if (data.isFlag == false) {
                            if (data.imageInfo == null) {
                                showInfo("第" + (i + 1) + "张照片未添加备注信息，请点击图片添加");
                                return;
                            } else {
                                JSONObject mChildJsonObject = new JSONObject();
                                mChildJsonObject.put("mt_id", data.imageInfo.getMt_id());
                                mChildJsonObject.put("mt_name", data.imageInfo.getMt_name());
                                mChildJsonObject.put("position_name", data.imageInfo.getPosition_name());
                                mChildJsonObject.put("ou_addr", data.imageInfo.getOu_addr());
                                mChildJsonObject.put("remark_pic", data.imageInfo.getRemark_pic());
                                mAttachmentsJSONArray.put(mChildJsonObject);
                                String path;
                                if (data.tempFilePath.startsWith("https://")) {
                                    File imageFile = ImageLoader.getInstance().getDiskCache().get(data.tempFilePath);
                                    path = imageFile.getPath();
                                } else {
                                    path = data.tempFilePath;
                                }
                                arr.add(path);
                            }
                        }
                    }

                }

            }

            mMessageJSONObject.put("attachments", mAttachmentsJSONArray);

            mJsonObject.put("message", mMessageJSONObject);

            LogsPrinter.debugError("-->", mJsonObject.toString());

            VolleyUtil.getIntance().postSingleFormString(this, ServerUrl.editOverseeContractSDO.getNewUrl(), mJsonObject.toString(), true, new HttpListener<String>() {


                @Override
                public void onResponseData(String data, String flag) {
                    super.onResponseData(data, flag);

                    try {
                        JSONObject mJsonObject = new JSONObject(data);
                        JSONObject mHeadJsonObject = mJsonObject.getJSONObject("head");
                        // Success requires head.flag to be "1" after trimming; then the message is
                        // shown and the screen closes, while any other flag shows nothing and
                        // keeps the screen open.
                        String authority = mHeadJsonObject.getString("flag").trim();
                        if (authority.equals("1")) {
                            Toast.makeText(SupervisionContractManager.this, mJsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                }
            });

        } catch (
                JSONException e
                )

        {
            e.printStackTrace();
        }

    }
    private MyAdapter2 adapter;

    public List<Data> list = new ArrayList<Data>();



    Runnable runnable = new Runnable() {

        @Override
        public void run() {


        }
    };

    public class Data {
        public String tempFilePath;//图片地址
        public boolean isFlag = false;//添加图片控件
        public String pic;
    }


    /**
     * Inflates a new row on every getView instead of reusing convertView, so the click listeners
     * are always bound to the current position.
     */
    class MyAdapter2 extends CommonBaseAdapter<Data> {

        /**
         * Removes the entry from the activity's list field and refreshes the rows, which rebinds
         * every remaining row to its new position.
         */
        public void remove(int position) {
            SupervisionContractManager.this.list.remove(position);
            notifyDataSetChanged();
        }

        public MyAdapter2(Context context) {
            super(context);
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View mView = layoutInflater.inflate(R.layout.listitem_upload, null);

            ViewHolder lvh = new ViewHolder();
            lvh.tvUploadImg = (FrameLayout) mView.findViewById(R.id.tv_upload_img);
            lvh.ivUploadImg = (ImageView) mView.findViewById(R.id.iv_upload_img);
            lvh.ivRemove = (ImageView) mView.findViewById(R.id.iv_remove);
            mView.setTag(lvh);

            initializeViews(position, (ViewHolder) mView.getTag());
            return mView;
        }


        /**
         * Each row starts from the add icon with the remove button hidden. A picture entry loads
         * its file through ImageLoader without caching and shows the remove button, while the add
         * slot opens the picture popup when tapped.
         */
        private void initializeViews(final int position, ViewHolder holder) {
            final Data data = (Data) getItem(position);
            holder.ivUploadImg.setImageResource(R.drawable.icon_add_pic);
            holder.ivRemove.setVisibility(View.GONE);


            if (data.isFlag == false) {
                ImageLoader.getInstance().displayImage("file://" + Uri.parse(data.tempFilePath), holder.ivUploadImg, UniversalImageLodaerUtil.createNoCacheBuilder());
                holder.ivRemove.setVisibility(View.VISIBLE);
            } else {
                holder.tvUploadImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSelectPicPop.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                    }
                });
            }
            // Captures the position at bind time; because remove triggers a rebind of all rows,
            // later taps use the updated positions.
            holder.ivRemove.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(position);
                }
            });
        }

        protected class ViewHolder {
            private FrameLayout tvUploadImg;
            private ImageView ivUploadImg;
            private ImageView ivRemove;

        }
    }

}
