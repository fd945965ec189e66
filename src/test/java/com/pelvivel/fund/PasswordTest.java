/*
 * Runs the password flows through the UI against the server FundTestRunner starts: a forgotten
 * password reset with an SMS code from the login screen, a change in the account centre, and a
 * change refused for a wrong old password. Each test uses its own phone number, so no test logs in
 * with a password another test has changed. A new password is proven by logging in with it and
 * reaching the home screen.
 */
package com.pelvivel.fund;

import com.pelvivel.fund.biz.home.HomeActivity;
import com.pelvivel.fund.biz.login.ForgetPasswordActivity;
import com.pelvivel.fund.biz.login.LoginActivity;
import com.pelvivel.fund.biz.register.ModifyPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Forgotten password from the login screen, changed password from the account centre. */
@RunWith(FundTestRunner.class)
public class PasswordTest {

    /** Logs in afresh with the password and reaches the home screen. */
    static void logInWith(LoginActivity login, String user, String password) {
        System.clearProperty("fund.checkcode." + user);
        Ui.logIn(login, user, password);
        // follow asserts that the next activity started is HomeActivity, so a refused password
        // fails the test here.
        Ui.follow(HomeActivity.class);
    }

    /**
     * Types the same new password into both fields and submits, then returns without waiting, so
     * the caller decides whether the screen should finish (success) or stay open (refusal).
     */
    static ModifyPasswordActivity change(HomeActivity home, String old) {
        Ui.tap(home, R.id.tv_tab_account);
        Ui.tap(home, R.id.modify_password);
        ModifyPasswordActivity modify = Ui.follow(ModifyPasswordActivity.class);
        Ui.type(modify, R.id.old_password, old);
        Ui.type(modify, R.id.new_password, "abc456");
        Ui.type(modify, R.id.password_agin, "abc456");
        Ui.tap(modify, R.id.sure);
        return modify;
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        String user = "13900000051";
        Ui.tap(Ui.start(), R.id.tv_unlock);
        ForgetPasswordActivity forget = Ui.follow(ForgetPasswordActivity.class);
        Ui.type(forget, R.id.phone_num, user);
        Ui.tap(forget, R.id.get_code);
        // The server records the SMS code it sends under the system property fund.smscode.<user>;
        // waiting for it keeps the test from typing a code before the request is answered.
        Ui.waitFor(() -> System.getProperty("fund.smscode." + user) != null);
        Ui.type(forget, R.id.code, System.getProperty("fund.smscode." + user));
        Ui.type(forget, R.id.password, "new789a");
        Ui.type(forget, R.id.password_agin, "new789a");
        Ui.tap(forget, R.id.commit_btton);
        // The screen finishes itself on success, so waiting on isFinishing runs the looper until
        // the reset answer is handled.
        Ui.waitFor(forget::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        logInWith(Ui.start(), user, "new789a");
    }

    @Test
    public void passwordIsChangedInAccountCentre() {
        HomeActivity home = Ui.home("13900000052");
        ModifyPasswordActivity modify = change(home, Ui.PASSWORD);
        Ui.waitFor(modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Logging out starts LoginActivity, which logInWith then uses for the new password.
        Ui.tap(home, R.id.btn_login_out);
        logInWith(Ui.follow(LoginActivity.class), "13900000052", "abc456");
    }

    @Test
    public void wrongOldPasswordIsRefusedAndShown() {
        ModifyPasswordActivity modify = change(Ui.home("13900000053"), "wrong111");
        // The refusal arrives with the server's answer, so the test waits for the toast instead of
        // checking it at once.
        Ui.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The screen staying open is what tells a refusal apart from a success.
        assertFalse(modify.isFinishing());
    }
}
