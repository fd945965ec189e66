/*
 * Shows the survey details of an urgent case: circumstances, surveyor, budget, handler, principal
 * and the district housing bureau's review opinion. The factory stores the entity, and
 * onActivityCreated writes each line once the views from onViewCreated exist. Labels are literal
 * strings passed to TextUtil.getString, not string resources. A null entity leaves every view
 * empty.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.UrgentInfoEntity;
import com.pelvivel.fund.util.TextUtil;

/**
 * 功能：项目信息
 */
public class Item17KanKanFragment extends BaseFragment{

	private TextView tvItemTitle ;
	private TextView tvCircs;
	private TextView tvSearcherName;
	private TextView tvBudgetAmt;
	private TextView tvSearcherName2;
	private TextView tvHpbInitnotion;
	private TextView tvDealPerson;

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.item_fragment_item_17_kankan, null);
	}
	/**
	 * Set only through instance(). It is read once, in onActivityCreated.
	 */
	protected UrgentInfoEntity entity;
	public static Item17KanKanFragment instance(UrgentInfoEntity entity){
		Item17KanKanFragment fragment = new Item17KanKanFragment();
		fragment.entity = entity;
		return fragment;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
		tvCircs =(TextView) view.findViewById(R.id.tv_circs);
		tvSearcherName =(TextView) view.findViewById(R.id.tv_searcher_name);
		tvBudgetAmt =(TextView) view.findViewById(R.id.tv_budget_amt);
		tvSearcherName2 =(TextView) view.findViewById(R.id.tv_searcher_name2);
		tvHpbInitnotion =(TextView) view.findViewById(R.id.tv_hpb_initnotion);
		tvDealPerson =(TextView) view.findViewById(R.id.tv_deal_person);

	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Nothing is shown if the factory was given null.
		if (entity!=null){
			tvCircs.setText(TextUtil.getString("勘察情况", entity.getCircs()));
			tvSearcherName.setText(TextUtil.getString("勘察人", entity.getSearcher_name()));
			// The budget is formatted by DataUtil.format, and the currency unit resource is
			// appended after TextUtil has joined the label and value.
			tvBudgetAmt.setText(TextUtil.getString("工程预算", DataUtil.format(entity.getBudget_amt())) +getString(R.string.unit_RMB));
			tvDealPerson.setText(TextUtil.getString("经办人", entity.getDeal_person()));
			// tvSearcherName2 shows the principal value from getHpb_principal, under the principal
			// label, not a second surveyor name.
			tvSearcherName2.setText(TextUtil.getString("负责人", entity.getHpb_principal()));
			tvHpbInitnotion.setText(TextUtil.getString("区县房管局审核意见", entity.getHpb_initnotion()));
		}
	}

}
