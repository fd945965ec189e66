/*
 * Shows a paged list of to-do rows for a single to-do entry received in the launching intent, and
 * sends that entry's stay_flag with every page request. The XListView header and footer callbacks
 * call requestDataList, which sets pageIndex and currenMode before requestList posts the request.
 * The response callback and noPlanData both read those two fields to hand the page to the list or
 * to roll back a failed load-more. Tapping a row picks a screen from the row's trimmed Fld2 and
 * opens it with request code 10001, and returning from that screen reloads page one. The inner
 * adapter builds each row from Fld3 through Fld30, skipping empty values.
 */
package com.pelvivel.fund.biz.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseTitleBarActivity;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.valroto.commonlib.view.xlistview.XListView;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.ConstructionContractManagerActivity;
import com.pelvivel.fund.biz.home.EmergencyMaintenanceProjectAcceptanceReport;
import com.pelvivel.fund.biz.home.EmergencyRepairServiceReceiptFunds;
import com.pelvivel.fund.biz.home.FinishParagraphWithdrawalActivity;
import com.pelvivel.fund.biz.home.FirstParagraphWithdrawalActivity;
import com.pelvivel.fund.biz.home.FirstWithdrawalTransactionActivity;
import com.pelvivel.fund.biz.home.SupervisionContractManager;
import com.pelvivel.fund.biz.home.item.ItemDetail2Activity;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.todo.DBXTypeListResponse;
import com.pelvivel.fund.model.todo.ToDoListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//待办子类
public class TaskListActivity extends BaseTitleBarActivity {
    /**
     * Hidden at the start of every request in requestDataList.
     */
    private TextView tvEmpty;
    private XListView mList;
    private ProjectListAdapter adapter;
    /**
     * Mode of the request in flight. The response callback passes it to showList, and noPlanData
     * checks it to decide whether to undo a page increment.
     */
    private RequestMode currenMode;
    /**
     * Holds only the items of the latest successful response, because each success replaces it
     * with that page's list.
     */
    private List<DBXTypeListResponse.DBXTypeListMessage.DBXTypeListItem> itemDataList = new ArrayList<>();
    /**
     * To-do entry read from the launching intent. Its stay_flag goes into every request, and
     * process and onActivityResult load nothing while it is null.
     */
    private ToDoListResponse.ToDoListMessage.ToDoListItem stay_flag;
    /**
     * Page number of the last request. Refresh sets it to 1 before any request is built, so the
     * initial 0 is never sent.
     */
    private int pageIndex = 0;

    /**
     * Builds the intent that opens this screen. The item is stored under "itemBean", the key
     * process reads back with getSerializableExtra.
     */
    public static Intent instance(Context context, ToDoListResponse.ToDoListMessage.ToDoListItem item) {
        Intent intent = new Intent(context, TaskListActivity.class);
        intent.putExtra("itemBean", item);
        return intent;
    }

