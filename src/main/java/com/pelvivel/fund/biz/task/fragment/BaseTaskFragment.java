/*
 * Base fragment for task screens whose getContentView returns null, so it supplies no content view
 * of its own.
 */
package com.pelvivel.fund.biz.task.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.commonlib.base.BaseFragment;

public class BaseTaskFragment extends BaseFragment{

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
