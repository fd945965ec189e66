/*
 * Lists the works tied to one house in one of three modes, chosen by the "title" extra: owner
 * repair plans, emergency plans or suggestions. Repair mode and suggestion mode load the ordinary
 * work list into ListAdapter, while emergency mode loads the urgent work list into ListAdapter1.
 * Each load builds a new adapter when its reply arrives and attaches it to the ListView. In repair
 * or emergency mode, tapping a row opens a detail screen with the row object, the house id and a
 * "||"-joined tag. In suggestion mode, a tap stores the tapped position in the position field and
 * asks the server for a contact user, and the reply then opens a chat tagged with that row.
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
import com.pelvivel.fund.biz.chat.ChatActivity2;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.home.RepairFangAnData;
import com.pelvivel.fund.model.home.UrgentRepairFangAnData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业主维修方案、应急方案及意见建议列表
 */
public class RepairFangAnActivity extends BaseActivity implements View.OnClickListener {
    private ListView mListview;
    private ListAdapter mListAdapter;
    private ListAdapter1 mListAdapter1;
    /**
     * Holds the row tapped last in suggestion mode. complain's reply reads it, because the tap and
     * the reply arrive in separate callbacks.
     */
    int position = 0;

    @Override
    protected int initPageLayoutID() {
        return R.layout.repair_fang_an;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        mListview = (ListView) findViewById(R.id.listview);
        ImageView mBackView = (ImageView) findViewById(R.id.back);
        mBackView.setImageResource(R.drawable.back_normal);
        mBackView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.title);
        //业主维修
        if (getIntent().getExtras().getString("title").equals("维修方案")) {
            // A non-empty "title1" extra overrides the default heading for this mode.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("title1"))) {
                titleView.setText(getIntent().getStringExtra("title1"));
            } else {
                titleView.setText("业主维修方案");
            }

