/*
 * Lists the projects of one maintenance job. Each row shows name, area, repair amount and
 * submitted amount, with an input for a cost. Typed costs go into the public str array, indexed by
 * row, and after every edit the sum of all slots is sent to the OnEditListener. onViewCreated
 * sizes str to the list, and only then does onActivityCreated attach InfoAdapter, so every row
 * position has a slot before any row binds.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail11Response;
import com.pelvivel.fund.util.TextUtil;

import java.util.List;

public class Item13ProjectItemFragment extends BaseFragment {

    private TextView tvItemTitle ;
    private ListView lvInfo;
    /**
     * May be null. In that case str gets length 0 and no adapter is set.
     */
    List<ItemDetail11Response.Message13Entity.Ws_project_listEntity> entities;//入参
    /**
     * One slot per row, holding the parsed cost, or 0 when the field is empty. A recycled row
     * refills its field from this array, so entries survive scrolling.
     */
    public double[] str;
    /**
     * show() calls this listener without a null check, so it must be supplied whenever rows can be
     * edited.
     */
    private Item21ProjectItemFragment.OnEditListener onEditListener;

    public List<ItemDetail11Response.Message13Entity.Ws_project_listEntity> getEntities() {
        return entities;
    }

    public static Item13ProjectItemFragment getInstance(List<ItemDetail11Response.Message13Entity.Ws_project_listEntity> entities,Item21ProjectItemFragment.OnEditListener onEditListener) {
        Item13ProjectItemFragment fragment = new Item13ProjectItemFragment();
        fragment.entities = entities ;
        fragment.onEditListener=onEditListener;
        return fragment;
    }
    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_09_info, null);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
        lvInfo = (ListView) view.findViewById(R.id.lv_list_info);
        // Sized once from the list passed in. A later change to the list's length does not resize
        // the array.
        str=new double[entities==null?0:entities.size()];
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null or empty list leaves the ListView without an adapter.
        if(!GenericUtil.isEmpty(entities)){
            InfoAdapter adapter = new InfoAdapter(getActivity());
            adapter.setList(entities);
            lvInfo.setAdapter(adapter);
            LogsPrinter.debugError("_____p_"+entities.size());
        }
    }

    public class InfoAdapter extends CommonBaseAdapter<ItemDetail11Response.Message13Entity.Ws_project_listEntity> {

        public InfoAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view and holder are created only when no recycled view is offered. A
            // recycled view reuses the holder in its tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitem_item_13_device, null);
                final ViewHolder holder = new ViewHolder();
                holder.tvMoName = (TextView) convertView.findViewById(R.id.tv_mo_name);
                holder.tvHouArea = (TextView) convertView.findViewById(R.id.tv_hou_area);
                holder.tvRepairAmt = (TextView) convertView.findViewById(R.id.tv_repair_amt);
                holder.tvEastAmt = (TextView) convertView.findViewById(R.id.tv_east_amt);
                holder.etEastCost = (EditText) convertView.findViewById(R.id.tv_east_cost);
                convertView.setTag(holder);

            }
            initializeViews(position,(ViewHolder) convertView.getTag());
            return convertView;
        }

        private void initializeViews(final int position, final ViewHolder holder) {
            final ItemDetail11Response.Message13Entity.Ws_project_listEntity entity = (ItemDetail11Response.Message13Entity.Ws_project_listEntity) getItem(position);
            if (entity != null) {
                LogsPrinter.debugError("______"+entity.getEast_amt());
                holder.tvMoName.setText(TextUtil.getString(context, R.string.item_15_i_mo_name, entity.getMo_name()));
                holder.tvEastAmt.setText(TextUtil.getString(context, R.string.item_06_eastmate_amt, DataUtil.format(entity.getEast_amt())));
                holder.tvHouArea.setText(TextUtil.getString(context, R.string.item_06_hou_area, DataUtil.format(entity.getHou_area())));
                holder.tvRepairAmt.setText(TextUtil.getString(context, R.string.item_06_p_repair_amt, DataUtil.format(entity.getRepair_amt())));
                // On every text change, writes this row's cost into str at the position captured
                // here, then resends the total. A recycled row drops the watcher of its former
                // position first.
                holder.etEastCost.removeTextChangedListener(holder.watcher);
                // This runs while no watcher is attached, so filling the field does not write back
                // into str or fire onInput. For example, a stored 12.5 shows as "12.5", and a
                // stored 0 shows as an empty field.
                holder.etEastCost.setText(str[position]==0?"":String.valueOf(str[position]));
                holder.etEastCost.addTextChangedListener(holder.watcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clearing the field stores 0 for that row. Text that fails to parse, such
                        // as a lone "-" typed first, keeps the slot's previous value.
                        if(TextUtils.isEmpty(holder.etEastCost.getText().toString())){
                            str[position]=0;
                        }else{
                            try{
                                str[position]=Double.parseDouble(holder.etEastCost.getText().toString());
                            }catch(NullPointerException | NumberFormatException e){

                            }
                        }
                        show();
                    }

                });

            }
        }

        /**
         * Sums every slot, not only the visible rows. For example, costs 100.0 and 50.5 in two
         * rows send 150.5.
         */
        private void show() {
            double total = 0;
            for (double cost : str) {
                total += cost;
            }
            onEditListener.onInput(total);
        }

        /**
         * Keeps the current watcher so the next bind of this recycled view can remove it before
         * attaching a new one.
         */
        protected class ViewHolder {
            private TextView tvMoName;
            private TextView tvHouArea;
            private TextView tvRepairAmt;
            private TextView tvEastAmt;
            private EditText etEastCost;
            private TextWatcher watcher;
        }
    }
}
