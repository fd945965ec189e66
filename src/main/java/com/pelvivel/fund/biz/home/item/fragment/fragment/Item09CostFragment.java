/*
 * Shows a titled list of selectable entries above a cost input, and keeps each row's checked state
 * as "1" or "0" in checkArray at that row's index. getInstance puts the list, title and isCheck
 * straight into fields. onViewCreated then finds the views and sets the title, and
 * onActivityCreated, which runs after it, fills checkArray and attaches the adapter. The adapter
 * reads checkArray when it binds rows, and its click listeners write to it. With isCheck true,
 * every box shows checked, and each newly inflated row disables its box and the cost field.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.GenericUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.Chakan_info_listEntity;

import java.util.ArrayList;
import java.util.List;

public class Item09CostFragment extends BaseFragment {
    private TextView tvItemTitle;
    private ListView lvListInfo;

    /**
     * Entries for the list; when this is null or empty, no adapter is attached and checkArray ends
     * up empty.
     */
    public List<Chakan_info_listEntity> list;

    /**
     * Parallel to list by index, holding "1" for a checked row and "0" otherwise; it is null until
     * onActivityCreated builds it.
     */
    public List checkArray;
    public EditText etCost;
    protected String title;
    /**
     * When true, getView shows every box checked whatever checkArray holds.
     */
    boolean isCheck;

    /**
     * The values go straight into fields, not into an arguments Bundle.
     */
    public static Item09CostFragment getInstance(List<Chakan_info_listEntity> list, String title, boolean isCheck) {
        Item09CostFragment fragment = new Item09CostFragment();
        fragment.list = list;
        fragment.title = title;
        fragment.isCheck = isCheck;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_09_cost, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
        lvListInfo = (ListView) view.findViewById(R.id.lv_list_info);
        etCost = (EditText) view.findViewById(R.id.et_cost_info);
        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            tvItemTitle.setText(title);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This is built before the adapter is set, so every bound position has a slot: a list of 3
        // entries gives ["0", "0", "0"].
        checkArray = new ArrayList();
        for (int i=0; list != null && i<list.size(); i++) {
            checkArray.add("0");
        }
        if (!GenericUtil.isEmpty(list)) {
            ListitemItem09InfoAdapter adapter = new ListitemItem09InfoAdapter(getActivity());
            adapter.setList(list);
            lvListInfo.setAdapter(adapter);
        }
    }

    public class ListitemItem09InfoAdapter extends CommonBaseAdapter<Chakan_info_listEntity> {

        public ListitemItem09InfoAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // This setup runs only when a row is first inflated. A recycled row keeps its listener
            // and enabled state; its position and check state are set below and its text in initializeViews.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.listitem_item_09_info, null);
                holder = new ViewHolder();
                holder.cbCheck = (CheckBox) view.findViewById(R.id.cb_check);
                holder.cbCheck.setChecked(isCheck);

                // The listener reads holder.position at click time, so once the row is recycled to
                // show position 7, a click writes checkArray[7], not the index it was built for.
                holder.cbCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(holder.cbCheck.isChecked()) {
                            //如果多选框选中，就将"0"换成"1"
                            checkArray.set(holder.position, "1");
                        }else{
                            //如果多选框没有选中，就将"1"换成"0"
                            checkArray.set(holder.position, "0");
                        }
                    }
                });
                // This runs only when a row is inflated, so the cost field is disabled only once
                // at least one row has been built.
                if (isCheck) {
                    holder.cbCheck.setEnabled(false);
                    etCost.setEnabled(false);
                }

                view.setTag(holder);
            }
            ViewHolder rowHolder = (ViewHolder) view.getTag();
            rowHolder.position = position;
            // With isCheck false and checkArray[2] equal to "1", row 2 shows checked; the size
            // test keeps a position past the end of checkArray from throwing and shows that row
            // unchecked.
            rowHolder.cbCheck.setChecked(isCheck
                    || (position < checkArray.size() && "1".equals(checkArray.get(position))));
            initializeViews((Chakan_info_listEntity) getItem(position), rowHolder);
            return view;
        }

        /**
         * A null item leaves the box with whatever text the recycled row last had.
         */
        private void initializeViews(Chakan_info_listEntity bean, ViewHolder holder) {
            if (bean != null){
                holder.cbCheck.setText(bean.getValue());
            }
        }

        protected class ViewHolder {
            private CheckBox cbCheck;
            private int position;
        }
    }
}
