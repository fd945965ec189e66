/*
 * Runs the selection screen in OTHER_ACCOUNT mode; its filter drawer opens at start.
 */
package com.pelvivel.fund.biz.home.tab;

public class AccountListActivity extends BaseSelectActivity {
    @Override
    protected SelectType setFragmentType() {
        return SelectType.OTHER_ACCOUNT;
    }
}
