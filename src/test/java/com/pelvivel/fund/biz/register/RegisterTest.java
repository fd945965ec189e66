/*
 * Registers a new owner and then logs in with the new account. open() waits until the district,
 * project and certificate-type spinners have entries. The project and the house are then chosen on
 * search screens whose only match is handed back to the register screen. The SMS code is read from
 * a system property keyed by the phone number and submitted.
 */
package com.pelvivel.fund.biz.register;

import android.widget.Spinner;
import android.widget.TextView;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.biz.home.HomeActivity;
import com.pelvivel.fund.biz.home.SearchFenHuActivity;
import com.pelvivel.fund.biz.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Registration from the login screen, with its project and house pickers and SMS code. */
@RunWith(FundTestRunner.class)
public class RegisterTest {

    /** Login screen → register, with the district, project and certificate lists filled in. */
    static RegisterActivity open() {
        Ui.tap(Ui.start(), R.id.tv_register);
        RegisterActivity register = Ui.follow(RegisterActivity.class);
        Spinner districts = register.findViewById(R.id.address), projects = register.findViewById(R.id.project);
        // More than one district is awaited, so a named district besides the first can be
        // selected.
        Ui.waitFor(() -> districts.getCount() > 1 && projects.getCount() > 0
                && ((Spinner) register.findViewById(R.id.zj_type)).getCount() > 0);
        return register;
    }

    static String text(RegisterActivity register, int id) {
        return ((TextView) register.findViewById(id)).getText().toString();
    }

    @Test
    public void registerNewOwnerThroughBothPickersWhoThenLogsIn() {
        RegisterActivity register = open();
        Ui.select(register, R.id.address, "河西区房管局");
        Ui.tap(register, R.id.select_project);
        FuzzySearchActivity projects = Ui.follow(FuzzySearchActivity.class);
        Ui.waitFor(() -> Ui.screen(projects).contains("友谊花园") && Ui.screen(projects).contains("水上花园"));
        Ui.type(projects, R.id.editText, "友谊");
        // The typed filter narrows the project list before pickOnly hands the pick back to the
        // register screen.
        Ui.pickOnly(projects, R.id.listView3, register);
        assertEquals("友谊花园", text(register, R.id.fs_project));

        Ui.tap(register, R.id.fh_adddress);
        SearchFenHuActivity houses = Ui.follow(SearchFenHuActivity.class);
        Ui.type(houses, R.id.editText, "2-2-402");
        Ui.pickOnly(houses, R.id.listView3, register);
        assertEquals("河西区友谊路20号2-2-402", text(register, R.id.fh_adddress));

        String phone = "13900000055";
        Ui.type(register, R.id.yz_name, "陈立新");
        Ui.type(register, R.id.zj_num, "120103198001010011");
        Ui.type(register, R.id.phone_num, phone);
        Ui.type(register, R.id.password, "abc123");
        Ui.type(register, R.id.password_agin, "abc123");
        Ui.tap(register, R.id.get_code);
        // The countdown label showing 59 shows the code request went out and the timer started.
        Ui.waitFor(() -> text(register, R.id.get_code).contains("59"));
        Ui.type(register, R.id.code, System.getProperty("fund.smscode." + phone));
        Ui.tap(register, R.id.register_btton);
        Ui.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Ui.start();
        Ui.logIn(login, phone, "abc123");
        HomeActivity home = Ui.follow(HomeActivity.class);
        // The account tab must show the new owner's name, proving the login used the registered
        // details.
        Ui.tap(home, R.id.tv_tab_account);
        Ui.waitFor(() -> Ui.screen(home).contains("陈立新"));
    }

    @Test
    public void registerWithoutProjectIsRefused() {
        RegisterActivity register = open();
        // Every field is empty here, yet the refusal names the project, so the project check comes
        // before the other field checks.
        Ui.tap(register, R.id.register_btton);
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }
}