    @Override
    protected void initPageView() {
        getSupportActionBar1().setTitle("待办列表");
        getSupportActionBar1().showBackIcon();
        tvEmpty = (TextView) findViewById(R.id.emptyView);

        // The list shows a pull-down header, so click positions are shifted by one, as handled in
        // onItemClick.
        mList = (XListView) findViewById(R.id.lv_project);
        adapter = new ProjectListAdapter(this);
        mList.setAdapter(adapter);
        mList.showHeader(true);
        mList.setFooterDividersEnabled(false);
        // Pulling the header reloads from page 1, and reaching the footer asks for the next page.
        mList.setCallback(new XListView.Callback() {
            @Override
            public void onHeaderTriggerd() {
                requestDataList(RequestMode.REFRESH_MODE);
            }

            @Override
            public void onFooterTriggerd() {
                requestDataList(RequestMode.LOAD_MORE_MODE);
            }
        });
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is offset by one for the list header; the adapter holds every page loaded
                DBXTypeListResponse.DBXTypeListMessage.DBXTypeListItem data = adapter.getItem(position - 1);
                if (data != null) {
                    // Fld1 is passed as "privateKey" to every target screen and as the first
                    // argument of ItemDetail2Activity.projectItem.
                    String columnvalue = data.getFld1();
                    String data1 = data.getFld2();
                    String data2 = data.getFld3();
                    // The trimmed Fld2 alone picks the target screen, so surrounding spaces in the
                    // value do not change the choice. For example, " 26" opens
                    // FirstWithdrawalTransactionActivity.
                    Log.d("-->",data1.trim());
                    if (data1.trim().equals("24")) {
                        Intent intent = new Intent();
                        intent.setClass(TaskListActivity.this, SupervisionContractManager.class);
                        intent.putExtra("privateKey", columnvalue);
                        // Every branch uses request code 10001, so onActivityResult reloads the
                        // list after any of these screens returns.
                        startActivityForResult(intent, 10001);
                    }else if (data1.trim().equals("25")) {
                        Intent intent = new Intent();
                        intent.setClass(TaskListActivity.this, ConstructionContractManagerActivity.class);
                        intent.putExtra("privateKey", columnvalue);
                        // Only this branch also passes "Kid", the long row id the AdapterView
                        // reports for the clicked position.
                        intent.putExtra("Kid", id);
                        startActivityForResult(intent, 10001);
                    }else if (data1.trim().equals("26")) {//首次提现管理流程
                        Intent intent = new Intent();
                        intent.setClass(TaskListActivity.this, FirstWithdrawalTransactionActivity.class);
                        intent.putExtra("privateKey", columnvalue);
                        startActivityForResult(intent, 10001);
                    }else if (data1.trim().equals("27")) {//首段提现管理流程
                        Intent intent = new Intent();
                        intent.setClass(TaskListActivity.this, FirstParagraphWithdrawalActivity.class);
                        intent.putExtra("privateKey", columnvalue);
                        startActivityForResult(intent, 10001);
                    }else if (data1.trim().equals("28")) {//收尾段提现管理流程
                        Intent intent = new Intent();
                        intent.setClass(TaskListActivity.this, FinishParagraphWithdrawalActivity.class);
                        intent.putExtra("privateKey", columnvalue);
                        startActivityForResult(intent, 10001);
                    }else if (data1.trim().equals("32")) {
                        Intent intent = new Intent();
                        intent.setClass(TaskListActivity.this, EmergencyRepairServiceReceiptFunds.class);
                        intent.putExtra("privateKey", columnvalue);
                        startActivityForResult(intent, 10001);
                    }else if (data1.trim().equals("33")) {
                        Intent intent = new Intent();
                        intent.setClass(TaskListActivity.this, EmergencyMaintenanceProjectAcceptanceReport.class);
                        intent.putExtra("privateKey", columnvalue);
                        startActivityForResult(intent, 10001);
                    }else {
                        // Any Fld2 value not matched above falls through to ItemDetail2Activity,
                        // which receives Fld1, Fld2 and Fld3.
                        startActivityForResult(ItemDetail2Activity.projectItem(TaskListActivity.this, columnvalue,data1,data2), 10001);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 whatever the resultCode, but only when a to-do entry was supplied at
        // launch.
        if (requestCode == 10001) {
            if (stay_flag != null) {
                requestDataList(RequestMode.REFRESH_MODE);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void initPageViewListener() {
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        // Reads the entry that instance() stored. Without it the screen stays empty because no
        // request is made.
        stay_flag = (ToDoListResponse.ToDoListMessage.ToDoListItem) getIntent().getSerializableExtra("itemBean");
        if (stay_flag != null) {
            requestDataList(RequestMode.REFRESH_MODE);
        }
    }

    /**
     * Hides the empty view, records the mode and adjusts the page before sending. For example, a
     * refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    private void requestDataList(RequestMode mode) {
        LogsPrinter.debugError("request list=");
        tvEmpty.setVisibility(View.GONE);
        currenMode = mode;
        switch (currenMode) {
            case REFRESH_MODE:
                pageIndex = 1;
                break;
            case LOAD_MORE_MODE:
                pageIndex++;
                break;
        }
        requestList();
    }

    private void requestList() {
        // Starts from the shared paging parameters for pageIndex, then adds the stay_flag of the
        // launching entry before the shared parameters wrap the map.
        Map workMap = CommonParameter.getCommonPagerParameter(this, pageIndex);
        LogsPrinter.debugError("-->", stay_flag.getStay_flag());
        workMap.put("stay_flag", stay_flag.getStay_flag());
        // Posts the parameters as a form to the selDBXTypeListSDO URL and parses the reply as
        // DBXTypeListResponse.
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.selDBXTypeListSDO.getUrl(),
                CommonParameter.getCommonParameter(workMap), true,
                new HttpListener<DBXTypeListResponse>() {
                    @Override
                    public void onResponseData(String errCode, DBXTypeListResponse response) {
                        // A null response, a failed response and a failed result all end in
                        // noPlanData, as does onError. None of these paths touches the list
                        // contents.
                        if (response != null) {
                            if (response.isSuccess()) {
                                if (response.isResultSuccess()) {
                                    itemDataList = response.getTodo_info_list();
                                    // Hands this page to showList together with the hasMore flag,
                                    // the current mode and the adapter.
                                    mList.showList(response.hasMore(), currenMode, itemDataList, adapter);
                                } else {
                                    noPlanData();
                                }
                            } else
                                noPlanData();
                        } else {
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
     * Undoes the increment of a failed load-more so the next footer trigger asks for the same page
     * again. For example, if page 3 fails, pageIndex drops back to 2 and the next load-more
     * requests 3 again. After a failed refresh it stays at 1.
     */
    private void noPlanData() {
        if (currenMode == RequestMode.LOAD_MORE_MODE) {
            pageIndex--;
        }
    }

    /**
     * Each row is a LinearLayout that is filled at bind time with one TextView per non-empty field
     * of the item.
     */
    public class ProjectListAdapter extends CommonBaseAdapter<DBXTypeListResponse.DBXTypeListMessage.DBXTypeListItem> {
        /**
         * Not read by any shown code; getView uses its own position parameter.
         */
        int position = 0;

        public ProjectListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProjectListAdapter.ViewHolder holder;
            // Only a new row is inflated and given a holder. A recycled view keeps the holder
            // stored earlier in its tag, which the next lines read in both cases.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitem_task_todo2, null);
                holder = new ProjectListAdapter.ViewHolder();
                holder.llytTodoRoot = (LinearLayout) convertView.findViewById(R.id.llyt_todo_root);
                convertView.setTag(holder);
            }
            initializeViews((DBXTypeListResponse.DBXTypeListMessage.DBXTypeListItem) getItem(position),
                    (ViewHolder) convertView.getTag());
            return convertView;
        }

        protected class ViewHolder {
            private LinearLayout llytTodoRoot;
        }

        protected class ViewHolder2 {
            private TextView item;

            public ViewHolder2(View view) {
                item = (TextView) view.findViewById(R.id.tv_item);
            }
        }

        /**
         * Inflates layout_item_todo, takes its tv_item TextView, sets the text and appends it to
         * the row's root. setTitleValue works the same way and only adds the blue text colour.
         */
        private void setValue(String text, ProjectListAdapter.ViewHolder holder) {
            View view = layoutInflater.inflate(R.layout.layout_item_todo, null);
            ProjectListAdapter.ViewHolder2 holder2 = new ProjectListAdapter.ViewHolder2(view);
            view.setTag(holder2);
            holder2.item.setText(text);
            holder.llytTodoRoot.addView(holder2.item);
        }

        private void setTitleValue(String text, ProjectListAdapter.ViewHolder holder) {
            View view = layoutInflater.inflate(R.layout.layout_item_todo, null);
            ProjectListAdapter.ViewHolder2 holder2 = new ProjectListAdapter.ViewHolder2(view);
            view.setTag(holder2);
            holder2.item.setTextColor(getResources().getColor(R.color.blue));
            holder2.item.setText(text);
            holder.llytTodoRoot.addView(holder2.item);
        }

        /**
         * Fld1 and Fld2 are never shown in the row; they only steer the click handling. Visible
         * lines come from Fld3 to Fld30 in field order.
         */
        private void initializeViews(DBXTypeListResponse.DBXTypeListMessage.DBXTypeListItem object, ProjectListAdapter.ViewHolder holder) {
            // A recycled row still holds the lines added at its previous binding. Without this
            // clear, lines from several items would pile up in one row.
            holder.llytTodoRoot.removeAllViews();
            if (object != null) {
                // Fld3 becomes the blue first line, and each later field adds a plain line.
                // TextUtils.isEmpty is true for both null and "", so those fields add nothing. For
                // example, Fld3 "A", Fld4 "" and Fld5 "B" give two lines: blue A, then B.
                if (!TextUtils.isEmpty(object.getFld3())) {
                    setTitleValue(object.getFld3(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld4())) {
                    setValue(object.getFld4(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld5())) {
                    setValue(object.getFld5(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld6())) {
                    setValue(object.getFld6(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld7())) {
                    setValue(object.getFld7(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld8())) {
                    setValue(object.getFld8(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld9())) {
                    setValue(object.getFld9(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld10())) {
                    setValue(object.getFld10(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld11())) {
                    setValue(object.getFld11(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld12())) {
                    setValue(object.getFld12(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld13())) {
                    setValue(object.getFld13(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld14())) {
                    setValue(object.getFld14(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld15())) {
                    setValue(object.getFld15(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld16())) {
                    setValue(object.getFld16(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld17())) {
                    setValue(object.getFld17(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld18())) {
                    setValue(object.getFld18(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld19())) {
                    setValue(object.getFld19(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld20())) {
                    setValue(object.getFld20(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld21())) {
                    setValue(object.getFld21(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld22())) {
                    setValue(object.getFld22(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld23())) {
                    setValue(object.getFld23(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld24())) {
                    setValue(object.getFld24(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld25())) {
                    setValue(object.getFld25(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld26())) {
                    setValue(object.getFld26(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld27())) {
                    setValue(object.getFld27(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld28())) {
                    setValue(object.getFld28(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld29())) {
                    setValue(object.getFld29(), holder);
                }
                if (!TextUtils.isEmpty(object.getFld30())) {
                    setValue(object.getFld30(), holder);
                }
            }
        }
    }
}
