/*
 * Builds one header view for a detail item: it inflates a layout, caches the child views in a
 * holder stored as the view's tag, fills the text views from the supplied entity, and wires two
 * date-picker buttons. The picked start and end dates live in instance fields (year1/month1/day1
 * and year2/month2/day2) with months kept 1-based, so reopening either picker starts from the last
 * date chosen there. Both date sets begin as the day the object was built. With a null entity
 * nothing is filled and neither button gets a click listener.
 */
package com.pelvivel.fund.biz.home.vholder;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail16Response;
import com.pelvivel.fund.util.TextUtil;
import com.pelvivel.fund.util.UserUtils;

import java.util.Calendar;

public class ItemHeader16 {
    /**
     * Read once when the object is built; every date field below is seeded from this same instant,
     * so both pickers default to that day until the user changes them.
     */
    private final Calendar c = Calendar.getInstance();
    private int year1 = c.get(Calendar.YEAR);
    /**
     * Calendar.MONTH is 0-based, so it is shifted to 1-based for storage, e.g. January gives 0 + 1
     * = 1; every use that hands it back to a picker subtracts 1 again.
     */
    private int month1 = c.get(Calendar.MONTH) + 1;
    private int day1 = c.get(Calendar.DAY_OF_MONTH);
    private int year2 = c.get(Calendar.YEAR);
    private int month2 = c.get(Calendar.MONTH) + 1;
    private int day2 = c.get(Calendar.DAY_OF_MONTH);

    /**
     * Inflating with a null parent means the inflater does not apply the layout root's layout
     * parameters; the caller decides where the returned view goes.
     */
    public View getView(LayoutInflater inflater,
                        ItemDetail16Response.Message16Entity.Oversee_infoEntity oversee_infoEntity) {
        View view = inflater.inflate(R.layout.layout_header_item_16, null);
        ViewHolder holder = new ViewHolder();
        holder.tvWsId = view.findViewById(R.id.tv_ws_id);
        holder.tvWsName = view.findViewById(R.id.tv_ws_name);
        holder.tvTrustOrgName = view.findViewById(R.id.tv_trust_org_name);
        holder.tvMonitorName = view.findViewById(R.id.tv_monitor_name);
        holder.tvBankName = view.findViewById(R.id.tv_bank_name);
        holder.tvBankAcct = view.findViewById(R.id.tv_bank_acct);
        holder.tvContractAmt = view.findViewById(R.id.tv_contract_amt);


        holder.btnMonitorStartDate = view.findViewById(R.id.btn_monitor_start_date);
        holder.btnMonitorEndDate = view.findViewById(R.id.btn_monitor_end_date);
        holder.etMonitorName = view.findViewById(R.id.et_monitor_name);
        holder.etContent = view.findViewById(R.id.et_content);

        // The holder is attached as the view's tag so the cached child views can be fetched from
        // the view later without new lookups.
        view.setTag(holder);

        initializeViews(oversee_infoEntity, holder, view.getContext());

        return view;
    }

    private void initializeViews(final ItemDetail16Response.Message16Entity.Oversee_infoEntity oversee_infoEntity, final ViewHolder holder, final Context context) {
        // A null entity leaves every text view at its layout default and leaves both date buttons
        // without listeners.
        if (oversee_infoEntity != null) {
            holder.tvWsId.setText(TextUtil.getString(context, R.string.item_16_h_ws_id, oversee_infoEntity.getWs_id()));
            holder.tvWsName.setText(TextUtil.getString(context, R.string.item_16_h_ws_name, oversee_infoEntity.getWs_name()));
            holder.tvTrustOrgName.setText(TextUtil.getString(context, R.string.item_16_h_trust_org_name, oversee_infoEntity.getTrust_org_name()));
            holder.tvMonitorName.setText(TextUtil.getString(context, R.string.item_16_h_monitor_name, oversee_infoEntity.getMonitor_name()));
            holder.tvBankName.setText(TextUtil.getString(context, R.string.item_16_h_bank_name, oversee_infoEntity.getBank_name()));
            holder.tvBankAcct.setText(TextUtil.getString(context, R.string.item_16_h_bank_acct, oversee_infoEntity.getBank_acct()));
            // The contract amount passes through DataUtil.format before it is placed into the
            // format string, unlike the other fields, which are inserted as returned.
            holder.tvContractAmt.setText(TextUtil.getString(context, R.string.item_16_h_contract_amt, DataUtil.format(oversee_infoEntity.getContract_amt())));

            holder.btnMonitorStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens on the last chosen start date; month1 - 1 turns the stored
                    // 1-based month back into the 0-based month the dialog expects.
                    new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            year1 = year;
                            // The dialog reports a 0-based month, so picking March gives 2, stored
                            // here as 3.
                            month1 = monthOfYear + 1;
                            day1 = dayOfMonth;
                            // The label is assembled as year, "年", month, "月", day, with month and
                            // day each passed through UserUtils.getDateString.
                            holder.btnMonitorStartDate.setText(year + "年" + UserUtils.getDateString(month1) + "月" + UserUtils.getDateString(dayOfMonth));
                        }
                    }, year1, month1 - 1, day1).show();
                }
            });
            holder.btnMonitorEndDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);

                    // Opens on the last chosen end date, or on the creation day if none was picked
                    // yet; the start and end fields are independent, so no ordering between the
                    // two dates is enforced here.
                    new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            year2 = year;
                            month2 = monthOfYear + 1;
                            day2 = dayOfMonth;
                            holder.btnMonitorEndDate.setText(year + "年" + UserUtils.getDateString(month2)+ "月" + UserUtils.getDateString(dayOfMonth));
                        }
                    }, year2, month2 - 1, day2).show();
                }
            });
        }
    }

    /**
     * Holds references to the inflated child views so each is looked up once per inflated header;
     * as an inner class it keeps a reference to its ItemHeader16.
     */
    protected class ViewHolder {
        private TextView tvWsId;
        private TextView tvWsName;
        private TextView tvTrustOrgName;
        private TextView tvMonitorName;
        private TextView tvBankName;
        private TextView tvBankAcct;
        private TextView tvContractAmt;
        private TextView btnMonitorStartDate;
        private TextView btnMonitorEndDate;
        private EditText etMonitorName;
        private EditText etContent;

    }
}
