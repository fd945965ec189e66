package com.pelvivel.fund.biz.project.adapter;

import android.content.Context;

/**
 * Spinner rows of projects, as ProjectNameItemSpannerAdapter shows them.
 */
public class ProjectNameItemSpannerAdapter1 extends ProjectNameItemSpannerAdapter {

    public ProjectNameItemSpannerAdapter1(Context context) {
        super(context);
    }
}
