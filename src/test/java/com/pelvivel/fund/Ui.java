package com.pelvivel.fund;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivel.fund.biz.home.HomeActivity;
import com.pelvivel.fund.biz.login.LoginActivity;
import com.pelvivel.fund.biz.task.TaskListActivity;
import com.pelvivel.fund.biz.welcome.WelcomeActviity;
import com.pelvivel.fund.model.todo.DBXTypeListResponse;
import com.pelvivel.fund.model.todo.ToDoListResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.function.Function;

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
        System.clearProperty("fund.checkcode." + user);
        tap(login, R.id.tv_yanzhenma);
        // the picture shows once its answer is handled, as a user sees it before typing the code
        waitFor(() -> checkCode(user) != null
                && ((android.widget.ImageView) login.findViewById(R.id.image_yanzhenma)).getDrawable() != null);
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

    /** Taps the row of a list whose item gives the wanted text (headers give no item), once it has loaded. */
    public static void tapRow(AdapterView<?> list, Function<Object, String> text, String want) {
        final int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item != null && want.equals(text.apply(item))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        list.performItemClick(list.getChildAt(at[0] - list.getFirstVisiblePosition()), at[0], at[0] - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen's task centre (lv_task, row 0 its header): taps a kind and opens its to-do list. */
    public static TaskListActivity todoList(HomeActivity home, String kind) {
        tapRow(home.findViewById(R.id.lv_task), i -> ((ToDoListResponse.ToDoListMessage.ToDoListItem) i).getCi_sp_name(), kind);
        return follow(TaskListActivity.class);
    }

    /** Taps the to-do titled title (fld3) and follows to the screen it routes to. */
    public static <T extends Activity> T openTodo(TaskListActivity list, String title, Class<T> type) {
        tapRow(list.findViewById(R.id.lv_project),
                i -> ((DBXTypeListResponse.DBXTypeListMessage.DBXTypeListItem) i).getFld3(), title);
        return follow(type);
    }

    /** Once a screen started for a result has finished, hands its result back to the screen that started it. */
    public static void back(Activity parent, Activity child) {
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects the row of a spinner whose view shows text. */
    public static void select(Activity activity, int id, String text) {
        android.widget.Spinner spinner = activity.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            StringBuilder shown = new StringBuilder();
            collect(spinner.getAdapter().getView(i, null, spinner), shown);
            if (shown.toString().contains(text)) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a picker's list holds one row, taps it and hands the picker's result to the caller. */
    public static void pickOnly(Activity picker, int list, Activity caller) {
        android.widget.ListView rows = picker.findViewById(list);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        assertEquals(true, picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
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

    /**
     * Hands a photo into the UploadFragment (or UploadFragment2) whose view is uploadView, as a
     * user would: taps the grid's add tile, picks 拍照 (camera) or 从相册选择照片 (gallery) in the
     * bottom menu, and answers the started camera or gallery with a real 2000x1500 JPEG and
     * RESULT_OK. The fragment then compresses it and shows it in the grid. Returns the JPEG written.
     */
    public static java.io.File addPhoto(Activity activity, View uploadView, boolean camera) throws Exception {
        android.widget.GridView grid = uploadView.findViewById(R.id.gv_pic_list);
        int last = grid.getAdapter().getCount() - 1;
        grid.getAdapter().getView(last, null, grid).findViewById(R.id.tv_upload_img).performClick();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.ListView) menu.findViewById(R.id.dialog_bottom_list)).performItemClick(null, camera ? 0 : 1, 0);
        Intent asked = nextStarted();
        java.io.File photo = camera
                ? new java.io.File(((android.net.Uri) asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath())
                : java.io.File.createTempFile("album", ".jpg");
        photo.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(2000, 1500, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
                camera ? null : new Intent().setData(android.net.Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        return photo;
    }
}
