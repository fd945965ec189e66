/*
 * Shows a supervision record's project, parties, bank details, contract amount and sub-projects,
 * and submits a supervision report with dates, inspector, opinion and annotated photos.
 * newInstance stores the id in privateKey, and onViewCreated finds the views and calls
 * requestList. A successful response goes to setData, which fills the header, binds ListAdapter,
 * places an UploadFragment2 in content_frame_upload and only then wires the two date pickers. On
 * submit, onClick checks the fields and the upload fragment's list, and toAccept hands the
 * request, through inherited fields, to runnable2 on a new thread.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.JsonUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.AddOverProcessViewActivity;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment2;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail34Response;
import com.pelvivel.fund.util.UserUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Item35Fragment extends BaseItemFragment implements View.OnClickListener {

    /**
     * Read in onViewCreated, so both pickers first open on the date the view was created.
     */
    private Calendar c;
    /**
     * Start date chosen in the first picker; month is zero-based as in Calendar, so the shown text
     * adds one.
     */
    private int year1,month1,day1;
    /**
     * End date, kept the same way as year1/month1/day1 and independent of them.
     */
    private int year2,month2,day2;
    private ListAdapter mAdapter;

    private TextView ws_id;
    private TextView ws_name;
    private TextView trust_org_name;
    private TextView monitor_name;
    private TextView bank_name;
    private TextView bank_acct;
    private TextView contract_amt;
    public TextView btnMonitorStartDate;
    public TextView btnMonitorEndDate;
    public EditText etMonitorName;
    public EditText etContent;
    private Button mSubmit;
    private Button mAddOverProgressView;

    private LinearLayout bottom;

    /**
     * Set only in newInstance; sent as ws_id when loading, when submitting and to
     * AddOverProcessViewActivity.
     */
    private String privateKey;

    /**
     * ws_id as returned in the response; it goes to the upload fragment, while the requests send
     * privateKey.
     */
    private String _ws_id;

    private ListView lvListView;

    /**
     * Stores ws_id straight into privateKey; no arguments Bundle is set on the fragment.
     */
    public static Item35Fragment newInstance(String ws_id){
        Item35Fragment item34Fragment = new Item35Fragment();
        item34Fragment.privateKey = ws_id;
        LogsPrinter.debugError("______________newInstance=" + ws_id);
        return item34Fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_35, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //DatePicker
        c= Calendar.getInstance() ;
        year1=c.get(Calendar.YEAR);
        month1=c.get(Calendar.MONTH);
        day1=c.get(Calendar.DAY_OF_MONTH);

        year2=c.get(Calendar.YEAR);
        month2=c.get(Calendar.MONTH);
        day2=c.get(Calendar.DAY_OF_MONTH);

        ws_id = (TextView) view.findViewById(R.id.tv_proj_no);
        ws_name = (TextView) view.findViewById(R.id.tv_proj_name);
        trust_org_name = (TextView) view.findViewById(R.id.tv_wt_dw);
        monitor_name = (TextView) view.findViewById(R.id.tv_ji_dw);
        bank_name = (TextView) view.findViewById(R.id.tv_ji_dw_bank);
        bank_acct = (TextView) view.findViewById(R.id.tv_ji_dw_bank_account);
        contract_amt = (TextView) view.findViewById(R.id.tv_ht_money);

        btnMonitorStartDate = (TextView) view.findViewById(R.id.btn_monitor_start_date);
        btnMonitorEndDate = (TextView) view.findViewById(R.id.btn_monitor_end_date);
        etMonitorName = (EditText) view.findViewById(R.id.et_monitor_name);
        etContent = (EditText) view.findViewById(R.id.et_content);
        lvListView = (ListView) view.findViewById(R.id.lv_list_info);

        bottom = (LinearLayout) view.findViewById(R.id.bottom);

        mSubmit = (Button) view.findViewById(R.id.sure);
        mSubmit.setOnClickListener(this);

        mAddOverProgressView = (Button) view.findViewById(R.id.addoverprogressview);
        mAddOverProgressView.setOnClickListener(this);

        // Loading starts as soon as the views exist; setData writes into every view found above.
        requestList();
    }

    private void requestList() {
        Map<String, Object> paramMap = CommonParameter.getCommonUserIdParameter(getActivity());
        paramMap.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.addOverReportViewSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(paramMap), true, new HttpListener<ItemDetail34Response>() {
            @Override
            public void onResponseData(String result, ItemDetail34Response response) {
                Log.d("===35result", result);
                // Only a non-null response that passes both success checks reaches setData;
                // otherwise, as in onError, nothing on screen changes and the date buttons get no
                // listeners.
                if (response != null && response.isSuccess() && response.isResultSuccess()) {
                    setData(response);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void setData(ItemDetail34Response response) {
        // The bottom area is made visible only once data has arrived.
        bottom.setVisibility(View.VISIBLE);

        _ws_id = response.getOversee_info().getWs_id();

        ws_id.setText("工程编号：" + _ws_id);
        ws_name.setText("工程名称：" + response.getOversee_info().getWs_name());
        trust_org_name.setText("委托单位名称：" + response.getOversee_info().getTrust_org_name());
        monitor_name.setText("监理单位名称：" + response.getOversee_info().getMonitor_name());
        bank_name.setText("监理单位开户行名称：" + response.getOversee_info().getBank_name());
        bank_acct.setText("监理单位开户行账号：" + response.getOversee_info().getBank_acct());
        contract_amt.setText("合同金额：" + DataUtil.format(response.getOversee_info().getContract_amt()) + getString(R.string.unit_RMB));

        mAdapter = new ListAdapter(response.getWs_project_list(), getActivity());
        lvListView.setAdapter(mAdapter);

        // Replacing content_frame_upload keeps one UploadFragment2 there, the one onClick later
        // looks up by the same id; commit is asynchronous, so findFragmentById sees it only after
        // the transaction has run.
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = UploadFragment2.instanceSetWsId(_ws_id,"56");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame_upload, fragment).commit();

        // Listeners are attached here rather than in onViewCreated, so tapping a date before the
        // response arrives does nothing.
        btnMonitorStartDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens on the last chosen start date, or today if none; picking March gives m =
                // 2, stored as month1 = 2 and shown as month 3.
                new DatePickerDialog(
                        getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int y,
                                          int m, int d) {
                        year1 = y;
                        month1 = m;
                        day1 = d;
                        btnMonitorStartDate.setText(y + "-" + UserUtils.getDateString((month1 +1)) + "-" + UserUtils.getDateString(day1));
                    }
                }, year1, month1, day1).show();
            }
        });
        btnMonitorEndDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // 获取当前年月日
                final int cYear = c.get(Calendar.YEAR);
                final int cMonth = c.get(Calendar.MONTH);
                final int cDay = c.get(Calendar.DAY_OF_MONTH);

                // Opens on year2/month2/day2, so reopening shows the last chosen end date.
                new DatePickerDialog(
                        getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int y,
                                          int m, int d) {
                        year2 = y;
                        month2 = m;
                        day2 = d;
                        btnMonitorEndDate.setText(y + "-" + (UserUtils.getDateString(month2 +1)) + "-" +  UserUtils.getDateString(day2));
                    }
                }, year2, month2, day2).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Two buttons share this handler: addoverprogressview opens AddOverProcessViewActivity
        // with privateKey as ws_id, and sure validates and submits.
        switch (v.getId()){
            case R.id.addoverprogressview:
                Intent intent = new Intent(getActivity(), AddOverProcessViewActivity.class);
                intent.putExtra("ws_id", privateKey);
                startActivity(intent);
                break;

            case R.id.sure:
                // Checks run in screen order and stop at the first empty field with one message; a
                // date text stays empty until its picker has been used once.
                if(TextUtils.isEmpty(btnMonitorStartDate.getText().toString())){
                    showInfo("请选择开始日期");
                    return;
                }

                if(TextUtils.isEmpty(btnMonitorEndDate.getText().toString())){
                    showInfo("请选择结束日期");
                    return;
                }

                if(TextUtils.isEmpty(etMonitorName.getText().toString())){
                    showInfo("请输入监理人员");
                    return;
                }

                if(TextUtils.isEmpty(etContent.getText().toString())){
                    showInfo("请输入监理意见");
                    return;
                }

                // Returns without a message if the upload fragment is not attached yet, for
                // example before setData's transaction has run.
                UploadFragment2 fragment = (UploadFragment2) getFragmentManager().findFragmentById(R.id.content_frame_upload);
                if(fragment == null){
                    return;
                }
                // The list must hold at least two entries; a null, empty or one-entry list stops
                // here with the photo message.
                if(GenericUtil.isEmpty(fragment.list) || fragment.list.size() < 2){
                    showInfo("至少上传一张图片");
                    return;
                }
                List<String> uploadList = new ArrayList<>();
                List<UploadFragment2.ImageInfo> imageInfoList = new ArrayList<>();
                // Entries with isFlag set are skipped; every other entry must carry imageInfo, and
                // the first without it aborts with its 1-based position, e.g. i = 2 reports the
                // third photo.
                for(int i=0;i<fragment.list.size();i++){
                    UploadFragment2.Data d = fragment.list.get(i);
                    if(!d.isFlag){
                        if(d.imageInfo == null){
                            showInfo("第"+(i+1)+"张照片未添加备注信息，请点击图片添加");
                            return;
                        }
                        // imageInfoList and uploadList grow together, so index k of each refers to
                        // the same photo.
                        imageInfoList.add(d.imageInfo);
                        // A gallery pick sends its original, a camera photo (no originPath) its file.
                        String filePath = d.originPath != null ? d.originPath : d.tempFilePath;
                        uploadList.add(filePath);
                        Log.d("===imageInfo",d.imageInfo.toString());
                        Log.d("===tempFilePath--i"+i,d.tempFilePath+"===/n=filePath="+filePath);
                    }

                }
                // Kept in the inherited uploadList field before toAccept starts runnable2.
                this.uploadList = uploadList;
                Log.d("===uploadList.size()",uploadList.size()+"");
                // Argument order follows toAccept's parameters: start date, end date, opinion,
                // then inspector name.
                toAccept(btnMonitorStartDate.getText().toString(),btnMonitorEndDate.getText().toString(),etContent.getText().toString(),etMonitorName.getText().toString(),imageInfoList);
                break;
        }
    }

    /**
     * Builds the report on top of the common user-id map, wraps it with getCommonParameter,
     * serialises it to JSON in uploadString, sets uploadUrl, calls showPd and starts runnable2 on
     * a new thread.
     */
    private void toAccept(String s,String s1,String content,String people,List<UploadFragment2.ImageInfo> list){
        Map<String, Object> paramsMap = CommonParameter.getCommonUserIdParameter(getActivity());

        paramsMap.put("ws_id", privateKey);
        // Hyphens are stripped, so text shown as Y-M-D is sent as YMD; the digit count depends on
        // UserUtils.getDateString.
        paramsMap.put("start_date", s.replace("-",""));
        paramsMap.put("end_date", s1.replace("-",""));
        paramsMap.put("over_person", people);
        paramsMap.put("over_review", content);
        // attachments holds the ImageInfo list itself, which JsonUtil serialises together with the
        // other values.
        paramsMap.put("attachments", list);

        showPd(getActivity());
        uploadString = JsonUtil.toString(CommonParameter.getCommonParameter(paramsMap));
        uploadUrl = ServerUrl.addOverReportYJSDO.getNewUrl();
        new Thread(runnable2).start();
    }

    /**
     * Adapter over ws_project_list from the response; it keeps the list reference it is given.
     */
    class ListAdapter extends BaseAdapter {

        private List<ItemDetail34Response.Message34Entity.Ws_project> data;
        private Context context;

        public ListAdapter(List<ItemDetail34Response.Message34Entity.Ws_project> data, Context context) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The list must be non-null, since size is called on it directly.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Views are inflated only when none is recycled; the ViewHolder in the tag saves the
            // findViewById lookups on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_item_34, parent, false);
                holder.name = (TextView) convertView.findViewById(R.id.tv_mo_name);
                holder.area = (TextView) convertView.findViewById(R.id.tv_hou_area);
                holder.prise = (TextView) convertView.findViewById(R.id.tv_oversee_amt);
                holder.money = (TextView) convertView.findViewById(R.id.tv_repair_amt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(String.format(getString(R.string.item_15_i_mo_name), data.get(position).getMt_name()));
            // Amounts arrive as text, are parsed to double and shown with two decimals and no
            // grouping: "1234.5" becomes 1234.50 and "3" becomes 3.00; non-numeric text makes
            // parseDouble throw.
            DecimalFormat df = new DecimalFormat("#0.00");
            holder.prise.setText(String.format(getString(R.string.item_15_i_oversee_amt),String.valueOf(df.format(Double.parseDouble(data.get(position).getOversee_amt())))));
            double money = Double.parseDouble(data.get(position).getRepair_amt());
            holder.money.setText(String.format(getString(R.string.item_15_i_repair_amt), String.valueOf(df.format(money))));
            return convertView;
        }

        /**
         * Caches a row's text views between getView calls.
         */
        class ViewHolder {

            TextView name;
            TextView area;
            TextView prise;
            TextView money;

        }

    }

}
