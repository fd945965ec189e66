/*
 * Loads district-level project statistics for the current user and shows them as a list whose
 * header row holds five overall totals. initPageView builds the header and sends the request. The
 * response callback parses the JSON, sets a ListAdapter over the per-district rows and writes the
 * totals into the header. ListAdapter keeps one filled row view per position in a map, so each row
 * is built and filled once and then returned as it is.
 */
package com.pelvivel.fund.biz.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.home.TongJiInfoData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计信息
 *
 */
public class TongJiInfoActivity extends BaseActivity implements View.OnClickListener {
    private ListView mListView;
    private ListAdapter mListAdapter;
    /**
     * Header cells for the overall totals. They are assigned in initPageView before the request is
     * sent, because the response callback writes into them.
     */
    private TextView mItem1, mItem2, mItem3, mItem4, mItem5;

    @Override
    protected int initPageLayoutID() {
        return R.layout.tongji_info;
    }

    @Override
    protected void initPageView() {
        TextView mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText("各区县项目信息统计");
        ImageView mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.listview);
        // The header is inflated with a null parent, so the inflater does not apply the root
        // layout params from the XML. It is added before setAdapter, which older Android versions
        // require for header views.
        View view = LayoutInflater.from(this).inflate(R.layout.tongji_bottom1_1, null);
        mListView.addHeaderView(view);
        mItem1 = (TextView) view.findViewById(R.id.item1);
        mItem2 = (TextView) view.findViewById(R.id.item2);
        mItem3 = (TextView) view.findViewById(R.id.item3);
        mItem4 = (TextView) view.findViewById(R.id.item4);
        mItem5 = (TextView) view.findViewById(R.id.item5);
        // The only request parameter is the user id, which is passed through
        // CommonParameter.getCommonParameter2 before posting.
        HashMap<String, String> param1 = new HashMap<String, String>();
        param1.put("user_id", UserInfoManager.getUserId(this));
        hpbListInfo(param1);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle extras) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 统计信息
     */
    private void hpbListInfo(final HashMap<String, String> param) {
        // Sends the form request. The raw response string arrives in onResponseData as sign.
        // Failures go to onError, which does nothing and leaves the list and totals empty.
        VolleyUtil.getIntance().postSingleForm(TongJiInfoActivity.this, ServerUrl.hpbListInfoSDO.getNewUrl(), CommonParameter.getCommonParameter2(param), true, new HttpListener<String>() {
            @Override
            public void onResponseData(String sign, String message) {
                // A null or empty response is ignored, so the screen keeps its empty list and
                // blank header.
                if (!TextUtils.isEmpty(sign)) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(sign);
                        // The payload sits under the top-level "message" key. Gson maps that
                        // object onto TongJiInfoData, whose hpbList feeds the rows and whose
                        // total_list supplies the header.
                        TongJiInfoData tongJiInfoData = new Gson().fromJson(object.getJSONObject("message").toString(), TongJiInfoData.class);
                        // Each response creates a new adapter, which replaces any earlier adapter
                        // along with its cached row views.
                        mListAdapter = new ListAdapter(TongJiInfoActivity.this, tongJiInfoData.getHpbList());
                        mListView.setAdapter(mListAdapter);
                        // Only the first element of total_list is read, so the response must carry
                        // at least one total entry. Counts are shown as sent, while area and money
                        // values go through DataUtil.format and get a unit string appended.
                        mItem1.setText(tongJiInfoData.getTotal_list().get(0).getTotal_icount());
                        mItem2.setText(tongJiInfoData.getTotal_list().get(0).getTotal_own_count());
                        mItem3.setText(DataUtil.format(tongJiInfoData.getTotal_list().get(0).getTotal_hc_area()) + getString(R.string.unit_sqm));
                        mItem4.setText(DataUtil.format(tongJiInfoData.getTotal_list().get(0).getTotal_hac_draw()) + getString(R.string.unit_RMB));
                        mItem5.setText(DataUtil.format(tongJiInfoData.getTotal_list().get(0).getTotal_hac_bal()) + getString(R.string.unit_RMB));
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
     * Adapter over the per-district rows. getItemId simply returns the position.
     */
    private class ListAdapter extends BaseAdapter {
        // 填充数据的list
        private ArrayList<TongJiInfoData.TongJiInfo> vector;
        // 按位置缓存已创建的行视图
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();
        // 上下文
        private Context context;
        // 用来导入布局
        private LayoutInflater listContainer;

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        /**
         * Swapping the map changes which rows count as cached; getView rebuilds any position
         * missing from the new map.
         */
        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        public ListAdapter(Context context, ArrayList<TongJiInfoData.TongJiInfo> vector) {
            this.context = context;
            listContainer = LayoutInflater.from(context);
            this.vector = vector;
        }

        /**
         * getCount requires vector to be non-null, so the response must include hpbList.
         */
        public int getCount() {
            return vector.size();
        }

        public Object getItem(int arg0) {
            return vector.get(arg0);
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * convertView is ignored in favour of the adapter's own cache. The first call for a
         * position inflates tongji_info_item, fills it from vector and stores it under that
         * position. Later calls, such as when position 3 scrolls back into view, return that same
         * stored view untouched. The map therefore grows to one view per row shown, and a row is
         * never refilled after it is first built.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = hashMap.get(position);

            ListItemView listItemView = new ListItemView();
            if (view == null) {
                // 获取list_item布局文件的视图
                view = listContainer.inflate(R.layout.tongji_info_item, null);
                listItemView.xuhao = (TextView) view.findViewById(R.id.xuhao);
                listItemView.project_num = (TextView) view.findViewById(R.id.project_num);
                listItemView.quxian = (TextView) view.findViewById(R.id.quxian);
                listItemView.mianji = (TextView) view.findViewById(R.id.mianji);
                listItemView.hu_num = (TextView) view.findViewById(R.id.hu_num);
                listItemView.money = (TextView) view.findViewById(R.id.money);
                listItemView.use_money = (TextView) view.findViewById(R.id.use_money);
                listItemView.urgent_use_money = (TextView) view.findViewById(R.id.urgent_use_money);
                listItemView.urgent_money = (TextView) view.findViewById(R.id.urgent_money);
                view.setTag(listItemView);
                TongJiInfoData.TongJiInfo listdata = vector.get(position);
                listItemView.xuhao.setText(listdata.getRow_num());
                listItemView.quxian.setText(listdata.getOrg_name());
                listItemView.project_num.setText(listdata.getIcount());
                listItemView.hu_num.setText(listdata.getHc_own_count());
                // A null or empty amount shows as "0.00" plus the unit without going through
                // DataUtil.format. A non-empty value is formatted and gets the square-metre or RMB
                // unit string.
                if (!TextUtils.isEmpty(listdata.getHc_area())) {
                    listItemView.mianji.setText(DataUtil.format(listdata.getHc_area()) + getString(R.string.unit_sqm));
                } else {
                    listItemView.mianji.setText("0.00" + getString(R.string.unit_sqm));
                }
                if (!TextUtils.isEmpty(listdata.getHac_bal())) {
                    listItemView.money.setText(DataUtil.format(listdata.getHac_bal()) + getString(R.string.unit_RMB));
                } else {
                    listItemView.money.setText("0.00" + getString(R.string.unit_RMB));
                }
                if (!TextUtils.isEmpty(listdata.getHac_tot_draw())) {
                    listItemView.use_money.setText(DataUtil.format(listdata.getHac_tot_draw()) + getString(R.string.unit_RMB));
                } else {
                    listItemView.use_money.setText("0.00" + getString(R.string.unit_RMB));
                }
                if (!TextUtils.isEmpty(listdata.getUrgent_tot_draw())) {
                    listItemView.urgent_use_money.setText(DataUtil.format(listdata.getUrgent_tot_draw()) + getString(R.string.unit_RMB));
                } else {
                    listItemView.urgent_use_money.setText("0.00" + getString(R.string.unit_RMB));
                }
                if (!TextUtils.isEmpty(listdata.getUrgent_bal())) {
                    listItemView.urgent_money.setText(DataUtil.format(listdata.getUrgent_bal()) + getString(R.string.unit_RMB));
                } else {
                    listItemView.urgent_money.setText("0.00" + getString(R.string.unit_RMB));
                }
                // The view was just found missing from the map, so this check passes here. It
                // keeps any existing entry from being replaced.
                if (!hashMap.containsKey(position)) {
                    hashMap.put(position, view);
                }
            } else {
                listItemView = (ListItemView) view.getTag();
            }
            return view;
        }

        /**
         * Holds one row's TextViews and is stored as the row view's tag. The count fields show
         * values as sent, while the area and money fields show formatted values with units.
         */
        public class ListItemView {
            private TextView xuhao;
            private TextView project_num;
            private TextView quxian;
            private TextView mianji;
            private TextView hu_num;
            private TextView money;
            private TextView use_money;
            private TextView urgent_money;
            private TextView urgent_use_money;
        }
    }
}
