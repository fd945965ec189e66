/*
 * Lists entries as checkboxes under a title and records each row's checked state as "1" or "0" in
 * checkArray by position. getInstance stores the entries, title and isCheck in fields.
 * onViewCreated sets the title and finds the list, and onActivityCreated fills checkArray with one
 * "0" per entry before it attaches the adapter. Each row carries its current position on its
 * checkbox's tag, and the click listener uses that as the checkArray index. With isCheck true,
 * boxes show checked and newly inflated ones are disabled.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.GenericUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.Chakan_info_listEntity;

import java.util.ArrayList;
import java.util.List;

public class Item09ProjectItemFragment extends BaseFragment{
    private TextView tvItemTitle;
    boolean isCheck;
    /**
     * The entries to list; they also fix the size of checkArray.
     */
    public List<Chakan_info_listEntity> entities;
    private ListView lvInfo;
    /**
     * Uses the same indexes as entities, with "1" for checked and "0" otherwise; it is null until
     * onActivityCreated.
     */
    public List checkArray;
    String titleStr;

    public static Item09ProjectItemFragment getInstance(List<Chakan_info_listEntity> entities, String title, boolean isCheck) {
        Item09ProjectItemFragment fragment = new Item09ProjectItemFragment();
        fragment.entities = entities;
        fragment.isCheck = isCheck;
        fragment.titleStr = title;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_09_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
        // A null title gives the view empty text, since TextView treats null as empty.
        tvItemTitle.setText(titleStr);
        lvInfo = (ListView) view.findViewById(R.id.lv_list_info);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkArray = new ArrayList<>();
        // Two entries give ["0", "0"]; a null list leaves checkArray empty.
        for (int i=0; entities != null && i<entities.size(); i++) {
            checkArray.add("0");
        }
        if (!GenericUtil.isEmpty(entities)) {
            ListitemItem09InfoAdapter adapter = new ListitemItem09InfoAdapter(getActivity());
            adapter.setList(entities);
            lvInfo.setAdapter(adapter);
        }
    }

    public class ListitemItem09InfoAdapter extends CommonBaseAdapter<Chakan_info_listEntity> {

        public ListitemItem09InfoAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // Only new rows get the listener. Every row gets its position, checked state and
            // fresh text below.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.listitem_item_09_info, null);
                holder = new ViewHolder();
                holder.cbCheck = (CheckBox) view.findViewById(R.id.cb_check);
                holder.cbCheck.setChecked(isCheck);

                holder.cbCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Here view is the clicked checkbox, whose tag getView set to the row's
                        // current position.
                        if(holder.cbCheck.isChecked()) {
                            //如果多选框选中，就将"0"换成"1"
                            checkArray.set((Integer) view.getTag(), "1");
                        }else{
                            //如果多选框没有选中，就将"1"换成"0"
                            checkArray.set((Integer) view.getTag(), "0");
                        }
                    }
                });
                if (isCheck) {
                    holder.cbCheck.setEnabled(false);
                }


                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The row's own tag already holds the ViewHolder, so the position goes on the
            // checkbox's tag.
            holder.cbCheck.setTag(position);
            // There is no bounds check: checkArray is sized from entities in onActivityCreated, so
            // a position is valid only while the adapter's list keeps that size. Row 1 with
            // checkArray[1] equal to "1" shows checked.
            holder.cbCheck.setChecked(isCheck || "1".equals(checkArray.get(position)));
            initializeViews((Chakan_info_listEntity) getItem(position), (ViewHolder) view.getTag());
            return view;
        }

        private void initializeViews(Chakan_info_listEntity bean, ViewHolder holder) {
            if (bean != null){
                holder.cbCheck.setText(bean.getValue());
            }
        }

        protected class ViewHolder {
            private CheckBox cbCheck;
        }
    }
}
