/*
 * Shows one of several fund reports in a single screen, chosen by the "title" extra, and fetches
 * each report's rows and totals from the server. A side drawer holds the filters: two date fields,
 * a district spinner and a project picker. The search button checks the dates, builds a parameter
 * map and calls the request method for the current title. Each request posts a form through
 * VolleyUtil, and its callback puts a new inner adapter on the list and fills the header totals.
 * The district list is loaded into itemList by request(), and its "全部" entry (org_id -1) is sent
 * as an empty org_id.
 */
package com.pelvivel.fund.biz.home;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.google.gson.Gson;
import com.pelvivel.fund.R;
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
import com.pelvivel.fund.model.home.TongJi2InfoData;
import com.pelvivel.fund.model.home.TongJi3InfoData;
import com.pelvivel.fund.model.home.TongJi4InfoData;
import com.pelvivel.fund.model.home.TongJiInfo5Data;
import com.pelvivel.fund.model.home.TongJiInfoData;
import com.pelvivel.fund.model.home.ZhongxinMeaasge;
import com.pelvivel.fund.util.FormatUtil;
import com.pelvivel.fund.view.dialog.SectProjNamePop;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every tappable view in the page by switching on its id. The DrawerListener
 * callbacks only keep drawIsOpened in step with the drawer, and onKeyDown and the top_right toggle
 * read that flag.
 */
