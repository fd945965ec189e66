/*
 * Lists the signed-in user's houses and sends the one the user taps to a screen chosen by the
 * "title" extra the caller passed in. Each onResume posts the user id through myHouse, whose
 * response replaces the adapter's list and clears its cached rows. When exactly one house comes
 * back, myHouse clicks it in code, so the user skips the list. The click handler then starts the
 * matching activity and, with a single house, finishes this one. The "意见建议" title instead goes
 * through complain, which asks the server for a chat partner first. setDefault and delect post a
 * change and, on flag "1", reload the list through myHouse.
 */
package com.pelvivel.fund.biz.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.google.gson.Gson;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.DuizhangdanActivity;
import com.pelvivel.fund.biz.chat.ChatActivity2;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.Register.RegisterGetData;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.home.HouseListData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The house list lives only in mListAdapter.vector, which the click handler and every response
 * callback read or replace, all on the UI thread that delivers Volley callbacks.
 */
public class SelectHouseActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListView;
    private ListAdapter mListAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.select_house;
    }

    @Override
    protected void initPageView() {
        TextView tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText(R.string.select_house);

        ImageView back = (ImageView) findViewById(R.id.back);
        mListView = (ListView) findViewById(R.id.listView);

        back.setOnClickListener(this);

        // The adapter starts with an empty list so the ListView can be bound before any data
        // arrives; myHouse later swaps in the server list.
        mListAdapter = new ListAdapter(SelectHouseActivity.this, new ArrayList<HouseListData.HouseListItem>());
        mListView.setAdapter(mListAdapter);

        // Routing rests only on the "title" extra. fenhu_message is compared through its resource
        // string, and the other titles as literals; a title matching none of them takes the final
        // branch to SelectActivity.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HouseListData.HouseListItem item = mListAdapter.getItem(position);
                if (getIntent().getExtras().getString("title").equals(getString(R.string.fenhu_message))){
                    Intent intent = new Intent();
                    intent.putExtra("id",item.getInfo_id());
                    intent.setClass(SelectHouseActivity.this,GetHouBaseInfoActivity.class);
                    startActivity(intent);
                    // Finishing when only one house exists stops a loop: if this screen stayed,
                    // returning to it would run onResume, reload, and auto-click the single house
                    // again.
                    if (mListAdapter.vector.size()==1){
                        SelectHouseActivity.this.finish();
                    }
                }else if (getIntent().getExtras().getString("title").equals("维修方案")){
                    Intent intent = new Intent();
                    intent.putExtra("id",item.getInfo_id());
                    // The tag joins id and address with "||" markers, for example id "12" and
                    // address "A-1" give "||12||A-1".
                    intent.putExtra("tag","||"+item.getInfo_id()+"||"+item.getInfo_addr());
                    intent.putExtra("title",getIntent().getExtras().getString("title"));
                    // "title1" is only forwarded here; the caller sets it per plan type, for
                    // example "本金工程列表" for "维修方案".
                    intent.putExtra("title1",getIntent().getExtras().getString("title1"));
                    intent.setClass(SelectHouseActivity.this,RepairFangAnActivity.class);
                    startActivity(intent);
                    if (mListAdapter.vector.size()==1){
                        SelectHouseActivity.this.finish();
                    }
                }else if (getIntent().getExtras().getString("title").equals("应急方案")){
                    Intent intent = new Intent();
                    intent.putExtra("id",item.getInfo_id());
                    intent.putExtra("tag","||"+item.getInfo_id()+"||"+item.getInfo_addr());
                    intent.putExtra("title",getIntent().getExtras().getString("title"));
                    intent.putExtra("title1",getIntent().getExtras().getString("title1"));
                    intent.setClass(SelectHouseActivity.this,RepairFangAnActivity.class);
                    startActivity(intent);
                    if (mListAdapter.vector.size()==1){
                        SelectHouseActivity.this.finish();
                    }
                }else if (getIntent().getExtras().getString("title").equals("意见建议")){
                    // No activity starts here; complain starts the chat only after the server
                    // replies, and its callback does the single-house finish.
                    HashMap<String,String> params = new HashMap<>();
                    params.put("user_id", UserInfoManager.getUserId(SelectHouseActivity.this));
                    params.put("info_id", mListAdapter.getItem(position).getInfo_id());
                    complain(params);
                }else if (getIntent().getExtras().getString("title").equals("结存单")){
                    Intent intent = new Intent();
                    intent.putExtra("id",item.getInfo_id());
                    intent.putExtra("title",getIntent().getExtras().getString("title"));
                    intent.setClass(SelectHouseActivity.this,DuizhangdanActivity.class);
                    startActivity(intent);
                    if (mListAdapter.vector.size()==1){
                        SelectHouseActivity.this.finish();
                    }
                } else{
                    // The fallback forwards both the house id and the title to SelectActivity, so
                    // that screen can tell which entry point was used.
                    Intent intent = new Intent();
                    intent.putExtra("id", item.getInfo_id());
                    intent.putExtra("title", getIntent().getExtras().getString("title"));
                    intent.setClass(SelectHouseActivity.this, SelectActivity.class);
                    startActivity(intent);
                    if (mListAdapter.vector.size()==1){
                        SelectHouseActivity.this.finish();
                    }
                }
            }
        });

    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up houses added in AddMyHouseActivity or changed
        // elsewhere, at the cost of one request each time the screen shows.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", UserInfoManager.getUserId(this));
        myHouse(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Opens the add-house screen; the new house appears when onResume reloads the list on
            // return.
            case R.id.add_new_house:
                Intent intent = new Intent();
                intent.setClass(SelectHouseActivity.this, AddMyHouseActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Adapter over the house list that builds each row once per position and reuses it from
     * hashMap, ignoring the convertView that ListView offers.
     */
    private class ListAdapter extends BaseAdapter {

        /**
         * Cache from position to its built row; myHouse clears it whenever the list is replaced,
         * otherwise rows for the old data would be shown again.
         */
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        private LayoutInflater listContainer;           //视图容器
        private Context context;

        /**
         * The list passed in is held by reference and later replaced wholesale by myHouse, not
         * edited in place.
         */
        public ListAdapter(Context context, ArrayList<HouseListData.HouseListItem> vector) {
            this.context = context;
            this.vector = vector;
            this.listContainer = LayoutInflater.from(context);  //创建视图容器并设置上下文
        }

        @Override
        public int getCount() {
            return vector.size();
        }

        @Override
        public HouseListData.HouseListItem getItem(int position) {
            return vector.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With three houses, the first pass builds rows 0, 1 and 2 and stores them; each later
            // call for those positions returns the stored view without rebinding.
            ListItemView holder;
            View view = hashMap.get(position);
            if (view == null) {
                holder = new ListItemView();
                convertView = listContainer.inflate(R.layout.select_myhouse_item, null);

                holder.XQname = (TextView) convertView.findViewById(R.id.xq_name);
                holder.address = (TextView) convertView.findViewById(R.id.address);
                holder.area = (TextView) convertView.findViewById(R.id.area);

                convertView.setTag(holder);

                HouseListData.HouseListItem item = vector.get(position);
                holder.XQname.setText(item.getSect_name());
                holder.address.setText(item.getInfo_addr());
                // The area is formatted by DataUtil.format and the unit string from resources is
                // appended.
                holder.area.setText(DataUtil.format(item.getInfo_area()) + getString(R.string.unit_sqm));
                // The check keeps the first view stored for a position, so a position is never
                // overwritten while the cache holds it.
                if (!hashMap.containsKey(position)) {
                    hashMap.put(position, convertView);
                }
                return convertView;
            } else {
                holder = (ListItemView) view.getTag();
            }
            return view;
        }

        public class ListItemView {
            private TextView XQname;
            private TextView address;
            private TextView area;
            private TextView jl_money;
        }

        /**
         * Read directly by the click handler and the callbacks, which test its size for the
         * single-house case.
         */
        private ArrayList<HouseListData.HouseListItem> vector;
    }


    //投诉建议
    private void complain(HashMap<String, String> params) {
        // Posts user_id and the tapped info_id to the getUserListSDO endpoint and opens a
        // one-to-one chat with the user the server returns.
        VolleyUtil.getIntance().
                postSingleForm(this, ServerUrl.getUserListSDO.getNewUrl(), CommonParameter.getCommonParameter2(params),
                        true, new HttpListener<String>() {
                            @Override
                            public void onResponseData(String data, String heard) {
                                if (TextUtils.isEmpty(data)) {
                                    return;
                                }

                                LogsPrinter.debugError("-->", data);
                                try {
                                    // The reply must hold message.user_info with user_id and
                                    // user_name; a missing key throws JSONException, which is only
                                    // printed, so no chat opens.
                                    JSONObject object = new JSONObject(data);
                                    JSONObject message = object.getJSONObject("message");
                                    JSONObject user = message.getJSONObject("user_info");
                                    String userId = user.getString("user_id");
                                    Intent payIntent = new Intent(SelectHouseActivity.this, ChatActivity2.class);
                                    // chatType 1 is passed with the partner's name as the chat
                                    // title and the partner's id as userId.
                                    payIntent.putExtra("chatType", 1);
                                    payIntent.putExtra("title", user.getString("user_name"));
                                    payIntent.putExtra("userId", user.getString("user_id"));
                                    startActivity(payIntent);
                                    // Same single-house finish as in the click handler, done here
                                    // because the chat opens only after this reply arrives.
                                    if (mListAdapter.vector.size()==1){
                                        SelectHouseActivity.this.finish();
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
    }

    //请求数据我的房屋数据
    private void myHouse(HashMap<String, String> params) {
        // Posts the user id to the myHouse endpoint; the reply's "message" object is mapped by
        // Gson onto HouseListData, and its getHouListRs list becomes the adapter data.
        VolleyUtil.getIntance().
                postSingleForm(this, ServerUrl.myHouse.getNewUrl(), CommonParameter.getCommonParameter2(params), true, new HttpListener<String>() {
                    @Override
                    public void onResponseData(String data, String heard) {
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(data);
                            JSONObject jsonObject = object.getJSONObject("message");
                            Gson gson = new Gson();
                            HouseListData bean = gson.fromJson(jsonObject.toString(), HouseListData.class);
                            // The list is replaced before the cache is cleared and the adapter
                            // notified, so the redraw builds rows from the new data.
                            mListAdapter.vector = bean.getHouListRs();
                            mListAdapter.hashMap.clear();
                            mListAdapter.notifyDataSetChanged();
                            // a single house is opened directly
                            if (mListAdapter.vector.size() == 1) {
                                // The synthetic click runs the same onItemClick routing as a tap
                                // on row 0, including the finish for a single house.
                                mListView.performItemClick(mListView.getChildAt(0), 0, mListView.getItemIdAtPosition(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON shows the same failure notice as a transport error.
                            showInfo(getResources().getString(R.string.get_code_fail));
                        }
                    }

                    @Override
                    public void onError() {
                        // Only transport errors reach here. An empty body returns silently, and
                        // bad JSON is printed and shows the same notice.
                        showInfo(getResources().getString(R.string.get_code_fail));
                    }
                });
    }

    //设置默认房屋
    private void setDefault(HashMap<String, String> params) {
        // Posts params to the updateHoudefineSDO endpoint; RegisterGetData parses the reply, and
        // only flag "1" triggers a reload and shows the server message.
        VolleyUtil.getIntance().
                postSingleForm(this, ServerUrl.updateHoudefineSDO.getNewUrl(), CommonParameter.getCommonParameter2(params),
                        true, new HttpListener<String>() {
                            @Override
                            public void onResponseData(String data, String heard) {
                                if (TextUtils.isEmpty(data)) {
                                    return;
                                }
                                RegisterGetData item = new RegisterGetData();
                                try {
                                    JSONObject object = new JSONObject(data);
                                    item = item.parsonFromJson(object);
                                    // Any other flag, bad JSON or a transport error (onError is
                                    // empty) leaves the list as it was, with no notice.
                                    if (item.getFlag().equals("1")) {
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("user_id", UserInfoManager.getUserId(SelectHouseActivity.this));
                                        myHouse(params);
                                        showInfo(item.getMessage());
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError() {

                            }
                        });
    }

    //删除房屋
    private void delect(HashMap<String, String> params) {
        // Posts params to the delWebHouInfoSDO endpoint and, as in setDefault, reloads and shows
        // the server message only on flag "1".
        VolleyUtil.getIntance().
                postSingleForm(this, ServerUrl.delWebHouInfoSDO.getNewUrl(), CommonParameter.getCommonParameter2(params),
                        true, new HttpListener<String>() {
                            @Override
                            public void onResponseData(String data, String heard) {
                                if (TextUtils.isEmpty(data)) {
                                    return;
                                }
                                RegisterGetData item = new RegisterGetData();
                                try {
                                    JSONObject object = new JSONObject(data);
                                    item = item.parsonFromJson(object);
                                    // On flag "1" the reload through myHouse replaces the list, so
                                    // the deleted house drops out once the reply arrives.
                                    if (item.getFlag().equals("1")) {
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("user_id", UserInfoManager.getUserId(SelectHouseActivity.this));
                                        myHouse(params);
                                        showInfo(item.getMessage());
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError() {

                            }
                        });
    }

}
