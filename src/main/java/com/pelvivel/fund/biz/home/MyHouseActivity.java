/*
 * Shows the signed-in user's houses in a list and lets the user add one, delete one or mark one as
 * the default. Every time the screen resumes, myHouse posts the user id to the house-list endpoint
 * and puts the parsed rows into the single ListAdapter that initPageView created, so initPageView
 * must have run first. Each row's buttons build a form with the user id and that row's info_id and
 * call setDefault or delect. When the reply's flag is "1", both reload the list through myHouse
 * and then show the server's message. The add button opens AddMyHouseActivity, and coming back
 * from it refreshes the list through onResume.
 */
package com.pelvivel.fund.biz.home;

import android.content.Context;
import android.content.Intent;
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
import com.pelvivel.fund.model.home.HouseListData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的房产
 */
public class MyHouseActivity extends BaseActivity implements View.OnClickListener {
    private ListView mListView;
    /**
     * Created once, with an empty list, in initPageView. Later loads replace its vector field
     * rather than building a new adapter.
     */
    private ListAdapter mListAdapter;


    @Override
    protected int initPageLayoutID() {
        return R.layout.my_house;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.bind_house);
        ImageView back = (ImageView) findViewById(R.id.back);
        Button add_new = (Button) findViewById(R.id.add_new_house);

