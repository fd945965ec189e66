/*
 * Tests the home screen after login: switching tabs, which task-centre rows and shortcuts each
 * role sees, and logging out. Logout must clear the stored login so that a later launch asks for
 * login again. The users 13800000006, 13800000004, 13800000001 and 13800000009 hold different
 * roles in the server's data, and the roles decide what the screen lists.
 */
package com.pelvivel.fund.biz.home;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.base.MyApplication;
import com.pelvivel.fund.biz.login.LoginActivity;
import com.pelvivel.fund.biz.welcome.WelcomeActviity;
import com.pelvivel.fund.model.common.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home screen's tabs, the task centre by role and logout, after login against the stand-in. */
@RunWith(FundTestRunner.class)
public class HomeTest {

    @Test
    public void tabsSwitchAndAccountCentreShowsNameAndRoles() {
        HomeActivity home = Ui.home("13800000006");
        assertTrue(Ui.screen(home).contains("工程查询"));
        Ui.tap(home, R.id.tv_tab_service);
        assertTrue(Ui.screen(home).contains("分户信息查询"));
        // Switching tabs replaces the shown content instead of stacking it, so the first tab's
        // entries disappear.
        assertFalse(Ui.screen(home).contains("工程查询"));
        Ui.tap(home, R.id.tv_tab_account);
        // The account centre shows the user's roles joined by a comma on the line under the name.
        assertTrue(Ui.screen(home).contains("赵志强\n市房管局审核人,区房管局经办人\n"));
        assertFalse(Ui.screen(home).contains("分户信息查询"));
        assertTrue(home.findViewById(R.id.tv_tab_account).isSelected());
    }

    @Test
    public void taskCentreListsToDoAndShortcutsByRole() {
        HomeActivity home = Ui.home("13800000004");
        // The to-do counts arrive after the screen is shown. The regex waits until the row's label
        // is followed by a line holding only a number, anywhere in the screen text; (?s) lets .*
        // run across lines.
        Ui.waitFor(() -> Ui.screen(home).matches("(?s).*维修方案待初审\n\\d+\n.*"));
        String screen = Ui.screen(home);
        assertTrue(screen.contains("监理合同待办理") && screen.contains("产权变更") && screen.contains("政策法规"));
        assertFalse(screen.contains("统计分析") || screen.contains("业主表决待确认"));

        Ui.tap(home, R.id.tv_tab_account);
        Ui.tap(home, R.id.btn_login_out);
        LoginActivity login = Ui.follow(LoginActivity.class);
        // Logs in as an owner on the login screen that logout opened, without relaunching.
        Ui.logIn(login, "13800000001", Ui.PASSWORD);
        HomeActivity owner = Ui.follow(HomeActivity.class);
        Ui.waitFor(() -> Ui.screen(owner).matches("(?s).*业主表决待确认\n\\d+\n.*"));
        screen = Ui.screen(owner);
        assertTrue(screen.contains("统计分析"));
        assertFalse(screen.contains("维修方案待初审") || screen.contains("产权变更") || screen.contains("政策法规"));
    }

    @Test
    public void logoutClearsLoginAndLaterStartAsksLogin() {
        HomeActivity home = Ui.home("13800000009");
        Ui.tap(home, R.id.tv_tab_account);
        Ui.tap(home, R.id.btn_login_out);
        Ui.follow(LoginActivity.class);
        // Logging out finishes the home screen.
        assertTrue(home.isFinishing());
        assertFalse(UserInfoManager.isLogin(home));
        assertEquals("", UserInfoManager.getUserId(home));
        assertEquals("", MyApplication.getInstance().getUserName());
        // A fresh launch must route to login, because no stored login remains.
        Robolectric.buildActivity(WelcomeActviity.class).setup();
        Ui.follow(LoginActivity.class);
    }
}
