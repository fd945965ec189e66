/*
 * Project spinner rows; TextSpinnerAdapter builds and recycles each row and asks this class only
 * for its text.
 */
package com.pelvivel.fund.biz.project.adapter;

import android.content.Context;

import com.pelvivel.fund.model.filter.ProjectNameItemEntity;

/**
 * Spinner rows of projects, showing info_name.
 */
public class ProjectNameItemSpannerAdapter extends TextSpinnerAdapter<ProjectNameItemEntity> {

    public ProjectNameItemSpannerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getText(ProjectNameItemEntity item) {
        // getView calls this only for non-null items.
        return item.getInfo_name();
    }
}
