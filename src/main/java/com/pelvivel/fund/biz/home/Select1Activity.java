/*
 * Shows a list screen with a slide-out filter drawer; the one path wired at startup queries
 * suggestion records and lists them under a totals header. initPageView reads the "title" extra,
 * binds the views and, for one specific title, adds the header and calls getHisSuggestion. That
 * method builds a form from intent extras, stored user info and the four drawer text fields, then
 * posts it. On success it swaps in a new ListAdapter8, fills the totals and makes rows open a chat
 * screen. drawIsOpened is shared by the drawer callbacks, onClick, onKeyDown and the response
 * handler. The file also holds spinner-loading requests, an object-check query and adapters for
 * several other statistics tables.
 */
package com.pelvivel.fund.biz.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.google.gson.Gson;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.chat.ChatActivity2;
import com.pelvivel.fund.biz.project.adapter.ProjectNameItemSpannerAdapter;
import com.pelvivel.fund.biz.project.adapter.SimpleSpannerAdapter;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.filter.DistrictResponse;
import com.pelvivel.fund.model.filter.Hpb_info_listEntity;
import com.pelvivel.fund.model.filter.ProjectNameItemEntity;
import com.pelvivel.fund.model.filter.ProjectNameResponse;
import com.pelvivel.fund.model.home.DrawItemBean;
import com.pelvivel.fund.model.home.HouWaterInfoBean;
import com.pelvivel.fund.model.home.NewDrawItemBean;
import com.pelvivel.fund.model.home.QuxianMessage;
import com.pelvivel.fund.model.home.TongJi2InfoData;
import com.pelvivel.fund.model.home.TongJi3InfoData;
import com.pelvivel.fund.model.home.TongJi4InfoData;
import com.pelvivel.fund.model.home.TongJiInfo5Data;
import com.pelvivel.fund.model.home.TongJiInfoData;
import com.pelvivel.fund.util.FormatUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own DrawerListener so that opening and closing the drawer updates drawIsOpened. It
 * is also the single OnClickListener for the back arrow, filter icon, clear, cancel and search
 * controls, and onClick tells them apart by view id.
 */
public class Select1Activity extends BaseActivity implements DrawerLayout.DrawerListener, View.OnClickListener {

    /**
     * Set only by the project spinner listeners in requestProjectName. It holds the selected
     * entry's info_id as text, or an empty string when that id is negative, as it is for the
     * placeholder entry created with -1.
     */
    private String sec_id;
    private DrawerLayout mainLayout;
    private LinearLayout drawerLayout;
    private LinearLayout contentLayout;
    /**
     * Changed only in onDrawerOpened and onDrawerClosed, and starts false. onClick, onKeyDown and
     * the suggestion response read it to decide whether to call closeDrawer or openDrawer, so it
     * must stay in step with the DrawerLayout's own callbacks.
     */
    private boolean drawIsOpened = false;
    private LinearLayout mProjTypeLayout;
    private ListView mListView;
    private ProjectNameItemSpannerAdapter adapterProject;
    /**
     * Backs the project spinner. Index 0 always holds the placeholder entry with id -1 after
     * requestProjectName fills it. The list is cleared in place when it has entries, or created
     * when it is null or empty.
     */
    private List<ProjectNameItemEntity> projectNameList;
    private Spinner mProjType;
    private Spinner mHouseType;
    private Spinner mArea;
    private LinearLayout mHouseTypeLayout;
    private LinearLayout mAreaLayout;
    private TextView mClear;
    SimpleSpannerAdapter adapter;
    /**
     * Backs the area spinner. requestProjectName indexes it with the spinner's selected position,
     * which works because request() hands this same list to the spinner's adapter.
     */
    private List<Hpb_info_listEntity> itemList;
    private List<Hpb_info_listEntity> house_type_List;
    /**
     * Read once in initPageView. It decides whether the suggestion header and query are set up,
     * and in request() whether a placeholder entry is put in front of the district list.
     */
    private String titleString;
    /**
     * Inflated only when the title matches in initPageView, and null for any other title.
     * getHisSuggestion adds or removes this same instance depending on whether any filter field
     * holds text, and its item2/item3 views show the totals.
     */
    private View headerView;
    private LinearLayout layout_item1;
    private TextView mItem1;
    private TextView mItem2;
    private TextView mItem3;
    private EditText edit1;
    private EditText edit2;
    private EditText edit3;
    private EditText edit4;
    /**
     * Replaced on each successful suggestion response. The row click handler reads the clicked
     * entry from whichever instance is current, so it has to match the adapter set on mListView.
     */
    private ListAdapter8  mListAdapter8;
    private ListAdapterFST mListAdapterFST;

    @Override
    protected void initPageView() {
        // The launching intent must carry extras with a "title" entry. getExtras() returns null
        // when the intent has no extras, and titleString is dereferenced in the equals test below.
        titleString = getIntent().getExtras().getString("title");
        ((TextView) findViewById(R.id.title)).setText(titleString);
        mainLayout = (DrawerLayout) findViewById(R.id.main_layout);
        // Registers this activity for drawer events. Without it drawIsOpened would stay false and
        // the back key and filter icon would not see an open drawer.
        mainLayout.setDrawerListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        drawerLayout = (LinearLayout) findViewById(R.id.drawer_layout);

        ImageView leftImageView = (ImageView) findViewById(R.id.back);
        ImageView filterImageView = (ImageView) findViewById(R.id.top_right);
        // The field is declared further down the class, near onClick. It is assigned here, before
        // the listener registrations that follow.
        mSearchButton = (Button) findViewById(R.id.sure_search);

        mListView = (ListView) findViewById(R.id.listview);
        mHouseTypeLayout = (LinearLayout) findViewById(R.id.house_type_layout);
        mProjTypeLayout = (LinearLayout) findViewById(R.id.proj_type_layout);
        mAreaLayout = (LinearLayout) findViewById(R.id.area_layout);

        mClear = (TextView) findViewById(R.id.clear);
        TextView search = (TextView) findViewById(R.id.cancel);

        mArea = (Spinner) findViewById(R.id.area);
        mHouseType = (Spinner) findViewById(R.id.huose_type);
        mProjType = (Spinner) findViewById(R.id.proj_type);

        // The filter icon is made visible so the user can reach the drawer through the top_right
        // case in onClick.
        filterImageView.setVisibility(View.VISIBLE);

        filterImageView.setOnClickListener(this);
        leftImageView.setOnClickListener(this);
        mSearchButton.setOnClickListener(this);
        mClear.setOnClickListener(this);
        mSearchButton.setOnClickListener(this);
        search.setOnClickListener(this);
        edit1 = (EditText) findViewById(R.id.edit1);
        edit2 = (EditText) findViewById(R.id.edit2);
        edit3 = (EditText) findViewById(R.id.edit3);
        edit4 = (EditText) findViewById(R.id.edit4);
        // Only this title gets the header and the first query. For any other title nothing in this
        // class fills the list at startup, and headerView stays null.
        if(titleString.equals("意见建议查询")){
            headerView = LayoutInflater.from(this).inflate(R.layout.tongji_bottom6, null);
            // The header is added before any adapter is set. When setAdapter is called later,
            // ListView wraps the adapter so the header is row 0 and data rows start at position 1.
            mListView.addHeaderView(headerView);
            layout_item1 = (LinearLayout) headerView.findViewById(R.id.layout_item1);
            mItem1 = (TextView) headerView.findViewById(R.id.item1);
            mItem2 = (TextView) headerView.findViewById(R.id.item2);
            mItem3 = (TextView) headerView.findViewById(R.id.item3);
            // Runs right after the drawer's text fields are looked up, so it sends whatever they
            // hold at creation. It can finish only after layout_item1 and mItem1 to mItem3 have
            // been assigned above.
            getHisSuggestion();
        }

    }

