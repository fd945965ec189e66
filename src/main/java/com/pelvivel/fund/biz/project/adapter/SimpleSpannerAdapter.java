/*
 * District spinner rows; TextSpinnerAdapter builds and recycles each row and asks this class only
 * for its text.
 */
package com.pelvivel.fund.biz.project.adapter;

import android.content.Context;

import com.pelvivel.fund.model.filter.Hpb_info_listEntity;

/**
 * Spinner rows of districts, showing org_name.
 */
public class SimpleSpannerAdapter extends TextSpinnerAdapter<Hpb_info_listEntity> {

    public SimpleSpannerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getText(Hpb_info_listEntity item) {
        // getView calls this only for non-null items.
        return item.getOrg_name();
    }
}
