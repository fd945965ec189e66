/*
 * Shows the oversight details of a project: id, name, trust organisation, monitor, bank, account
 * and contract amount. The user can pick a monitoring start date and end date and type a monitor
 * name and content. Those inputs are public fields for the host to read. Start and end keep
 * separate date state, and both are seeded with today in onViewCreated. initializeViews runs from
 * onActivityCreated. With a null entity it sets no text and no click listeners, so both date
 * buttons stay inert.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail16Response;
import com.pelvivel.fund.util.TextUtil;
import com.pelvivel.fund.util.UserUtils;

import java.util.Calendar;

public class Item16ProjectFragment extends BaseFragment{

	private TextView tvWsId ;
	private TextView tvWsName;
	private TextView tvTrustOrgName;
	private TextView tvMonitorName;
	private TextView tvBankName;
	private TextView tvBankAcct;
	private TextView tvContractAmt;
  /**
   * These four views are public so the host can read the chosen dates and typed text.
   */
  public TextView btnMonitorStartDate;
	public TextView btnMonitorEndDate;
	public EditText etMonitorName;
	public EditText etContent;
	private Calendar c;
	/**
	 * year1, month1 and day1 hold the start date; year2, month2 and day2 hold the end date. Each
	 * set opens its own dialog and is updated only by that dialog.
	 */
	private int year1;
	private int month1;
	private int day1;
	private int year2;
	private int month2;
	private int day2;


	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_header_item_16, null);
	}

	/**
	 * Supplied by instance(). It is read only in onActivityCreated, after the views are bound.
	 */
	protected ItemDetail16Response.Message16Entity.Oversee_infoEntity entity;

	public static Item16ProjectFragment instance(ItemDetail16Response.Message16Entity.Oversee_infoEntity entity){
		Item16ProjectFragment fragment = new Item16ProjectFragment();
		fragment.entity = entity;
		return fragment;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Both date sets start at today. Each later moves to the last date picked in its own
		// dialog.
		c = Calendar.getInstance();
		year1 = c.get(Calendar.YEAR);
		month1 = c.get(Calendar.MONTH);
		day1 = c.get(Calendar.DAY_OF_MONTH);
		year2 = c.get(Calendar.YEAR);
		month2 = c.get(Calendar.MONTH);
		day2 = c.get(Calendar.DAY_OF_MONTH);
		tvWsId = (TextView) view.findViewById(R.id.tv_ws_id);
		tvWsName = (TextView) view.findViewById(R.id.tv_ws_name);
		tvTrustOrgName = (TextView) view.findViewById(R.id.tv_trust_org_name);
		tvMonitorName = (TextView) view.findViewById(R.id.tv_monitor_name);
		tvBankName = (TextView) view.findViewById(R.id.tv_bank_name);
		tvBankAcct = (TextView) view.findViewById(R.id.tv_bank_acct);
		tvContractAmt = (TextView) view.findViewById(R.id.tv_contract_amt);
		btnMonitorStartDate = (TextView) view.findViewById(R.id.btn_monitor_start_date);
		btnMonitorEndDate = (TextView) view.findViewById(R.id.btn_monitor_end_date);
		etMonitorName = (EditText) view.findViewById(R.id.et_monitor_name);
		etContent = (EditText) view.findViewById(R.id.et_content);
	}


	/**
	 * The click listeners are attached here, inside the null check, rather than in onViewCreated.
	 * That ties the date buttons to having an entity.
	 */
	private void initializeViews(final ItemDetail16Response.Message16Entity.Oversee_infoEntity entity,final Context context) {
		if (entity != null) {
			tvWsId.setText(TextUtil.getString(context, R.string.item_16_h_ws_id, entity.getWs_id()));
			tvWsName.setText(TextUtil.getString(context, R.string.item_16_h_ws_name,entity.getWs_name()));
			tvTrustOrgName.setText(TextUtil.getString(context, R.string.item_16_h_trust_org_name,
					entity.getTrust_org_name()));
			tvMonitorName.setText(TextUtil.getString(context, R.string.item_16_h_monitor_name, entity.getMonitor_name()));
			tvBankName.setText(TextUtil.getString(context, R.string.item_16_h_bank_name,
					entity.getBank_name()));
			tvBankAcct.setText(TextUtil.getString(context, R.string.item_16_h_bank_acct,
					entity.getBank_acct()));
			// The contract amount goes through DataUtil.format, while the other fields are shown
			// as returned.
			tvContractAmt.setText(TextUtil.getString(context, R.string.item_16_h_contract_amt,
					DataUtil.format(entity.getContract_amt())));
			btnMonitorStartDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
							year1 = year;
							month1 = month;
							day1 = dayOfMonth;
							// The month is zero-based from DatePicker, so it is shifted by one
							// before formatting. The text is year, month and day joined with no
							// separator of their own.
							btnMonitorStartDate.setText(year+UserUtils.getDateString(month+1)+UserUtils.getDateString((dayOfMonth)));
						}
					}, year1, month1, day1).show();
				}
			});
			btnMonitorEndDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					c.get(Calendar.YEAR);
					c.get(Calendar.MONTH);
					c.get(Calendar.DAY_OF_MONTH);
					// Opens on the end-date fields, independent of the start picker. Choosing an
					// end date never changes the start date.
					new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
							year2 = year;
							month2 = month;
							day2 = dayOfMonth;
							btnMonitorEndDate.setText(year+UserUtils.getDateString(month+1)+UserUtils.getDateString((dayOfMonth)));
						}
					}, year2, month2, day2).show();
				}
			});
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
			// Runs after onViewCreated, so every field that initializeViews writes to is already
			// bound.
			initializeViews(entity,context);
	}

}
