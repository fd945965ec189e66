/*
 * House spinner rows; TextSpinnerAdapter builds each row and asks this class only for the text.
 */
package com.pelvivel.fund.biz.project.adapter;

import android.content.Context;

import com.pelvivel.fund.model.Register.FenHuListData;

/**
 * Rows of houses, showing info_addr.
 */
public class FenHuSpinnerAdapter extends TextSpinnerAdapter<FenHuListData.FenHuItem> {

    public FenHuSpinnerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getText(FenHuListData.FenHuItem item) {
        // getView calls this only for non-null items.
        return item.getInfo_addr();
    }
}
