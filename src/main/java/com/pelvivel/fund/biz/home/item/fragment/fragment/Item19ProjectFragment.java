/*
 * Lists each flag entry of an UrgentInfoEntity as an unchecked checkbox added at run time to a
 * LinearLayout. onViewCreated finds the container, and onActivityCreated, which runs after it,
 * adds one CheckBox per entry in list order, labelled with that entry's value.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.valroto.commonlib.base.BaseFragment;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.FlagInfo;
import com.pelvivel.fund.model.project.UrgentInfoEntity;

public class Item19ProjectFragment extends BaseFragment {

	/**
	 * Public and set by instance; a null entity or flag list leaves the container empty.
	 */
	public UrgentInfoEntity entity;


	public static Item19ProjectFragment instance(UrgentInfoEntity entity) {
		Item19ProjectFragment fragment = new Item19ProjectFragment();
		fragment.entity = entity;
		return fragment;
	}

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.item_fragment_item_19, null);
	}

    private LinearLayout check_group;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        check_group = (LinearLayout)view.findViewById(R.id.check_group);
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(entity != null && entity.getFlag_info_list()!=null) {
            for (int i = 0; i < entity.getFlag_info_list().size(); i++) {
                CheckBox checkBox = new CheckBox(getActivity());
                // Each list element is cast to FlagInfo, so an element of any other type throws
                // ClassCastException here.
                checkBox.setText(((FlagInfo) entity.getFlag_info_list().get(i)).getValue());
                check_group.addView(checkBox);
            }
        }
	}

}