    /**
     * Builds the query form, adds or removes the totals header according to the filters, then
     * posts asynchronously. On a successful response it installs a fresh ListAdapter8, fills the
     * totals, sets the row click handler and closes the drawer if it is open. It is called from
     * initPageView and from the search button in onClick.
     */
    private void getHisSuggestion() {
        // The user_id, role_id and org_name extras override the stored account values when
        // present. An absent or empty extra falls back to UserInfoManager below.
        String user_id = getIntent().getStringExtra("user_id");
        String role_id = getIntent().getStringExtra("role_id");
        String org_name = getIntent().getStringExtra("org_name");
        Map<String,String> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" the same, so a missing extra and an empty one both
        // select the stored user id.
        map.put("user_id",TextUtils.isEmpty(user_id) ? UserInfoManager.getUserId(this) : user_id);
        // The stored role count is a string parsed to an int, and Integer.parseInt throws
        // NumberFormatException if it is not numeric. A count of 2 or more uses the secondary role
        // id; 1 or 0 uses the primary one. A non-empty role_id extra overrides either.
        if(Integer.parseInt(UserInfoManager.getRoleListCount(this)) > 1){
            map.put("role_id", TextUtils.isEmpty(role_id) ? UserInfoManager.getSecdRoleId(this) : role_id);
        }else{
            map.put("role_id", TextUtils.isEmpty(role_id) ? UserInfoManager.getRoleId(this) : role_id);
        }

        map.put("org_name", TextUtils.isEmpty(org_name) ? UserInfoManager.getOrgName(this) : org_name);
        // All four filter keys are sent on every request, with empty strings for blank fields, so
        // the server always receives the same set of keys.
        map.put("telephone",edit1.getText().toString());
        map.put("user_name",edit2.getText().toString());
        map.put("info_addr",edit3.getText().toString());
        map.put("ws_name",edit4.getText().toString());

        // The header, which carries the totals row, is shown only when all four filters are empty.
        // For example, a name typed into edit2 alone is enough to remove it. This toggling happens
        // before the request, so it takes effect even if the request later fails.
        if(TextUtils.isEmpty(edit1.getText().toString()) && TextUtils.isEmpty(edit2.getText().toString())
                && TextUtils.isEmpty(edit3.getText().toString()) && TextUtils.isEmpty(edit4.getText().toString())){
            // Checking the header count keeps this instance from being added twice over repeated
            // searches with empty filters.
            if(mListView.getHeaderViewsCount()==0){
                mListView.addHeaderView(headerView);
            }
        }else{
            // The header is removed only when exactly one is present, which is the one this class
            // adds.
            if(mListView.getHeaderViewsCount() == 1){
                mListView.removeHeaderView(headerView);
            }
        }
        // The form goes through getCommonParameter2, the same wrapper used by getObjListInfo. The
        // listener runs when the response arrives, so the filter values sent are the ones read
        // above, not any typed later.
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getHisSuggestionSDO.getNewUrl(), CommonParameter.getCommonParameter2(map), false, new HttpListener<QuxianMessage>() {
            @Override
            public void onResponseData(String result, QuxianMessage message) {
                // All three checks must pass. Otherwise nothing on screen changes: the old
                // adapter, totals and drawer state stay as they were.
                if (message != null && message.isSuccess() && message.isResultSuccess()) {
                    List<QuxianMessage.HisSuggestionList.GetHisSuggestionListEntity> getHisSuggestionList = message.getMessage().getGetHisSuggestionList();
                    // A new adapter is built for every response, so its position-keyed view cache
                    // starts empty and every row is built from the new list.
                    mListAdapter8 = new ListAdapter8(Select1Activity.this,getHisSuggestionList);
                    // Inside the header, only the totals row stays visible. item2 and item3
                    // receive the summed info count and user count, as in SelectActivity.
                    layout_item1.setVisibility(View.GONE);
                    // The totals are written even when the header has just been removed. The text
                    // views belong to headerView and keep these values until the next successful
                    // response.
                    mItem2.setText(message.getMessage().getHeji().getSumInfoCount());
                    mItem3.setText(message.getMessage().getHeji().getSumUserCount());
                    // The adapter is set after the header was added or removed above, because
                    // ListView decides at setAdapter whether to wrap the adapter for header rows.
                    mListView.setAdapter(mListAdapter8);
                    // Each successful response replaces the previous click listener. The new one
                    // reads mListAdapter8, which by then points at the adapter set just above.
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // 表头行的 itemId 为 -1，没有对应的数据
                            int itemPosition = (int) parent.getAdapter().getItemId(position);
                            if (itemPosition < 0) {
                                return;
                            }
                            // When a header is present, data rows reach here with the header
                            // already subtracted. For example, with one header, tapping list
                            // position 3 makes the wrapper ask ListAdapter8 for id 2, which picks
                            // the third entry. With no header the position is used as is.
                            Intent intent = new Intent(Select1Activity.this, ChatActivity2.class);
                            intent.putExtra("chatType", 1);
                            intent.putExtra("title", "区县物业办工作人员");
                            // The recipient comes straight from the launching intent's "user_id"
                            // extra, without the UserInfoManager fallback used when building the
                            // request, so it is null when that extra is absent.
                            intent.putExtra("to_user_id", getIntent().getStringExtra("user_id"));
                            // The chat screen gets the clicked suggestion's own user_id and ws_id,
                            // both read through the adapter current at click time.
                            intent.putExtra("userId", mListAdapter8.getItem(itemPosition).getUser_id());
                            intent.putExtra("ws_id", mListAdapter8.getItem(itemPosition).getWs_id());
                            Select1Activity.this.startActivity(intent);
                        }
                    });
                    // The drawer closes only after a successful response, so a search with no
                    // results or a failed one leaves the filter drawer open.
                    if (drawIsOpened) {
                        mainLayout.closeDrawer(drawerLayout);
                    }
                }
            }
            // A failed request is silent. The list, totals and drawer stay as they were, but the
            // header change made before the request has already been applied.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * The layout must contain every id looked up in initPageView. A missing id makes findViewById
     * return null, and the casts and listener calls there would then fail.
     */
    @Override
    protected int initPageLayoutID() {
        return R.layout.select_layout_1;
    }

    /**
     * Listeners are wired directly in initPageView, so this hook has nothing to add.
     */
    @Override
    protected void initPageViewListener() {

    }

    /**
     * The startup query is started from initPageView rather than from this hook.
     */
    @Override
    protected void process(Bundle bundle) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }


    @Override
    public void onDrawerOpened(View drawerView) {
        // Together with onDrawerClosed, this is the only writer of the flag.
        drawIsOpened = true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {

        // A drawer closed by swipe, by the back key or by a call to closeDrawer all end up here,
        // so the flag is cleared whatever closed it.
        drawIsOpened = false;
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer and consumes the key event; other keys go on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawIsOpened) {
            mainLayout.closeDrawer(drawerLayout);
            return true;
        }
        // Runs for every other key, and for back while the drawer is closed.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Dispatches on the clicked view's id. Ids not listed fall through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_right:

                // The drawer is toggled from the cached flag rather than by querying the
                // DrawerLayout, so the flag must be kept current by the drawer callbacks.
                if (drawIsOpened) {
                    mainLayout.closeDrawer(drawerLayout);
                } else {
                    mainLayout.openDrawer(drawerLayout);
                }
                break;
            case R.id.back:
                // Finishes the activity whether or not the drawer is open.
                finish();
                break;
            // Clearing only empties the four fields and does not run a query. The next search
            // sends empty filters, which also brings the totals header back.
            case R.id.clear:
                edit1.setText("");
                edit2.setText("");
                edit3.setText("");
                edit4.setText("");
                break;
            case R.id.cancel:
                // Closes the drawer without searching, so the list keeps the last results while
                // the typed filters stay in the fields.
                mainLayout.closeDrawer(drawerLayout);
                break;
            case R.id.sure_search:
                // Runs the query with the current field values. The drawer is closed by the
                // response handler, not here.
                getHisSuggestion();
                break;
        }

    }

    /**
     * Assigned in initPageView, which registers this activity as its click listener.
     */
    private Button mSearchButton;

    /**
     * Loads the district list for the area spinner. The request is built from the common user-id
     * parameters, and on success itemList is rebuilt, optionally with a leading placeholder entry,
     * and handed to a new SimpleSpannerAdapter.
     */
    private void request() {
        HashMap<String, Object> userIdParameter = CommonParameter.getCommonUserIdParameter(this);
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getHpbListSDO.getUrl(), CommonParameter.getCommonParameter(userIdParameter), false, new HttpListener<DistrictResponse>() {

                    @Override
                    public void onResponseData(String result, DistrictResponse response) {
                        if (response != null && response.isSuccess() && response.isResultSuccess()) {
                            // Clearing a non-empty list keeps the same instance; a null or empty
                            // list is replaced with a new one.
                            if (!GenericUtil.isEmpty(itemList)) {
                                itemList.clear();
                            } else {
                                itemList = new ArrayList<>();

                            }
                            //用户物业办列表 新增全部的条目
                            if (titleString.equals("意见建议查询") ||
                                    (titleString.equals("各区县项目信息统计")
                                            || titleString.equals("各区县维修资金余额统计") || titleString.equals(getString(R.string.shebeisheshichakan))) && response.getHpb_info_list().size() > 1) {
                                // Because && binds tighter than ||, the suggestion title gets the
                                // placeholder whatever the list size, while the three other titles
                                // get it only when the server returns more than one district. For
                                // example, with a single district the suggestion title yields two
                                // entries and the other titles yield one. The placeholder's
                                // numeric arguments are -1, and requestProjectName sends an org_id
                                // only when the selected entry's org id is positive.
                                itemList.add(new Hpb_info_listEntity("全部", -1, "-1"));

                            }

                            // Server entries follow the placeholder, so with a placeholder spinner
                            // position n maps to server entry n - 1.
                            itemList.addAll(response.getHpb_info_list());
                            adapter = new SimpleSpannerAdapter(Select1Activity.this);
                            // The spinner gets a new adapter before the list is handed over, and
                            // every response builds its own adapter instance.
                            mArea.setAdapter(adapter);
                            adapter.setList(itemList);
                            LogsPrinter.debugError("__oooo_" + itemList.size());
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }
        );
    }

    /**
     * Fills the project spinner for the district selected in mArea. A positive org id triggers a
     * request whose result follows a placeholder entry. Any other id fills the spinner with the
     * placeholder alone, without a request. Both branches install a listener that turns the
     * selection into sec_id.
     */
    private void requestProjectName() {
        Map<String, Object> userIdParameter = CommonParameter.getCommonUserIdParameter(this);
        // Stays -1 when itemList is null or empty, which leads to the placeholder-only branch.
        long org_id = -1;
        if (!GenericUtil.isEmpty(itemList)) {
            // The spinner position indexes itemList directly. That holds only because request()
            // gave the area adapter this same list.
            org_id = itemList.get(mArea.getSelectedItemPosition()).getOrg_id();
        }
        if (!TextUtils.isEmpty(org_id + "")) {
            // Only a positive org id goes to the server. The -1 default, and the placeholder entry
            // when it is selected, take the else branch below.
            if (org_id > 0) {
                // The id is sent as its decimal string, for example 42 becomes "42".
                userIdParameter.put("org_id", org_id + "");
                VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getSectListByHpbSDO.getNewUrl(), CommonParameter.getCommonParameter(userIdParameter),
                        false, new HttpListener<ProjectNameResponse>() {

                            @Override
                            public void onResponseData(String result, ProjectNameResponse response) {
                                if (response != null && response.isSuccess() && response.isResultSuccess()) {
                                    if (!GenericUtil.isEmpty(projectNameList)) {
                                        projectNameList.clear();
                                    } else {
                                        projectNameList = new ArrayList<>();
                                    }
                                    // The placeholder sits at index 0 with id -1, and the >= 0
                                    // test in the listener below turns choosing it into an empty
                                    // sec_id.
                                    projectNameList.add(new ProjectNameItemEntity(-1, "全部"));
                                    projectNameList.addAll(response.getSect_list());
                                    adapterProject = new ProjectNameItemSpannerAdapter(Select1Activity.this);
                                    // Setting the adapter before setList matches the order used
                                    // for the area spinner in request().
                                    mProjType.setAdapter(adapterProject);
                                    adapterProject.setList(projectNameList);

                                    // 条目的选择事件
                                    mProjType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            if (!GenericUtil.isEmpty(projectNameList)) {
                                                // Ids of zero or more become their decimal text, for
                                                // example 12 gives "12" and 0 gives "0". The
                                                // placeholder's -1 gives "". The list is checked for
                                                // emptiness first, but position is then used as an
                                                // index without a range check.
                                                sec_id = projectNameList.get(position).getInfo_id() >= 0 ? (projectNameList.get(position).getInfo_id() + "") : "";
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });
                                    LogsPrinter.debugError("_____" + projectNameList.size());
                                }

                            }

                            @Override
                            public void onError() {
                                // This is the only request in the class that shows a message when
                                // it fails.
                                showInfo("无法连接到服务器");
                            }
                        }
                );
            } else {
                // This branch runs at once, without a network call, so the spinner is filled
                // before the method returns.
                if (!GenericUtil.isEmpty(projectNameList)) {
                    projectNameList.clear();
                } else {
                    projectNameList = new ArrayList<>();
                }
                projectNameList.add(new ProjectNameItemEntity(-1, "全部"));
                adapterProject = new ProjectNameItemSpannerAdapter(Select1Activity.this);
                mProjType.setAdapter(adapterProject);
                adapterProject.setList(projectNameList);

                // 条目的选择事件
                mProjType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (!GenericUtil.isEmpty(projectNameList)) {
                            // Same mapping as the listener in the request branch: a negative id
                            // gives an empty sec_id, any other id its text.
                            sec_id = projectNameList.get(position).getInfo_id() >= 0 ? projectNameList.get(position).getInfo_id() + "" : "";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

        }

    }

    /**
     * Posts the given form map and parses the raw response text itself instead of using a typed
     * model. It takes the "message" object, maps it to TongJiInfo5Data with Gson and replaces
     * mListView's adapter with a ListAdapter6 over the object-check list. Unlike the suggestion
     * query, the request's boolean flag is true here.
     */
    private void getObjListInfo(HashMap<String, String> map) {
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.queryObjCheckCountSDO.getNewUrl(), CommonParameter.getCommonParameter2(map), true, new HttpListener<String>() {
            @Override
            public void onResponseData(String result, String data) {
                // An empty response body leaves the list as it is.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // JSONObject.getJSONObject throws JSONException when "message" is missing
                        // or is not an object. That is caught below, so such a response also
                        // leaves the list unchanged.
                        TongJiInfo5Data tongJiInfo5Data = new Gson().fromJson(object.getJSONObject("message").toString(), TongJiInfo5Data.class);
                        ListAdapter6 listAdapter6 = new ListAdapter6(Select1Activity.this, tongJiInfo5Data.getObj_check_list());
                        mListView.setAdapter(listAdapter6);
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
     * Two-level adapter for an expandable list. Groups are the work-space entries of drawItemBean
     * and children are each group's draw items, and all counts and rows are read live from the
     * bean, so it must not be null.
     */
    class ZhiquAdapter extends BaseExpandableListAdapter {

        private NewDrawItemBean drawItemBean;
        private LayoutInflater listContainer;
        private Context context;

        public ZhiquAdapter(NewDrawItemBean drawItemBean, Context context) {
            this.drawItemBean = drawItemBean;
            this.context = context;
            listContainer = LayoutInflater.from(context);
        }

        /**
         * 设置数据
         *
         * @param drawItemBean
         */
        public void setData(NewDrawItemBean drawItemBean) {
            // Only the reference is swapped. The expandable list shows the new bean after
            // notifyDataSetChanged is called or the adapter is set again.
            this.drawItemBean = drawItemBean;
        }

        @Override
        public int getGroupCount() {
            return drawItemBean.getWorkSpaceList().size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Group and child counts come straight from the nested lists, so getChildrenCount can
            // only be called with a group index the bean has.
            return drawItemBean.getWorkSpaceList().get(groupPosition).getDrawItemList().size();
        }

        @Override
        public NewDrawItemBean.WorkSpaceListEntity getGroup(int groupPosition) {
            return drawItemBean.getWorkSpaceList().get(groupPosition);
        }

        @Override
        public NewDrawItemBean.WorkSpaceListEntity.DrawItemListEntity getChild(int groupPosition, int childPosition) {
            return drawItemBean.getWorkSpaceList().get(groupPosition).getDrawItemList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Uses the standard recycling pattern: a view passed back in is reused through its tagged
         * holder, and every call rebinds the title and the arrow state.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = listContainer.inflate(R.layout.view_zhiqu_title, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.zhiqu_title);
                holder.arraw = (ImageView) convertView.findViewById(R.id.arraw);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            // An expanded group shows group_array_normal and a collapsed one group_array_checked,
            // set as the background each time the group is drawn.
            if (isExpanded) {
                holder.arraw.setBackgroundResource(R.drawable.group_array_normal);
            } else {
                holder.arraw.setBackgroundResource(R.drawable.group_array_checked);
            }
            holder.title.setText(drawItemBean.getWorkSpaceList().get(groupPosition).getWs_name());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            ChildViewHolder holder;
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = listContainer.inflate(R.layout.zhiqu_message_item, parent, false);
                holder.xuhao = (TextView) convertView.findViewById(R.id.xuhao);
                holder.repairContent = (TextView) convertView.findViewById(R.id.repair_content);
                holder.zhiqu_type = (TextView) convertView.findViewById(R.id.zhiqu_type);
                holder.zhiqu_date = (TextView) convertView.findViewById(R.id.zhiqu_date);
                holder.tatol_money = (TextView) convertView.findViewById(R.id.tatol_money);
                holder.benhu_chengdan = (TextView) convertView.findViewById(R.id.benhu_chengdan);
                holder.benhu_money = (TextView) convertView.findViewById(R.id.benhu_money);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            NewDrawItemBean.WorkSpaceListEntity.DrawItemListEntity drawItemListEntity = drawItemBean.getWorkSpaceList().get(groupPosition).getDrawItemList().get(childPosition);
            // The serial number is childPosition + 1, so numbering restarts at 1 inside every
            // group.
            holder.xuhao.setText((childPosition + 1) + "");
            //维修内容
            holder.repairContent.setText(drawItemListEntity.getRepair_name());
            // 支取类别
            holder.zhiqu_type.setText(drawItemListEntity.getDraw_type());
            // 支取日期
            holder.zhiqu_date.setText(FormatUtil.formatDateWith(drawItemListEntity.getDraw_date()));
            //工程总费用
            holder.tatol_money.setText(DataUtil.format(drawItemListEntity.getWs_total_amt()) + Select1Activity.this.getString(R.string.unit_RMB));
            //本户承担
            holder.benhu_chengdan.setText(drawItemListEntity.getDraw_amt());
            holder.benhu_chengdan.setVisibility(View.GONE);
            //支取金额
            holder.benhu_money.setText(DataUtil.format(drawItemListEntity.getRepair_amt()) + Select1Activity.this.getString(R.string.unit_RMB));
            // All fields are rebound on every call, so a recycled child view never keeps a
            // previous row's text.
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning false means child rows cannot be selected and do not report child clicks.
            return false;
        }

        class ChildViewHolder {
            private TextView xuhao;
            private TextView repairContent;
            private TextView zhiqu_type;
            private TextView zhiqu_date;
            private TextView benhu_chengdan;
            private TextView tatol_money;
            private TextView benhu_money;
        }

        class GroupViewHolder {
            TextView title;
            ImageView arraw;
        }

    }

    /**
     * 维修项目统计
     */
    private class ListAdapterFST extends BaseAdapter {
        private Context context;
        /**
         * Cache of row views keyed by position. getView ignores the recycled view it is passed and
         * returns the cached view for that position. The getter and setter let a caller read or
         * swap the whole cache.
         */
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        private LayoutInflater listContainer;
        private ArrayList<TongJiInfoData.TongJiInfo> vector;

        public ListAdapterFST(Context c, ArrayList<TongJiInfoData.TongJiInfo> vector) {
            this.context = c;
            listContainer = LayoutInflater.from(c);
            this.vector = vector;
        }

        public int getCount() {
            return vector.size();
        }

        public Object getItem(int item) {
            return vector.get(item);
        }

        /**
         * On a cache miss the row is inflated, bound and stored. On a hit the cached view is
         * returned as is, so a row shows the item its position held when the row was first built,
         * until a new adapter is created.
         */
        public View getView(int position, View view, ViewGroup parent) {
            View view2 = (View) hashMap.get(position);
            final ListItemView holder = new ListItemView();
            if (view2 == null) {
                view2 = listContainer.inflate(R.layout.tongji_info_item, null);
                holder.xuhao = (TextView) view2.findViewById(R.id.xuhao);
                holder.project_num = (TextView) view2.findViewById(R.id.project_num);
                holder.quxian = (TextView) view2.findViewById(R.id.quxian);
                holder.mianji = (TextView) view2.findViewById(R.id.mianji);
                holder.hu_num = (TextView) view2.findViewById(R.id.hu_num);
                holder.money = (TextView) view2.findViewById(R.id.money);
                holder.use_money = (TextView) view2.findViewById(R.id.use_money);
                holder.layout_urgent_money = (LinearLayout) view2.findViewById(R.id.layout_urgent_money);
                holder.urgent_money = (TextView) view2.findViewById(R.id.urgent_money);
                view2.setTag(holder);
                final TongJiInfoData.TongJiInfo tong = vector.get(position);
                // The urgent-balance block is forced visible, so its field always appears in these
                // rows.
                holder.layout_urgent_money.setVisibility(View.VISIBLE);
                // Unlike the other adapters, the serial number comes from the row's own getRow_num
                // rather than from position + 1.
                holder.xuhao.setText(tong.getRow_num());
                holder.quxian.setText(tong.getOrg_name());
                holder.project_num.setText(tong.getIcount());
                holder.hu_num.setText(tong.getHc_own_count());
                // An empty area falls back to "0.00" followed by the area unit, and any other
                // value goes through DataUtil.format. The three money fields below use the same
                // fallback with the currency unit, so a blank amount shows "0.00" plus the
                // currency unit.
                if (!TextUtils.isEmpty(tong.getHc_area())) {
                    holder.mianji.setText(DataUtil.format(tong.getHc_area()) + Select1Activity.this.getString(R.string.unit_sqm));
                } else {
                    holder.mianji.setText("0.00" + Select1Activity.this.getString(R.string.unit_sqm));
                }
                if (!TextUtils.isEmpty(tong.getHac_bal())) {
                    holder.money.setText(DataUtil.format(tong.getHac_bal()) + Select1Activity.this.getString(R.string.unit_RMB));
                } else {
                    holder.money.setText("0.00" + Select1Activity.this.getString(R.string.unit_RMB));
                }
                if (!TextUtils.isEmpty(tong.getHac_tot_draw())) {
                    holder.use_money.setText(DataUtil.format(tong.getHac_tot_draw()) + Select1Activity.this.getString(R.string.unit_RMB));
                } else {
                    holder.use_money.setText("0.00" + Select1Activity.this.getString(R.string.unit_RMB));
                }
                if (!TextUtils.isEmpty(tong.getUrgent_bal())) {
                    holder.urgent_money.setText(DataUtil.format(tong.getUrgent_bal()) + Select1Activity.this.getString(R.string.unit_RMB));
                } else {
                    holder.urgent_money.setText("0.00" + Select1Activity.this.getString(R.string.unit_RMB));
                }
                if (!hashMap.containsKey(position)) {
                    hashMap.put(position, view2);
                }
                return view2;
            }
            return view2;
        }

        public long getItemId(int position) {
            return position;
        }

        public class ListItemView {
            private TextView xuhao;
            private TextView project_num;
            private TextView quxian;
            private TextView mianji;
            private TextView hu_num;
            private TextView money;
            private TextView use_money;
            private LinearLayout layout_urgent_money;
            private TextView urgent_money;
        }
    }


    /**
     * Flat list of draw items using the same position-keyed cache as ListAdapterFST. A row is
     * bound once, when it is first built.
     */
    private class ListAdapter extends BaseAdapter {
        private Context context;
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        private LayoutInflater listContainer;
        private ArrayList<DrawItemBean.DrawItem> vector;

        public ListAdapter(Context c, ArrayList<DrawItemBean.DrawItem> vector) {
            this.context = c;
            listContainer = LayoutInflater.from(c);
            this.vector = vector;
        }

        public int getCount() {
            return vector.size();
        }

        public Object getItem(int item) {
            return vector.get(item);
        }

        public View getView(int position, View view, ViewGroup parent) {
            View view2 = (View) hashMap.get(position);
            final ListItemView holder = new ListItemView();
            if (view2 == null) {
                view2 = listContainer.inflate(R.layout.zhiqu_message_item, null);
                holder.xuhao = (TextView) view2.findViewById(R.id.xuhao);
                holder.repairContent = (TextView) view2.findViewById(R.id.repair_content);
                holder.zhiqu_type = (TextView) view2.findViewById(R.id.zhiqu_type);
                holder.zhiqu_date = (TextView) view2.findViewById(R.id.zhiqu_date);
                holder.tatol_money = (TextView) view2.findViewById(R.id.tatol_money);
                holder.benhu_chengdan = (TextView) view2.findViewById(R.id.benhu_chengdan);
                holder.benhu_money = (TextView) view2.findViewById(R.id.benhu_money);
                view2.setTag(holder);
                DrawItemBean.DrawItem item = vector.get(position);

                // The serial number is position + 1, so the first item shows 1. The draw date
                // below is shown as received, while ZhiquAdapter passes it through
                // FormatUtil.formatDateWith.
                holder.xuhao.setText((position + 1) + "");
                //维修内容
                holder.repairContent.setText(item.getRepair_name());
                // 支取类别
                holder.zhiqu_type.setText(item.getDraw_type());
                // 支取日期
                holder.zhiqu_date.setText(item.getDraw_date());
                //工程总费用
                holder.tatol_money.setText(DataUtil.format(item.getWs_total_amt()) + getString(R.string.unit_RMB));
                //本户承担
                holder.benhu_chengdan.setText(item.getDraw_amt());
                holder.benhu_chengdan.setVisibility(View.GONE);
                //支取金额
                holder.benhu_money.setText(DataUtil.format(item.getRepair_amt()) + getString(R.string.unit_RMB));

                if (!hashMap.containsKey(position)) {
                    hashMap.put(position, view2);
                }
                return view2;
            }

            return view2;
        }

        public long getItemId(int position) {
            return position;
        }

        public class ListItemView {
            private TextView xuhao;
            private TextView repairContent;
            private TextView zhiqu_type;
            private TextView zhiqu_date;
            private TextView benhu_chengdan;
            private TextView tatol_money;
            private TextView benhu_money;
        }
    }

    /**
     * Transaction rows with two layouts. Unlike the adapters above, a cached view's holder is read
     * back from its tag and the row is rebound on every call, so each call shows the current item
     * at that position.
     */
    private class ListAdapter2 extends BaseAdapter {
        private Context context;
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        private LayoutInflater listContainer;
        private ArrayList<HouWaterInfoBean.HouWaterInfo> vector;

        public ListAdapter2(Context c, ArrayList<HouWaterInfoBean.HouWaterInfo> vector) {
            this.context = c;
            listContainer = LayoutInflater.from(c);
            this.vector = vector;
        }

        public int getCount() {
            return vector.size();
        }

        public Object getItem(int item) {
            return vector.get(item);
        }

        public View getView(int position, View view, ViewGroup parent) {
            View view2 = (View) hashMap.get(position);
            ListItemView holder = new ListItemView();
            if (view2 == null) {
                view2 = listContainer.inflate(R.layout.hou_water_item, null);
                holder.xuhao = (TextView) view2.findViewById(R.id.xuhao);
                holder.jiaoyi_type = (TextView) view2.findViewById(R.id.jiaoyi_type);
                holder.finish_date = (TextView) view2.findViewById(R.id.finish_date);
                holder.add_money = (TextView) view2.findViewById(R.id.add_money);
                holder.min_money = (TextView) view2.findViewById(R.id.min_money);
                holder.layout = (LinearLayout) view2.findViewById(R.id.layout);
                holder.hejiLayout = (LinearLayout) view2.findViewById(R.id.heji_layout);
                holder.layout_yue = (LinearLayout) view2.findViewById(R.id.layout_yue);
                holder.zengjiaMoney = (TextView) view2.findViewById(R.id.zengjia_money);
                holder.jianshaoMoney = (TextView) view2.findViewById(R.id.jianshao_money);
                holder.jiaoyi_money = (TextView) view2.findViewById(R.id.jiaoyi_money);
                holder.yue = (TextView) view2.findViewById(R.id.yue);
                view2.setTag(holder);

            } else {
                holder = (ListItemView) view2.getTag();
            }

            HouWaterInfoBean.HouWaterInfo item = vector.get(position);
            // An empty total_subtrac_amt marks a plain transaction row, which shows the detail
            // layout. A non-empty one marks a totals row, which shows the added and subtracted
            // sums instead, for example a row carrying total_add_amt "500" and total_subtrac_amt
            // "200".
            if (TextUtils.isEmpty(item.getTotal_subtrac_amt())) {
                holder.layout.setVisibility(View.VISIBLE);
                holder.hejiLayout.setVisibility(View.GONE);
            } else {
                holder.layout.setVisibility(View.GONE);
                holder.hejiLayout.setVisibility(View.VISIBLE);
                //增加
                holder.zengjiaMoney.setText(DataUtil.format(item.getTotal_add_amt()) + Select1Activity.this.getString(R.string.unit_RMB));
                //减少
                holder.jianshaoMoney.setText(DataUtil.format(item.getTotal_subtrac_amt()) + Select1Activity.this.getString(R.string.unit_RMB));
                // 余额默认不显示
                if (item.getIs_show_bal().equals("1")) {
                    // Only the exact string "1" shows the balance row, and any other value hides
                    // it again, which matters when a cached view is rebound.
                    holder.layout_yue.setVisibility(View.VISIBLE);
                    holder.yue.setText(DataUtil.format(item.getBal()) + Select1Activity.this.getString(R.string.unit_RMB));
                } else {
                    holder.layout_yue.setVisibility(View.GONE);
                }
            }
            // The serial number and the fields below are set for both layouts, so totals rows also
            // get a number and a transaction label.
            holder.xuhao.setText((position + 1) + "");
            // The one transaction type named in the comparison gets an extra suffix before the
            // colon. Every other type shows as its name followed by ":".
            holder.jiaoyi_type.setText(item.getTran_type().equals("年度结息") ? item.getTran_type() + "金额" + ":" : item.getTran_type() + ":");
            // This is a string comparison, so only add_amt exactly equal to "0" switches to the
            // subtracted amount. For example, add "0" with subtract "150.5" shows 150.5 formatted,
            // while add "0.00" shows the add amount.
            holder.jiaoyi_money.setText(DataUtil.format(item.getAdd_amt().equals("0") ? item.getSubtrac_amt() : item.getAdd_amt()) + getString(R.string.unit_RMB));
            // A null or empty finish date is normalised to "" before formatting.
            String finishDate = TextUtils.isEmpty(item.getFinish_date()) ? "" : item.getFinish_date();
            holder.finish_date.setText(FormatUtil.formatDateWith(finishDate));
            if (!hashMap.containsKey(position)) {
                hashMap.put(position, view2);
            }

            return view2;
        }

        public long getItemId(int position) {
            return position;
        }

        public class ListItemView {
            private TextView xuhao;
            private TextView finish_date;
            private TextView jiaoyi_type;
            private TextView add_money;
            private TextView min_money;
            private LinearLayout layout;
            private LinearLayout hejiLayout;

            private LinearLayout layout_yue;
            private TextView zengjiaMoney;
            private TextView jianshaoMoney;
            private TextView jiaoyi_money;
            private TextView yue;
        }
    }

    //项目统计
    private class ListAdapter3 extends BaseAdapter {
        private Context context;
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        private LayoutInflater listContainer;
        private ArrayList<TongJi2InfoData.TongJi2Info> vector;

        public ListAdapter3(Context c, ArrayList<TongJi2InfoData.TongJi2Info> vector) {
            this.context = c;
            listContainer = LayoutInflater.from(c);
            this.vector = vector;
        }

        public int getCount() {
            return vector.size();
        }

        public Object getItem(int item) {
            return vector.get(item);
        }

        public View getView(int position, View view, ViewGroup parent) {
            View view2 = (View) hashMap.get(position);
            final ListItemView holder = new ListItemView();
            if (view2 == null) {
                view2 = listContainer.inflate(R.layout.tong_info_item2, null);
                holder.xuhao = (TextView) view2.findViewById(R.id.xuhao);
                holder.quxian = (TextView) view2.findViewById(R.id.quxian);
                holder.project_num = (TextView) view2.findViewById(R.id.project_num);
                holder.sheji_mianji = (TextView) view2.findViewById(R.id.sheji_mianji);
                holder.shiji_money = (TextView) view2.findViewById(R.id.shiji_money);
                holder.use_pici = (TextView) view2.findViewById(R.id.use_pici);
                holder.hu_num = (TextView) view2.findViewById(R.id.hu_num);
                view2.setTag(holder);
                // Bound only on first inflation. A later getView for this position returns this
                // view with its original text.
                final TongJi2InfoData.TongJi2Info tong = vector.get(position);
                holder.xuhao.setText((position + 1) + "");
                holder.quxian.setText(tong.getInfo_name());
                holder.project_num.setText(tong.getMakeworkspacesection());
                if (TextUtils.isEmpty(tong.getTransferredamt())) {
                    holder.shiji_money.setText("0.00" + Select1Activity.this.getString(R.string.unit_RMB));
                } else {
                    holder.shiji_money.setText(DataUtil.format(tong.getTransferredamt()) + Select1Activity.this.getString(R.string.unit_RMB));
                }

                if (TextUtils.isEmpty(tong.getAreasum())) {
                    holder.sheji_mianji.setText("0.00" + Select1Activity.this.getString(R.string.unit_sqm));
                } else {
                    holder.sheji_mianji.setText(DataUtil.format(tong.getAreasum()) + Select1Activity.this.getString(R.string.unit_sqm));
                }

                holder.use_pici.setText(tong.getWorkspacebatchount());
                holder.hu_num.setText(tong.getHousecount());
                if (!hashMap.containsKey(position)) {
                    hashMap.put(position, view2);
                }
                return view2;
            }

            return view2;
        }

        public long getItemId(int position) {
            return position;
        }

        public class ListItemView {
            private TextView xuhao;
            private TextView project_num;
            private TextView quxian;
            private TextView sheji_mianji;
            private TextView shiji_money;
            private TextView use_pici;
            private TextView hu_num;
        }
    }


    /**
     * District statistics rows with the same bind-once cache. Area and amount go to
     * DataUtil.format directly, with no "0.00" fallback for empty values.
     */
    private class ListAdapter4 extends BaseAdapter {
        private Context context;
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        private LayoutInflater listContainer;
        private ArrayList<TongJi3InfoData.TongJi3Info> vector;

        public ListAdapter4(Context c, ArrayList<TongJi3InfoData.TongJi3Info> vector) {
            this.context = c;
            listContainer = LayoutInflater.from(c);
            this.vector = vector;
        }

        public int getCount() {
            return vector.size();
        }

        public Object getItem(int item) {
            return vector.get(item);
        }

        public View getView(int position, View view, ViewGroup parent) {
            View view2 = (View) hashMap.get(position);
            final ListItemView holder = new ListItemView();
            if (view2 == null) {
                view2 = listContainer.inflate(R.layout.tong_info_item3, null);
                holder.xuhao = (TextView) view2.findViewById(R.id.xuhao);
                holder.quxian = (TextView) view2.findViewById(R.id.quxian);
                holder.project_num = (TextView) view2.findViewById(R.id.project_num);
                holder.sheji_mianji = (TextView) view2.findViewById(R.id.sheji_mianji);
                holder.shiji_money = (TextView) view2.findViewById(R.id.shiji_money);
                holder.use_pici = (TextView) view2.findViewById(R.id.use_pici);
                holder.hu_num = (TextView) view2.findViewById(R.id.hu_num);
                view2.setTag(holder);
                final TongJi3InfoData.TongJi3Info tong = vector.get(position);
                holder.xuhao.setText((position + 1) + "");
                holder.quxian.setText(tong.getOrg_name());
                holder.project_num.setText(tong.getIcount_pro());

                // The area value is formatted and given the area unit, and the drawn amount on the
                // next line gets the currency unit.
                holder.sheji_mianji.setText(DataUtil.format(tong.getOu_area()) + Select1Activity.this.getString(R.string.unit_sqm));
                holder.shiji_money.setText(DataUtil.format(tong.getDraw_amt()) + Select1Activity.this.getString(R.string.unit_RMB));
                holder.use_pici.setText(tong.getIcount_u());
                holder.hu_num.setText(tong.getOu_count());
                if (!hashMap.containsKey(position)) {
                    hashMap.put(position, view2);
                }
                return view2;
            }

            return view2;
        }

        public long getItemId(int position) {
            return position;
        }

        public class ListItemView {
            private TextView xuhao;
            private TextView project_num;
            private TextView quxian;
            private TextView sheji_mianji;
            private TextView shiji_money;
            private TextView use_pici;
            private TextView hu_num;
        }
    }

    /**
     * Balance rows that rebind on every call through the tagged holder. The two amounts are turned
     * into plain decimal text rather than formatted.
     */
    private class ListAdapter5 extends BaseAdapter {
        private Context context;
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        private LayoutInflater listContainer;
        private ArrayList<TongJi4InfoData.TongJi4Info> vector;

        public ListAdapter5(Context c, ArrayList<TongJi4InfoData.TongJi4Info> vector) {
            this.context = c;
            listContainer = LayoutInflater.from(c);
            this.vector = vector;
        }

        public int getCount() {
            return vector.size();
        }

        public Object getItem(int item) {
            return vector.get(item);
        }

        public View getView(int position, View view, ViewGroup parent) {
            View view2 = (View) hashMap.get(position);
            ListItemView holder = new ListItemView();
            if (view2 == null) {
                view2 = listContainer.inflate(R.layout.tong_info_item4_new, null);
                holder.item1 = (TextView) view2.findViewById(R.id.item1);
                holder.item2 = (TextView) view2.findViewById(R.id.item2);
                holder.item3 = (TextView) view2.findViewById(R.id.item3);
                holder.xuhao = (TextView) view2.findViewById(R.id.xuhao);
                view2.setTag(holder);
            } else {
                holder = (ListItemView) view2.getTag();
            }
            final TongJi4InfoData.TongJi4Info tong = vector.get(position);
            holder.xuhao.setText((position + 1) + "");
            holder.item1.setText(tong.getOrg_name());
            // The value is turned into text, parsed as a BigDecimal and printed with
            // toPlainString, which avoids exponent notation. For example, if the getter yields the
            // double 12000000.0, its text "1.2E7" becomes "12000000".
            holder.item2.setText(new BigDecimal(tong.getBenjin_bal() + "").toPlainString() + Select1Activity.this.getString(R.string.unit_RMB));
            holder.item3.setText(new BigDecimal(tong.getYingji_bal() + "").toPlainString() + Select1Activity.this.getString(R.string.unit_RMB));
            if (!hashMap.containsKey(position)) {
                hashMap.put(position, view2);
            }
            return view2;
        }

        public long getItemId(int position) {
            return position;
        }

        public class ListItemView {
            private TextView xuhao;
            private TextView item1;
            private TextView item2;
            private TextView item3;
            private TextView item4;
            private TextView item5;
        }
    }

    /**
     * Object-check counts per type. Each row is rebound on every call with the type name and the
     * intact, base-intact and bad counts. The adapter is created in getObjListInfo.
     */
    private class ListAdapter6 extends BaseAdapter {
        private Context context;
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        private LayoutInflater listContainer;
        private List<TongJiInfo5Data.ObjCheckListEntity> vector;

        public ListAdapter6(Context c, List<TongJiInfo5Data.ObjCheckListEntity> vector) {
            this.context = c;
            listContainer = LayoutInflater.from(c);
            this.vector = vector;
        }

        public int getCount() {
            return vector.size();
        }

        public Object getItem(int item) {
            return vector.get(item);
        }

        public View getView(int position, View view, ViewGroup parent) {
            View view2 = (View) hashMap.get(position);
            ListItemView holder = new ListItemView();
            if (view2 == null) {
                view2 = listContainer.inflate(R.layout.tongji_info_item5, null);
                holder.tv_leibie = (TextView) view2.findViewById(R.id.tv_leibie);
                holder.tv_wanhao = (TextView) view2.findViewById(R.id.tv_wanhao);
                holder.tv_jibenwanhao = (TextView) view2.findViewById(R.id.tv_jibenwanhao);
                holder.tv_sunhuai = (TextView) view2.findViewById(R.id.tv_sunhuai);
                view2.setTag(holder);
            } else {
                holder = (ListItemView) view2.getTag();
            }
            // The four counts are shown as given, without formatting or units.
            TongJiInfo5Data.ObjCheckListEntity item = vector.get(position);
            holder.tv_leibie.setText(item.getType_name());
            holder.tv_wanhao.setText(item.getIntact_count());
            holder.tv_jibenwanhao.setText(item.getBase_intact_count());
            holder.tv_sunhuai.setText(item.getBad_count());

            if (!hashMap.containsKey(position)) {
                hashMap.put(position, view2);
            }
            return view2;
        }

        public long getItemId(int position) {
            return position;
        }

        public class ListItemView {
            private TextView tv_leibie;
            private TextView tv_wanhao;
            private TextView tv_jibenwanhao;
            private TextView tv_sunhuai;
        }
    }
    /**
     * Rows for the suggestion query. Each row is rebound on every call, and the cache is new for
     * every response because getHisSuggestion builds a new adapter each time.
     */
    private class ListAdapter8 extends BaseAdapter{
        private Context context;
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

        public HashMap<Integer, View> getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap<Integer, View> hashMap) {
            this.hashMap = hashMap;
        }

        private LayoutInflater listContainer;
        private List<QuxianMessage.HisSuggestionList.GetHisSuggestionListEntity> vector;

        public ListAdapter8(Context c, List<QuxianMessage.HisSuggestionList.GetHisSuggestionListEntity> vector) {
            this.context = c;
            listContainer = LayoutInflater.from(c);
            this.vector = vector;
        }


        @Override
        public int getCount() {
            return vector.size();
        }

        @Override
        public QuxianMessage.HisSuggestionList.GetHisSuggestionListEntity getItem(int position) {
            return vector.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row click handler relies on this id being the index into vector. With the header
            // present, the wrapping adapter has already subtracted the header before calling here.
            return position;
        }

        @Override
        public View getView(int position, View view2, ViewGroup parent) {
            View view3 = (View) hashMap.get(position);
            ListItemView holder = new ListItemView();
            if (view3 == null) {
                view3 = listContainer.inflate(R.layout.tongji_info_item8, null);
                holder.tv_item1 = (TextView) view3.findViewById(R.id.tv_item1);
                holder.tv_item2 = (TextView) view3.findViewById(R.id.tv_item2);
                holder.tv_item3 = (TextView) view3.findViewById(R.id.tv_item3);
                holder.tv_item4 = (TextView) view3.findViewById(R.id.tv_item4);
                holder.tv_item5 = (TextView) view3.findViewById(R.id.tv_item5);
                view3.setTag(holder);
            } else {
                holder = (ListItemView) view3.getTag();
            }
            QuxianMessage.HisSuggestionList.GetHisSuggestionListEntity item = vector.get(position);
            // Numbering counts data rows only, so the first entry shows 1 whether or not the
            // totals header is shown above it.
            holder.tv_item1.setText(""+(position+1));
            holder.tv_item2.setText(item.getUser_name() );
            // The third column shows the entry's user_id, the same value that a tap passes to the
            // chat screen as "userId".
            holder.tv_item3.setText(item.getUser_id());
            holder.tv_item4.setText(item.getInfo_addr());
            holder.tv_item5.setText(item.getWs_name());
            if (!hashMap.containsKey(position)) {
                hashMap.put(position, view3);
            }
            return view3;
        }

        public class ListItemView {
            private TextView tv_item1;
            private TextView tv_item2;
            private TextView tv_item3;
            private TextView tv_item4;
            private TextView tv_item5;

        }
    }
}
