/*
 * Checks the launch and login flows. After a login, the stored user fields are read back through
 * UserInfoManager, and a fresh welcome screen must go straight home. The welcome screen's
 * permission request is answered by hand with one denial. The check-code image, the empty-field
 * and wrong-code refusals, and the help page are all driven from the login screen.
 */
package com.pelvivel.fund.biz.login;

import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.biz.home.HomeActivity;
import com.pelvivel.fund.biz.welcome.WelcomeActviity;
import com.pelvivel.fund.common.activity.WebActivity;
import com.pelvivel.fund.model.common.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the check code, login and the help pages, from the launcher against the stand-in. */
@RunWith(FundTestRunner.class)
public class LoginTest {

    @Test
    public void startOpensLoginThenAfterLoginGoesStraightHome() {
        // The user name, role id, second role name and last login name must all be stored by this
        // login.
        HomeActivity home = Ui.home("13800000006");
        assertEquals("赵志强", UserInfoManager.getUserName(home));
        assertEquals("006", UserInfoManager.getRoleId(home));
        assertEquals("区房管局经办人", UserInfoManager.getSecdRoleName(home));
        assertEquals("13800000006", UserInfoManager.getLastName(home));
        // With the login stored, a new welcome screen must start HomeActivity instead of the login
        // screen.
        Robolectric.buildActivity(WelcomeActviity.class).setup();
        Ui.follow(HomeActivity.class);
    }

    @Test
    public void refusedPermissionShowsToastAndStays() {
        WelcomeActviity welcome = Robolectric.buildActivity(WelcomeActviity.class).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Ui.nextStarted().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        // Every requested permission is granted except the one at index 3, so a single denial must
        // block the start. This needs at least four requested permissions.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        results[3] = PackageManager.PERMISSION_DENIED;
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        assertEquals("请至设置里开启应用权限", ShadowToast.getTextOfLatestToast());
        // The denial must start no activity and must leave the welcome screen unfinished.
        assertNull(Ui.nextStarted());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void checkCodeShowsNewPictureEachTap() {
        LoginActivity login = Ui.start();
        // A ten-digit number is refused with a toast before any image is requested.
        Ui.type(login, R.id.et_name, "1380000000");
        Ui.tap(login, R.id.tv_yanzhenma);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        Ui.type(login, R.id.et_name, "13800000009");
        ImageView image = login.findViewById(R.id.image_yanzhenma);
        Ui.tap(login, R.id.tv_yanzhenma);
        Ui.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // The first bitmap is kept by reference, so the next wait passes only once a different
        // bitmap object is set.
        Object first = ((BitmapDrawable) image.getDrawable()).getBitmap();
        Ui.tap(login, R.id.tv_yanzhenma);
        Ui.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap() != first);
        // Once an image has been shown, the button's label changes to its refresh text.
        assertEquals("刷新", ((TextView) login.findViewById(R.id.tv_yanzhenma)).getText().toString());
    }

    @Test
    public void emptyFieldOrWrongCheckCodeIsRefused() {
        LoginActivity login = Ui.start();
        Ui.tap(login, R.id.btn_submit);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        String user = "13800000009";
        // Clears any stored code for this user, so the wait below sees only a code issued by this
        // tap.
        System.clearProperty("fund.checkcode." + user);
        Ui.type(login, R.id.et_name, user);
        Ui.tap(login, R.id.tv_yanzhenma);
        Ui.waitFor(() -> Ui.checkCode(user) != null);
        Ui.type(login, R.id.et_pwd, Ui.PASSWORD);
        // A wrong code with the right password must fail, start nothing and leave the user logged
        // out.
        Ui.type(login, R.id.et_yanzhenma, "abcd");
        Ui.tap(login, R.id.btn_submit);
        Ui.waitFor(() -> "登录失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Ui.nextStarted());
        assertFalse(UserInfoManager.isLogin(login));
    }

    @Test
    public void helpOpensShippedPage() {
        LoginActivity login = Ui.start();
        Ui.tap(login, R.id.tv_help_introduce);
        WebActivity web = Ui.follow(WebActivity.class);
        assertTrue(Ui.screen(web).contains("业主用户使用说明书"));
        WebView page = web.findViewById(R.id.web_view);
        // The help page loads from the app's bundled assets, and that file must really exist in
        // the source assets, not just be named in the URL.
        assertEquals("file:///android_asset/html/doc/7.htm", shadowOf(page).getLastLoadedUrl());
        assertTrue(new File("src/main/assets/html/doc/7.htm").isFile());
    }
}
