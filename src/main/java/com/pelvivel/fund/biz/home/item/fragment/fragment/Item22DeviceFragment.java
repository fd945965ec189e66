/*
 * Lists one row per repair-type entity with its name, shared area and several fee amounts, plus an
 * editable number per row, and reports the running total of those numbers. getInstance hands over
 * the list and an Item22Fragment.onZhongBiaoChange callback, and onActivityCreated builds amtArr
 * and attaches InfoAdapter. Each row's typed value is stored in its entity's myDate field rather
 * than in a position-indexed array, so the value follows the entity through view recycling. After
 * every edit, resetValue sums myDate over the adapter's objects and passes the sum to onChange.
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
import com.pelvivel.fund.biz.home.item.fragment.Item22Fragment;
import com.pelvivel.fund.model.project.ItemDetail22Response;
import com.pelvivel.fund.util.TextUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Item22DeviceFragment extends BaseFragment {


    private TextView tvItemTitle;
    private ListView lvInfo;

    /**
     * Set through getInstance before onActivityCreated, which reads its size. A fragment that the
     * system restores has no list, and shows no rows.
     */
    public List<ItemDetail22Response.Message22Entity.Repair_type_listEntity> entities;


    /**
     * Null when getInstance was given none; edits then still update myDate, but no total is
     * reported.
     */
    private Item22Fragment.onZhongBiaoChange onChange;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_09_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
        lvInfo = (ListView) view.findViewById(R.id.lv_list_info);
    }

    /**
     * A raw list holding the string "0" once per entity, rebuilt on each onActivityCreated.
     */
    public List amtArr;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        amtArr = new ArrayList();
        // The null check in the loop condition leaves amtArr empty when no list was given.
        for (int i = 0; entities != null && i < entities.size(); i++) {
            amtArr.add("0");
        }
        // When GenericUtil.isEmpty reports the list as empty, no adapter is set and no rows
        // appear.
        if (!GenericUtil.isEmpty(entities)) {
            InfoAdapter infoAdapter = new InfoAdapter(getActivity());
            infoAdapter.setList(entities);
            lvInfo.setAdapter(infoAdapter);
            LogsPrinter.debugError("_____p_" + entities.size());
        }
    }


    /**
     * The list and callback are kept in fields by reference, and nothing goes into the arguments
     * Bundle.
     */
    public static Item22DeviceFragment getInstance(List<ItemDetail22Response.Message22Entity.Repair_type_listEntity> entities, Item22Fragment.onZhongBiaoChange onChange) {
        Item22DeviceFragment one = new Item22DeviceFragment();
        one.entities = entities;
        one.onChange = onChange;
        return one;
    }

    /**
     * -----------------------------------adapter------------------------------------------
     */

    public class InfoAdapter extends CommonBaseAdapter<ItemDetail22Response.Message22Entity.Repair_type_listEntity> {
        public InfoAdapter(Context context) {
            super(context);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Only a fresh row inflates a layout and looks up its views; a recycled convertView
            // brings its holder along as a tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitem_item_22_device, null);
                holder = new ViewHolder();
                holder.tvMoName = (TextView) convertView.findViewById(R.id.tv_mo_name);
                holder.tvHouArea = (TextView) convertView.findViewById(R.id.tv_hou_area);
                holder.tvBidName = (TextView) convertView.findViewById(R.id.tv_bid_name);
                holder.tvEastimateAmt = (TextView) convertView.findViewById(R.id.tv_eastimate_amt);
                holder.tvBidAmt = (TextView) convertView.findViewById(R.id.tv_bid_amt);
                holder.tvRepairAmt = (TextView) convertView.findViewById(R.id.tv_repair_amt);
                holder.tvDate = (EditText) convertView.findViewById(R.id.tv_date);
                convertView.setTag(holder);
            }
            // The holder is read back from the tag whether the row is new or recycled.
            initializeViews((ItemDetail22Response.Message22Entity.Repair_type_listEntity) getItem(position), (ViewHolder) convertView.getTag());
            return convertView;
        }

        private void initializeViews(final ItemDetail22Response.Message22Entity.Repair_type_listEntity object, final ViewHolder holder) {
            if (object != null) {
                LogsPrinter.debugError("______" + object.getMo_name());
                // The labels are fixed strings passed to TextUtil.getString, and the unit text
                // from string resources is appended after each formatted amount.
                holder.tvMoName.setText(TextUtil.getString("设施设备名称", object.getMo_name()));
                holder.tvHouArea.setText(TextUtil.getString("分摊面积", DataUtil.format(object.getHou_area())) + getString(R.string.unit_sqm));
                holder.tvBidName.setText(TextUtil.getString("监理费用", DataUtil.format(object.getOversee_amt())) + getString(R.string.unit_RMB));
                holder.tvEastimateAmt.setText(TextUtil.getString("审价费用", DataUtil.format(object.getEastimate_amt())) + getString(R.string.unit_RMB));
                holder.tvBidAmt.setText(TextUtil.getString("招标费用", DataUtil.format(object.getBid_amt())) + getString(R.string.unit_RMB));
                holder.tvRepairAmt.setText(TextUtil.getString("维修金额", DataUtil.format(object.getRepair_amt())) + getString(R.string.unit_RMB));

                // Drops the watcher left by the entity this view showed before, so neither setText
                // below nor later typing writes into that other entity.
                holder.tvDate.removeTextChangedListener(holder.watcher);
                // myDate is shown back through String.valueOf, so 12 reappears as 12.0, and zero
                // shows as an empty field.
                holder.tvDate.setText(object.myDate == 0 ? "" : String.valueOf(object.myDate));
                // The new watcher captures this row's entity and is kept in the holder so the next
                // bind can remove it.
                holder.tvDate.addTextChangedListener(holder.watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {


                        // str is one field shared by every watcher of this adapter and is
                        // overwritten on each call, so it only holds the text of the latest edit.
                        str = holder.tvDate.getText().toString();
                        // Empty text sets myDate to zero, so clearing a field lowers the total.
                        if (TextUtils.isEmpty(str)) {
                            object.myDate = 0d;
                        } else {
                            try {
                                // Typing 1, 2 and then a letter stores 1, then 12, and then keeps
                                // 12 when "12a" fails to parse.
                                object.myDate = Double.parseDouble(str);
                            } catch (NullPointerException e) {
                                // invalid input keeps the previous value
                            } catch (NumberFormatException e) {
                                // invalid input keeps the previous value
                            }
                        }
                        // Runs even when parsing failed, so the listener always receives a total
                        // after a change.
                        resetValue();
                    }

                });
            }
        }

        private String str;

        /**
         * Skips the sum entirely when no callback is set. With myDate values 100, 0 and 50.5 it
         * calls onChange with 150.5.
         */
        private void resetValue() {
            if (onChange != null) {
                double ret = 0;
                // Iterates the adapter's own objects collection, so the sum covers every entity in
                // the adapter, not just the rows on screen.
                for (Iterator iterator = objects.iterator(); iterator.hasNext(); ) {
                    ItemDetail22Response.Message22Entity.Repair_type_listEntity entity = (ItemDetail22Response.Message22Entity.Repair_type_listEntity) iterator.next();
                    ret += entity.myDate;
                }
                onChange.onChange(ret);
            }
        }

        /**
         * Kept as the row's tag so a recycled row reuses its views and can remove its current
         * watcher.
         */
        protected class ViewHolder {
            private TextView tvMoName;
            private TextView tvHouArea;
            private TextView tvBidName;
            private TextView tvEastimateAmt;
            private TextView tvBidAmt;
            private TextView tvRepairAmt;
            private EditText tvDate;
            private TextWatcher watcher;

        }
    }
}
