/*
 * Shows one paged, pull-to-refresh list of projects, household accounts, property-right records or
 * maintenance works, depending on the SelectType given through init. onActivityCreated sets the
 * title, builds the adapter and wires the list callbacks. Header pulls and footer taps go through
 * requestDataList, which sets the page number and picks one of three form POSTs. Each response
 * either replaces the adapter's data (refresh) or appends to it (load more), and then sets the
 * footer state. Filter confirmations from the host activity store the criteria in fields and
 * trigger a fresh refresh, so those fields are shared by every later page request.
 */
package com.pelvivel.fund.biz.project.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseTitleBarFragment;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.valroto.commonlib.view.xlistview.XListView;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.detail.ChanQuanAcitivity;
import com.pelvivel.fund.biz.home.detail.ProjectDetailActivity;
import com.pelvivel.fund.biz.home.tab.BaseSelectActivity.SelectType;
import com.pelvivel.fund.biz.project.adapter.ProjectListAdapter;
import com.pelvivel.fund.common.Config;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonPage;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.filter.HouseListResponse;
import com.pelvivel.fund.model.plan.PlanItemResponse;
import com.pelvivel.fund.model.selectlist.SelectListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host activity must implement OnHideNavigationListener, and init must run before
 * onActivityCreated, because type decides the title, the adapter, the click target and the
 * request.
 */
public class ProjectListFragment extends BaseTitleBarFragment {
    private LinearLayout llytRoot;
    private XListView mList;

    /**
     * Holds the 1-based page last requested. A refresh resets it to 1 and a load-more raises it by
     * one; a failed load-more lowers it again in noProjectList.
     */
    private int pageIndex = 0;
    /**
     * Mode of the request in flight. The async callbacks read it to choose between replacing and
     * appending data, and between finishing the header and finishing the footer.
     */
    private RequestMode currenMode;
    private TextView tvEmpty;

    private ProjectListAdapter adapter;
    /**
     * -1 means no organisation has been chosen; the project request then sends no org_id, and the
     * account request sends a fixed default.
     */
    protected int org_id = -1;
    /**
     * Holds only the rows of the last project response, not the adapter's accumulated list.
     */
    private List<SelectListResponse.SelectListItemMessage.SelectItem> itemDataList;

    protected String infoAddr;
    protected String projectName;
    protected OnHideNavigationListener onHideNavigationListener;
    private List<HouseListResponse.HouseListMessage.Hou_infoEntity> accountDataList;
    private List<PlanItemResponse.PlanItemMessage.WorkItem> homePlanDataList;
    private String planInfoCode;
    private String planInfoName;
    private String planOrgId;
    private String planEastType;
    private String planwsId;
    private String planWsName;
    protected String projectId;

    private SelectType type;

