/*
 * Feeds a selection list whose rows depend on a SelectType fixed at construction. PROJECT shows
 * SelectItem rows, OTHER_ACCOUNT and CHANQUAN share Hou_infoEntity account rows, and PLAN shows
 * WorkItem rows. The constructor creates only the list for that type. getCount, getItem,
 * getItemViewType and getView all branch on the same type, so callers must use the add and set
 * methods that match it. getView inflates one layout per view type, caches its TextViews in a
 * holder stored as the view tag, and passes the item to the matching initialize method, which
 * fills in labels and formatted amounts.
 */
package com.pelvivel.fund.biz.project.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.GenericUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.tab.BaseSelectActivity.SelectType;
import com.pelvivel.fund.model.filter.HouseListResponse.HouseListMessage.Hou_infoEntity;
import com.pelvivel.fund.model.plan.PlanItemResponse;
import com.pelvivel.fund.model.plan.WsStage;
import com.pelvivel.fund.model.selectlist.SelectListResponse.SelectListItemMessage.SelectItem;
import com.pelvivel.fund.util.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProjectListAdapter extends BaseAdapter {
    /**
     * The constructor creates at most one of these three lists, chosen by type; the others stay
     * null unless a setter assigns them.
     */
    private List<SelectItem> projectItemDatas;
    private List<Hou_infoEntity> accountDataList;
    private List<PlanItemResponse.PlanItemMessage.WorkItem> planDataList;
    /**
     * There is no setter for type, so every branch in this class sees the value given to the
     * constructor.
     */
    private SelectType type;
    protected LayoutInflater layoutInflater;
    protected Context context;
    /**
     * Built only for PLAN adapters; it maps a stage value, as a string, to the name shown in plan
     * rows.
     */
    private Map<String, String> statsMap;
    public ProjectListAdapter(Context context, SelectType type) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.type = type;
        if (this.type == SelectType.PROJECT) {
            projectItemDatas = new ArrayList<>();
        } else if (this.type == SelectType.OTHER_ACCOUNT || this.type == SelectType.CHANQUAN) {
            accountDataList = new ArrayList<>();
        } else if (this.type == SelectType.PLAN) {
            planDataList = new ArrayList<>();
            statsMap = new WsStage().list();
        }
    }

    /**
     * Four slots cover the values 0 to 3 that getItemViewType can return; the list widget requires
     * each returned type to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * The result depends only on the adapter's type and not on position, so every row shares one
     * layout and a recycled convertView always carries the holder its case expects. A type outside
     * the branches gives 3, but getCount then returns 0, so no row is requested.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 3;
        if (this.type == SelectType.PROJECT) {
            type = 0;
        } else if (this.type == SelectType.OTHER_ACCOUNT || this.type == SelectType.CHANQUAN) {
            type = 1;
        } else if (this.type == SelectType.PLAN) {
            type = 2;
        }
        return type;
    }

    /**
     * PROJECT guards its list with GenericUtil.isEmpty, so an empty list counts 0 rows. The other
     * branches call size() directly on the list from the constructor or a setter. Any other type
     * counts 0 rows.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (this.type == SelectType.PROJECT) {
            count = GenericUtil.isEmpty(projectItemDatas) ? 0 : projectItemDatas.size();
        } else if (this.type == SelectType.OTHER_ACCOUNT || this.type == SelectType.CHANQUAN) {
            count = accountDataList.size();
        } else if (this.type == SelectType.PLAN) {
            count = planDataList.size();
        }
        return count;
    }

    /**
     * The position is not range-checked here, because the list widget asks only for positions
     * below getCount. For PROJECT, an empty list yields null, which initializeViews skips.
     */
    @Override
    public Object getItem(int position) {
        Object item = null;
        if (this.type == SelectType.PROJECT) {
            item = GenericUtil.isEmpty(projectItemDatas) ? null
                    : projectItemDatas.get(position);
        } else if (this.type == SelectType.OTHER_ACCOUNT || this.type == SelectType.CHANQUAN) {
            item = accountDataList.get(position);
        } else if (type == SelectType.PLAN) {
            item = planDataList.get(position);
        }
        return item;
    }

    /**
     * The position doubles as the id, so ids shift whenever an add or set call changes the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends and refreshes. After setProjectItemDatas has run, this appends into the caller's own
     * list object, because set keeps the reference it was given.
     */
    public void addProjectItemDatas(List<SelectItem> projectItemDatas) {
        this.projectItemDatas.addAll(projectItemDatas);
        notifyDataSetChanged();
    }

    /**
     * Stores the given list by reference rather than copying it, so changes the caller makes to it
     * appear on the next refresh.
     */
    public void setProjectItemDatas(List<SelectItem> projectItemDatas) {
        this.projectItemDatas = projectItemDatas;
        notifyDataSetChanged();
    }

    /**
     * Works like addProjectItemDatas, for account rows; only OTHER_ACCOUNT and CHANQUAN adapters
     * create this list.
     */
    public void addAccountDataList(List<Hou_infoEntity> accountDataList) {
        this.accountDataList.addAll(accountDataList);
        notifyDataSetChanged();
    }

    /**
     * Like setProjectItemDatas, this keeps the caller's list object itself.
     */
    public void setAccountDataList(List<Hou_infoEntity> accountDataList) {
        this.accountDataList = accountDataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it change what the adapter shows after
     * notifyDataSetChanged.
     */
    public List<Hou_infoEntity> getAccountDataList() {
        return accountDataList;
    }


    public List<SelectItem> getProjectItemDatas() {
        return projectItemDatas;
    }

    public List<PlanItemResponse.PlanItemMessage.WorkItem> getPlanDataList() {
        return planDataList;
    }

    /**
     * Appends plan rows and refreshes; only a PLAN adapter creates this list.
     */
    public void addPlanDataList(List<PlanItemResponse.PlanItemMessage.WorkItem> planDataList) {
        this.planDataList.addAll(planDataList);
        notifyDataSetChanged();
    }

    public void setPlanDataList(List<PlanItemResponse.PlanItemMessage.WorkItem> planDataList) {
        this.planDataList = planDataList;
        notifyDataSetChanged();
    }

    /**
     * viewType is the same on every call, so one case serves the whole adapter. A view is inflated
     * only when none is recycled, and its holder is built then and kept in the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.listitem_project_item, null);
                    ViewHolder vh = new ViewHolder();
                    vh.tvProjectName = convertView.findViewById(R.id.tv_project_name);
                    vh.tvProjectId = convertView.findViewById(R.id.tv_project_id);
                    vh.tvProjectAddress = convertView.findViewById(R.id.tv_project_address);
                    vh.tvProjectArea = convertView.findViewById(R.id.tv_project_area);
                    vh.tvProjectTotalCount = convertView.findViewById(R.id.tv_project_total_count);
                    vh.tvProjectTotalWidth = convertView.findViewById(R.id.tv_project_total_width);
                    vh.tvProjectXiangMuYuE = convertView.findViewById(R.id.tv_project_XiangMuYuE);
                    vh.tvProjectYingJiZiJin = convertView.findViewById(R.id.tv_project_YingJiZiJin);
                    vh.tvBuildDate = convertView.findViewById(R.id.tv_build_date);
                    convertView.setTag(vh);
                }
                // For PROJECT, getItem can return null, and initializeViews then leaves the row
                // unchanged.
                initializeViews((SelectItem) getItem(position), (ViewHolder) convertView.getTag());
                break;
            case 1:
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.listitem_home_account_item, null);
                    HomeAccountViewHolder vh = new HomeAccountViewHolder();
                    vh.tvAccountName = convertView.findViewById(R.id.tv_account_name);
                    vh.tvArea = convertView.findViewById(R.id.tv_area);
                    vh.tvAccountCost = convertView.findViewById(R.id.tv_account_cost);
                    vh.tvAccountId = convertView.findViewById(R.id.tv_account_id);
                    vh.tvProjectAddress = convertView.findViewById(R.id.tv_project_address);

                    convertView.setTag(vh);
                }
                initializeAccountViews((Hou_infoEntity) getItem(position), (HomeAccountViewHolder) convertView.getTag());
                break;
            case 2:
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.listitem_home_plan_item, null);
                    HomePlanViewHolder vh = new HomePlanViewHolder();
                    vh.tvPlanName = convertView.findViewById(R.id.tv_plan_name);
                    vh.tvProjectId = convertView.findViewById(R.id.tv_project_id);
                    vh.tvProjectName = convertView.findViewById(R.id.tv_project_name);
                    vh.tvProjectAddress = convertView.findViewById(R.id.tv_project_address);
                    vh.tvProjectCost = convertView.findViewById(R.id.tv_project_cost);
                    vh.tvProjectData = convertView.findViewById(R.id.tv_project_data);
                    // The status view of the plan layout is stored in the holder field named
                    // tvAccountId.
                    vh.tvAccountId = convertView.findViewById(R.id.tv_status);
                    convertView.setTag(vh);
                }
                initializePlanViews((PlanItemResponse.PlanItemMessage.WorkItem) getItem(position), (HomePlanViewHolder) convertView.getTag());
                break;
        }

        return convertView;
    }

    /**
     * Fills a project row. An empty name shows as blank, while the other fields are appended to
     * their labels as returned, so string concatenation turns a null value into the text null.
     */
    private void initializeViews(SelectItem projectItemData, ViewHolder vh) {
        if (projectItemData != null) {
            vh.tvProjectName.setText(TextUtils.isEmpty(projectItemData.getInfo_name()) ? "" : projectItemData.getInfo_name());

            vh.tvProjectId.setText("项目编号：" + projectItemData.getInfo_code());

            vh.tvProjectAddress.setText(projectItemData.getInfo_addr());

            vh.tvProjectArea.setText("归属区：" + projectItemData.getOrg_name());

            vh.tvProjectTotalCount.setText("总户数：" + projectItemData.getOwn_count());

            // The area and both balances go through DataUtil.format and then get a unit string
            // resource appended.
            vh.tvProjectTotalWidth.setText("总面积：" + DataUtil.format(projectItemData.getInfo_area()) + context.getString(R.string.unit_sqm));

            vh.tvProjectXiangMuYuE.setText("本金余额：" + DataUtil.format(projectItemData.getBal()) + context.getString(R.string.unit_RMB));

            vh.tvProjectYingJiZiJin.setText("应急资金余额：" + DataUtil.format(projectItemData.getUrgent_bal()) + context.getString(R.string.unit_RMB));

            // The build date goes through TextUtil.getString with a string resource, rather than
            // being appended to a label.
            vh.tvBuildDate.setText(TextUtil.getString(context, R.string.item_detail_00_header_build_date, projectItemData.getBuild_date()));
        }
    }

    /**
     * Uses the same null-skip rule as initializeViews. The name is blanked when empty, and the
     * other fields follow their labels.
     */
    private void initializeAccountViews(Hou_infoEntity homeAccountData, HomeAccountViewHolder vh) {
        if (homeAccountData != null) {
            vh.tvAccountName.setText("购房人姓名：" + (TextUtils.isEmpty(homeAccountData.getInfo_name()) ? "" : homeAccountData.getInfo_name()));
            vh.tvArea.setText("建筑面积：" + DataUtil.format(homeAccountData.getInfo_area()) + context.getString(R.string.unit_sqm));
            // The balance is printed with String.valueOf after a currency sign, not through
            // DataUtil.format as the project amounts are.
            vh.tvAccountCost.setText("¥ " + String.valueOf(homeAccountData.getBal()));

            vh.tvAccountId.setText("分户编号：" + homeAccountData.getInfo_code());
            vh.tvProjectAddress.setText("购房人地址：" + homeAccountData.getInfo_addr());
        }
    }

    private void initializePlanViews(PlanItemResponse.PlanItemMessage.WorkItem data, HomePlanViewHolder vh) {
        vh.tvPlanName.setText(data.getInfo_name());
        vh.tvProjectId.setText("工程编号：" + data.getWs_id());
        // tvProjectName gets only a fixed label. The plan's ws_name goes into tvProjectAddress on
        // the next line, so the two views read as label and value.
        vh.tvProjectName.setText("工程名称：");
        vh.tvProjectAddress.setText(data.getWs_name());
        vh.tvProjectCost.setText("创建日期：" + data.getWs_reg_date());
        // The total amount is formatted with DataUtil.format and the currency unit string resource
        // is appended.
        vh.tvProjectData.setText("工程总价：" + DataUtil.format(data.getWs_total_amt()) + context.getString(R.string.unit_RMB));
        // tvAccountId is bound to R.id.tv_status and shows the stage name from statsMap, or the raw
        // stage value when the map has no entry for it.
        String stageName = statsMap.get(String.valueOf(data.getWs_stage()));
        vh.tvAccountId.setText("工程状态：" + (stageName == null ? data.getWs_stage() : stageName));
    }

    /**
     * Holder for the PROJECT row layout; one is made per inflated view and reached through the
     * view tag.
     */
    protected class ViewHolder {
        private TextView tvProjectName;
        private TextView tvProjectId;
        private TextView tvProjectAddress;
        private TextView tvProjectArea;
        private TextView tvProjectTotalCount;
        private TextView tvProjectTotalWidth;
        private TextView tvProjectXiangMuYuE;
        private TextView tvProjectYingJiZiJin;
        private TextView tvBuildDate;
    }

    /**
     * Holder for the account row layout shared by OTHER_ACCOUNT and CHANQUAN.
     */
    protected class HomeAccountViewHolder {
        private TextView tvAccountName;
        private TextView tvArea;
        private TextView tvAccountCost;
        private TextView tvAccountId;
        private TextView tvProjectAddress;
    }

    /**
     * Holder for the plan row layout; its tvAccountId field holds the status view.
     */
    protected class HomePlanViewHolder {
        private TextView tvAccountId;
        private TextView tvPlanName;

        private TextView tvProjectName;
        private TextView tvProjectAddress;
        private TextView tvProjectId;
        private TextView tvProjectCost;
        private TextView tvProjectData;
    }
}
