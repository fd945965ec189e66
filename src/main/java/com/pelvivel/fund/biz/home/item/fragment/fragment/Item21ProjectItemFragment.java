/*
 * Shows one list row per project entity, each with a name, a repair amount and an editable cost
 * field, and keeps a running total of the typed costs. The entity list arrives through getInstance
 * or setEntities. onViewCreated then sizes the values array to it, and onActivityCreated attaches
 * InfoAdapter, so values exists before any row binds. Each row's TextWatcher writes its parsed
 * number into values at that row's position. show then sums the whole array and hands the total to
 * the OnEditListener when one was supplied.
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
import com.pelvivel.fund.model.project.WsProjectListEntity;
import com.pelvivel.fund.util.TextUtil;

import java.util.List;

public class Item21ProjectItemFragment extends BaseFragment {


    private TextView tvItemTitle;
    private ListView lvInfo;
    /**
     * Read by onViewCreated for the array size and by onActivityCreated for the adapter rows;
     * getInstance stores the caller's list by reference.
     */
    List<WsProjectListEntity> entities;
    /**
     * Holds one entered cost per entity, indexed like entities; zero means the field is empty or
     * held text that did not parse. It is public, so other code can read the typed values
     * directly.
     */
    public double[] values;
    protected double amt;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the device list fragment, which supplies tv_item_title and
        // lv_list_info.
        return inflater.inflate(R.layout.fragment_item_09_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
        lvInfo = (ListView) view.findViewById(R.id.lv_list_info);

        // Sized from entities, set through getInstance or setEntities before the view is created.
        // A fragment that the system restores has no list, and gets an empty array.
        values = new double[entities==null?0:entities.size()];
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When GenericUtil.isEmpty reports the list as empty, no adapter is set and the list view
        // stays blank.
        if (!GenericUtil.isEmpty(entities)) {
            InfoAdapter infoAdapter = new InfoAdapter(getActivity());
            infoAdapter.setList(entities);
            lvInfo.setAdapter(infoAdapter);
            LogsPrinter.debugError("_____p_" + entities.size());
        }
    }

    /**
     * Called with the sum of every row's value after each edit.
     */
    public interface OnEditListener {
        void onInput(double amt);
    }

    private Item21ProjectItemFragment.OnEditListener onEditListener;

    public List<WsProjectListEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<WsProjectListEntity> entities) {
        this.entities = entities;
    }

    /**
     * This factory also wires the total callback; the list is kept by reference, not copied.
     */
    public static Item21ProjectItemFragment getInstance(List<WsProjectListEntity> entities, Item21ProjectItemFragment.OnEditListener listener) {
        Item21ProjectItemFragment one = new Item21ProjectItemFragment();
        one.entities = entities;
        one.onEditListener = listener;
        return one;
    }

    /**
     * Without a listener, edits still update values but no total is reported.
     */
    public static Item21ProjectItemFragment getInstance(List<WsProjectListEntity> entities) {
        Item21ProjectItemFragment one = new Item21ProjectItemFragment();
        one.entities = entities;
        return one;
    }


    /**
     * -----------------------------------adapter------------------------------------------
     */

    public class InfoAdapter extends CommonBaseAdapter<WsProjectListEntity> {

        public InfoAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Only a fresh row inflates a layout and builds a holder; a recycled convertView
            // already carries its holder as a tag, which the binding below reads back.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitem_item_21_project, null);
                holder = new ViewHolder();
                holder.tvMoName = (TextView) convertView.findViewById(R.id.tv_mo_name);
                holder.tvRepairAmt = (TextView) convertView.findViewById(R.id.tv_repair_amt);
                holder.etEastCost = (EditText) convertView.findViewById(R.id.tv_east_cost);
                convertView.setTag(holder);
            }

            initializeViews(position, (ViewHolder) convertView.getTag());
            return convertView;
        }

        private void initializeViews(final int position, final ViewHolder holder) {
            final WsProjectListEntity object = (WsProjectListEntity) getItem(position);
            if (object != null) {
                LogsPrinter.debugError("______" + object.getMo_name());
                holder.tvMoName.setText(TextUtil.getString(context, R.string.item_15_i_mo_name, object.getMo_name()));
                holder.tvRepairAmt.setText(TextUtil.getString(context, R.string.item_06_p_repair_amt, DataUtil.format(object.getRepair_amt())));
                // A recycled EditText still carries the watcher of the row it showed before.
                // Removing it first stops that watcher from writing this row's text into the old
                // position, and keeps setText below from firing it.
                holder.etEastCost.removeTextChangedListener(holder.watcher);
                // Zero shows as an empty field. Other values come back through String.valueOf, so
                // a typed 12 shows as 12.0 when the row is bound again.
                holder.etEastCost.setText(values[position] == 0 ? "" : String.valueOf(values[position]));
                // The new watcher captures this position and is stored in the holder so the next
                // bind can remove it.
                holder.etEastCost.addTextChangedListener(holder.watcher = new TextWatcher() {
                    @Override

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text sets the slot to zero, so clearing a field lowers the total.
                        if (TextUtils.isEmpty(holder.etEastCost.getText().toString())) {
                            values[position] = 0;
                        } else {
                            try {
                                values[position] = Double.parseDouble(holder.etEastCost.getText().toString()); // 保存控件所输入的数值
                            } catch (NumberFormatException e) {
                                // Text that does not parse, such as a lone "-" or ".", counts as
                                // zero.
                                values[position] = 0;
                            }
                        }
                        // Runs after every change, so the listener receives a fresh total on each
                        // keystroke.
                        show();
                    }

                });

            }
        }
        /**
         * Sums all slots, not just the visible rows; with values 100, 0 and 250.5 the listener
         * receives 350.5.
         */
        private void show(){
            double sum = 0;
            for(double i : values){
                sum+=i;
            }
            if (onEditListener != null) {
                onEditListener.onInput(sum);
            }
        }

        /**
         * Kept as the row's tag so a recycled row reuses its looked-up views and its current
         * watcher.
         */
        protected class ViewHolder {
            private TextView tvMoName;
            private TextView tvRepairAmt;
            private EditText etEastCost;
            private TextWatcher watcher;
        }
    }


}
