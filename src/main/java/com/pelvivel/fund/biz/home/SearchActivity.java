/*
 * Searches organisations by name and hands the chosen one back to the caller as an activity
 * result. The integer "type" extra decides which endpoint getRequestUrl returns. Every text edit
 * goes through requestDataList into requestList, which posts the box text as "org_name" and fills
 * SearchAdapter from the reply. requestSeq and currenMode are shared between requestList and its
 * callback, so only the latest request's reply reaches the list. Tapping a row ends the activity
 * with RESULT_OK and the "search" and "id" extras.
 */
package com.pelvivel.fund.biz.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.filter.SearchItemEntity;
import com.pelvivel.fund.model.filter.WuYeSearchReponse;

import java.util.HashMap;

public class SearchActivity extends BaseActivity{
    private ListView lvSearch;
    SearchAdapter searchAdapter;

    private EditText query;

    /**
     * Page counter kept by requestDataList: set to 1 on refresh, raised by one on load-more.
     */
    private int pageIndex = 0;

    /**
     * Mode of the most recent request; the response callback reads it when the reply arrives to
     * choose between replacing and appending rows.
     */
    private RequestMode currenMode;

    private String reuqestUrl;

    /**
     * Raised by one for each request sent; a reply whose captured number differs from this value
     * is dropped.
     */
    private int requestSeq = 0;

    int type = 0;//搜索类型，决定请求地址
    /**
     * 查询
     */
    protected void initPageView() {
        // A missing extra gives 0, for which getRequestUrl returns an empty string, so no search
        // is ever sent.
        type = getIntent().getIntExtra("type",0);
        findViewById(R.id.btn_submit).setVisibility(View.GONE);
        lvSearch = (ListView) findViewById(R.id.lv_search);
        query = (EditText) findViewById(R.id.query);
        searchAdapter = new SearchAdapter(SearchActivity.this);
        lvSearch.setAdapter(searchAdapter);
    }

    /**
     * 请求数据列表
     *
     * @param mode 请求模式{@link com.valroto.commonlib.view.xlistview.RequestMode}
     */
    private void requestDataList(RequestMode mode) {
        LogsPrinter.debugError("request list=");
        // Kept in a field rather than passed along because the asynchronous callback in
        // requestList reads it later.
        currenMode = mode;
        switch (mode) {
            case REFRESH_MODE:
                pageIndex = 1;
                break;
            case LOAD_MORE_MODE:
                ++pageIndex;
                break;
            default:
                break;
        }
        requestList();
    }

    private void requestList(){
        String url = getRequestUrl();
        // An empty URL (type outside 1 to 3) means nothing is posted and the list keeps its rows.
        if(!TextUtils.isEmpty(url)){
            HashMap<String,Object> obj = CommonParameter.getCommonUserIdParameter(this);
            obj.put("org_name", query.getText().toString());
            // Example: typing "a" then "ab" sends seq 1 and then seq 2; if the reply for "a"
            // arrives after the second send, 1 != 2 and it is ignored, so older results cannot
            // overwrite newer ones.
            final int seq = ++requestSeq;
            VolleyUtil.getIntance().postSingleForm(SearchActivity.this, url, CommonParameter.getCommonParameter(obj), true, new HttpListener<WuYeSearchReponse>() {
                @Override
                public void onResponseData(String requestJson, WuYeSearchReponse response) {
                    LogsPrinter.debugError("-->", requestJson);
                    if (seq != requestSeq) {
                        return;
                    }
                    // A null response leaves the list as it is with no message, while a reply that
                    // fails either check shows the failure text.
                    if (response != null) {
                        if (response.isSuccess() && response.isResultSuccess()) {
                            switch (currenMode) {
                                case REFRESH_MODE:
                                    searchAdapter.setList(response.getMessage().getOrg_list());
                                    break;
                                case LOAD_MORE_MODE:
                                    searchAdapter.addList(response.getMessage().getOrg_list());
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            showInfo("搜索失败!");
                        }
                    }
                }
                @Override
                public void onError() {
                    // Unlike onResponseData this has no sequence check, so a failure of a
                    // superseded request still shows the message.
                    showInfo("搜索失败!");
                }
            });
        }

    }


    @Override
    protected void initPageViewListener() {

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so clearing the box posts a search
                // with an empty "org_name" and replaces the list with its result.
                requestDataList(RequestMode.REFRESH_MODE);
            }
        });
        findViewById(R.id.btn_form_cancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Maps type 1, 2 and 3 to their list-by-name endpoints; any other value yields "", which
     * requestList treats as "do not search".
     */
    public String getRequestUrl(){
        switch (type){
            case 1:
                return ServerUrl.getWuYeListByNameSDO.getUrl();
            case 2:
                return ServerUrl.getHocListByNameSDO.getUrl();
            case 3:
                return ServerUrl.getJuWeiHuiListByNameSDO.getUrl();
            default:
                return "";
        }
    }
    /**
     * 查找适配器
     */
    class SearchAdapter extends CommonBaseAdapter<SearchItemEntity> {

        public SearchAdapter(Context context) {
            super(context);

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when the ListView offers no recycled view; the holder
            // stored in the tag spares repeated findViewById calls.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitem_application, null);
                viewHolder = new ViewHolder();
                viewHolder.tvAppName = (TextView) convertView.findViewById(R.id.tv_app_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            initializeViews((SearchItemEntity) getItem(position), viewHolder, position);
            return convertView;
        }


        private void initializeViews(final SearchItemEntity applicationEntity, ViewHolder holder, final int position) {

            if (applicationEntity != null) {

                /**
                 * 设置搜索结果
                 */
                holder.tvAppName.setText(applicationEntity.getOrg_name());


                // The listener is reattached on each bind, so a recycled row always acts on its
                // current position.
                holder.tvAppName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The item is looked up again by position at tap time, and its id is
                        // turned into a string with + "" before it goes into the result.
                        if (searchAdapter != null && searchAdapter.getItem(position) != null) {

                            Intent intent = new Intent();
                            intent.putExtra("search", searchAdapter.getItem(position).getOrg_name());
                            intent.putExtra("id", searchAdapter.getItem(position).getOrg_id() + "");
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        }


        protected class ViewHolder {

            private TextView tvAppName;
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_search;
    }
}
