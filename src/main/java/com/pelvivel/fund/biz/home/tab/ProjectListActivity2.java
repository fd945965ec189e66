/*
 * Runs the selection screen in PROJECT mode; the filter drawer starts closed.
 */
package com.pelvivel.fund.biz.home.tab;

public class ProjectListActivity2 extends BaseSelectActivity {
    @Override
    protected SelectType setFragmentType() {
        return SelectType.PROJECT;
    }

}
