/*
 * Runs the selection screen in PLAN mode; the filter drawer starts closed.
 */
package com.pelvivel.fund.biz.home.tab;

public class PlanListActivity extends BaseSelectActivity {
    @Override
    protected SelectType setFragmentType() {
        return SelectType.PLAN;
    }
}
