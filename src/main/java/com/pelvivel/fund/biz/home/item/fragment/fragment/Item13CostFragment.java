/*
 * Shows the cost-review card for one maintenance project: name, address, project and reporter
 * lines, plus an HTML sentence giving the submitted price, the approved price and the reduction.
 * The factory stores the entity and the amounts on fields. onViewCreated binds the views and
 * exposes the reason, problem and date views as public fields for the host to read.
 * onActivityCreated then seeds the picker with today, fills the text through refreshUi and opens a
 * DatePickerDialog when the date view is clicked.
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
import com.pelvivel.fund.model.project.ItemDetail11Response;
import com.pelvivel.fund.util.TextUtil;
import com.pelvivel.fund.util.UserUtils;
import com.valroto.commonlib.util.DataUtil;

import java.util.Calendar;

/**
 * 功能：核定工程费用投资概算和工程预算费用
 */
public class Item13CostFragment extends BaseFragment{

	private TextView tvItemTitle ;
	private TextView tvInfoName;
	private TextView tvInfoAddr;
	private TextView tvWsName;
	private TextView tvEastreportName;
	private TextView etCostResult;
	/**
	 * Used only to read today's date once. Later picks update year1, month1 and day1 directly, so
	 * a reopened dialog starts on the last chosen date.
	 */
	private Calendar c;
	private int year1;
	private int month1;
	private int day1;
	public EditText et_eastreport_reason;
	public EditText tv_problem;
	public TextView tv_date;
	private ItemDetail11Response.Message13Entity.East_infoEntity entity;
	private double repair_amt;
	private double east_amt;

	/**
	 * The amounts are set straight on the new instance. east_amt becomes the submitted price in
	 * the HTML sentence, and entity.amt supplies the approved price.
	 */
	public static Item13CostFragment instance(ItemDetail11Response.Message13Entity.East_infoEntity entity,double east_amt, double repair_amt){
		Item13CostFragment fragment = new Item13CostFragment();
		fragment.entity=entity ;
		fragment.repair_amt=repair_amt;
		fragment.east_amt=east_amt;
		return fragment;
	}

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container,
								  Bundle savedInstanceState) {
		return inflater.inflate(R.layout.item_fragment_item_13, null);
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
		tvInfoName = (TextView) view.findViewById(R.id.tv_info_name);
		tvInfoAddr = (TextView) view.findViewById(R.id.tv_info_addr);
		tvWsName = (TextView) view.findViewById(R.id.tv_ws_name);
		tvEastreportName = (TextView) view.findViewById(R.id.tv_eastreport_name);
		etCostResult = (TextView) view.findViewById(R.id.et_cost_result);
		// These lookups go through getView() rather than the view parameter, so they depend on the
		// root view already being attached to the fragment when onViewCreated runs.
		et_eastreport_reason = getEtEastreportReason();
		tv_problem = getTvProblem();
		tv_date = getTvDate();

	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		c = Calendar.getInstance();
		year1 = c.get(Calendar.YEAR);
		month1 = c.get(Calendar.MONTH);
		day1 = c.get(Calendar.DAY_OF_MONTH);
		// Runs after onViewCreated has bound every TextView, so refreshUi can write to them.
		refreshUi(entity);

		tv_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
						year1 = year;
						month1 = month;
						day1 = dayOfMonth;
						// DatePicker months are zero-based, so the first month arrives as 0 and is
						// formatted as 1. Each part is passed through UserUtils.getDateString
						// before the parts are joined.
						tv_date.setText(year + UserUtils.getDateString(month + 1) + UserUtils.getDateString((dayOfMonth)));

					}
				}, year1, month1, day1).show();
			}
		});
	}
	/**
	 * A null entity leaves every view unchanged. The method is public, so the host can call it
	 * again with new data after the view exists.
	 */
	public void refreshUi(ItemDetail11Response.Message13Entity.East_infoEntity entity){
		if (entity!=null){
			tvInfoName.setText(TextUtil.getString(context, R.string.item_04_info_name,
					entity.getInfo_name()));
			tvInfoAddr.setText(TextUtil.getString(context, R.string.item_04_info_addr,
					entity.getInfo_addr()));
			tvWsName.setText(TextUtil.getString(context, R.string.item_15_project_name,
					entity.getWs_name()));
			tvEastreportName.setText(TextUtil.getString(context, R.string.item_06_p_eastmate_name,
					entity.getEastreport_name()));

			// The <u> tags make Html.fromHtml underline the filled-in values. String.valueOf
			// prints a double such as 1000 as "1000.0". The reduction is whatever
			// DataUtil.subtract returns for the submitted and approved amounts.
			String s="审价结论：<u>"+entity.getInfo_name()+"</u>项目<u>"+entity.getWs_name()+"</u>维修工程的送审价为<u>"+String.valueOf(east_amt)+"</u>元，经审核后审定价为<u>"+
					String.valueOf(entity.amt)+"</u>元，核减金额为<u>"+DataUtil.subtract(east_amt, entity.amt)+"</u>元。以上审价金额经三方签字认可，作为工程预算的价款的依据";
			etCostResult.setText(Html.fromHtml(s));
		}
	}
	private EditText getEtEastreportReason(){
		return (EditText) getView().findViewById(R.id.et_eastreport_reason);
	}

	private EditText getTvProblem(){
		return (EditText) getView().findViewById(R.id.tv_problem);
	}

	private TextView getTvDate(){
		return (TextView) getView().findViewById(R.id.tv_date);}


}
