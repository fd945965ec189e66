/*
 * Shows the project details and a price review conclusion for a workspace entry, and lets the user
 * pick a date. instance stores the entry and two amounts, and onViewCreated binds the views,
 * including three public inputs read from outside. onActivityCreated seeds the date fields with
 * today, fills the labels through freshUi and wires the date dialog. freshUi can be called again
 * later to refill the labels from another entry.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.Urgent_workspace_infoEntity;
import com.pelvivel.fund.util.TextUtil;
import com.pelvivel.fund.util.UserUtils;
import com.valroto.commonlib.util.DataUtil;

import java.util.Calendar;

public class Item20CostFragment extends BaseFragment {

	private Urgent_workspace_infoEntity entity;
	/**
	 * year1, month1 and day1 hold the date the dialog opens at: today at first, then the last
	 * pick; month1 is zero-based, as Calendar and DatePicker use it.
	 */
	private int year1;
	private int month1;
	private int day1;
	private double repair_amt;
	private double east_amt;

	/**
	 * Mind the argument order: ast_amnt becomes east_amt, the submitted amount shown in the
	 * conclusion, and repar_amt becomes repair_amt.
	 */
	public static Item20CostFragment instance(Urgent_workspace_infoEntity entity,double ast_amnt,double repar_amt) {
		Item20CostFragment fragment = new Item20CostFragment();
		fragment.entity = entity;
		fragment.repair_amt=repar_amt;
		fragment.east_amt=ast_amnt;
		return fragment;
	}

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.item_fragment_item_13, null);
	}
	private TextView tvItemTitle;
	private TextView tvInfoName;
	private TextView tvInfoAddr;
	private TextView tvWsName;
	private TextView tvEastreportName;
	private TextView etCostResult;
	private Calendar c;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		tvItemTitle = (TextView)view.findViewById(R.id.tv_item_title);
		tvInfoName = (TextView)view.findViewById(R.id.tv_info_name);
		tvInfoAddr = (TextView)view.findViewById(R.id.tv_info_addr);
		tvWsName = (TextView)view.findViewById(R.id.tv_ws_name);
		tvEastreportName = (TextView)view.findViewById(R.id.tv_eastreport_name);
		etCostResult = (TextView) view.findViewById(R.id.et_cost_result);
		// These lookups go through getView(), so they depend on the view already being created,
		// which holds by the time onViewCreated runs.
		et_eastreport_reason = getEtEastreportReason();
		tv_problem = getTvProblem();
		tv_date = getTvDate();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		c = Calendar.getInstance();

		year1 = c.get(Calendar.YEAR);
		month1 =c.get(Calendar.MONTH);
		day1 = c.get(Calendar.DAY_OF_MONTH);

		freshUi(entity);

		tv_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog opens at year1, month1 and day1, so a second opening starts at the
				// previous pick.
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
						year1 = i;
						month1 = i1;
						day1 = i2;
						// The text is the year followed, with no separator, by
						// UserUtils.getDateString of the one-based month and then of the day;
						// month 0 is passed as 1.
						tv_date.setText(i + UserUtils.getDateString(i1+1) + UserUtils.getDateString(i2));
					}
				}, year1, month1, day1).show();
			}
		});
	}

	public void freshUi(Urgent_workspace_infoEntity entity) {
		// A null entity leaves every label unchanged.
		if(entity != null) {

			tvInfoName.setText(TextUtil.getString(context,R.string.item_04_info_name, entity.getInfo_name()));
			tvInfoAddr.setText(TextUtil.getString(context,R.string.item_04_info_addr, entity.getSect_addr()));
			tvWsName.setText(TextUtil.getString(context,R.string.item_15_project_name, entity.getWs_name()));
			tvEastreportName.setText(TextUtil.getString(context,R.string.item_06_p_eastmate_name, entity.getEastreport_name()));

			// The underlined values are, in order, the info name, the workspace name, east_amt,
			// entity.amt and the result of DataUtil.subtract(east_amt, entity.amt); east_amt is a
			// double, so 1000 shows as 1000.0.
			String result="审价结论："+"<u>"+entity.getInfo_name()+"</u>"+"项目"+"<u>"+entity.getWs_name()+"</u>"+"维修工程的送审价为"+
					"<u>"+east_amt+"</u>"+"元，经审核后审定价为"+
					"<u>"+entity.amt+"</u>"+"元，核减金额为"+
					"<u>"+DataUtil.subtract(east_amt, entity.amt)+"</u>"+"元。以上审价金额经三方签字认可，作为工程预算的价款的依据";
			// Html.fromHtml turns the u tags into underlining; set as plain text, the tags would
			// show literally.
			etCostResult.setText(Html.fromHtml(result));

		}
	}
	/**
	 * Public so a host can read the reason, problem and date inputs once onViewCreated has run.
	 */
	public EditText et_eastreport_reason;
	private EditText getEtEastreportReason() {
		return (EditText)getView().findViewById(R.id.et_eastreport_reason);
	}
	public EditText tv_problem;
	private EditText getTvProblem() {
		return (EditText)getView().findViewById(R.id.tv_problem);
	}
	public TextView tv_date;
	private TextView getTvDate() {
		return (TextView)getView().findViewById(R.id.tv_date);
	}
}
