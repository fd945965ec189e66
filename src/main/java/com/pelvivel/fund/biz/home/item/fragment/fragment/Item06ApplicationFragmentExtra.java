/*
 * Inflates layout_06_application_extra with a null parent and adds no behaviour of its own;
 * accountItem returns an Intent whose component is this class, with no extras.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.commonlib.base.BaseFragment;
import com.pelvivel.fund.R;

public class Item06ApplicationFragmentExtra extends BaseFragment {


    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_06_application_extra, null);
    }

    /**
     * The activity serves only as the Intent's package context.
     */
    public static Intent accountItem(FragmentActivity activity) {
        Intent intent = new Intent(activity, Item06ApplicationFragmentExtra.class);
        return intent;
    }

}
