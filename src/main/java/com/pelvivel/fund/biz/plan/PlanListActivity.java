/*
 * Subclass of BaseSelectActivity whose only behaviour is returning SelectType.PLAN from
 * setFragmentType.
 */
package com.pelvivel.fund.biz.plan;

import com.pelvivel.fund.biz.home.tab.BaseSelectActivity;

public class PlanListActivity extends BaseSelectActivity {
    @Override
    public SelectType setFragmentType() {
        return SelectType.PLAN;
    }
}