            // info_id comes from the "id" extra, and the same id is forwarded to the detail screen
            // on a tap.
            HashMap builder = new HashMap();
            builder.put("info_id", getIntent().getExtras().getString("id"));
            builder.put("user_id", UserInfoManager.getUserId(this));
            getDrawItemList(builder);
            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("obj", mListAdapter.getItem(position));
                    intent.putExtra("info_id", getIntent().getExtras().getString("id"));
                    intent.putExtra("title", "本金工程详细页面");
                    // The tag joins the incoming "tag" extra with this row's ws_id and ws_name
                    // using "||". For example, "A", "12" and "Roof" give "A||12||Roof". If the tag
                    // extra is missing, Java string concatenation puts the text null at the front.
                    intent.putExtra("tag", getIntent().getStringExtra("tag") + "||" + mListAdapter.getItem(position).getWs_id() + "||" + mListAdapter.getItem(position).getWs_name());
                    intent.setClass(RepairFangAnActivity.this, ConsultationActivity.class);
                    startActivity(intent);

                }
            });
        } else if (getIntent().getExtras().getString("title").equals("应急方案")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("title1"))) {
                titleView.setText(getIntent().getStringExtra("title1"));
            } else {
                titleView.setText("业主应急方案");
            }

            HashMap builder = new HashMap();
            builder.put("info_id", getIntent().getExtras().getString("id"));
            builder.put("user_id", UserInfoManager.getUserId(this));
            getUrgentDrawItemList(builder);
            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // mListAdapter1 is set only by getUrgentDrawItemList, which is the load this
                    // branch starts.
                    intent.putExtra("obj", mListAdapter1.getItem(position));
                    intent.putExtra("tag", getIntent().getStringExtra("tag") + "||" + mListAdapter1.getItem(position).getWs_id() + "||" + mListAdapter1.getItem(position).getWs_name());
                    intent.putExtra("info_id", getIntent().getExtras().getString("id"));
                    intent.putExtra("title", "应急工程详细页面");
                    intent.setClass(RepairFangAnActivity.this, ConsultationUrgentActivity.class);
                    startActivity(intent);

                }
            });
        } else if (getIntent().getExtras().getString("title").equals("意见建议")) {
            titleView.setText("意见建议");
            HashMap builder = new HashMap();
            builder.put("info_id", getIntent().getExtras().getString("id"));
            builder.put("user_id", UserInfoManager.getUserId(this));
            // Suggestion mode shows the same ordinary work list as repair mode; only the action on
            // a tap differs.
            getDrawItemList(builder);
            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The position is saved before the request because complain is given only the
                    // form, not the tapped row.
                    RepairFangAnActivity.this.position = position;
                    HashMap builder = new HashMap();
                    builder.put("user_id", UserInfoManager.getUserId(RepairFangAnActivity.this));
                    builder.put("info_id", getIntent().getExtras().getString("id"));
                    complain(builder);


                }
            });
        }

    }

    /**
     * 意见建议
     *
     * @param builder
     */
    private void complain(HashMap builder) {
        // Posts user_id and info_id to the user-list URL. From message.user_info in the reply it
        // takes the contact's user_name and user_id and opens ChatActivity2 with chatType 1. The
        // chat tag is built the same way as the detail tag, from the mListAdapter row at the saved
        // position.
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getUserListSDO.getNewUrl(), CommonParameter.getCommonParameter2(builder), true, new HttpListener<String>() {
            @Override
            public void onResponseData(String str, String d) {
                if (!TextUtils.isEmpty(str)) {
                    LogsPrinter.debugError("-->", str);
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("message");
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("user_info");
                        String userId = jsonObject2.getString("user_id");
                        Intent intent1 = new Intent(RepairFangAnActivity.this, ChatActivity2.class);
                        intent1.putExtra("chatType", 1);
                        // title and userId both come from the same user_info object. A missing key
                        // throws JSONException, which is logged, and then no chat is opened.
                        intent1.putExtra("title", jsonObject2.getString("user_name"));
                        intent1.putExtra("userId", jsonObject2.getString("user_id"));
                        intent1.putExtra("tag", getIntent().getStringExtra("tag") + "||" + mListAdapter.getItem(position).getWs_id() + "||" + mListAdapter.getItem(position).getWs_name());
                        startActivity(intent1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onError() {
                // Passes the failure to HttpListener's own onError handling.
                super.onError();


            }
        });
    }

    /**
     * 应急工程
     *
     * @param builder
     */
    private void getUrgentDrawItemList(HashMap builder) {
        // Loads the emergency works for the house. The reply's message.urgrnt_work_list becomes
        // the list of a new ListAdapter1, which replaces any adapter already on the ListView. An
        // empty body or a JSON error leaves the list as it was, and request failures are ignored.
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getUrgentWorkSpaceListByInfoIdSDO.getNewUrl(), CommonParameter.getCommonParameter2(builder), true, new HttpListener<String>() {
            @Override
            public void onResponseData(String str, String d) {
                if (!TextUtils.isEmpty(str)) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        Gson gson = new Gson();
                        UrgentRepairFangAnData message = gson.fromJson(jsonObject.getJSONObject("message").toString(), UrgentRepairFangAnData.class);
                        mListAdapter1 = new ListAdapter1(RepairFangAnActivity.this, message.getUrgrnt_work_list());
                        mListview.setAdapter(mListAdapter1);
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
     * 获取工程列表
     *
     * @param builder
     */
    private void getDrawItemList(HashMap builder) {
        // Loads the ordinary works for the house, for both repair mode and suggestion mode. The
        // reply's message.work_list becomes the list of a new ListAdapter, which replaces any
        // adapter on the ListView and its view cache. An empty body or a JSON error leaves the
        // list as it was, and failures are ignored.
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getWorkSpaceListByInfoIdSDO.getNewUrl(), CommonParameter.getCommonParameter2(builder), true, new HttpListener<String>() {
            @Override
            public void onResponseData(String str, String d) {
                if (!TextUtils.isEmpty(str)) {
                    LogsPrinter.debugError("-->", str);
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        Gson gson = new Gson();
                        RepairFangAnData message = gson.fromJson(jsonObject.getJSONObject("message").toString(), RepairFangAnData.class);
                        mListAdapter = new ListAdapter(RepairFangAnActivity.this, message.getWork_list());
                        mListview.setAdapter(mListAdapter);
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


    @Override
    protected void initPageViewListener() {
    }

    /**
     * Binds RepairFangAn rows to repair_fangan_item views. Views are looked up by position in
     * hashMap and convertView is ignored, so each position keeps its own view for the life of the
     * adapter. A view is inflated only the first time its position is shown.
     */
    private class ListAdapter extends BaseAdapter {

        private Context context;                        // 运行上下文
        private LayoutInflater listContainer;           // 视图容器
        private ArrayList<RepairFangAnData.RepairFangAn> vector;
        /**
         * Maps each position to its view and is filled by getView. Entries are never removed, so
         * it holds at most getCount() views.
         */
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        /**
         * 实例化Adapter
         *
         * @param context
         * @param vector
         */
        public ListAdapter(Context context, ArrayList<RepairFangAnData.RepairFangAn> vector) {
            this.context = context;
            listContainer = LayoutInflater.from(context);
            this.vector = vector;
        }

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        @Override
        public int getCount() {
            return vector.size();
        }

        @Override
        public RepairFangAnData.RepairFangAn getItem(int arg0) {
            return vector.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        // 组装一个列表项
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This is the cached view for the position, or null the first time that position is
            // drawn.
            View view = hashMap.get(position);
            ListItemView listItemView = new ListItemView();
            if (view == null) {
                view = listContainer.inflate(R.layout.repair_fangan_item, null);
                listItemView.mGcName = (TextView) view.findViewById(R.id.gc_name);
                listItemView.mGcNum = (TextView) view.findViewById(R.id.gc_num);
                listItemView.mGcPrice = (TextView) view.findViewById(R.id.gc_price);
                listItemView.mDate = (TextView) view.findViewById(R.id.gc_date);
                listItemView.mGcStatus = (TextView) view.findViewById(R.id.gc_status);
                listItemView.mCdPrice = (TextView) view.findViewById(R.id.cd_price);
                listItemView.mCdRealPrice = (TextView) view.findViewById(R.id.cd_real_price);
                view.setTag(listItemView);
            } else {
                listItemView = (ListItemView) view.getTag();
            }
            // The data is bound again on every call, even for cached views, so the text shown
            // follows the current vector.
            RepairFangAnData.RepairFangAn repairFangAn = vector.get(position);
            listItemView.mGcName.setText(repairFangAn.getWs_name());
            listItemView.mGcNum.setText(repairFangAn.getWs_id());
            // Money fields go through DataUtil.format and are followed by the currency unit
            // string.
            listItemView.mGcPrice.setText(DataUtil.format(repairFangAn.getWs_total_amt()) + getString(R.string.unit_RMB));
            listItemView.mDate.setText(repairFangAn.getWs_reg_date());
            listItemView.mGcStatus.setText(repairFangAn.getWs_stage());
            listItemView.mCdPrice.setText(DataUtil.format(repairFangAn.getShoud_amt()) + getString(R.string.unit_RMB));
            // An empty or null draw amount is shown as "0" passed through DataUtil.format, plus
            // the currency unit, instead of a blank.
            if (TextUtils.isEmpty(repairFangAn.getDraw_amt())) {
                listItemView.mCdRealPrice.setText(DataUtil.format("0") + getString(R.string.unit_RMB));
            } else {
                listItemView.mCdRealPrice.setText(DataUtil.format(repairFangAn.getDraw_amt()) + getString(R.string.unit_RMB));
            }
            // Stores a freshly inflated view. A view taken from the cache is already stored under
            // this position.
            if (!hashMap.containsKey(position)) {
                hashMap.put(position, view);
            }

            return view;
        }

        public class ListItemView {
            private TextView mGcName;//名称
            private TextView mGcNum;// 编号
            private TextView mGcPrice;// 本金工程款总额
            private TextView mDate;// 日期时间

            private TextView mGcStatus;//状态
            private TextView mCdPrice;//应提取总额（状态）
            private TextView mCdRealPrice;//实际提取总额



        }
    }

    /**
     * Uses the same position-keyed view cache as ListAdapter, but for UrgrntWorkListEntity rows in
     * repair_fangan_item1. It adds a field showing the row's info_name and has no should-draw
     * amount.
     */
    private class ListAdapter1 extends BaseAdapter {

        private Context context;                        // 运行上下文
        private LayoutInflater listContainer;           // 视图容器
        private List<UrgentRepairFangAnData.UrgrntWorkListEntity> vector;
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        /**
         * 实例化Adapter
         *
         * @param context
         * @param vector
         */
        public ListAdapter1(Context context, List<UrgentRepairFangAnData.UrgrntWorkListEntity> vector) {
            this.context = context;
            listContainer = LayoutInflater.from(context);
            this.vector = vector;
        }

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        @Override
        public int getCount() {
            return vector.size();
        }

        @Override
        public UrgentRepairFangAnData.UrgrntWorkListEntity getItem(int arg0) {
            return vector.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        // 组装一个列表项
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This is the cached view for the position, or null on first display; convertView is
            // not used.
            View view = hashMap.get(position);
            ListItemView listItemView = new ListItemView();
            if (view == null) {
                view = listContainer.inflate(R.layout.repair_fangan_item1, null);
                listItemView.mGcName = (TextView) view.findViewById(R.id.gc_name);
                listItemView.mGcNum = (TextView) view.findViewById(R.id.gc_num);
                listItemView.mGcPrice = (TextView) view.findViewById(R.id.gc_price);
                listItemView.mDate = (TextView) view.findViewById(R.id.gc_date);
                listItemView.mGcStatus = (TextView) view.findViewById(R.id.gc_status);
                listItemView.mCdRealPrice = (TextView) view.findViewById(R.id.cd_real_price);
                listItemView.mCdPROJ = (TextView) view.findViewById(R.id.cd_guishu);
                view.setTag(listItemView);
            } else {
                listItemView = (ListItemView) view.getTag();
            }
            UrgentRepairFangAnData.UrgrntWorkListEntity repairFangAn = vector.get(position);
            listItemView.mGcName.setText(repairFangAn.getWs_name());
            listItemView.mGcNum.setText(repairFangAn.getWs_id());
            // Strings are read through the stored context. That context is this activity, so the
            // result matches the getString call used in the zero branch.
            listItemView.mGcPrice.setText(DataUtil.format(repairFangAn.getTotal_amt()) + context.getString(R.string.unit_RMB));
            listItemView.mDate.setText(repairFangAn.getWs_reg_date());
            listItemView.mGcStatus.setText(repairFangAn.getWs_stage());
            listItemView.mCdPROJ.setText(repairFangAn.getInfo_name());
            // Empty or null draw amounts fall back to a formatted zero with the currency unit, as
            // in ListAdapter.
            if (TextUtils.isEmpty(repairFangAn.getWs_draw_amt())) {
                listItemView.mCdRealPrice.setText(DataUtil.format("0") + getString(R.string.unit_RMB));
            } else {
                listItemView.mCdRealPrice.setText(DataUtil.format(repairFangAn.getWs_draw_amt()) + context.getString(R.string.unit_RMB));
            }
            // Each position is stored once, on first inflation, and the same view is returned for
            // that position from then on.
            if (!hashMap.containsKey(position)) {
                hashMap.put(position, view);
            }

            return view;
        }

        public class ListItemView {
            private TextView mGcName;//名称
            private TextView mGcNum;// 编号
            private TextView mGcPrice;// 本金工程款总额
            private TextView mDate;// 日期时间
            private TextView mGcStatus;//状态
            private TextView mCdPROJ;//对应工程
            private TextView mCdRealPrice;//实际提取总额


        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it closes this screen.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }
}
