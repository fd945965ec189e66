/*
 * Lists the hs entries of a plan detail, one row per Ws_project_hs_listEntity showing stage,
 * operation time and te_name. instance() stores the list, and onActivityCreated finds the ListView
 * and attaches ListAdapter to it. The adapter builds and binds each row once per position and
 * caches it in a HashMap. The class also keeps paging state (page index, request mode and an
 * in-flight flag) for requestDataList.
 */
package com.pelvivel.fund.biz.project.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.valroto.commonlib.view.xlistview.XListView;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.plan.PlanDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectHsFragment extends BaseFragment {

    private ListView mListView;
    /**
     * Starts as an empty list, so a fragment built without instance() shows zero rows; instance()
     * replaces it with the caller's list.
     */
    private List<PlanDetailResponse.PlanDetailMessage.Ws_project_hs_listEntity> itemDataList = new ArrayList<>();

    public static ProjectHsFragment instance(List<PlanDetailResponse.PlanDetailMessage.Ws_project_hs_listEntity> itemDataList) {
        ProjectHsFragment fragment = new ProjectHsFragment();
        fragment.itemDataList = itemDataList;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the Activity context and no parent view.
        return View.inflate(getActivity(),R.layout.fragment_project_hs_list,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onActivityCreated runs after the content view has
        // been created.
        mListView = (ListView) getView().findViewById(R.id.listView4);
        ListAdapter listAdapter = new ListAdapter(getActivity(),itemDataList);
        mListView.setAdapter(listAdapter);

    }

    private int pageIndex = 0;
    private boolean hasRequest = false;
    private TextView tvEmpty;
    private RequestMode currenMode;
    private XListView mList;
    private void requestDataList(RequestMode mode) {
        // While hasRequest is true, further calls return at once without touching the page index.
        if (hasRequest) return;
        LogsPrinter.debugError("request list=");
        currenMode = mode;
        switch (mode) {
            // Refresh restarts at page 1; load-more increments, so from the initial 0 a first
            // load-more also gives page 1.
            case REFRESH_MODE:
                pageIndex = 1;
                break;
            case LOAD_MORE_MODE:
                pageIndex++;
                break;
        }
        requestList();
    }

    private void requestList() {
        hasRequest = true;

    }

    private class ListAdapter extends BaseAdapter {
        private Context context;

        List<PlanDetailResponse.PlanDetailMessage.Ws_project_hs_listEntity> vector;
        private LayoutInflater listContainer;

        public ListAdapter(Context context,List<PlanDetailResponse.PlanDetailMessage.Ws_project_hs_listEntity> vector) {
            this.context = context;
            this.vector = vector;
            listContainer = LayoutInflater.from(context);
        }

        /**
         * Row cache keyed by list position; each entry is the view built for that position.
         */
        HashMap<Integer, View> hashMap = new HashMap<Integer, View>();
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

        public class ListItemView {
            private TextView type;

            private TextView time;

            private TextView name;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // rows are cached per position instead of recycling convertView
            View View = hashMap.get(position);
            // The holder is used only while building a new row; for a cached row it is read back
            // from the tag but not used to rebind.
            ListItemView listItemView = new ListItemView();
            if (View == null) {
                View = listContainer.inflate(R.layout.project_hs_item, null);

                listItemView.time = ((TextView) View.findViewById(R.id.time));

                listItemView.type = ((TextView) View.findViewById(R.id.type));

                listItemView.name = ((TextView) View.findViewById(R.id.name));

                View.setTag(listItemView);

                // Text is bound only when the row is first built, so later calls for the same
                // position return the cached view with the text from that first bind.
                PlanDetailResponse.PlanDetailMessage.Ws_project_hs_listEntity bean = vector.get(position);
                listItemView.type.setText(bean.getWs_stage());
                listItemView.time.setText(bean.getWs_oper_time());
                listItemView.name.setText(bean.getTe_name());
                if (!hashMap.containsKey(position)) {
                    hashMap.put(position, View);
                }

            } else {
                listItemView = (ListItemView) View.getTag();
            }
            return View;
        }
    }
}
