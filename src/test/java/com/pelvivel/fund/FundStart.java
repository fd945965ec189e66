package com.pelvivel.fund;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelvivel.fund.biz.home.HomeActivity;
import com.pelvivel.fund.biz.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README), not a test: under Robolectric, with the stand-in of the fund's
 * server up, it launches the launcher activity, logs in as a user of the data file, prints what each
 * screen shows and saves a screenshot of the home screen as target/home.png.
 */
@RunWith(FundTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FundStart {

    private static final String USER = System.getProperty("fund.user", "13800000006");

    @Test
    public void run() throws Exception {
        LoginActivity login = Ui.start();
        show("登录", login);
        Ui.logIn(login, USER, Ui.PASSWORD);
        HomeActivity home = Ui.follow(HomeActivity.class);
        Ui.waitFor(() -> Ui.screen(home).contains("已全部加载"));
        show("首页 · 任务中心", home);
        screenshot(home, "target/home.png");
        Ui.tap(home, R.id.tv_tab_service);
        show("首页 · 服务窗口", home);
        Ui.tap(home, R.id.tv_tab_account);
        show("首页 · 账户中心", home);
    }

    private static void show(String title, Activity activity) {
        System.out.println("==== " + title + " (" + activity.getClass().getSimpleName() + ") ====");
        System.out.print(Ui.screen(activity));
    }

    private static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