        mListView = (ListView) findViewById(R.id.listView);
        back.setOnClickListener(this);
        add_new.setOnClickListener(this);
        // Starting with an empty list lets the ListView be attached before any data arrives;
        // getCount then returns 0.
        mListAdapter = new ListAdapter(this, new ArrayList<HouseListData.HouseListItem>());
        mListView.setAdapter(mListAdapter);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, not only on first creation, so it is current after
        // returning from AddMyHouseActivity.
        HashMap builder = new HashMap();
        builder.put("user_id", UserInfoManager.getUserId(this));
        myHouse(builder);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_new_house:
                Intent intent = new Intent();
                intent.setClass(this, AddMyHouseActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Posts the given form, which carries user_id, to the house-list URL after
     * CommonParameter.getCommonParameter2 adds the shared parameters. Gson maps the reply's
     * "message" object onto HouseListData. The adapter's list is then replaced and the ListView is
     * told to redraw.
     */
    private void myHouse(HashMap builder) {
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.myHouse.getNewUrl(), CommonParameter.getCommonParameter2(builder), true, new HttpListener<String>() {
            @Override
            public void onResponseData(String data, String d) {
                // An empty or null body leaves the rows already shown unchanged.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        Gson gson = new Gson();
                        HouseListData message = gson.fromJson(jsonObject.getJSONObject("message").toString(), HouseListData.class);
                        // When there are rows, the server's list becomes the adapter's list
                        // directly. When there are none, a fresh empty list clears rows from an
                        // earlier load, for example after the last house is deleted.
                        if (message.getHouListRs().size() > 0) {
                            mListAdapter.vector = message.getHouListRs();
                            mListAdapter.notifyDataSetChanged();
                        } else {
                            mListAdapter.vector = new ArrayList<>();
                            mListAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing "message" key is only logged, and the list
                        // keeps its previous contents.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError() {
                // A failed request shows a fixed failure text from resources and does not change
                // the list.
                showInfo(getResources().getString(R.string.get_code_fail));


            }
        });
    }

    /**
     * Binds HouseListItem rows to myhouse_item views. Recycled views are reused through the
     * ListItemView holder that is stored as the view's tag. The activity writes vector directly
     * and then calls notifyDataSetChanged.
     */
    private class ListAdapter extends BaseAdapter {

        private Context context;                        // 运行上下文
        private LayoutInflater listContainer;           // 视图容器
        private ArrayList<HouseListData.HouseListItem> vector;
        /**
         * Keeps the first view returned for each position. A position that is already present is
         * not overwritten.
         */
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        /**
         * 实例化Adapter
         *
         * @param context
         * @param vector
         */
        public ListAdapter(Context context, ArrayList<HouseListData.HouseListItem> vector) {
            this.context = context;
            this.vector = vector;
            listContainer = LayoutInflater.from(context);
        }

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        @Override
        public int getCount() {
            // vector must not be null, because the count comes straight from its size.
            return vector.size();
        }

        @Override
        public Object getItem(int arg0) {
            return vector.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // Ids are just positions, so a row's id changes when rows before it are added or
            // removed.
            return arg0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder is made on each call, but it is swapped for the tagged holder when
            // convertView is a recycled view.
            ListItemView listItemView = new ListItemView();

            if (convertView == null) {
                convertView = listContainer.inflate(R.layout.myhouse_item, null);
                listItemView.XQname = (TextView) convertView.findViewById(R.id.xq_name);
                listItemView.address = (TextView) convertView.findViewById(R.id.address);
                listItemView.area = (TextView) convertView.findViewById(R.id.area);
                listItemView.setDefault = (Button) convertView.findViewById(R.id.setdefault);
                listItemView.delect = (Button) convertView.findViewById(R.id.delect);
                convertView.setTag(listItemView);
            } else {
                listItemView = (ListItemView) convertView.getTag();
            }
            // item is final so that the click listeners below capture the row this view is bound
            // to now. Both listeners are set again on every bind, so a recycled view never keeps
            // an earlier row's info_id.
            final HouseListData.HouseListItem item = vector.get(position);


            listItemView.XQname.setText(item.getSect_name());
            listItemView.address.setText(item.getInfo_addr());
            // The area goes through DataUtil.format and is followed by the square-metre unit
            // string.
            listItemView.area.setText(DataUtil.format(item.getInfo_area()) + getString(R.string.unit_sqm));
            // An is_flag of "1" marks the default house, so its set-default button is hidden; any
            // other value shows the button. Both branches set visibility because views are
            // recycled. is_flag must not be null.
            if (item.getIs_flag().equals("1")) {
                listItemView.setDefault.setVisibility(View.GONE);
            } else {
                listItemView.setDefault.setVisibility(View.VISIBLE);
            }
            listItemView.setDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap builder = new HashMap();
                    builder.put("user_id", UserInfoManager.getUserId(MyHouseActivity.this));
                    builder.put("info_id", item.getInfo_id());
                    setDefault(builder);

                }
            });
            listItemView.delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap builder = new HashMap();
                    builder.put("user_id", UserInfoManager.getUserId(MyHouseActivity.this));
                    builder.put("info_id", item.getInfo_id());
                    delect(builder);
                }
            });


            // Only the first view returned for a position is recorded.
            if (!hashMap.containsKey(position)) {
                hashMap.put(position, convertView);
            }
            return convertView;
        }

        public class ListItemView {
            private TextView XQname;// 小区名称
            private TextView address;
            private TextView area;// 面积
            private Button setDefault;
            private Button delect;
            private TextView jl_money;// 结余款
        }
    }

    /**
     * Posts user_id and info_id to the set-default URL and parses the reply with
     * RegisterGetData.parsonFromJson. Only a flag of "1" reloads the list through myHouse and
     * shows the server's message. Any other flag, a JSON error or a failed request leaves the
     * screen unchanged without a message.
     */
    private void setDefault(HashMap builder) {
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.updateHoudefineSDO.getNewUrl(), CommonParameter.getCommonParameter2(builder), true, new HttpListener<String>() {
            @Override
            public void onResponseData(String data, String d) {
                if (!TextUtils.isEmpty(data)) {
                    RegisterGetData registerGetData = new RegisterGetData();
                    try {
                        registerGetData = registerGetData.parsonFromJson(new JSONObject(data));
                        if (registerGetData.getFlag().equals("1")) {
                            HashMap builder = new HashMap();
                            builder.put("user_id", UserInfoManager.getUserId(MyHouseActivity.this));
                            myHouse(builder);
                            showInfo(registerGetData.getMessage());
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

    /**
     * Follows the same flow as setDefault, but against the delete URL. The reload after a success
     * may return no rows, and myHouse handles that by clearing the adapter.
     */
    private void delect(HashMap builder) {
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.delWebHouInfoSDO.getNewUrl(), CommonParameter.getCommonParameter2(builder), true, new HttpListener<String>() {
            @Override
            public void onResponseData(String data, String d) {
                if (!TextUtils.isEmpty(data)) {
                    RegisterGetData registerGetData = new RegisterGetData();
                    try {
                        registerGetData = registerGetData.parsonFromJson(new JSONObject(data));
                        if (registerGetData.getFlag().equals("1")) {
                            HashMap builder = new HashMap();
                            builder.put("user_id", UserInfoManager.getUserId(MyHouseActivity.this));
                            myHouse(builder);
                            showInfo(registerGetData.getMessage());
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
