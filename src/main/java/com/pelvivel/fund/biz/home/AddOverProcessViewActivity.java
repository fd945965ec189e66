/*
 * Lets the user record supervision work for one project: it loads the project header and any
 * existing work rows, lets rows be added, edited and deleted, and uploads them together with photo
 * notes and files. initPageView reads the ws_id extra, installs the UploadFragment and starts
 * requestList, whose reply goes to setData. setData fills the header, builds a ListAdapter and
 * passes existing attachments to the fragment. ListAdapter holds the row objects, and each row's
 * fields edit them in place. On submit, onClick validates the rows, gathers photo notes and local
 * file paths from the fragment, serializes the payload and runs upload on a background thread;
 * upload posts one multipart request and finishes the activity unless the reply says otherwise.
 */
package com.pelvivel.fund.biz.home;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valroto.commonlib.base.BaseTitleBarActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.JsonUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.home.AddOverProcessViewBean;
import com.pelvivel.fund.util.FileUtil;
import com.pelvivel.fund.util.UserUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 添加监理工作情况
 */
public class AddOverProcessViewActivity extends BaseTitleBarActivity implements
        View.OnClickListener {
    private TextView ws_id;
    private TextView ws_name;
    private TextView trust_org_name;
    private TextView monitor_name;
    private TextView bank_name;
    private TextView bank_acct;
    private TextView contract_amt;

    private ListView lvListView;

    private Button mSubmit;
    private Button mAdd;

    /**
     * Created anew on every setData call, so it is null until the first successful load. onClick
     * dereferences it, and setData makes both buttons visible just before creating it.
     */
    private ListAdapter mAdapter;

    /**
     * Project key read from the launching intent in initPageView. It is sent in the load request
     * and the submit payload, and is handed to the upload fragment.
     */
    private String _ws_id;

    /**
     * Posts the common user-id parameters plus ws_id to the overview endpoint. Only a non-null
     * bean with both isSuccess and isResultSuccess reaches setData. Errors and failed replies
     * leave the page as initialized.
     */
    private void requestList() {
        Map<String, Object> parames = CommonParameter
                .getCommonUserIdParameter(this);
        parames.put("ws_id", _ws_id);
        VolleyUtil
                .getIntance()
                .postSingleForm(this, ServerUrl.addOverProcessViewSDO.getNewUrl(),
                        CommonParameter.getCommonParameter2(parames), true,
                        new HttpListener<AddOverProcessViewBean>() {

                            @Override
                            public void onError() {
                            }

                            @Override
                            public void onResponseData(String arg0,
                                                       AddOverProcessViewBean bean) {
                                if (bean == null) {
                                    return;
                                }
                                if (bean.isSuccess() && bean.isResultSuccess()) {
                                    Log.d("===add", arg0);
                                    setData(bean);
                                }
                            }

                        });
    }

    /**
     * Fills the header, rebuilds the row list and hands any existing attachment paths to the
     * upload fragment.
     */
    private void setData(AddOverProcessViewBean bean) {
        mSubmit.setVisibility(View.VISIBLE);
        mAdd.setVisibility(View.VISIBLE);
        ws_id.setText("工程编号：" + bean.getMessage().getOversee_info().getWs_id());
        ws_name.setText("工程名称：" + bean.getOversee_info().getWs_name());
        trust_org_name.setText("委托单位名称："
                + bean.getOversee_info().getTrust_org_name());
        monitor_name.setText("监理单位名称："
                + bean.getOversee_info().getMonitor_name());
        bank_name.setText("监理单位开户行名称："
                + bean.getOversee_info().getBank_name());
        bank_acct.setText("监理单位开户行账号："
                + bean.getOversee_info().getBank_acct());
        // The pattern #0.00 keeps at least one integer digit and exactly two decimals, so "1234.5"
        // shows as "1234.50" and ".5" as "0.50". A null or non-numeric amount makes parseDouble
        // throw here.
        DecimalFormat df = new DecimalFormat("#0.00");
        double price = Double
                .parseDouble(bean.getOversee_info().getContract_amt());
        contract_amt.setText("合同金额：" + df.format(price)
                + getString(R.string.unit_RMB));

        // A fresh adapter replaces any earlier one, so rows typed before a reload are discarded.
        lvListView.setAdapter(mAdapter = new ListAdapter(this));

        // An empty server list still gets one blank row, so there is always a row to fill in.
        if (!GenericUtil.isEmpty(bean.getMessage().getMonitor_work_situation())) {
            mAdapter.addList(bean.getMessage().getMonitor_work_situation());
        } else {
            mAdapter.add();
        }

        // The fragment committed in initPageView is found here by its container id, not through a
        // held reference.
        if (!GenericUtil.isEmpty(bean.getFilePathObj())) {
            UploadFragment f5 = (UploadFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.content_frame_upload);
            LogsPrinter.debugError("frag5 is null:" + ((f5 == null) ? "true" : "false"));
            LogsPrinter.debugError("size:" + bean.getFilePath().size());
            f5.setFilePath(bean.getFilePathObj());
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_addoverprocessview;
    }

    @Override
    protected void initPageView() {
        ws_id = (TextView) findViewById(R.id.tv_proj_no);
        ws_name = (TextView) findViewById(R.id.tv_proj_name);
        trust_org_name = (TextView) findViewById(R.id.tv_wt_dw);
        monitor_name = (TextView) findViewById(R.id.tv_ji_dw);
        bank_name = (TextView) findViewById(R.id.tv_ji_dw_bank);
        bank_acct = (TextView) findViewById(R.id.tv_ji_dw_bank_account);
        contract_amt = (TextView) findViewById(R.id.tv_ht_money);
        lvListView = (ListView) findViewById(R.id.lv_list_info);
        mSubmit = (Button) findViewById(R.id.sure);
        mSubmit.setOnClickListener(this);
        mAdd = (Button) findViewById(R.id.add);
        mAdd.setOnClickListener(this);
        // _ws_id must be read before the fragment is created and before requestList runs, because
        // both use it.
        _ws_id = this.getIntent().getStringExtra("ws_id");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame_upload,
                        UploadFragment.instanceSetWsId(_ws_id, "62")).commit();
        requestList();
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(android.os.Bundle bundle) {
        getSupportActionBar1().showBackIcon();
        getSupportActionBar1().setTitle("录入监理工作情况");
    }

    /**
     * Backs the editable record list. The rows in data are the live model: text watchers and the
     * date picker write edits straight into the AddDetail objects, and getListData returns that
     * same list for the submit payload.
     */
    class ListAdapter extends BaseAdapter {
        private List<AddOverProcessViewBean.AddDetail> data;

        public ListAdapter(Context context) {
            super();
            data = new ArrayList<AddOverProcessViewBean.AddDetail>();
            this.context = context;
        }

        /**
         * Appends without notifying the list; it is only called in setData, right after the
         * adapter is set.
         */
        public void addList(List<AddOverProcessViewBean.AddDetail> object) {
            data.addAll(object);
        }

        /**
         * Appends an empty record and refreshes the list. It supplies the initial blank row and
         * handles the add button.
         */
        public void add() {
            data.add(new AddOverProcessViewBean.AddDetail());
            notifyDataSetChanged();
        }

        /**
         * Removes by index, using the position captured when the row was last bound. The refresh
         * then rebinds the visible rows with their new positions.
         */
        public void delete(int position) {
            data.remove(position);
            notifyDataSetChanged();
        }

        /**
         * Checks rows from first to last, and within each row the date, person, situation and
         * progress, in that order. The first empty field shows a toast, scrolls to its row and
         * returns null, so onClick stops. For example, if row 0 is complete and row 1 has no
         * person, the person toast appears and row 1 is selected. When every row passes, the
         * adapter's own list is returned.
         */
        public List<AddOverProcessViewBean.AddDetail> getListData() {
            int len = data.size();
            for (int i = 0; i < len; i++) {
                if (TextUtils.isEmpty(data.get(i).getReal_monitor_date())) {
                    Toast.makeText(context, "请输入时间", Toast.LENGTH_SHORT).show();
                    lvListView.setSelection(i);
                    return null;
                }

                if (TextUtils.isEmpty(data.get(i).getMonitor_person())) {
                    Toast.makeText(context, "请输入现场监理人", Toast.LENGTH_SHORT).show();
                    lvListView.setSelection(i);
                    return null;
                }
                if (TextUtils.isEmpty(data.get(i).getMonitor_situation())) {
                    Toast.makeText(context, "请输入监理工作情况", Toast.LENGTH_SHORT).show();
                    lvListView.setSelection(i);
                    return null;
                }
                if (TextUtils.isEmpty(data.get(i).getBuilder_progress())) {
                    Toast.makeText(context, "请输入施工进度", Toast.LENGTH_SHORT).show();
                    lvListView.setSelection(i);
                    return null;
                }
            }
            return data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public AddOverProcessViewBean.AddDetail getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View holder pattern: a row view is inflated only when there is none to recycle. A
            // recycled view keeps its holder, so every listener and text below must be reset for
            // the new position.
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.listitem_addoverprogressview, parent, false);
                holder.tv_delete = (TextView) convertView
                        .findViewById(R.id.tv_delete);
                holder.real_monitor_date = (TextView) convertView
                        .findViewById(R.id.real_monitor_date);
                holder.builder_progress = (EditText) convertView
                        .findViewById(R.id.builder_progress);
                holder.monitor_situation = (EditText) convertView
                        .findViewById(R.id.monitor_situation);
                holder.monitor_person = (EditText) convertView
                        .findViewById(R.id.monitor_person);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.tv_delete.setTag(position);
                holder.real_monitor_date.setTag(position);
                holder.builder_progress.setTag(position);
                holder.monitor_situation.setTag(position);
                holder.monitor_person.setTag(position);
            }
            // 设置数据
            final AddOverProcessViewBean.AddDetail b = getItem(position);
            // Each bind installs a new delete listener that captures this row's position,
            // replacing the one from the previous binding.
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.delete(position);
                }
            });

            final ViewHolder listHolder = holder;
            // 日期
            holder.real_monitor_date.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The picker opens on today's date. DatePicker months are zero-based, so month
                    // + 1 is displayed. The displayed text, with its dashes stripped, is then
                    // stored on this row's item.
                    Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR); // 获取当前年份
                    int mMonth = c.get(Calendar.MONTH);// 获取当前月份
                    int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
                    DatePickerDialog datePickerDialog = new DatePickerDialog(
                            AddOverProcessViewActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker datePicker,
                                                      int year, int month, int day) {
                                    listHolder.real_monitor_date.setText(year
                                            + "-"
                                            + UserUtils.getDateString(month + 1)
                                            + "-" + UserUtils.getDateString(day));
                                    b.setReal_monitor_date(listHolder.real_monitor_date
                                            .getText().toString().replace("-", ""));
                                }
                            }, mYear, mMonth, mDay);
                    datePickerDialog.show();
                }
            });

            // Drops the watcher left by the previous binding before adding one for this position.
            // Without this, a recycled field would keep writing into the row it showed before, and
            // one keystroke would update two items.
            holder.builder_progress.removeTextChangedListener(new BuilderProgress(
                    position));
            holder.builder_progress.addTextChangedListener(new BuilderProgress(
                    position));
            holder.monitor_situation
                    .removeTextChangedListener(new MonitorSituation(position));
            holder.monitor_situation
                    .addTextChangedListener(new MonitorSituation(position));
            holder.monitor_person.removeTextChangedListener(new MonitorPerson(
                    position));
            holder.monitor_person.addTextChangedListener(new MonitorPerson(
                    position));

            // Texts are set after the new watchers are attached, so for the three edit fields each
            // setText also runs afterTextChanged. That writes the shown value back into this same
            // item, and an empty value is stored as an empty string.
            if (!TextUtils.isEmpty(getItem(position).getReal_monitor_date())) {
                holder.real_monitor_date.setText(getItem(position)
                        .getReal_monitor_date());
            } else {
                holder.real_monitor_date.setText("");
            }
            if (!TextUtils.isEmpty(getItem(position).getBuilder_progress())) {
                holder.builder_progress
                        .setText(getItem(position).getBuilder_progress());
            } else {
                holder.builder_progress.setText("");
            }
            if (!TextUtils.isEmpty(getItem(position).getMonitor_situation())) {
                holder.monitor_situation.setText(getItem(position)
                        .getMonitor_situation());
            } else {
                holder.monitor_situation.setText("");
            }
            if (!TextUtils.isEmpty(getItem(position).getMonitor_person())) {
                holder.monitor_person
                        .setText(getItem(position).getMonitor_person());
            } else {
                holder.monitor_person.setText("");
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_delete;
            TextView real_monitor_date;
            EditText builder_progress;
            EditText monitor_situation;
            EditText monitor_person;
        }

        /**
         * The context given to the constructor, used to inflate rows and show validation toasts.
         */
        Context context;

        // equals always returns true so that removeTextChangedListener drops the previously added watcher
        class BuilderProgress implements TextWatcher {
            /**
             * Row index fixed at bind time. afterTextChanged stores the field's full text into
             * that row's builder progress.
             */
            private int position;

            public BuilderProgress(int p) {
                position = p;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getItem(position).setBuilder_progress(s.toString());
            }

            @Override
            public boolean equals(Object o) {
                return true;
            }

        }

        /**
         * Same pattern as BuilderProgress, writing the monitor situation field. Its equals also
         * always returns true, so removal works the same way.
         */
        class MonitorSituation implements TextWatcher {
            private int position;

            public MonitorSituation(int p) {
                position = p;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getItem(position).setMonitor_situation(s.toString());
            }

            @Override
            public boolean equals(Object o) {
                return true;
            }

        }

        /**
         * Same pattern again, for the monitor person field.
         */
        class MonitorPerson implements TextWatcher {
            private int position;

            public MonitorPerson(int p) {
                position = p;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getItem(position).setMonitor_person(s.toString());
            }

            @Override
            public boolean equals(Object o) {
                return true;
            }

        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Add appends a blank row. It relies on the mAdapter that setData creates.
            case R.id.add:
                mAdapter.add();
                break;
            case R.id.sure:
                // Null means a row failed validation and its toast has already been shown.
                List<AddOverProcessViewBean.AddDetail> listData = mAdapter.getListData();
                if (listData == null)
                    return;
                // Payload shape: top-level ws_id and user_id, an oversee_info map repeating both,
                // the row list, and the attachment notes added below.
                Map<String, Object> ms = new HashMap<String, Object>();
                ms.put("ws_id", _ws_id);
                ms.put("user_id", UserInfoManager.getUserId(this));
                Map<String, Object> msd = new HashMap<String, Object>();
                msd.put("ws_id", _ws_id);
                msd.put("user_id", UserInfoManager.getUserId(this));
                msd.put("oversee_info", ms);
                msd.put("monitor_work_situation", listData);
                final UploadFragment f = (UploadFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.content_frame_upload);
                // Without the fragment there is nothing to upload, so the submit stops silently.
                if (f == null)
                    return;
                List<String> paths = null;
                // Two or more entries are required. Entries with isFlag set are skipped; every
                // other entry must have imageInfo. The message counts from 1 over all entries, so
                // a missing note at i = 2 reports the third picture.
                if (!GenericUtil.isEmpty(f.list) && f.list.size() >= 2) {
                    List<Object> infos = new ArrayList<Object>();
                    paths = new ArrayList<String>();
                    for (int i = 0; i < f.list.size(); i++) {
                        UploadFragment.Data a = f.list.get(i);
                        if (!a.isFlag) {
                            if (a.imageInfo == null) {
                                showInfo("第" + (i + 1) + "张照片未添加备注信息，请点击图片添加");
                                return;
                            }
                            infos.add(a.imageInfo);
                            // A remote https path is replaced by its ImageLoader disk-cache file,
                            // because the multipart body needs a local file; other paths are used
                            // as they are. infos and paths grow together, so note k belongs to
                            // file k.
                            String aa = a.tempFilePath
                                    .startsWith("https://") ? ImageLoader
                                    .getInstance().getDiskCache()
                                    .get(a.tempFilePath).getPath()
                                    : a.tempFilePath;
                            paths.add(aa);
                        }
                    }
                    msd.put("attachments", infos);
                    // The JSON is built on the UI thread, before the worker starts, from the
                    // wrapped common parameters.
                    final String requ = JSON
                            .toJSONString(CommonParameter.getCommonParameter(msd));
                    LogsPrinter.debugError("json:=========" + requ);
                    final List<String> filepaths = paths;
                    // The progress dialog opened here is closed in upload, either once the
                    // response arrives or in its failure handler.
                    VolleyUtil.getIntance().showPd(this);
                    // upload does blocking file and HTTP work, so it runs on a plain thread. Its
                    // UI feedback goes through runOnUiThread or mHandler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            upload(filepaths, requ,
									ServerUrl.addOverProcessReportSDO
										.getNewUrl());
                        }
                    }).start();
                } else {
                    showInfo("至少上传一张图片");
                    return;
                }
                break;
        }
    }

    // 监理工作情况
    public void upload(List<String> imagePath, final String requestUrl,
                       String url) {
        // Runs on the worker thread started by onClick. requestUrl holds the JSON request, not a
        // URL; it is sent to url as the part requ_package, and each image is sent as
        // file_path_req0, file_path_req1 and so on.
        LogsPrinter.debugError("_____upload=" + requestUrl);
        LogsPrinter.debugError("_____upload url=" + url);
        MultipartEntity reqEntity = new MultipartEntity(
                HttpMultipartMode.BROWSER_COMPATIBLE);// 将发送请求的参数添加到MutilpertEntity里面去

        try {
            // The JSON part and the client's content charset both use GBK, and the reply is
            // decoded as GBK as well.
            Charset charSet = Charset.forName("GBK");
            StringBody req = new StringBody(requestUrl, charSet);
            reqEntity.addPart(
                    "requ_package", req);
            for (int i = 0; i < imagePath.size(); i++) {
                File file = new File(imagePath.get(i));

                //如果是0.后缀，改文后缀为jpg
                if (FileUtil.getExtensionName(imagePath.get(i)).equals("0")) {
                    String name = file.getAbsolutePath().substring(0,
                            file.getAbsolutePath().lastIndexOf("."));
                    LogsPrinter.debugError("fileName:" + name);
                    file.renameTo(new File(name + ".jpg"));
                    file = new File(name + ".jpg");
                    LogsPrinter.debugError("file2:" + file.getAbsolutePath());
                }

                LogsPrinter.debugError("file:" + file.getAbsolutePath());
                FileBody body = new FileBody(file);
                // Part names carry the loop index, so the i-th file lines up with the i-th entry
                // of the attachments list built in onClick.
                reqEntity.addPart("file_path_req" + i,
                        body);
            }

            HttpClient httpClient = new DefaultHttpClient();
            httpClient.getParams().setParameter("http.protocol.content-charset",
                    "GBK");

            HttpPost post = new HttpPost(
                    url);
            post.setEntity(reqEntity);
            String code;
            // The finally shuts the connection manager down whether execute succeeds or throws. A
            // throw skips the rest and lands in the outer catch.
            try {
                HttpResponse response = httpClient.execute(post);
                // The dialog is closed as soon as the reply arrives, before the reply is read.
                VolleyUtil.getIntance().cancelProgressDialog();
                code = EntityUtils.toString(response.getEntity(), "gbk");
            } finally {
                httpClient.getConnectionManager().shutdown();
            }

            // The activity finishes unless err_code is "0010". It does not finish on an empty reply,
            // when parsing the reply throws, or when the outer try fails.
            boolean isOk = !TextUtils.isEmpty(code);
            if (!TextUtils.isEmpty(code)) {
                LogsPrinter.debugError("-code->", code);
                try {
                    final ReturnResponse returnResponse = JsonUtil.getObject(code, ReturnResponse.class);
                    LogsPrinter.debugError("-code->", returnResponse.toString());
                    LogsPrinter.debugError("-code->", returnResponse.getErrCode());
                    LogsPrinter.debugError("-code->", returnResponse.getErrMessage());
                    // The raw reply is parsed a second time to read head.err_code. A reply without
                    // a head object throws here, which clears isOk.
                    JSONObject jobject = new JSONObject(code);
                    JSONObject jObject = jobject.getJSONObject("head");
                    // The success toast is posted to the UI thread because this code runs on the
                    // worker.
                    if (returnResponse.isSuccess()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AddOverProcessViewActivity.this, (CharSequence) returnResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        });
                    }
                    // For err_code "0010", the error message is sent to mHandler with what = 2,
                    // and the page stays open.
                    if (jObject.getString("err_code").equals("0010")) {
                        isOk = false;
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = returnResponse.getErrMessage();
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    isOk = false;
                    System.out.println("**************code:error=" + code);
                }
            }
            System.out.println("**************code:" + code);
            if (isOk) {
                finish();
            }
        } catch (Exception e) {
            // Catches failures in file handling, the request or reading the reply. It closes the
            // dialog and shows a retry toast on the UI thread, and the page stays open.
            e.printStackTrace();
            System.out.println("**************code:error=异常");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VolleyUtil.getIntance().cancelProgressDialog();
                    Toast.makeText(AddOverProcessViewActivity.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
