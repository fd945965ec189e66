/*
 * Subclass of BaseSelectActivity whose only behaviour is returning SelectType.OTHER_ACCOUNT from
 * setFragmentType.
 */
package com.pelvivel.fund.biz.otheraccount;

import com.pelvivel.fund.biz.home.tab.BaseSelectActivity;

public class AccountListActivity extends BaseSelectActivity {
    @Override
    public SelectType setFragmentType() {
        return SelectType.OTHER_ACCOUNT;
    }
}