    /**
     * Must be called before the fragment's view is created. If type is never set, no branch
     * matches, so no title or data list is set up and no request is sent.
     */
    public void init(SelectType type) {
        this.type = type;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Kept so the title bar's right icon can ask the host to show its navigation; the cast
            // fails at attach time rather than on the first tap.
            onHideNavigationListener = (OnHideNavigationListener) activity;
        } catch (ClassCastException e) {
            // The original exception is replaced by one whose message names the required
            // interface.
            throw new ClassCastException(activity.toString()
                    + "must implements OnHideNavigationListener");
        }
    }

    /**
     * Callbacks the host activity provides; this fragment only calls onShowNavigationListener.
     */
    public interface OnHideNavigationListener {
        void onHideNavigationListener();

        void onShowNavigationListener();
    }

    /**
     * Uses views found in onActivityCreated, so it must not be called before then or both fields
     * are still null.
     */
    public void setClickAble(boolean clickAble) {
        llytRoot.setClickable(clickAble);
        mList.setEnabled(clickAble);
    }

    @Override
    protected View getContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return View.inflate(getActivity(), R.layout.fragment_project_list, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the list for the current type is allocated; the others stay null for the life of
        // the fragment.
        if (type == SelectType.PROJECT) {
            titleBar.setTitle("项目列表");
            itemDataList = new ArrayList<>();
        } else if (type == SelectType.OTHER_ACCOUNT || type == SelectType.CHANQUAN) {
            titleBar.setTitle("分户列表");
            accountDataList=new ArrayList<>();
        } else if (type == SelectType.PLAN) {
            titleBar.setTitle("维修工程列表");
            homePlanDataList=new ArrayList<>();
        }


        titleBar.showBackIcon();
        titleBar.showRightIcon(R.drawable.ic_sort);
        titleBar.setRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort icon asks the host to show its navigation panel, where filters are
                // chosen and then sent back through the onConfirm methods.
                onHideNavigationListener.onShowNavigationListener();
            }
        });
        titleBar.setBackButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        llytRoot = (LinearLayout) getView().findViewById(R.id.llyt_root);
        tvEmpty = (TextView) getView().findViewById(R.id.emptyView);
        mList = (XListView) getView().findViewById(R.id.lv_project);
        adapter = new ProjectListAdapter(getActivity(), type);
        mList.setAdapter(adapter);
        // The footer starts hidden and is shown only once a response reports more pages, or after
        // a failure while rows are on screen.
        mList.showHeader(true);
        mList.showFooter(false);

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
                if (type == SelectType.PROJECT) {
                    if (!GenericUtil.isEmpty(itemDataList)) {
                        // Positions are offset by one because the list header occupies position 0.
                        // For example, tapping the first data row gives position 1, which maps to
                        // index 0; the size check keeps taps on the footer from going out of
                        // range.
                        if (position <= adapter.getProjectItemDatas().size()) {
                            startActivity(ProjectDetailActivity.projectItem(getActivity(),
                                    getType(), adapter.getProjectItemDatas().get(position - 1).getInfo_id(), "项目详情"));
                        }
                    }
                } else if (type == SelectType.OTHER_ACCOUNT) {
                    if (!GenericUtil.isEmpty(adapter.getAccountDataList())) {

                        LogsPrinter.debugError("______account__" + adapter.getAccountDataList().size() + "," + position);

                        if (position <= adapter.getAccountDataList().size()) {
                            startActivity(ProjectDetailActivity.accountItem(getActivity(),
                                    getType(), adapter.getAccountDataList().get(position - 1).getInfo_id(), "分户详情"));
                        }
                    }
                } else if (type == SelectType.CHANQUAN) {
                    if (!GenericUtil.isEmpty(adapter.getAccountDataList())) {

                        LogsPrinter.debugError("______account__" + adapter.getAccountDataList().size() + "," + position);

                        if (position <= adapter.getAccountDataList().size()) {
                            // Property-right rows open ChanQuanAcitivity directly with only the
                            // row's info_id, unlike the other types, which go through
                            // ProjectDetailActivity factories.
                            startActivity(new Intent(getActivity(), ChanQuanAcitivity.class).putExtra("info_id", adapter.getAccountDataList().get(position - 1).getInfo_id()));
                        }
                    }
                } else if(type == SelectType.PLAN){
                    if (!GenericUtil.isEmpty(adapter.getPlanDataList())) {
                        if (position <= adapter.getPlanDataList().size()) {
                            startActivity(ProjectDetailActivity.planItem(getActivity(),
                                    getType(), adapter.getPlanDataList().get(position - 1).getWs_id(), "维修工程详情"));
                        }
                    }
                }
            }
        });

        // account lists are loaded only after a filter is confirmed
        if (type != SelectType.OTHER_ACCOUNT && type != SelectType.CHANQUAN) {
            requestDataList(RequestMode.REFRESH_MODE);
        }
    }

    /**
     * Maps the list type to the integer that ProjectDetailActivity receives; 0 is returned when
     * type matches none of the four.
     */
    private int getType() {
        if (type == SelectType.PROJECT) {
            return 1;
        } else if (type == SelectType.OTHER_ACCOUNT) {
            return 2;
        } else if (type == SelectType.CHANQUAN) {
            return 4;
        } else if (type == SelectType.PLAN) {
            return 3;
        }
        return 0;

    }

    /**
     * Single entry point for every load. It hides the empty view, records the mode, sets pageIndex
     * (refresh gives 1; load-more from page 2 gives 3), then sends the request for the current
     * type.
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
        if (type == SelectType.PROJECT) {
            requestProjectList();
        } else if (type == SelectType.OTHER_ACCOUNT || type == SelectType.CHANQUAN) {
            requestAccountList();
        } else if (type == SelectType.PLAN) {
            requestPlanList();
        }
    }

    /**
     * Shared failure path for every request type, whether the server rejects the call or the
     * network fails.
     */
    private void noProjectList() {

        // Undoes the load-more increment so the next footer tap asks for the same page again. For
        // example, a failed load of page 3 sets pageIndex back to 2, and the retry asks for 3
        // again; a failed refresh leaves it at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }

        tvEmpty.setVisibility(View.GONE);
        // With rows already on screen the footer stays visible as a retry point; otherwise the
        // empty view replaces the list.
        if (adapter.getCount() > 0) {
            mList.showFooter(true);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }

        // Ends whichever loading indicator the failed request started, so the header or footer
        // does not stay spinning.
        switch (currenMode) {
            case REFRESH_MODE:
                mList.headerFinished(true);
                break;
            case LOAD_MORE_MODE:
                mList.footerFinished();
                break;
        }
    }

    /**
     * Called by the host once project filters are confirmed. It stores them for every later page
     * request and reloads from page 1; orgName is not kept.
     */
    public void onConfirm(int orgId, String orgName, String infoId, String projectName) {
        this.org_id = orgId;
        this.projectId = infoId;
        this.projectName = projectName;
        requestDataList(RequestMode.REFRESH_MODE);
    }

    /**
     * Called once account filters are confirmed; for account types this is the first load, since
     * onActivityCreated skips it. accountCode is sent as info_addr and accountName as info_id.
     */
    public void onConfirmAccount(int orgId, String accountName, String accountCode) {
        this.org_id = orgId;
        this.infoAddr = accountCode;
        this.projectName = accountName;
        requestDataList(RequestMode.REFRESH_MODE);
    }

    private void requestProjectList() {

        // A refresh empties the adapter before the request, so old rows vanish while the first
        // page loads.
        if (currenMode == RequestMode.REFRESH_MODE) {
            adapter.setProjectItemDatas(new ArrayList<SelectListResponse.SelectListItemMessage.SelectItem>());
            mList.showFooter(false);
        }


        HashMap<String, String> params = new HashMap<String, String>();
        // The server receives projectName under info_id and projectId under info_code.
        params.put("info_id", projectName);
        params.put("info_code", projectId);
        if (org_id > -1)
            params.put("org_id", org_id + "");

        params.put("user_id", UserInfoManager.getUserId(getActivity()));
        params.put("role_id", UserInfoManager.getRoleId(getActivity()));
        params.put("courtpager", pageIndex + "");
        params.put("pagecount", Config.COUNT + "");
        Map<String, String> parameters = CommonParameter.getCommonParameter(params);


        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.SelectList.getUrl(), parameters, true, new HttpListener<SelectListResponse>() {
            @Override
            public void onResponseData(String url, SelectListResponse response) {

                // isSuccess is checked first, and only its failure shows the server's error
                // message; a result-level failure goes straight to the empty and retry handling.
                if (response.isSuccess()) {
                    if (response.isResultSuccess()) {

                        // Empties the previous page list before the field is pointed at the new
                        // response.
                        if (currenMode == RequestMode.REFRESH_MODE) {
                            if (itemDataList != null)
                                itemDataList.clear();
                        }

                        itemDataList = response.getSect_list();

                        CommonPage page = response.getPage();
                        boolean hasMore = false;
                        if (page != null) {
                            hasMore = page.hasMore(pageIndex);
                            LogsPrinter.debugError("_____", "____" + pageIndex + "," + page.hasMore(pageIndex));
                            LogsPrinter.debugError("_____", "____" + page.getSum() + "," + page.getTotalSize());
                        }

                        // More pages show the footer. An empty page hides it. A non-empty last
                        // page marks the list as ended.
                        if (hasMore)
                            mList.showFooter(hasMore);
                        else if (GenericUtil.isEmpty(itemDataList)) {
                            mList.showFooter(false);
                        } else {
                            mList.reachEnd();
                        }

                        mList.setVisibility(View.VISIBLE);


                        // A refresh replaces the adapter's rows with this page, while a load-more
                        // appends this page to what is already shown.
                        switch (currenMode) {
                            case REFRESH_MODE:
                                mList.headerFinished(true);
                                adapter.setProjectItemDatas(itemDataList);
                                break;
                            case LOAD_MORE_MODE:
                                mList.footerFinished();
                                adapter.addProjectItemDatas(itemDataList);
                                break;
                        }
                    } else {
                        noProjectList();
                    }
                } else {
                    showInfo(response.getErrMessage());
                    noProjectList();
                }
            }

            @Override
            public void onError() {
                noProjectList();
            }
        });
    }

    private void noAccountData() {
        noProjectList();
    }

    /**
     * Builds its parameters from the common set and posts them to the household-list endpoint;
     * OTHER_ACCOUNT and CHANQUAN share this request and differ only in the detail screen they
     * open.
     */
    private void requestAccountList() {
        if (currenMode == RequestMode.REFRESH_MODE) {
            adapter.setAccountDataList(new ArrayList<HouseListResponse.HouseListMessage.Hou_infoEntity>());
            mList.showFooter(false);
        }

        HashMap<String, String> paramz = CommonParameter.getCommonParameter(getActivity());
        // Without a confirmed organisation the request still sends an org_id, using a fixed value
        // instead of leaving it out.
        if (org_id > -1)
            paramz.put("org_id", org_id + "");
        else
            paramz.put("org_id", "101");

        // info_addr is sent only when a code was confirmed, while info_id is always sent, even
        // when null.
        if (!TextUtils.isEmpty(infoAddr))
            paramz.put("info_addr", infoAddr);
        paramz.put("pagecount", Config.COUNT + "");
        paramz.put("courtpager", String.valueOf(pageIndex));
        paramz.put("info_id", projectName);
        Map<String, String> parameters = CommonParameter.getCommonParameter(paramz);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getHouListSDO.getUrl(), parameters, true, new HttpListener<HouseListResponse>() {
            @Override
            public void onResponseData(String url, HouseListResponse response) {
                // Both the transport flag and the result flag must hold; either failure goes
                // through the same empty and retry handling without a message.
                if (response.isSuccess() && response.isResultSuccess()) {

                    boolean hasMore = false;
                    CommonPage page = response.getPage();
                    if (page != null) {
                        hasMore = page.hasMore(pageIndex);
                        LogsPrinter.debugError("_____", "____" + pageIndex + "," + page.hasMore(pageIndex));
                        LogsPrinter.debugError("_____", "____" + page.getSum() + "," + page.getTotalSize());
                    }

                    switch (currenMode) {
                        case REFRESH_MODE:
                            mList.headerFinished(true);
                            adapter.setAccountDataList(response.getHouList());
                            break;
                        case LOAD_MORE_MODE:
                            mList.footerFinished();
                            adapter.addAccountDataList(response.getHouList());
                            break;
                    }

                    // Unlike the project and plan lists, emptiness here is checked on the
                    // adapter's whole list after merging. So an empty load-more page on a
                    // non-empty list marks the end instead of hiding the footer.
                    if (hasMore)
                        mList.showFooter(hasMore);
                    else if (GenericUtil.isEmpty(adapter.getAccountDataList())) {
                        mList.showFooter(false);
                    } else {
                        mList.reachEnd();
                    }
                } else {
                    noAccountData();
                }
            }

            @Override
            public void onError() {
                noAccountData();
            }
        });
    }

    /**
     * The integer filters are kept as strings, and requestPlanList parses them back. Before the
     * first call they are null, so the first plan request in onActivityCreated sends neither
     * org_id nor sub_sys.
     */
    public void onConfirmPlan(String planInfoCode, String planInfoName, int planOrgId, int planEastType, String planWsId, String planWsName) {

        this.planInfoCode = planInfoCode;
        this.planInfoName = planInfoName;
        this.planOrgId = planOrgId + "";
        this.planEastType = planEastType + "";
        this.planwsId=planWsId;
        this.planWsName=planWsName;
        requestDataList(RequestMode.REFRESH_MODE);

    }

    private void requestPlanList() {
        if (currenMode == RequestMode.REFRESH_MODE) {
            adapter.setPlanDataList(new ArrayList<PlanItemResponse.PlanItemMessage.WorkItem>());
            mList.showFooter(false);
        }

        HashMap<String, String> params = CommonParameter.getCommonParameter(getActivity());

        params.put("info_code", planInfoCode);
        params.put("info_id", planInfoName);

        // A positive id is sent as is, and zero or a negative id is sent as an empty org_id. For
        // example, planOrgId -1 becomes "-1", which parses to -1, so org_id is "".
        if (!TextUtils.isEmpty(planOrgId)){
            if(Integer.parseInt(planOrgId)>0){
                params.put("org_id", planOrgId);
            }else {
                params.put("org_id", "");
            }

        }
        // Unlike org_id, zero counts as a real sub_sys value here; only negative values become an
        // empty string.
        if (!TextUtils.isEmpty(planEastType)){
            if(Integer.parseInt(planEastType)>=0){
                params.put("sub_sys", planEastType);
            }else {
                params.put("sub_sys", "");
            }

        }

        params.put("ws_id",planwsId);
        params.put("ws_name",planWsName);

        params.put("pagecount", Config.COUNT + "");
        params.put("courtpager", String.valueOf(pageIndex));
        Map<String, String> parameters = CommonParameter.getCommonParameter(params);


        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getWorkSpaceListSDO.getUrl(), parameters, true, new HttpListener<PlanItemResponse>() {
            @Override
            public void onResponseData(String url, PlanItemResponse response) {
                // Both flags must hold before the page is used; any other outcome, including a
                // network error, goes to the shared empty and retry handling.
                if (response.isSuccess() && response.isResultSuccess()) {

                    if (currenMode == RequestMode.REFRESH_MODE) {
                        if (homePlanDataList != null)
                            homePlanDataList.clear();
                    }
                    homePlanDataList = response.getWork_list();

                    boolean hasMore = false;
                    CommonPage page = response.getPage();
                    if (page != null) {
                        hasMore = page.hasMore(pageIndex);
                    }

                    if (page != null) {
                        hasMore = page.hasMore(pageIndex);
                        LogsPrinter.debugError("_____", "____" + pageIndex + "," + page.hasMore(pageIndex));
                        LogsPrinter.debugError("_____", "____" + page.getSum() + "," + page.getTotalSize());
                    }

                    // An empty page also shows a short toast, which the project and account lists
                    // do not do.
                    if (hasMore)
                        mList.showFooter(hasMore);
                    else if (GenericUtil.isEmpty(homePlanDataList)) {
                        mList.showFooter(false);
                        Toast.makeText(getActivity(), "暂无查询结果", Toast.LENGTH_SHORT).show();
                    } else {
                        mList.reachEnd();
                    }

                    // The footer state is set before the adapter is updated here, while the
                    // account list updates the adapter first and then checks its size.
                    switch (currenMode) {
                        case REFRESH_MODE:
                            mList.headerFinished(true);
                            adapter.setPlanDataList(homePlanDataList);
                            break;
                        case LOAD_MORE_MODE:
                            mList.footerFinished();
                            adapter.addPlanDataList(homePlanDataList);
                            break;
                    }

                } else {
                    noAccountData();
                }
            }

            @Override
            public void onError() {
                noAccountData();
            }
        });
    }
}
