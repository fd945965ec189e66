/*
 * Certificate-type spinner rows; TextSpinnerAdapter inflates and recycles each row and asks this
 * class only for its text.
 */
package com.pelvivel.fund.biz.project.adapter;

import android.content.Context;

import com.pelvivel.fund.model.project.CertListData;

/**
 * Spinner rows of certificate types, showing ci_sp_name.
 */
public class CerListItemSpinnerAdapter extends TextSpinnerAdapter<CertListData.CertListItem> {

    public CerListItemSpinnerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getText(CertListData.CertListItem item) {
        // getView calls this only for non-null items.
        return item.getCi_sp_name();
    }
}
