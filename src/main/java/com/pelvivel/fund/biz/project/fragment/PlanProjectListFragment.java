/*
 * Shows a list of Ws_project_listEntity items that the caller hands in whole through instance.
 * onActivityCreated binds the empty-view text and the XListView, attaches a ProjectAdapter, and
 * hides the list header and footer. It then registers header and footer callbacks and makes one
 * REFRESH_MODE request. requestDataList and requestList share the hasRequest flag and currenMode:
 * the first call records the mode and sets the flag. Each call ends by passing the same list and
 * adapter to XListView.showList. ProjectAdapter renders each item's fees, household count and area
 * as labelled rows.
 */
package com.pelvivel.fund.biz.project.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.valroto.commonlib.view.xlistview.XListView;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.plan.PlanDetailResponse;
import com.pelvivel.fund.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class PlanProjectListFragment extends BaseFragment{
    private XListView mList;
    /**
     * Starts as an empty list, but instance replaces it with the caller's reference, which may be
     * null.
     */
    private List<PlanDetailResponse.PlanDetailMessage.Ws_project_listEntity> itemDataList = new ArrayList<>();
    private ProjectAdapter adapter;
    private int pageIndex = 0;
    /**
     * Assigned only on the first requestDataList call. It therefore stays REFRESH_MODE, from
     * onActivityCreated, for every later showList call.
     */
    private RequestMode currenMode;
    /**
     * Becomes true in requestList and is never reset, so each requestDataList call after the first
     * skips the mode and page handling.
     */
    private boolean hasRequest = false;
    private TextView tvEmpty;

    public static PlanProjectListFragment instance(List<PlanDetailResponse.PlanDetailMessage.Ws_project_listEntity> itemDataList){
        PlanProjectListFragment fragment = new PlanProjectListFragment();
        fragment.itemDataList = itemDataList;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(),R.layout.fragment_plan_project_list,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the inflated layout here, since onActivityCreated runs after the view
        // from getContentView has been created.
        tvEmpty = (TextView) getView().findViewById(R.id.emptyView);
        adapter = new ProjectAdapter(getActivity());
        mList =  (XListView) getView().findViewById(R.id.lv_project);
        mList.setAdapter(adapter);
        mList.showHeader(false);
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

        requestDataList(RequestMode.REFRESH_MODE);
    }



    private void requestDataList(RequestMode mode) {
        // After the first request the mode argument is ignored. A later header or footer trigger
        // just shows the list again with the stored currenMode, and pageIndex stays unchanged.
        if(hasRequest){
            mList.showList(false,currenMode,itemDataList,adapter);
        }else {
            LogsPrinter.debugError("request list=");
            // Shown only when the list handed in is empty.
            tvEmpty.setVisibility(itemDataList == null || itemDataList.isEmpty() ? View.VISIBLE : View.GONE);
            this.currenMode = mode;
            // REFRESH_MODE resets pageIndex to 1 and LOAD_MORE_MODE adds one; any other mode
            // leaves it alone. For example, the initial refresh moves it from 0 to 1.
            switch (mode) {
                case REFRESH_MODE:
                    pageIndex = 1;
                    break;
                case LOAD_MORE_MODE:
                    pageIndex++;
                    break;
                default:
                    break;
            }
            requestList();
        }
    }

    private void requestList()  {
        hasRequest = true;
        mList.showList(false, this.currenMode, itemDataList, adapter);
    }

    public class ProjectAdapter extends CommonBaseAdapter<PlanDetailResponse.PlanDetailMessage.Ws_project_listEntity> {

        public ProjectAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated, without a parent, and given a ViewHolder only when convertView is
            // null. Recycled rows already carry their holder in the tag, so every row view has one
            // before initializeViews runs.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitem_plan_project_list_item, null);
                ViewHolder holder = new ViewHolder();

                holder.tvMoName = (TextView) convertView.findViewById(R.id.tv_mo_name);
                holder.tvWsOverseeAmt = (TextView) convertView.findViewById(R.id.tv_ws_oversee_amt);
                holder.tvWsEastimateAmt = (TextView) convertView.findViewById(R.id.tv_ws_eastimate_amt);
                holder.tvBidAmt = (TextView) convertView.findViewById(R.id.tv_bid_amt);
                holder.tvRepairAmt = (TextView) convertView.findViewById(R.id.tv_repair_amt);
                holder.tvHouNums = (TextView) convertView.findViewById(R.id.tv_hou_nums);
                holder.tvHouArea = (TextView) convertView.findViewById(R.id.tv_hou_area);
                convertView.setTag(holder);
            }
            PlanDetailResponse.PlanDetailMessage.Ws_project_listEntity item = (PlanDetailResponse.PlanDetailMessage.Ws_project_listEntity) getItem(position);
            initializeViews(item, (ViewHolder) convertView.getTag());
            return convertView;
        }

        private void initializeViews(PlanDetailResponse.PlanDetailMessage.Ws_project_listEntity object, ViewHolder holder) {
            // A null item writes nothing, so a recycled row keeps the text of the item it showed
            // before.
            if (object != null) {
                holder.tvMoName.setText(TextUtil.getString(context, R.string.item_mul, "设施设备名称", object.getMo_name()));
                // Amounts are formatted by DataUtil.format before the unit is appended. The unit
                // string comes from the outer fragment's getString, which needs the fragment to be
                // attached to an activity while rows are drawn.
                holder.tvWsOverseeAmt.setText(TextUtil.getString(context, R.string.item_mul, "监理费用", DataUtil.format(object.getOversee_amt())) + PlanProjectListFragment.this.getString(R.string.unit_RMB));
                holder.tvWsEastimateAmt.setText(TextUtil.getString(context, R.string.item_mul, "审价费用", DataUtil.format(object.getEastimate_amt())) + PlanProjectListFragment.this.getString(R.string.unit_RMB));
                holder.tvBidAmt.setText(TextUtil.getString(context, R.string.item_mul, "招标费用", DataUtil.format(object.getBid_amt())) + PlanProjectListFragment.this.getString(R.string.unit_RMB));
                holder.tvRepairAmt.setText(TextUtil.getString(context, R.string.item_mul, "维修金额", DataUtil.format(object.getRepair_amt())) + PlanProjectListFragment.this.getString(R.string.unit_RMB));
                // The household count is passed as it is, without DataUtil.format. The area row is
                // formatted and gets unit_sqm appended.
                holder.tvHouNums.setText(TextUtil.getString(context, R.string.item_mul, "涉及户数", object.getHou_nums()));
                holder.tvHouArea.setText(TextUtil.getString(context, R.string.item_mul, "涉及面积", DataUtil.format(object.getHou_area())) + PlanProjectListFragment.this.getString(R.string.unit_sqm));
            }
        }

        protected class ViewHolder {
            private TextView tvMoName;
            private TextView tvWsOverseeAmt;
            private TextView tvWsEastimateAmt;
            private TextView tvBidAmt;
            private TextView tvRepairAmt;
            private TextView tvHouNums;
            private TextView tvHouArea;
        }
    }


}
