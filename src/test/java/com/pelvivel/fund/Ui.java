package com.pelvivel.fund;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivel.fund.biz.home.HomeActivity;
import com.pelvivel.fund.biz.login.LoginActivity;
import com.pelvivel.fund.biz.welcome.WelcomeActviity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on a screen, for the tests and the start command: grant, type, tap, wait for the
 * stand-in's answer, follow to the next screen, read what a screen shows.
 */
public final class Ui {

    public static final String PASSWORD = "123456";

    private Ui() {
    }

    /** The permissions WelcomeActviity asks for. */
    public static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.RECORD_AUDIO);
    }

    /** Runs the main looper until the condition holds, as answers from the stand-in arrive. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting");
    }

    /** The intent of the next activity started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next activity started, checks its class, and brings it up as the system would. */
    public static <T extends Activity> T follow(Class<T> type) {
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The check code the stand-in drew into the last image it sent this user. */
    public static String checkCode(String user) {
        return System.getProperty("fund.checkcode." + user);
    }

    /** From the launcher, with every permission granted, to the login screen. */
    public static LoginActivity start() {
        grantAll();
        Robolectric.buildActivity(WelcomeActviity.class).setup();
        return follow(LoginActivity.class);
    }

    /** Asks for a check code, types it with the name and password and logs in. */
    public static void logIn(final LoginActivity login, String user, String password) {
        type(login, R.id.et_name, user);
        tap(login, R.id.tv_yanzhenma);
        waitFor(() -> checkCode(user) != null);
        type(login, R.id.et_pwd, password);
        type(login, R.id.et_yanzhenma, checkCode(user));
        tap(login, R.id.btn_submit);
    }

    /** From the launcher through the login screen to the home screen. */
    public static HomeActivity home(String user) {
        System.clearProperty("fund.checkcode." + user);
        logIn(start(), user, PASSWORD);
        return follow(HomeActivity.class);
    }

    /** The texts a screen shows, one visible view a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
