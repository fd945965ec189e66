/*
 * Runs the selection screen in CHANQUAN mode, with the filter drawer open at start.
 */
package com.pelvivel.fund.biz.home.tab;

public class ChanquanListActivity  extends BaseSelectActivity {
    @Override
    protected SelectType setFragmentType() {
        return SelectType.CHANQUAN;
    }
}