public class SelectActivity extends BaseActivity implements
        DrawerLayout.DrawerListener, View.OnClickListener {
    private DrawerLayout mainLayout;
    private LinearLayout contentLayout;
    private LinearLayout drawerLayout;
    /**
     * Set only by onDrawerOpened and onDrawerClosed, so it follows the drawer even when the user
     * swipes it rather than tapping top_right.
     */
    private boolean drawIsOpened = false;
    private Button mSearchButton;
    private TextView startDate;
    private TextView tv_start_date_flag;
    private TextView endDate;
    private TextView tv_end_date_flag;
    /**
     * The literal 2015 is replaced in initPageView by the current date. The date listeners also
     * write mYear, mMonth and mDay, but both dialogs are built once in initPageView, so later
     * writes do not move either picker.
     */
    private int mYear = 2015;
    private int mMonth;
    private int mDay;
    private ListView mListView;
    private ExpandableListView expandableListView;
    private ListAdapter2 mListAdapter2;
    private ListAdapter3 mListAdapter3;
    private ListAdapter4 mListAdapter4;
    private ListAdapter5 mListAdapter5;
    private TextView mItem1;
    private TextView mItem2;
    private TextView mItem3;
    private TextView mItem4;
    private TextView mItem5;
    private TextView mItem6;
    private TextView mItem7;
    /**
     * The "title" extra. Every branch in initPageView, onClick, onCreateDialog and the date
     * listeners compares against it, so it decides which header, filters and request method are
     * used.
     */
    private String titleString;
    private ZhiquAdapter zhiquAdapter;
    private LinearLayout mHouseTypeLayout;
    private LinearLayout mProjTypeLayout;
    /**
     * Built only for the "各区县维修资金余额统计" title, with an empty-id "全部" entry first. The clear button
     * hands it to a fresh adapter, so under other titles it is still null at that point.
     */
    private List<Hpb_info_listEntity> house_type_List;

    private LinearLayout mAreaLayout;
    private Spinner mArea;
    private Spinner mHouseType;
    /**
     * Rows behind the mArea spinner, so a spinner position indexes straight into this list. It
     * stays null until request() gets a successful response, which is why every reader first
     * checks it with GenericUtil.isEmpty or a null test.
     */
    private List<Hpb_info_listEntity> itemList;
    SimpleSpannerAdapter adapter;
    private Spinner mProjType;
    private List<ProjectNameItemEntity> projectNameList;
    private ProjectNameItemSpannerAdapter adapterProject;
    /**
     * Shows the chosen project name. Its tag holds that project's info_id as text, which the
     * equipment search sends as info_id. The tag is set by the popup, by onActivityResult and by
     * the clear button.
     */
    private TextView mProjEdit;
    /**
     * A popup listing projects. Picking an entry copies the name into temp and mProjEdit, stores
     * the id as the tag, then dismisses the popup.
     */
    SectProjNamePop pop;

    private TextView mClear;
    /**
     * Header of the suggestion report, kept in a field because getHisSuggestion adds it to or
     * removes it from the list depending on the district filter.
     */
    private View view6;
    private ListAdapter7 mListAdapter7;
    private Dialog mDateDialog;
    private Dialog mEndDialog;
    /**
     * Written by the project spinner listeners from the selected entry's info_id. Negative ids,
     * such as the "全部" entry's -1, give an empty string.
     */
    private String sec_id;
    private String temp = "";

    private ListAdapterFST mListAdapterFST;
    private ListAdapter mListAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.select_layout;
    }

    @Override
    protected void initPageView() {
        // Reads the current date in the GMT+8 zone. The two date dialogs built a few lines below
        // open on that day.
        final Time time = new Time("GMT+8");
        time.setToNow();
        mYear = time.year;
        mMonth = time.month;
        mDay = time.monthDay;
        // The title extra must be present. getExtras() is dereferenced directly, so starting this
        // screen without extras fails here.
        titleString = getIntent().getExtras().getString("title");
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(titleString);
        mainLayout = (DrawerLayout) findViewById(R.id.main_layout);
        mainLayout.setDrawerListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        drawerLayout = (LinearLayout) findViewById(R.id.drawer_layout);
        ImageView menuLeft = (ImageView) findViewById(R.id.back);
        ImageView menuRight = (ImageView) findViewById(R.id.top_right);
        startDate = (TextView) findViewById(R.id.select_start_date);
        tv_start_date_flag = (TextView) findViewById(R.id.tv_start_date_flag);
        endDate = (TextView) findViewById(R.id.select_end_date);
        tv_end_date_flag = (TextView) findViewById(R.id.tv_end_date_flag);
        mSearchButton = (Button) findViewById(R.id.sure_search);
        mListView = (ListView) findViewById(R.id.listview);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        mHouseTypeLayout = (LinearLayout) findViewById(R.id.house_type_layout);
        mProjTypeLayout = (LinearLayout) findViewById(R.id.proj_type_layout);
        mAreaLayout = (LinearLayout) findViewById(R.id.area_layout);
        // Both dialogs are built once, after mYear, mMonth and mDay hold today's date. onClick
        // only shows them, so the date pickers keep their own state between openings.
        mDateDialog = onCreateDialog(0);
        mEndDialog = onCreateDialog(1);
        mClear = (TextView) findViewById(R.id.clear);
        TextView cancel = (TextView) findViewById(R.id.cancel);

        mArea = (Spinner) findViewById(R.id.area);
        mHouseType = (Spinner) findViewById(R.id.huose_type);
        mProjType = (Spinner) findViewById(R.id.proj_type);
        mProjEdit = (TextView) findViewById(R.id.proj_edit);
        mProjEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemList is filled asynchronously by request(). Until it arrives the tap does
                // nothing, which keeps the get() below from reading an empty list.
                if (GenericUtil.isEmpty(itemList)) {
                    return;
                }
                Intent i = new Intent(SelectActivity.this, SearchProjActivity.class);
                // org_id -1 marks the "全部" entry that request() adds, and it goes to the search
                // screen as an empty string. Its result comes back through onActivityResult with
                // request code 1.
                long orgId = itemList.get(mArea.getSelectedItemPosition()).getOrg_id();
                if (orgId == -1) {
                    i.putExtra("org_id", "");
                } else {
                    i.putExtra("org_id", itemList.get(mArea.getSelectedItemPosition()).getOrg_id() + "");
                }
                startActivityForResult(i, 1);
            }
        });

        pop = new SectProjNamePop(new SectProjNamePop.OnSelectListener() {
            @Override
            public void onSelect(String namee, String id) {
                temp = namee;
                mProjEdit.setText(namee);
                mProjEdit.setTag(id);
                pop.dismiss();
            }
        }, SelectActivity.this);

        menuRight.setVisibility(View.VISIBLE);
        menuRight.setOnClickListener(this);
        menuLeft.setOnClickListener(this);
        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);
        mSearchButton.setOnClickListener(this);
        mClear.setOnClickListener(this);
        mSearchButton.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // 开启抽屉
        if (titleString.equals(getString(R.string.zhifu_message))) {
            // This report has no filter step. The drawer is locked shut, the toggle is hidden, and
            // the draw list loads at once with only info_id and user_id.
            mainLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            menuRight.setVisibility(View.INVISIBLE);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("info_id", getIntent().getExtras().getString("id"));
            hashMap.put("user_id", UserInfoManager.getUserId(SelectActivity.this));
            getDrawItemList(hashMap);

        } else if (titleString.equals(getString(R.string.liushui_message))) {
            // The water-flow report loads immediately with empty start and end dates. The drawer
            // is left closed, and the user can open it to narrow the range and search again.
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("info_id", getIntent().getExtras().getString("id"));
            hashMap.put("user_id", UserInfoManager.getUserId(SelectActivity.this));
            hashMap.put("start_date", "");
            hashMap.put("end_date", "");
            getHouWaterInfo(hashMap);

        } else if (!titleString.equals("意见建议查询")) {
            // Every remaining title except the suggestion query starts with the drawer open, so
            // the user picks filters before anything is loaded.
            mainLayout.openDrawer(drawerLayout);
        }
        // Each report gets its own header layout with totals fields. The number of mItem views
        // bound here matches the number its response handler writes: 7 for this title, then 5, 5,
        // 2 and 3 for the later ones. Under the other titles mItem1 to mItem7 stay null.
        if (titleString.equals("各区县项目信息统计")) {
            View view = LayoutInflater.from(SelectActivity.this).inflate(
                    R.layout.tongji_bottom1_1, null);
            mListView.addHeaderView(view);
            mItem1 = (TextView) view.findViewById(R.id.item1);
            mItem2 = (TextView) view.findViewById(R.id.item2);
            mItem3 = (TextView) view.findViewById(R.id.item3);
            mItem4 = (TextView) view.findViewById(R.id.item4);
            mItem5 = (TextView) view.findViewById(R.id.item5);
            mItem6 = (TextView) view.findViewById(R.id.item6);
            mItem7 = (TextView) view.findViewById(R.id.item7);
            // Loads the district spinner. The search branch for this title returns early until
            // that list exists, because it reads the selected district.
            request();
            mAreaLayout.setVisibility(View.VISIBLE);
            mHouseTypeLayout.setVisibility(View.GONE);
            startDate.setVisibility(View.GONE);
            tv_start_date_flag.setVisibility(View.GONE);
            endDate.setVisibility(View.GONE);
            tv_end_date_flag.setVisibility(View.GONE);
        } else if (titleString.equals("本金各区县使用情况统计")) {
            View view = LayoutInflater.from(SelectActivity.this).inflate(
                    R.layout.tongji_bottom2, null);
            mListView.addHeaderView(view);
            mItem1 = (TextView) view.findViewById(R.id.item1);
            mItem2 = (TextView) view.findViewById(R.id.item2);
            mItem3 = (TextView) view.findViewById(R.id.item3);
            mItem4 = (TextView) view.findViewById(R.id.item4);
            mItem5 = (TextView) view.findViewById(R.id.item5);
        } else if (titleString.equals("应急各区县使用情况统计")) {
            View view = LayoutInflater.from(SelectActivity.this).inflate(
                    R.layout.tongji_bottom3, null);
            mListView.addHeaderView(view);
            mItem1 = (TextView) view.findViewById(R.id.item1);
            mItem2 = (TextView) view.findViewById(R.id.item2);
            mItem3 = (TextView) view.findViewById(R.id.item3);
            mItem4 = (TextView) view.findViewById(R.id.item4);
            mItem5 = (TextView) view.findViewById(R.id.item5);
        } else if (titleString.equals("各区县维修资金余额统计")) {
            View view = LayoutInflater.from(SelectActivity.this).inflate(
                    R.layout.tongji_bottom4, null);
            mListView.addHeaderView(view);
            mItem1 = (TextView) view.findViewById(R.id.item1);
            mItem2 = (TextView) view.findViewById(R.id.item2);
            startDate.setVisibility(View.GONE);
            tv_start_date_flag.setVisibility(View.GONE);
            request();
            // A fixed house-type list is built and put on mHouseType, with the empty-id "全部" first
            // and ids "1" to "7" after it. The house-type row itself is hidden just below, so the
            // list mostly serves the clear button.
            house_type_List = new ArrayList<Hpb_info_listEntity>();
            Hpb_info_listEntity h_entity = new Hpb_info_listEntity();
            h_entity.setHouse_id("");
            h_entity.setOrg_name("全部");
            house_type_List.add(h_entity);
            Hpb_info_listEntity h_entity1 = new Hpb_info_listEntity();
            h_entity1.setHouse_id("1");
            h_entity1.setOrg_name("商品住宅");
            house_type_List.add(h_entity1);
            Hpb_info_listEntity h_entity2 = new Hpb_info_listEntity();
            h_entity2.setHouse_id("2");
            h_entity2.setOrg_name("原有住宅");
            house_type_List.add(h_entity2);
            Hpb_info_listEntity h_entity3 = new Hpb_info_listEntity();
            h_entity3.setHouse_id("3");
            h_entity3.setOrg_name("合作建房");
            house_type_List.add(h_entity3);
            Hpb_info_listEntity h_entity4 = new Hpb_info_listEntity();
            h_entity4.setHouse_id("4");
            h_entity4.setOrg_name("非住宅");
            house_type_List.add(h_entity4);
            Hpb_info_listEntity h_entity5 = new Hpb_info_listEntity();
            h_entity5.setHouse_id("5");
            h_entity5.setOrg_name("公租房");
            house_type_List.add(h_entity5);
            Hpb_info_listEntity h_entity6 = new Hpb_info_listEntity();
            h_entity6.setHouse_id("6");
            h_entity6.setOrg_name("廉租房");
            house_type_List.add(h_entity6);
            Hpb_info_listEntity h_entity7 = new Hpb_info_listEntity();
            h_entity7.setHouse_id("7");
            h_entity7.setOrg_name("补录");
            house_type_List.add(h_entity7);
            SimpleSpannerAdapter simpleSpannerAdapter = new SimpleSpannerAdapter(
                    SelectActivity.this);
            mHouseType.setAdapter(simpleSpannerAdapter);
            simpleSpannerAdapter.setList(house_type_List);
            mAreaLayout.setVisibility(View.VISIBLE);
            mHouseTypeLayout.setVisibility(View.GONE);
            mAreaLayout.setOnClickListener(this);
            mHouseTypeLayout.setOnClickListener(this);

        } else if (titleString.equals("意见建议查询")) {
            // view6 is added as a header here and may later be removed or re-added by
            // getHisSuggestion, so the reference must outlive this block.
            view6 = LayoutInflater.from(SelectActivity.this).inflate(
                    R.layout.tongji_bottom6, null);
            mListView.addHeaderView(view6);
            mItem1 = (TextView) view6.findViewById(R.id.item1);
            mItem2 = (TextView) view6.findViewById(R.id.item2);
            mItem3 = (TextView) view6.findViewById(R.id.item3);
            // Both calls are asynchronous. getHisSuggestion runs before the district list arrives,
            // so this first query sees itemList as null and asks for all districts with an empty
            // org_name.
            request();
            getHisSuggestion();
            mAreaLayout.setVisibility(View.VISIBLE);
            mHouseTypeLayout.setVisibility(View.GONE);
            startDate.setVisibility(View.GONE);
            tv_start_date_flag.setVisibility(View.GONE);
            endDate.setVisibility(View.GONE);
            tv_end_date_flag.setVisibility(View.GONE);
        } else if (titleString.equals(getString(R.string.shebeisheshichakan))) {
            request();
            // The listener only guards against an empty list. The district is read when search is
            // pressed, not on selection.
            mArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (GenericUtil.isEmpty(itemList)) {
                        return;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            startDate.setVisibility(View.GONE);
            tv_start_date_flag.setVisibility(View.GONE);
            mAreaLayout.setVisibility(View.VISIBLE);
            mProjTypeLayout.setVisibility(View.VISIBLE);
            mProjEdit.setVisibility(View.VISIBLE);
            // For this report the project is picked by tapping mProjEdit, which opens the search
            // screen, instead of through the mProjType spinner.
            mProjType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDrawerOpened(View arg0) {
        // Lets a back press or a tap on top_right close the drawer instead of finishing the page
        // or reopening it.
        drawIsOpened = true;

    }

    @Override
    public void onDrawerSlide(View arg0, float arg1) {

    }

    @Override
    public void onDrawerStateChanged(int arg0) {

    }

    @Override
    public void onDrawerClosed(View arg0) {
        drawIsOpened = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closing the drawer consumes the key; otherwise the event goes on to the superclass
        // and gets its default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawIsOpened) {
            mainLayout.closeDrawer(drawerLayout);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.top_right:
                // Toggles the drawer based on drawIsOpened rather than asking the DrawerLayout for
                // its state, so that flag must stay current.
                if (drawIsOpened) {
                    mainLayout.closeDrawer(drawerLayout);
                } else {
                    mainLayout.openDrawer(drawerLayout);
                }
                break;
            case R.id.select_start_date:
                mDateDialog.show();
                break;
            case R.id.select_end_date:
                mEndDialog.show();
                if (titleString.equals(getString(R.string.shebeisheshichakan))) {
                    // The lookup runs after show() so the dialog's content is in place when its
                    // view tree is searched.
                    DatePicker mDatePickerView = findDatePicker((ViewGroup) mEndDialog.getWindow().getDecorView());

                    // only the year is picked here, so hide the month and day columns
                    if (mDatePickerView != null) {
                        ((ViewGroup) ((ViewGroup) mDatePickerView.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                        ((ViewGroup) ((ViewGroup) mDatePickerView.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.sure_search:
                // The same texts serve every report. The equipment report's end field holds only a
                // year, written by mDateSetListener2.
                String startDateS = startDate.getText().toString().trim();
                String endDateS = endDate.getText().toString().trim();
                // Start date is required except for the balance, project-info, suggestion and
                // equipment reports, whose start fields are hidden. End date is required for every
                // report except project info and suggestions.
                if (!titleString.equals("各区县维修资金余额统计") && !titleString.equals("各区县项目信息统计")
                        && !titleString.equals("意见建议查询") && !titleString.equals(getString(R.string.shebeisheshichakan))) {
                    if (TextUtils.isEmpty(startDateS)) {
                        Toast.makeText(SelectActivity.this, "请选择起始日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!titleString.equals("各区县项目信息统计") && !titleString.equals("意见建议查询")
                        ) {
                    if (TextUtils.isEmpty(endDateS)) {
                        Toast.makeText(SelectActivity.this, "请选择结束日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Both texts must parse as yyyy-MM-dd for the order check. An empty field or a
                // year-only end date such as "2015" makes parse throw, the catch swallows it, and
                // the search goes ahead without comparing. For example, 2015-03-05 to 2015-03-01
                // is stopped with a toast.
                try {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    Date startDate = df.parse(startDateS);
                    Date endDate = df.parse(endDateS);
                    if (startDate.getTime() > endDate.getTime()) {
                        Toast.makeText(SelectActivity.this, "结束时间小于起始时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                }
                // The drawer closes before any request is sent, including in the branches below
                // that then return early for an empty district list.
                mainLayout.closeDrawer(drawerLayout);
                // This shared map is sent only by the draw-list and water-flow branches. The other
                // reports build hashMap2 with just the keys their endpoint is sent.
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("info_id", getIntent().getExtras().getString("id"));
                hashMap.put("user_id", UserInfoManager.getUserId(SelectActivity.this));
                hashMap.put("start_date", startDateS);
                hashMap.put("end_date", endDateS);
                if (titleString.equals(getString(R.string.zhifu_message))) {
                    getDrawItemList(hashMap);
                } else if (titleString.equals("各区县项目信息统计")) {
                    HashMap<String, String> hashMap2 = new HashMap<String, String>();
                    hashMap2.put("user_id", UserInfoManager.getUserId(SelectActivity.this));
                    if (GenericUtil.isEmpty(itemList)) {
                        return;
                    }
                    // Position 0 is the "全部" entry (org_id -1) only when request() added it, that
                    // is, for these titles with more than one district. It is sent as an empty
                    // org_id, and any other district sends its numeric id as text.
                    if(itemList.get(mArea.getSelectedItemPosition()).getOrg_id()==-1){
                        hashMap2.put("org_id", "");
                    }else {
                        hashMap2.put("org_id", itemList.get(mArea.getSelectedItemPosition()).getOrg_id() + "");
                    }

                    hpbListInfo(hashMap2);
                } else if (titleString.equals("本金各区县使用情况统计")) {
                    HashMap<String, String> hashMap2 = new HashMap<String, String>();
                    hashMap2.put("user_id", UserInfoManager.getUserId(SelectActivity.this));
                    hashMap2.put("start_date", startDateS);
                    hashMap2.put("end_date", endDateS);
                    getQuXianUserInfo(hashMap2);
                } else if (titleString.equals("应急各区县使用情况统计")) {
                    HashMap<String, String> hashMap2 = new HashMap<String, String>();
                    hashMap2.put("user_id", UserInfoManager.getUserId(SelectActivity.this));
                    // This endpoint is sent compact dates, so "2015-03-05" becomes "20150305".
                    hashMap2.put("start_date", startDateS.replace("-", ""));
                    hashMap2.put("end_date", endDateS.replace("-", ""));
                    getAreaListBydate(hashMap2);
                } else if (titleString.equals("各区县维修资金余额统计")) {
                    HashMap<String, String> hashMap2 = new HashMap<String, String>();
                    hashMap2.put("user_id", UserInfoManager.getUserId(SelectActivity.this));
                    hashMap2.put("end_date", endDateS);
                    if (GenericUtil.isEmpty(itemList)) {
                        return;
                    }
                    if(itemList.get(mArea.getSelectedItemPosition()).getOrg_id()==-1){
                        hashMap2.put("org_id", "");
                    }else {
                        hashMap2.put("org_id", itemList.get(mArea.getSelectedItemPosition()).getOrg_id() + "");
                    }
                    getSreDetailsBySe(hashMap2);
                } else if (titleString.equals(getString(R.string.shebeisheshichakan))) {
                    HashMap<String, String> hashMap2 = new HashMap<String, String>();
                    // A blank project field sends an empty info_id. Otherwise the tag's id text is
                    // sent, as set by the popup or by onActivityResult.
                    hashMap2.put("info_id", TextUtils.isEmpty(mProjEdit.getText().toString()) ? "" : (String) mProjEdit.getTag());
                    // The end field holds a four-digit year for this title, for example "2015", so
                    // the substring keeps it whole. The end-date check above guarantees the text
                    // is not empty.
                    hashMap2.put("end_date", endDateS.substring(0, 4));
                    hashMap2.put("user_id", UserInfoManager.getUserId(SelectActivity.this));
                    if (GenericUtil.isEmpty(itemList)) {
                        return;
                    }
                    if(itemList.get(mArea.getSelectedItemPosition()).getOrg_id()==-1){
                        hashMap2.put("org_id", "");
                    }else {
                        hashMap2.put("org_id", itemList.get(mArea.getSelectedItemPosition()).getOrg_id() + "");
                    }
                    getObjListInfo(hashMap2);
                } else if (titleString.equals("意见建议查询")) {
                    getHisSuggestion();

                } else {//流水
                    // Any title not matched above falls through to the water-flow query with the
                    // shared map.
                    getHouWaterInfo(hashMap);
                }
                break;

            case R.id.clear:
                // New adapters reset both spinners to their first entry, which is "全部" when one
                // was added. Dates, project text, project tag and temp are cleared as well, so the
                // next search runs unfiltered.
                SimpleSpannerAdapter simpleSpannerAdapter = new SimpleSpannerAdapter(
                        SelectActivity.this);
                mHouseType.setAdapter(simpleSpannerAdapter);
                simpleSpannerAdapter.setList(house_type_List);
                adapter = new SimpleSpannerAdapter(SelectActivity.this);
                mArea.setAdapter(adapter);
                adapter.setList(itemList);
                startDate.setText("");
                endDate.setText("");
                mProjEdit.setText("");
                mProjEdit.setTag("");
                temp="";
                break;
            case R.id.cancel:
                mainLayout.closeDrawer(drawerLayout);
                break;
			}
	}

	/**
	 * Queries suggestion counts per district and fills the three totals in view6. Tapping a row
	 * opens Select1Activity for that district. It runs once at start and again on every search
	 * under this title.
	 */
	private void getHisSuggestion() {
		getIntent().getStringExtra("role_id");
		Map<String, String> map = new HashMap<String, String>();
		// The role count comes back as text and must parse as an int. With more than one role the
		// secondary role id is sent instead of the main one.
		if (Integer.parseInt(UserInfoManager.getRoleListCount(SelectActivity.this)) > 1) {
			map.put("role_id", UserInfoManager.getSecdRoleId(SelectActivity.this));
		} else {
			map.put("role_id", UserInfoManager.getRoleId(SelectActivity.this));
		}
		map.put("user_id", UserInfoManager.getUserId(SelectActivity.this));
		// These filters are always sent empty, so only role, user and district narrow the query.
		map.put("telephone", "");
		map.put("user_name", "");
		map.put("info_addr", "");
		map.put("ws_name", "");
        // The totals header is shown only for the whole-city view: no district list yet, or "全部"
        // selected. A specific district removes it. The header-count checks keep view6 from being
        // added twice or removed when absent.
        if (itemList == null) {
            if (mListView.getHeaderViewsCount() == 0) {
                mListView.addHeaderView(view6);
            }
            map.put("org_name", "");
        }else {
            if (itemList.get(mArea.getSelectedItemPosition()).getOrg_id() == -1) {
                if (mListView.getHeaderViewsCount() == 0) {
                    mListView.addHeaderView(view6);
                }
                map.put("org_name", "");
            } else {
                if (mListView.getHeaderViewsCount() == 1) {
                    mListView.removeHeaderView(view6);
                }
                map.put("org_name", itemList.get(mArea.getSelectedItemPosition()).getOrg_name());

            }
        }

        // The response is read only when isSuccess and isResultSuccess are both true. Otherwise,
        // and on error, the list keeps its previous adapter.
        VolleyUtil.getIntance().postSingleForm(SelectActivity.this, ServerUrl.getHisSuggestionSDO.getNewUrl(), CommonParameter.getCommonParameter2(map), false,
                new HttpListener<ZhongxinMeaasge>() {
                    @Override
                    public void onResponseData(String flag, ZhongxinMeaasge response) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                if (response.isResultSuccess()) {
                                    mItem1.setText(response.getMessage().getHeji().getSumAreaCount());
                                    mItem2.setText(response.getMessage().getHeji().getSumInfoCount());
                                    mItem3.setText(response.getMessage().getHeji().getSumUserCount());
                                    List<ZhongxinMeaasge.HisSuggestionList.GetHisSuggestionListEntity> hisSuggestionLists =response.getMessage().getGetHisSuggestionList();
                                    mListAdapter7 = new ListAdapter7(
                                            SelectActivity.this, hisSuggestionLists);
                                    mListView.setAdapter(mListAdapter7);

                                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(
                                                AdapterView<?> parent,
                                                View view, int position, long id) {
                                            // Header rows report a negative id through the
                                            // ListView's wrapping adapter, so taps on the totals
                                            // header are ignored.
                                            if (id < 0) {
                                                return;
                                            }
                                            Intent intent = new Intent(
                                                    SelectActivity.this,
                                                    Select1Activity.class);
                                            // getItemId of the wrapped adapter strips the header
                                            // offset and returns the data index. With one header,
                                            // tapping list position 3 gives id 2, so
                                            // mListAdapter7.getItem(2) is opened.
                                            intent.putExtra("org_name",
                                                    mListAdapter7.getItem((int) parent.getAdapter().getItemId(position)).getOrg_name());
                                            intent.putExtra("role_id",
                                                    mListAdapter7.getItem((int) parent.getAdapter().getItemId(position)).getRole_id());
                                            intent.putExtra("user_id",
                                                    mListAdapter7.getItem((int) parent.getAdapter().getItemId(position)).getUser_id());
                                            intent.putExtra("title", getIntent().getExtras()
                                                    .getString("title"));
                                            startActivity(intent);

                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
	}

	/**
	 * Depth-first search of the view tree that returns the first DatePicker found. It returns null
	 * when the group is null or holds no picker, so the caller checks the result before hiding
	 * columns.
	 */
	private DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                // Id 0 is the start-date dialog, writing through mDateSetListener. Id 1 is the
                // end-date dialog, writing through mDateSetListener2. Any other id yields no
                // dialog.
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            case 1:
                // The equipment report hides columns of the spinner-style picker, so it asks for one.
                return new DatePickerDialog(this, titleString.equals(getString(R.string.shebeisheshichakan))
                        ? android.R.style.Theme_Holo_Light_Dialog : 0, mDateSetListener2, mYear, mMonth, mDay);
            default:
                return null;
        }
    }

    /**
     * Writes the chosen start date as yyyy-MM-dd into startDate, zero-padding month and day so the
     * search step can parse it.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String mM, mD;
            mYear = year;
            // monthOfYear is zero-based, so 9 and above become months 10 to 12, which need no
            // padding. For example, monthOfYear 2 gives mMonth 3 and "03", and day 5 gives "05",
            // so the result is "2015-03-05".
            if (monthOfYear >= 9) {
                mMonth = monthOfYear + 1;
                mM = String.valueOf(mMonth);
            } else {
                mMonth = monthOfYear + 1;
                mM = "0" + mMonth;
            }
            if (dayOfMonth > 9) {
                mDay = dayOfMonth;
                mD = String.valueOf(mDay);
            } else {
                mDay = dayOfMonth;
                mD = "0" + mDay;
            }
            mDay = dayOfMonth;
            startDate.setText(mYear + "-" + mM + "-" + mD);
        }
    };

    /**
     * Same formatting as the start listener but writes endDate. For the equipment title it writes
     * only the year.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String mM, mD;
            mYear = year;
            if (monthOfYear >= 9) {
                mMonth = monthOfYear + 1;
                mM = String.valueOf(mMonth);
            } else {
                mMonth = monthOfYear + 1;
                mM = "0" + mMonth;
            }
            if (dayOfMonth > 9) {
                mDay = dayOfMonth;
                mD = String.valueOf(mDay);
            } else {
                mDay = dayOfMonth;
                mD = "0" + mDay;
            }
            mDay = dayOfMonth;
            // Only the year is kept, for example "2015", matching the year-only picker and the
            // substring(0, 4) in the search step.
            if (titleString.equals(getString(R.string.shebeisheshichakan))) {
                endDate.setText(mYear + "");
            } else {
                endDate.setText(mYear + "-" + mM + "-" + mD);
            }
        }
    };

	/**
	 * Two-level adapter for the draw list. Each group is a work space from NewDrawItemBean, and
	 * its children are that work space's draw items. A new instance is built per response in
	 * getDrawItemList.
	 */
	class ZhiquAdapter extends BaseExpandableListAdapter {
		private Context context;

		private LayoutInflater listContainer;

		private NewDrawItemBean drawItemBean;

		public ZhiquAdapter(NewDrawItemBean drawItemBean, Context context) {
			super();
			this.context = context;
			this.drawItemBean = drawItemBean;
			listContainer = LayoutInflater.from(context);

		}

		public void setData(NewDrawItemBean drawItemBean) {
			this.drawItemBean = drawItemBean;
		}

		/**
		 * Counts come straight from the bean, so a null work-space or item list inside it would
		 * fail here rather than show an empty list.
		 */
		@Override
		public int getGroupCount() {
			return this.drawItemBean.getWorkSpaceList().size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return drawItemBean.getWorkSpaceList().get(groupPosition)
					.getDrawItemList().size();
		}

		@Override
		public NewDrawItemBean.WorkSpaceListEntity getGroup(int groupPosition) {
			return drawItemBean.getWorkSpaceList().get(groupPosition);
		}

		@Override
		public NewDrawItemBean.WorkSpaceListEntity.DrawItemListEntity getChild(int groupPosition, int childPosition) {
			return drawItemBean.getWorkSpaceList().get(groupPosition)
					.getDrawItemList().get(childPosition);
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
			// Ids are plain positions. Stable ids hold only while the bean is not replaced, and
			// setData swaps the bean without notifying the view.
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupViewHolder holder = null;
			View viewtemp = null;
			if (convertView == null) {
				holder = new GroupViewHolder();
				viewtemp = listContainer.inflate(R.layout.view_zhiqu_title,
						parent, false);

				holder.title = (TextView) viewtemp
						.findViewById(R.id.zhiqu_title);
				holder.arraw = (ImageView) viewtemp.findViewById(R.id.arraw);
				viewtemp.setTag(holder);
			} else {
				viewtemp = convertView;
				holder = (GroupViewHolder) viewtemp.getTag();
			}

			// The arrow image switches with the group's expanded state on every bind, because
			// recycled group views may come from a group in the other state.
			if (isExpanded) {
				holder.arraw.setBackgroundResource(R.drawable.group_array_normal);
			} else {
				holder.arraw.setBackgroundResource(R.drawable.group_array_checked);
			}
			holder.title.setText(drawItemBean.getWorkSpaceList()
					.get(groupPosition).getWs_name());
			return viewtemp;

		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildViewHolder childViewHolder = null;

			if (convertView == null) {
				childViewHolder = new ChildViewHolder();
				convertView = listContainer.inflate(R.layout.zhiqu_message_item,
						parent, false);

				childViewHolder.xuhao = (TextView) convertView
						.findViewById(R.id.xuhao);
				childViewHolder.repairContent = (TextView) convertView
						.findViewById(R.id.repair_content);
				childViewHolder.zhiqu_type = (TextView) convertView
						.findViewById(R.id.zhiqu_type);
				childViewHolder.zhiqu_date = (TextView) convertView
						.findViewById(R.id.zhiqu_date);
				childViewHolder.tatol_money = (TextView) convertView
						.findViewById(R.id.tatol_money);
				childViewHolder.benhu_chengdan = (TextView) convertView
						.findViewById(R.id.benhu_chengdan);
				childViewHolder.benhu_money = (TextView) convertView
						.findViewById(R.id.benhu_money);
				convertView.setTag(childViewHolder);
			} else {
				childViewHolder = (ChildViewHolder) convertView.getTag();
			}

			NewDrawItemBean.WorkSpaceListEntity.DrawItemListEntity drawItem = drawItemBean.getWorkSpaceList()
					.get(groupPosition).getDrawItemList().get(childPosition);

			// Row numbers start at 1 and restart in each group, so they count draw items within
			// one work space.
			childViewHolder.xuhao.setText((childPosition + 1) + "");
			childViewHolder.repairContent.setText(drawItem.getRepair_name());
			childViewHolder.zhiqu_type.setText(drawItem.getDraw_type());
			childViewHolder.zhiqu_date.setText(FormatUtil.formatDateWith(drawItem.getDraw_date()));
			childViewHolder.tatol_money.setText(DataUtil.format(drawItem.getWs_total_amt())
					+ getString(R.string.unit_RMB));
			childViewHolder.benhu_chengdan.setText(drawItem.getDraw_amt());
			// The draw amount is set but its view is hidden. Only the work-space total and the
			// repair amount are visible, both formatted with the RMB unit.
			childViewHolder.benhu_chengdan.setVisibility(View.GONE);
			childViewHolder.benhu_money.setText(DataUtil.format(drawItem.getRepair_amt())
					+ getString(R.string.unit_RMB));

			return convertView;
		}

		@Override
		public boolean isChildSelectable(int arg0, int arg1) {

			// Children cannot be selected, so the list sends no child clicks.
			return false;
		}

		class GroupViewHolder {
			ImageView arraw;
			TextView title;

		}

		class ChildViewHolder {
			private TextView xuhao;
			private TextView repairContent;
			private TextView zhiqu_type;
			private TextView zhiqu_date;
			private TextView tatol_money;
			private TextView benhu_chengdan;
			private TextView benhu_money;

		}

	}

	// 各区县项目信息统计
    private class ListAdapterFST extends BaseAdapter {

        /**
         * One row view is kept per position for this adapter's whole life, and convertView is
         * never used. Each position is inflated once and then returned from the map.
         */
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();
        private Context context;
        private LayoutInflater listContainer;
        private ArrayList<TongJiInfoData.TongJiInfo> vector = new ArrayList<TongJiInfoData.TongJiInfo>();

        public ListAdapterFST(Context c, ArrayList<TongJiInfoData.TongJiInfo> v) {

            this.context = c;

            listContainer = LayoutInflater.from(context);
            vector = v;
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
        public Object getItem(int position) {
            return vector.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Data is written only when a position is first inflated. Later calls return the
            // cached view as it is, so showing new data needs a new adapter, which hpbListInfo
            // builds on every response.
            View view = hashMap.get(position);
            ListItemView listItemView = new ListItemView();

            if (view == null) {
                view = listContainer.inflate(R.layout.tongji_info_item, null);

                listItemView.xuhao = (TextView) view.findViewById(R.id.xuhao);
                listItemView.project_num = (TextView) view.findViewById(R.id.project_num);
                listItemView.quxian = (TextView) view.findViewById(R.id.quxian);
                listItemView.mianji = (TextView) view.findViewById(R.id.mianji);
                listItemView.hu_num = (TextView) view.findViewById(R.id.hu_num);
                listItemView.money = (TextView) view.findViewById(R.id.money);
                listItemView.use_money = (TextView) view.findViewById(R.id.use_money);
                listItemView.layout_urgent_money = (LinearLayout) view.findViewById(R.id.layout_urgent_money);
                listItemView.urgent_money = (TextView) view.findViewById(R.id.urgent_money);
                listItemView.urgent_use_money = (TextView) view.findViewById(R.id.urgent_use_money);
                view.setTag(listItemView);

                TongJiInfoData.TongJiInfo temp = vector.get(position);
                listItemView.layout_urgent_money.setVisibility(View.VISIBLE);
                // The row number comes from the server's row_num field, not from the list
                // position.
                listItemView.xuhao.setText((temp.getRow_num()));
                listItemView.quxian.setText(temp.getOrg_name());
                listItemView.project_num.setText(temp.getIcount());
                listItemView.hu_num.setText(temp.getHc_own_count());
                // An empty amount shows "0.00" with its unit instead of calling DataUtil.format.
                // The same rule applies to the balance, draw and urgent fields below.
                if (!TextUtils.isEmpty(temp.getHc_area())) {
                    listItemView.mianji.setText(DataUtil.format(temp.getHc_area())
                            + getString(R.string.unit_sqm));
                } else {
                    listItemView.mianji.setText("0.00" + getString(R.string.unit_sqm));
                }
                if (!TextUtils.isEmpty(temp.getHac_bal())) {
                    listItemView.money.setText(DataUtil.format(temp.getHac_bal())
                            + getString(R.string.unit_RMB));
                } else {
                    listItemView.money.setText("0.00" + getString(R.string.unit_RMB));
                }
                if (!TextUtils.isEmpty(temp.getHac_tot_draw())) {
                    listItemView.use_money.setText(DataUtil.format(temp.getHac_tot_draw())
                            + getString(R.string.unit_RMB));
                } else {
                    listItemView.use_money.setText("0.00" + getString(R.string.unit_RMB));
                }
                //增加应急相关的统计
                if (!TextUtils.isEmpty(temp.getUrgent_tot_draw())){
                    listItemView.urgent_use_money.setText(DataUtil.format(temp.getUrgent_tot_draw())
                            + getString(R.string.unit_RMB));
                }else {
                    listItemView.urgent_use_money.setText("0.00" + getString(R.string.unit_RMB));
                }
                if (!TextUtils.isEmpty(temp.getUrgent_bal())){
                    listItemView.urgent_money.setText(DataUtil.format(temp.getUrgent_bal())
                            + getString(R.string.unit_RMB));
                }else {
                    listItemView.urgent_money.setText("0.00" + getString(R.string.unit_RMB));
                }


                // The view is known to be new here, so this check always adds it.
                if (!hashMap.containsKey(position)) {
                    hashMap.put(position, view);
                }
            } else {

                listItemView = (ListItemView) view.getTag();
            }

            return view;
        }

        public class ListItemView { // 自定义控件集合

            private TextView xuhao;
            private TextView project_num;
            private TextView quxian;
            private TextView mianji;
            private TextView hu_num;
            private TextView money;
            private TextView use_money;
            private TextView urgent_money;//应急余额
            private TextView urgent_use_money;//应急使用金额
            private LinearLayout layout_urgent_money;

        }

    }

    // 各区县意见建议查询
    private class ListAdapter7 extends BaseAdapter {

        /**
         * Rows of the suggestion query. Unlike the adapters that bind once, it keeps one view per
         * position but rewrites that view's text on every call.
         */
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();
        private Context context;
        private LayoutInflater listContainer;
        private List<ZhongxinMeaasge.HisSuggestionList.GetHisSuggestionListEntity> vector = new ArrayList<>();

        public ListAdapter7(Context c, List<ZhongxinMeaasge.HisSuggestionList.GetHisSuggestionListEntity> v) {

            this.context = c;

            listContainer = LayoutInflater.from(context);
            vector = v;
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

        /**
         * Returns the typed entry so the item-click handler can read org_name, role_id and user_id
         * without a cast.
         */
        @Override
        public ZhongxinMeaasge.HisSuggestionList.GetHisSuggestionListEntity getItem(int position) {
            return vector.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = hashMap.get(position);
            ListItemView listItemView = new ListItemView();

            if (view == null) {
                view = listContainer.inflate(R.layout.tongji_info_item7, null);
                listItemView.tv_item1 = (TextView) view.findViewById(R.id.tv_item1);
                listItemView.tv_item2 = (TextView) view.findViewById(R.id.tv_item2);
                listItemView.tv_item3 = (TextView) view.findViewById(R.id.tv_item3);
                listItemView.tv_item4 = (TextView) view.findViewById(R.id.tv_item4);
                view.setTag(listItemView);
            } else {

                listItemView = (ListItemView) view.getTag();
            }

            ZhongxinMeaasge.HisSuggestionList.GetHisSuggestionListEntity  temp = vector.get(position);
            // The row number is the 1-based position.
            listItemView.tv_item1.setText((position + 1) + "");
            listItemView.tv_item2.setText(temp.getOrg_name());
            listItemView.tv_item3.setText(temp.getUsercount());
            listItemView.tv_item4.setText(temp.getInfocount());

            if (!hashMap.containsKey(position)) {
                hashMap.put(position, view);
            }

            return view;
        }

        public class ListItemView { // 自定义控件集合

            private TextView tv_item1;
            private TextView tv_item2;
            private TextView tv_item3;
            private TextView tv_item4;

        }

    }

    // 设备设施检查统计
    private class ListAdapter6 extends BaseAdapter {

        /**
         * Rows of the equipment check report: a type name followed by three counts from the
         * server, bound on every call into a view cached per position.
         */
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();
        private Context context;
        private LayoutInflater listContainer;
        private List<TongJiInfo5Data.ObjCheckListEntity> vector = new ArrayList<TongJiInfo5Data.ObjCheckListEntity>();

        public ListAdapter6(Context c, List<TongJiInfo5Data.ObjCheckListEntity> v) {

            this.context = c;

            listContainer = LayoutInflater.from(context);
            vector = v;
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
        public Object getItem(int position) {
            return vector.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = hashMap.get(position);
            ListItemView listItemView = new ListItemView();

            if (view == null) {
                view = listContainer.inflate(R.layout.tongji_info_item5, null);

                listItemView.tv_leibie = (TextView) view.findViewById(R.id.tv_leibie);
                listItemView.tv_wanhao = (TextView) view.findViewById(R.id.tv_wanhao);
                listItemView.tv_jibenwanhao = (TextView) view.findViewById(R.id.tv_jibenwanhao);
                listItemView.tv_sunhuai = (TextView) view.findViewById(R.id.tv_sunhuai);
                view.setTag(listItemView);
            } else {

                listItemView = (ListItemView) view.getTag();
            }

            TongJiInfo5Data.ObjCheckListEntity temp = vector.get(position);
            listItemView.tv_leibie.setText(temp.getType_name());
            listItemView.tv_wanhao.setText(temp.getIntact_count());
            listItemView.tv_jibenwanhao.setText(temp.getBase_intact_count());
            listItemView.tv_sunhuai.setText(temp.getBad_count());

            if (!hashMap.containsKey(position)) {
                hashMap.put(position, view);
            }

            return view;
        }

        public class ListItemView { // 自定义控件集合

            private TextView tv_leibie;
            private TextView tv_wanhao;
            private TextView tv_jibenwanhao;
            private TextView tv_sunhuai;

        }

    }

    // 各区县维修资金余额统计
    private class ListAdapter5 extends BaseAdapter {

        /**
         * Rows of the district balance report: a 1-based row number, the district name and two
         * balances.
         */
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();
        private Context context;
        private LayoutInflater listContainer;
        private ArrayList<TongJi4InfoData.TongJi4Info> vector = new ArrayList<TongJi4InfoData.TongJi4Info>();

        public ListAdapter5(Context c, ArrayList<TongJi4InfoData.TongJi4Info> v) {

            this.context = c;

            listContainer = LayoutInflater.from(context);
            vector = v;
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
        public Object getItem(int position) {
            return vector.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = hashMap.get(position);
            ListItemView listItemView = new ListItemView();

            if (view == null) {
                view = listContainer.inflate(R.layout.tong_info_item4_new, null);
                listItemView.item1 = (TextView) view.findViewById(R.id.item1);
                listItemView.item2 = (TextView) view.findViewById(R.id.item2);
                listItemView.item3 = (TextView) view.findViewById(R.id.item3);
                listItemView.xuhao = (TextView) view.findViewById(R.id.xuhao);
                view.setTag(listItemView);
            } else {

                listItemView = (ListItemView) view.getTag();
            }

            TongJi4InfoData.TongJi4Info temp = vector.get(position);
            listItemView.xuhao.setText((position + 1) + "");
            listItemView.item1.setText(temp.getOrg_name());
            // Each balance is turned into text, parsed as a BigDecimal and printed with
            // toPlainString, so exponent forms never show. A text of "1.5E7" prints as 15000000.
            // Text that is not a number makes BigDecimal throw.
            listItemView.item2.setText(new BigDecimal(temp.getBenjin_bal() + "").toPlainString()
                    + getString(R.string.unit_RMB));
            listItemView.item3.setText(new BigDecimal(temp.getYingji_bal() + "").toPlainString()
                    + getString(R.string.unit_RMB));

            if (!hashMap.containsKey(position)) {
                hashMap.put(position, view);
            }

            return view;
        }

        public class ListItemView { // 自定义控件集合

            private TextView item1;
            private TextView item2;
            private TextView item3;
            private TextView item4;
            private TextView item5;
            private TextView xuhao;

        }

    }

    // 应急各区县使用情况统计
    private class ListAdapter4 extends BaseAdapter {

        /**
         * Rows of the emergency-use report, bound only when a position is first inflated and then
         * served from the cache.
         */
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();
        private Context context;
        private LayoutInflater listContainer;
        private ArrayList<TongJi3InfoData.TongJi3Info> vector = new ArrayList<TongJi3InfoData.TongJi3Info>();

        public ListAdapter4(Context c, ArrayList<TongJi3InfoData.TongJi3Info> v) {

            this.context = c;

            listContainer = LayoutInflater.from(context);
            vector = v;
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
        public Object getItem(int position) {
            return vector.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = hashMap.get(position);
            ListItemView listItemView = new ListItemView();

            if (view == null) {
                view = listContainer.inflate(R.layout.tong_info_item3, null);
                listItemView.xuhao = (TextView) view.findViewById(R.id.xuhao);
                listItemView.quxian = (TextView) view.findViewById(R.id.quxian);
                listItemView.project_num = (TextView) view.findViewById(R.id.project_num);
                listItemView.sheji_mianji = (TextView) view.findViewById(R.id.sheji_mianji);
                listItemView.shiji_money = (TextView) view.findViewById(R.id.shiji_money);
                listItemView.use_pici = (TextView) view.findViewById(R.id.use_pici);
                listItemView.hu_num = (TextView) view.findViewById(R.id.hu_num);
                view.setTag(listItemView);

                TongJi3InfoData.TongJi3Info temp = vector.get(position);
                listItemView.xuhao.setText((position + 1) + "");
                listItemView.quxian.setText(temp.getOrg_name());
                listItemView.project_num.setText(temp.getIcount_pro());
                // Area is shown with the square-metre unit and the drawn amount with the RMB unit.
                // The counts are shown as the server sends them.
                listItemView.sheji_mianji.setText(DataUtil.format(temp.getOu_area())
                        + getString(R.string.unit_sqm));
                listItemView.shiji_money.setText(DataUtil.format(temp.getDraw_amt())
                        + getString(R.string.unit_RMB));
                listItemView.use_pici.setText(temp.getIcount_u());
                listItemView.hu_num.setText(temp.getOu_count());
                if (!hashMap.containsKey(position)) {
                    hashMap.put(position, view);
                }
            } else {

                listItemView = (ListItemView) view.getTag();
            }

            return view;
        }

        public class ListItemView { // 自定义控件集合

            private TextView xuhao;
            private TextView project_num;
            private TextView quxian;
            private TextView sheji_mianji;
            private TextView hu_num;
            private TextView shiji_money;
            private TextView use_pici;

        }

    }

    // 本金各区县使用情况统计
    private class ListAdapter3 extends BaseAdapter {

        /**
         * Rows of the principal-use report, bound once per position like ListAdapter4.
         */
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();
        private Context context;
        private LayoutInflater listContainer;
        private ArrayList<TongJi2InfoData.TongJi2Info> vector = new ArrayList<TongJi2InfoData.TongJi2Info>();

        public ListAdapter3(Context c, ArrayList<TongJi2InfoData.TongJi2Info> v) {

            this.context = c;

            listContainer = LayoutInflater.from(context);
            vector = v;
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
        public Object getItem(int position) {
            return vector.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = hashMap.get(position);
            ListItemView listItemView = new ListItemView();

            if (view == null) {
                view = listContainer.inflate(R.layout.tong_info_item2, null);
                listItemView.xuhao = (TextView) view.findViewById(R.id.xuhao);
                listItemView.quxian = (TextView) view.findViewById(R.id.quxian);
                listItemView.project_num = (TextView) view.findViewById(R.id.project_num);
                listItemView.sheji_mianji = (TextView) view.findViewById(R.id.sheji_mianji);
                listItemView.shiji_money = (TextView) view.findViewById(R.id.shiji_money);
                listItemView.use_pici = (TextView) view.findViewById(R.id.use_pici);
                listItemView.hu_num = (TextView) view.findViewById(R.id.hu_num);
                view.setTag(listItemView);

                TongJi2InfoData.TongJi2Info temp = vector.get(position);
                listItemView.xuhao.setText((position + 1) + "");
                // The district column shows info_name from this response rather than an org_name
                // field.
                listItemView.quxian.setText(temp.getInfo_name());
                listItemView.project_num.setText(temp.getMakeworkspacesection());
                if (TextUtils.isEmpty(temp.getTransferredamt())) {
                    listItemView.shiji_money.setText("0.00" + getString(R.string.unit_RMB));
                } else {
                    listItemView.shiji_money.setText(DataUtil.format(temp.getTransferredamt())
                            + getString(R.string.unit_RMB));
                }
                if (TextUtils.isEmpty(temp.getAreasum())) {
                    listItemView.sheji_mianji.setText("0.00" + getString(R.string.unit_sqm));
                } else {
                    listItemView.sheji_mianji.setText(DataUtil.format(temp.getAreasum())
                            + getString(R.string.unit_sqm));
                }
                listItemView.use_pici.setText(temp.getWorkspacebatchount());
                listItemView.hu_num.setText(temp.getHousecount());
                if (!hashMap.containsKey(position)) {
                    hashMap.put(position, view);
                }
            } else {

                listItemView = (ListItemView) view.getTag();
            }

            return view;
        }

        public class ListItemView { // 自定义控件集合

            private TextView xuhao;
            private TextView project_num;
            private TextView quxian;
            private TextView sheji_mianji;
            private TextView hu_num;
            private TextView shiji_money;
            private TextView use_pici;

        }

    }

    /**
     * Rows of the water-flow report. A row is either one transaction or a totals row, and every
     * call rewrites the cached view for its position.
     */
    private class ListAdapter2 extends BaseAdapter {

        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();
        private Context context;
        private LayoutInflater listContainer;
        private ArrayList<HouWaterInfoBean.HouWaterInfo> vector = new ArrayList<HouWaterInfoBean.HouWaterInfo>();

        public ListAdapter2(Context c, ArrayList<HouWaterInfoBean.HouWaterInfo> v) {

            this.context = c;

            listContainer = LayoutInflater.from(context);
            vector = v;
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
        public Object getItem(int position) {
            return vector.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = hashMap.get(position);
            ListItemView listItemView = new ListItemView();

            if (view == null) {
                view = listContainer.inflate(R.layout.hou_water_item, null);
                listItemView.xuhao = (TextView) view.findViewById(R.id.xuhao);
                listItemView.jiaoyi_type = (TextView) view.findViewById(R.id.jiaoyi_type);
                listItemView.finish_date = (TextView) view.findViewById(R.id.finish_date);
                listItemView.add_money = (TextView) view.findViewById(R.id.add_money);
                listItemView.min_money = (TextView) view.findViewById(R.id.min_money);
                listItemView.layout = (LinearLayout) view.findViewById(R.id.layout);
                listItemView.jiaoyi_money = (TextView) view.findViewById(R.id.jiaoyi_money);
                listItemView.hejiLayout = (LinearLayout) view.findViewById(R.id.heji_layout);
                listItemView.layout_yue = (LinearLayout) view.findViewById(R.id.layout_yue);
                listItemView.zengjiaMoney = (TextView) view.findViewById(R.id.zengjia_money);
                listItemView.jianshaoMoney = (TextView) view.findViewById(R.id.jianshao_money);
                listItemView.total_add_amt = (TextView) view.findViewById(R.id.total_add_amt);
                listItemView.yue = (TextView) view.findViewById(R.id.yue);
                view.setTag(listItemView);
            } else {

                listItemView = (ListItemView) view.getTag();
            }

            HouWaterInfoBean.HouWaterInfo temp = vector.get(position);
            // A non-empty total_subtrac_amt marks a totals row. It hides the transaction layout
            // and shows the interest, subtraction and addition totals.
            if (!TextUtils.isEmpty(temp.getTotal_subtrac_amt())) {//有合计数据时显示合计
                listItemView.layout.setVisibility(View.GONE);
                listItemView.hejiLayout.setVisibility(View.VISIBLE);
                listItemView.zengjiaMoney.setText(DataUtil.format(temp.getTotal_lixi_amt())
                        + getString(R.string.unit_RMB));
                listItemView.jianshaoMoney.setText(DataUtil.format(temp.getTotal_subtrac_amt())
                        + getString(R.string.unit_RMB));
                listItemView.total_add_amt.setText(DataUtil.format(temp.getTotal_add_amt())
                        + getString(R.string.unit_RMB));

                // The balance is shown only when is_show_bal is "1". Otherwise the whole totals
                // block is hidden, so such a row shows only the number, type and date.
                if (temp.getIs_show_bal().equals("1")) {
                    listItemView.layout_yue.setVisibility(View.VISIBLE);
                    listItemView.yue.setText(DataUtil.format(temp.getBal()) + getString(R.string.unit_RMB));
                } else {
                    listItemView.hejiLayout.setVisibility(View.GONE);
                }
            } else {
                listItemView.layout.setVisibility(View.VISIBLE);
                listItemView.hejiLayout.setVisibility(View.GONE);


            }

            // Unlike the other adapters, this number is the 0-based position.
            listItemView.xuhao.setText(position+"");
            listItemView.jiaoyi_type
                    .setText((temp.getTran_type() != null ? temp
                            .getTran_type() : "") + ":");
            // When add_amt is exactly "0" the subtraction amount is shown instead. For example,
            // add_amt "0" with subtrac_amt "120.5" shows the formatted 120.5 with the RMB unit,
            // while any other add_amt, including null, is passed to DataUtil.format as it is.
            listItemView.jiaoyi_money.setText(DataUtil.format(temp.getAdd_amt() != null
                    && temp.getAdd_amt().equals("0") ? temp
                    .getSubtrac_amt() : temp.getAdd_amt())
                    + getString(R.string.unit_RMB));
            listItemView.finish_date
                    .setText(FormatUtil.formatDateWith(!TextUtils.isEmpty(temp.getFinish_date()) ?

                            temp.getFinish_date() : ""));
            if (!hashMap.containsKey(position)) {
                hashMap.put(position, view);
            }

            return view;
        }

        public class ListItemView { // 自定义控件集合

            private TextView xuhao;
            private TextView jiaoyi_type;
            private TextView finish_date;
            private TextView add_money;
            private TextView min_money;
            private LinearLayout layout;
            private TextView jiaoyi_money;
            private LinearLayout hejiLayout;
            private LinearLayout layout_yue;
            private TextView zengjiaMoney;
            private TextView jianshaoMoney;
            private TextView total_add_amt;
            private TextView yue;

        }

    }

	/**
	 * Flat rows of draw items built from DrawItemBean, bound once when a position is first
	 * inflated.
	 */
	private class ListAdapter extends BaseAdapter {

		HashMap<Integer, View> hashMap = new HashMap<Integer, View>();
		private Context context;
		private LayoutInflater listContainer;
		private ArrayList<DrawItemBean.DrawItem> vector = new ArrayList<DrawItemBean.DrawItem>();

		public ListAdapter(Context c, ArrayList<DrawItemBean.DrawItem> v) {

			this.context = c;

			listContainer = LayoutInflater.from(context);
			vector = v;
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
		public Object getItem(int position) {
			return vector.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View view = hashMap.get(position);
			ListItemView listItemView = new ListItemView();

			if (view == null) {
				view = listContainer.inflate(R.layout.zhiqu_message_item, null);
				listItemView.xuhao = (TextView) view.findViewById(R.id.xuhao);
				listItemView.repairContent = (TextView) view
						.findViewById(R.id.repair_content);
				listItemView.zhiqu_type = (TextView) view
						.findViewById(R.id.zhiqu_type);
				listItemView.zhiqu_date = (TextView) view
						.findViewById(R.id.zhiqu_date);
				listItemView.tatol_money = (TextView) view
						.findViewById(R.id.tatol_money);
				listItemView.benhu_chengdan = (TextView) view
						.findViewById(R.id.benhu_chengdan);
				listItemView.benhu_money = (TextView) view
						.findViewById(R.id.benhu_money);
				view.setTag(listItemView);

				DrawItemBean.DrawItem temp = vector.get(position);

				listItemView.xuhao.setText((position + 1) + "");
				listItemView.repairContent.setText(temp.getRepair_name());
				listItemView.zhiqu_type.setText(temp.getDraw_type());
				// The draw date is shown as received, without the FormatUtil formatting that
				// ZhiquAdapter applies.
				listItemView.zhiqu_date.setText(temp.getDraw_date());
				listItemView.tatol_money.setText(DataUtil.format(temp.getWs_total_amt())
						+ getString(R.string.unit_RMB));
				listItemView.benhu_chengdan.setText(temp.getDraw_amt());
				listItemView.benhu_chengdan.setVisibility(View.GONE);
				listItemView.benhu_money.setText(DataUtil.format(temp.getRepair_amt())
						+ getString(R.string.unit_RMB));

				if (!hashMap.containsKey(position)) {
					hashMap.put(position, view);
				}
			} else {

				listItemView = (ListItemView) view.getTag();
			}

			return view;
		}

		public class ListItemView { // 自定义控件集合

			private TextView xuhao;
			private TextView repairContent;
			private TextView zhiqu_type;
			private TextView zhiqu_date;
			private TextView tatol_money;
			private TextView benhu_chengdan;
			private TextView benhu_money;

		}

	}

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fetches the district list for the area spinner. On success it rebuilds itemList, puts a new
     * SimpleSpannerAdapter on mArea, and so moves the selection back to the first entry.
     */
    private void request() {
        HashMap<String, Object> entity = CommonParameter.getCommonUserIdParameter(SelectActivity.this);
        VolleyUtil.getIntance().postSingleForm(SelectActivity.this, ServerUrl.getHpbListSDO.getUrl(),
                CommonParameter.getCommonParameter(entity), false, new HttpListener<DistrictResponse>() {

                    @Override
                    public void onResponseData(String flag, DistrictResponse response) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                if (response.isResultSuccess()) {
                                    // An existing list is cleared and reused instead of replaced,
                                    // so readers holding itemList see the new contents.
                                    if (!GenericUtil.isEmpty(itemList)) {
                                        itemList.clear();
                                    } else {
                                        itemList = new ArrayList<Hpb_info_listEntity>();
                                    }
                                    // The "全部" entry (org_id -1) is added first only for these
                                    // four titles and only when the server sends more than one
                                    // district. For example, 3 districts give 4 spinner rows,
                                    // while a single district gives one row with no "全部".
                                    if ((titleString.equals("意见建议查询") || titleString.equals("各区县项目信息统计")||titleString.equals("各区县维修资金余额统计")||titleString.equals(getString(R.string.shebeisheshichakan)))
                                            && response.getHpb_info_list().size() > 1) {
                                        itemList.add(new Hpb_info_listEntity("全部", -1, "-1"));
                                    }
                                    itemList.addAll(response.getHpb_info_list());
                                    adapter = new SimpleSpannerAdapter(
                                            SelectActivity.this);
                                    mArea.setAdapter(adapter);
                                    adapter.setList(itemList);
                                    LogsPrinter.debugError("__oooo_" + itemList.size());
                                }

                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Loads the draw list as raw JSON and shows it in the expandable list, hiding the flat list.
     * It is used on page start and by each search under this title.
     */
    private void getDrawItemList(HashMap<String, String> values) {
        VolleyUtil.getIntance().postSingleForm(
                SelectActivity.this,
                ServerUrl.getDrawItemListSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(values), true,
                new HttpListener<String>() {

                    @Override
                    public void onResponseData(String reponse, String bean) {
                        if (!TextUtils.isEmpty(reponse)) {
                            expandableListView.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);

                            try {
                                JSONObject object = new JSONObject(reponse);
                                JSONObject head = object.getJSONObject("head");
                                // Only head.flag "1" is treated as success. Any other flag shows
                                // the failure toast, and a missing head or message raises
                                // JSONException, which is printed.
                                if (head.getString("flag").equals("1")) {
                                    Gson gson = new Gson();
                                    NewDrawItemBean drawItemBean = gson.fromJson(object.getJSONObject("message").toString(), NewDrawItemBean.class);

                                    getLayoutInflater();
                                    final View headerView_zhq = (View) LayoutInflater.from(SelectActivity.this).inflate(R.layout.item_zhiqu_headview, null);
                                    final LinearLayout checkBox = (LinearLayout) headerView_zhq.findViewById(R.id.ll_hview);
                                    final TextView tv_total_draw_amt = (TextView) headerView_zhq.findViewById(R.id.tv_total_draw_amt);
                                    // Tapping the header row shows or hides this total line. The
                                    // header is added before the adapter is set.
                                    tv_total_draw_amt.setText("共支出金额："+drawItemBean.getTotal_draw_amt()+getString(R.string.unit_RMB)+"涉及工程如下：");

                                    checkBox.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (tv_total_draw_amt.getVisibility() == View.VISIBLE) {
                                                tv_total_draw_amt.setVisibility(View.GONE);
                                            } else {
                                                tv_total_draw_amt.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });

                                    expandableListView.addHeaderView(headerView_zhq);
                                    // An empty work-space list shows a toast and leaves the
                                    // previous adapter in place.
                                    if (drawItemBean.getWorkSpaceList().size() == 0) {
                                        Toast.makeText(SelectActivity.this, "未查询到", Toast.LENGTH_SHORT).show();
                                    } else {
                                        zhiquAdapter = new ZhiquAdapter(drawItemBean, SelectActivity.this);
                                        expandableListView.setAdapter(zhiquAdapter);
                                    }
                                } else {
                                    Toast.makeText(SelectActivity.this, "查询失败", 0)
                                            .show();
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
     * Parses "message" into HouWaterInfoBean and puts a new ListAdapter2 on the list. No head flag
     * is checked, so a response lacking "message" only logs the JSONException.
     */
    private void getHouWaterInfo(HashMap<String, String> values) {
        VolleyUtil.getIntance().postSingleForm(
                SelectActivity.this,
                ServerUrl.getHouWaterInfoSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(values), true,
                new HttpListener<String>() {

                    @Override
                    public void onResponseData(String reponse, String bean) {
                        if (!TextUtils.isEmpty(reponse)) {

                            try {
                                JSONObject object = new JSONObject(reponse);
                                Gson gson = new Gson();
                                HouWaterInfoBean houwwater = gson.fromJson(object.getJSONObject("message").toString(), HouWaterInfoBean.class);
                                mListAdapter2 = new ListAdapter2(SelectActivity.this, houwwater.getHouBaseInfoList());
                                mListView.setAdapter(mListAdapter2);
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
     * 各区县项目信息统计: one row per district and the totals in the tongji_bottom1_1 header.
     */
    private void hpbListInfo(HashMap<String, String> values) {
        VolleyUtil.getIntance().postSingleForm(
                SelectActivity.this,
                ServerUrl.hpbListInfoSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(values), true,
                new HttpListener<String>() {

                    @Override
                    public void onResponseData(String reponse, String bean) {
                        if (!TextUtils.isEmpty(reponse)) {
                            try {
                                JSONObject object = new JSONObject(reponse);
                                TongJiInfoData tongJiInfoData = new Gson().fromJson(object.getJSONObject("message").toString(), TongJiInfoData.class);
                                mListAdapterFST = new ListAdapterFST(SelectActivity.this, tongJiInfoData.getHpbList());
                                mListView.setAdapter(mListAdapterFST);
                                // The totals come from the first entry of total_list, so the
                                // response must carry at least one. Only JSONException is caught
                                // around this block.
                                TongJiInfoData.TotalInfo total = tongJiInfoData.getTotal_list().get(0);
                                mItem1.setText(total.getTotal_icount());
                                mItem2.setText(total.getTotal_own_count());
                                mItem3.setText(DataUtil.format(total.getTotal_hc_area()) + getString(R.string.unit_sqm));
                                mItem4.setText(DataUtil.format(total.getTotal_hac_draw()) + getString(R.string.unit_RMB));
                                mItem5.setText(DataUtil.format(total.getTotal_hac_bal()) + getString(R.string.unit_RMB));
                                mItem6.setText(DataUtil.format(total.getUrgent_tot_draw()) + getString(R.string.unit_RMB));
                                mItem7.setText(DataUtil.format(total.getTotal_urgent_bal()) + getString(R.string.unit_RMB));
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
     * Principal-use report. The rows go to ListAdapter3 and the totals to the five header fields.
     * Empty area or amount totals show "0.00" with the unit.
     */
    private void getQuXianUserInfo(HashMap<String, String> values) {
        VolleyUtil.getIntance().postSingleForm(
                SelectActivity.this,
                ServerUrl.getQuXianUserInfoSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(values), true,
                new HttpListener<String>() {

                    @Override
                    public void onResponseData(String reponse, String bean) {
                        if (!TextUtils.isEmpty(reponse)) {

                            try {
                                JSONObject object = new JSONObject(reponse);
                                Gson gson = new Gson();
                                TongJi2InfoData houwwater = gson.fromJson(object.getJSONObject("message").toString(), TongJi2InfoData.class);
                                mListAdapter3 = new ListAdapter3(SelectActivity.this, houwwater.getRsList());
                                mListView.setAdapter(mListAdapter3);
                                mItem1.setText(houwwater.getTotal_list().get(0).getTotal_makeSection());
                                mItem2.setText(houwwater.getTotal_list().get(0).getTotal_BatchCount());
                                mItem3.setText(houwwater.getTotal_list().get(0).getTotal_houseCount());
                                if (TextUtils.isEmpty(houwwater.getTotal_list().get(0).getTotal_areaSum())) {
                                    mItem4.setText("0.00" + getString(R.string.unit_sqm));
                                } else {
                                    mItem4.setText(DataUtil.format(houwwater.getTotal_list().get(0).getTotal_areaSum())
                                            + getString(R.string.unit_sqm));
                                }
                                if (TextUtils.isEmpty(houwwater.getTotal_list().get(0).getTotal_transferredAmt())) {
                                    mItem5.setText("0.00" + getString(R.string.unit_RMB));
                                } else {
                                    mItem5.setText(DataUtil.format(houwwater.getTotal_list().get(0).getTotal_transferredAmt())
                                            + getString(R.string.unit_RMB));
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
     * Emergency-use report, sent compact dates by the search step. The first two totals are shown
     * as sent, and the next two are formatted with no unit appended.
     */
    private void getAreaListBydate(HashMap<String, String> values) {
        VolleyUtil.getIntance().postSingleForm(
                SelectActivity.this,
                ServerUrl.getAreaListBydateSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(values), true,
                new HttpListener<String>() {

                    @Override
                    public void onResponseData(String reponse, String bean) {
                        if (!TextUtils.isEmpty(reponse)) {

                            try {
                                JSONObject object = new JSONObject(reponse);
                                Gson gson = new Gson();
                                TongJi3InfoData houwwater = gson.fromJson(object.getJSONObject("message").toString(), TongJi3InfoData.class);
                                mListAdapter4 = new ListAdapter4(SelectActivity.this, houwwater.getHpbList());
                                mListView.setAdapter(mListAdapter4);
                                mItem1.setText(houwwater.getTotal_list().get(0).getIcount_pro_sum());
                                mItem2.setText(houwwater.getTotal_list().get(0).getIcount_u_sum());
                                // Empty totals show a bare "0.00" for these two fields, while the
                                // area total below keeps its square-metre unit.
                                if (TextUtils.isEmpty(houwwater.getTotal_list().get(0).getDraw_amt_sum())) {
                                    mItem3.setText("0.00");
                                } else {
                                    mItem3.setText(DataUtil.format(houwwater.getTotal_list().get(0).getDraw_amt_sum()));
                                }
                                if (TextUtils.isEmpty(houwwater.getTotal_list().get(0).getOu_count_sum())) {
                                    mItem4.setText("0.00");
                                } else {
                                    mItem4.setText(DataUtil.format(houwwater.getTotal_list().get(0).getOu_count_sum()));
                                }
                                if (TextUtils.isEmpty(houwwater.getTotal_list().get(0).getOu_area_sum())) {
                                    mItem5.setText("0.00" + getString(R.string.unit_sqm));
                                } else {
                                    mItem5.setText(DataUtil.format(houwwater.getTotal_list().get(0).getOu_area_sum())
                                            + getString(R.string.unit_sqm));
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
     * District balance report. Rows go to ListAdapter5, and the two header totals get the same
     * BigDecimal plain-text conversion with the "元" suffix written literally.
     */
    private void getSreDetailsBySe(HashMap<String, String> values) {
        VolleyUtil.getIntance().postSingleForm(
                SelectActivity.this,
                ServerUrl.getSreDetailsBySeSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(values), true,
                new HttpListener<String>() {

                    @Override
                    public void onResponseData(String reponse, String bean) {
                        if (!TextUtils.isEmpty(reponse)) {

                            try {
                                JSONObject object = new JSONObject(reponse);
                                Gson gson = new Gson();
                                TongJi4InfoData houwwater = gson.fromJson(object.getJSONObject("message").toString(), TongJi4InfoData.class);
                                mListAdapter5 = new ListAdapter5(SelectActivity.this, houwwater.getRepaireRs());
                                mListView.setAdapter(mListAdapter5);

                                mItem1.setText(new BigDecimal(houwwater.getTotal_list().get(0).getBenjin_bal_sum() + "").toPlainString() + "元");
                                mItem2.setText(new BigDecimal(houwwater.getTotal_list().get(0).getYingji_bal_sum() + "").toPlainString() + "元");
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
     * Equipment check report. The adapter is a local variable because no other method reads it.
     */
    private void getObjListInfo(HashMap<String, String> values) {
        VolleyUtil.getIntance().postSingleForm(
                SelectActivity.this,
                ServerUrl.queryObjCheckCountSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(values), true,
                new HttpListener<String>() {

                    @Override
                    public void onResponseData(String reponse, String bean) {
                        if (!TextUtils.isEmpty(reponse)) {

                            try {
                                JSONObject object = new JSONObject(reponse);
                                Gson gson = new Gson();
                                TongJiInfo5Data houwwater = gson.fromJson(object.getJSONObject("message").toString(), TongJiInfo5Data.class);
                                ListAdapter6 listAdapter6 = new ListAdapter6(SelectActivity.this, houwwater.getObj_check_list());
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
     * 获取项目列表
     */
    private void requestProjectName() {
        // Fills the mProjType spinner with the projects of the selected district. areaId stays -1
        // when the district list is empty.
        Map<String, Object> commonNoticeParameter = CommonParameter.getCommonUserIdParameter(SelectActivity.this);
        long areaId = -1;
        if (!GenericUtil.isEmpty(itemList)) {
            areaId = itemList.get(mArea.getSelectedItemPosition()).getOrg_id();
        }
        if (!TextUtils.isEmpty(areaId + "")) {
            // Only a real district id (above 0) is sent to the server. "全部" or no list falls to
            // the else branch, which offers just the "全部" project.
            if (areaId > 0) {
                commonNoticeParameter.put("org_id", areaId + "");
                VolleyUtil.getIntance().postSingleForm(SelectActivity.this, ServerUrl.getSectListByHpbSDO.getNewUrl(),
                        CommonParameter.getCommonParameter(commonNoticeParameter), false, new HttpListener<ProjectNameResponse>() {
                            @Override
                            public void onResponseData(String s, ProjectNameResponse projectNameResponse) {
                                if (projectNameResponse != null) {
                                    if (projectNameResponse.isSuccess()) {
                                        if (projectNameResponse.isResultSuccess()) {
                                            if (!GenericUtil.isEmpty(projectNameList)) {
                                                projectNameList.clear();
                                            } else {
                                                projectNameList = new ArrayList<ProjectNameItemEntity>();
                                            }
                                            // "全部" with info_id -1 is always the first project, so
                                            // position 0 sets sec_id to empty.
                                            projectNameList.add(new ProjectNameItemEntity(-1L, "全部"));
                                            projectNameList.addAll(projectNameResponse.getSect_list());
                                            //初始化适配器
                                            adapterProject = new ProjectNameItemSpannerAdapter(SelectActivity.this);
                                            mProjType.setAdapter(adapterProject);
                                            adapterProject.setList(projectNameList);
                                            mProjType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                    if (GenericUtil.isEmpty(projectNameList)) {
                                                        return;
                                                    }
                                                    // Negative ids give an empty sec_id, while any other
                                                    // id is stored as its text. For example, position 0
                                                    // ("全部", -1) gives "".
                                                    sec_id = projectNameList.get(position).getInfo_id() >= 0 ? projectNameList.get(position).getInfo_id() + "" : "";


                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent) {

                                                }
                                            });
                                            LogsPrinter.debugError("_____" + projectNameList.size());
                                        }
                                    }

                                }
                            }

                            @Override
                            public void onError() {
                                showInfo("无法连接到服务器");
                            }
                        });
                    }else {
                if (!GenericUtil.isEmpty(projectNameList)) {
                    projectNameList.clear();
                } else {
                    projectNameList = new ArrayList<ProjectNameItemEntity>();
                }
                projectNameList.add(new ProjectNameItemEntity(-1L, "全部"));

                //初始化适配器
                adapterProject = new ProjectNameItemSpannerAdapter(SelectActivity.this);
                mProjType.setAdapter(adapterProject);
                adapterProject.setList(projectNameList);
                mProjType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (GenericUtil.isEmpty(projectNameList)) {
                            return;
                        }
                        sec_id = projectNameList.get(position).getInfo_id() >= 0 ? projectNameList.get(position).getInfo_id() + "" : "";
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            }
    }
    /**
     * Searches projects by name within the selected district, with "全部" sent as an empty org_id,
     * and hands the results to the popup anchored on mProjEdit. The list is cleared before
     * refilling, and an empty result also shows a toast.
     */
    private void requestProjectByName(String sectName) {
        Map<String, Object> commonNoticeParameter = CommonParameter.getCommonUserIdParameter(SelectActivity.this);
        String keyword = "";
        if (!TextUtils.isEmpty(keyword)) {
            if (itemList.get(mArea.getSelectedItemPosition()).getOrg_id()==-1){
                commonNoticeParameter.put("org_id","");
            }else {
                commonNoticeParameter.put("org_id", itemList.get(mArea.getSelectedItemPosition()).getOrg_id()+"");
            }
            commonNoticeParameter.put("user_id",UserInfoManager.getUserId(SelectActivity.this));
            commonNoticeParameter.put("info_name", sectName);
            VolleyUtil.getIntance().postSingleForm(SelectActivity.this, ServerUrl.getSectNameListSDO.getUrl(),
                    CommonParameter.getCommonParameter(commonNoticeParameter), false, new HttpListener<ProjectNameResponse>() {
                        @Override
                        public void onResponseData(String s, ProjectNameResponse projectNameResponse) {
                            if (projectNameResponse != null) {
                                if (projectNameResponse.isSuccess()) {
                                    if (projectNameResponse.isResultSuccess()) {
                                        if (!GenericUtil.isEmpty(projectNameList)) {
                                            projectNameList.clear();
                                        } else {
                                            projectNameList = new ArrayList<ProjectNameItemEntity>();
                                        }
                                        if (projectNameResponse.getSect_list().isEmpty()) {
                                            Toast.makeText(SelectActivity.this, "暂无查询结果", Toast.LENGTH_SHORT).show();
                                        }
                                        projectNameList.addAll(projectNameResponse.getSect_list());
                                        // The popup receives the refreshed shared list and the
                                        // view it is anchored to.
                                        if (pop!=null) {
                                            pop.setData(projectNameList,mProjEdit);
                                        }

                                        LogsPrinter.debugError("_____" + projectNameList.size());
                                    }
                                } else {
                                    showInfo(projectNameResponse.getErrMessage());
                                }

                            } else {
                                showInfo("获取项目名称列表失败");
                            }
                        }

                        @Override
                        public void onError() {
                            showInfo("获取项目名称列表失败");
                        }
                    });
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the search screen started from mProjEdit. Only result code 1 is
        // handled. The "obj" extra must hold a ProjectNameItemEntity, whose name and id text
        // become the field's text and tag.
        if(requestCode==1&&resultCode==1){
            ProjectNameItemEntity projectNameItemEntity=(ProjectNameItemEntity) data.getSerializableExtra("obj");
            mProjEdit.setText(projectNameItemEntity.getInfo_name());
            mProjEdit.setTag(projectNameItemEntity.getInfo_id()+"");
        }
    }

    @Override
    protected void initPageViewListener() {

    }
}
