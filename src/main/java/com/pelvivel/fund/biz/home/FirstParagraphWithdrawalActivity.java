/*
 * Shows the bills for one ws_id and lets the user submit the first withdrawal for it. initPageView
 * reads the ws_id from the intent's "privateKey" extra, adds the stored user id and flag "first",
 * and calls getInfo. getInfo posts to getSqBillListSDO and binds the reply's "message" object to
 * the ListView through ListAdapter. The sure button posts only ws_id and user_id to
 * createSqDrawSDO; a reply flag of "1" finishes the activity. A submit reply that cannot be parsed
 * shows a fixed notice, while list parse failures are only printed.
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

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.DataUtil;
import com.google.gson.Gson;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.Register.RegisterGetData;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.home.FirstParagraphWithdrawalData;
import com.pelvivel.fund.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** 首段取款**/
public class FirstParagraphWithdrawalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The last parsed bill list; each successful getInfo reply overwrites it and builds a fresh
     * adapter from its wsdm list.
     */
    private FirstParagraphWithdrawalData mFirstParagraphWithdrawalData;
    private ListAdapter mListAdapter;
    private ListView mListView;
    private Button mSure;

    @Override
    protected int initPageLayoutID() {
        return R.layout.first_paragraph_withdrawal;
    }

    @Override
    protected void initPageView() {
        ImageView mBack = (ImageView) findViewById(R.id.back);
        TextView mTitle = (TextView) findViewById(R.id.title);
        mBack.setOnClickListener(this);
        // Shares its layout with the final-withdrawal screen; only this title resource and the
        // endpoints and parameters set it apart.
        mTitle.setText(R.string.fist_withdrawal_transaction2);
        mListView = (ListView) findViewById(R.id.listView2);

        mSure = (Button) findViewById(R.id.sure);
        mSure.setOnClickListener(this);

        HashMap<String, String> params = new HashMap<String, String>();
        // getExtras is used without a check, so the starting intent has to carry a "privateKey"
        // extra.
        params.put("ws_id", this.getIntent().getExtras().getString("privateKey"));
        params.put("user_id", UserInfoManager.getUserId(FirstParagraphWithdrawalActivity.this));
        // Only the list request carries flag "first"; the submit in onClick sends just ws_id and
        // user_id.
        params.put("flag", "first");
        getInfo(params);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("ws_id", this.getIntent().getExtras().getString("privateKey"));
                params.put("user_id", UserInfoManager.getUserId(FirstParagraphWithdrawalActivity.this));
                sure(params);
                break;
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * Posts the wrapped params to getSqBillListSDO. A non-empty reply has to be a JSON object
     * holding a "message" object, which Gson maps onto FirstParagraphWithdrawalData.
     */
    private void getInfo(HashMap<String, String> params) {
        VolleyUtil.getIntance().postSingleForm(FirstParagraphWithdrawalActivity.this, ServerUrl.getSqBillListSDO.getNewUrl(), CommonParameter.getCommonParameter2(params), true, new HttpListener<String>() {
            @Override
            public void onError() {

            }

            @Override
            public void onResponseData(String response, String url) {
                // An empty reply leaves the current list in place. A reply without a "message"
                // object throws JSONException, which is only printed.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        mFirstParagraphWithdrawalData = new Gson().fromJson(jsonObject.getJSONObject("message").toString(), FirstParagraphWithdrawalData.class);
                        // A new adapter per reply also means a new, empty row cache, so no row
                        // bound during an earlier load is reused.
                        mListAdapter = new ListAdapter(FirstParagraphWithdrawalActivity.this, mFirstParagraphWithdrawalData.getWsdmList());
                        mListView.setAdapter(mListAdapter);
                        // Called after setAdapter, so the rows it sizes the list by belong to the
                        // new data.
                        ViewUtil.setListViewHeightBasedOnChildren(mListView);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Posts the withdrawal to createSqDrawSDO. RegisterGetData pulls the flag and the message out
     * of the reply so the callback can choose between closing and staying.
     */
    private void sure(HashMap<String, String> params) {
        VolleyUtil.getIntance().postSingleForm(FirstParagraphWithdrawalActivity.this, ServerUrl.createSqDrawSDO.getNewUrl(), CommonParameter.getCommonParameter2(params), true, new HttpListener<String>() {
            @Override
            public void onError() {

            }

            @Override
            public void onResponseData(String response, String url) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        RegisterGetData mRegisterGetData = new RegisterGetData().parsonFromJson(jsonObject);
                        // On flag "1" the message is shown and the activity closes. Any other flag
                        // shows the message and keeps the page open for another attempt.
                        if (mRegisterGetData.getFlag().equals("1")) {
                            showInfo(mRegisterGetData.getMessage());
                            finish();
                        } else {
                            showInfo(mRegisterGetData.getMessage());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The request was answered but its result could not be read, so this fixed
                        // notice tells the user that the outcome is unknown and asks them to
                        // re-enter the page to check it.
                        showInfo("提交结果未知，请重新进入页面确认");
                    }
                }
            }
        });
    }

    /**
     * Adapter with one row per wsdm item. Rows are cached in hashMap by position rather than
     * recycled through convertView.
     */
    private class ListAdapter extends BaseAdapter {
        private Context context;
        /**
         * Maps each position to the row first inflated for it; that row is bound once and returned
         * as-is on later calls.
         */
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        private LayoutInflater listContainer;
        private ArrayList<FirstParagraphWithdrawalData.wsdmListItem> vector;

        public ListAdapter(Context context, ArrayList<FirstParagraphWithdrawalData.wsdmListItem> vetor) {
            this.context = context;
            listContainer = LayoutInflater.from(context);
            this.vector = vetor;
        }

        public int getCount() {
            return vector.size();
        }

        public Object getItem(int arg0) {
            return vector.get(arg0);
        }

        /**
         * Ids equal positions; for example, position 0 has id 0.
         */
        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Returns the cached row for this position, or null the first time the position is
            // drawn.
            View view = hashMap.get(position);
            ListItemView listViewArgment = null;
            if (view == null) {
                listViewArgment = new ListItemView();
                view = listContainer.inflate(R.layout.first_paragraph_withdrawal_item, null);
                listViewArgment.bianhao = ((TextView) view.findViewById(R.id.bianhao));
                listViewArgment.gcName = ((TextView) view.findViewById(R.id.gc_name));
                listViewArgment.sbName = ((TextView) view.findViewById(R.id.sb_name));
                listViewArgment.renwuMoney = ((TextView) view.findViewById(R.id.renwu_money));
                listViewArgment.zhiquMoney = ((TextView) view.findViewById(R.id.zhiqu_money));
                listViewArgment.date = ((TextView) view.findViewById(R.id.date));
                listViewArgment.czPerson = ((TextView) view.findViewById(R.id.cz_person));
                listViewArgment.rewuStatus = ((TextView) view.findViewById(R.id.renwu_status));
                view.setTag(listViewArgment);
                // Values are set only while the row is being created, so a cached row keeps the
                // data of the item it was first built from.
                FirstParagraphWithdrawalData.wsdmListItem mMateriaItem = vector.get(position);
                listViewArgment.bianhao.setText(mMateriaItem.getBo_id());
                listViewArgment.gcName.setText(mMateriaItem.getWs_name());
                listViewArgment.sbName.setText(mMateriaItem.getMo_name());
                // Amounts pass through DataUtil.format and have the unit_RMB string appended:
                // bo_tot_amt goes to renwuMoney and reb_tran_amt goes to zhiquMoney.
                listViewArgment.renwuMoney.setText(DataUtil.format(mMateriaItem.getBo_tot_amt()) + getString(R.string.unit_RMB));
                listViewArgment.date.setText(mMateriaItem.getBo_reg_date());
                listViewArgment.czPerson.setText(mMateriaItem.getBo_reg_oper_name());
                listViewArgment.rewuStatus.setText(mMateriaItem.getBo_status());
                listViewArgment.zhiquMoney.setText(DataUtil.format(mMateriaItem.getReb_tran_amt()) + getString(R.string.unit_RMB));
                // This branch is reached only when no row was cached for the position, so the row
                // is always stored here.
                if (!hashMap.containsKey(position)) {
                    hashMap.put(position, view);
                }
            } else {
                // A cached row already holds its ListItemView as its tag, set when the row was
                // inflated.
                listViewArgment = (ListItemView) view.getTag();
            }

            return view;
        }

        /**
         * Holds one row's eight TextViews and is kept as the row's tag.
         */
        public class ListItemView {
            private TextView bianhao;
            private TextView gcName;
            private TextView sbName;
            private TextView renwuMoney;
            private TextView zhiquMoney;
            private TextView date;
            private TextView czPerson;
            private TextView rewuStatus;
        }
    }
}
