/*
 * Launch screen that holds entry until runtime permissions are settled, then routes by login
 * state. initPageView asks for seven permissions through obtainPermission. If they are already
 * held, it goes straight to checkLogin; otherwise the system dialog's answer arrives in
 * onRequestPermissionsResult, which calls checkLogin only when
 * PermissionUtil.isAllPermissionGranted accepts the results. checkLogin opens HomeActivity only
 * when both UserInfoManager and DemoHXSDKHelper report a login, and LoginActivity otherwise.
 * Either route finishes this screen.
 */
package com.pelvivel.fund.biz.welcome;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.base.MyApplication;
import com.pelvivel.fund.biz.home.HomeActivity;
import com.pelvivel.fund.biz.login.LoginActivity;
import com.pelvivel.fund.chat.DemoHXSDKHelper;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.util.PermissionUtil;
import com.pelvivel.fund.util.UUIDUtil;

import java.util.Timer;

/**
 * 欢迎Activity
 */

public class WelcomeActviity extends BaseActivity {
    private Timer timer;
    private int count = 0;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    public static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initPageView() {
        //判断权限
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.RECORD_AUDIO
        };
        obtainPermission(permissions);
    }

    private void checkLogin() {
        LogsPrinter.debugError("_______jin_"+UserInfoManager.isLogin(WelcomeActviity.this)+",xin"+DemoHXSDKHelper.getInstance().isLogined());
        // Both the app's stored login and the chat helper's session must hold; for example, an app
        // login without a chat session still goes to LoginActivity.
        if (UserInfoManager.isLogin(WelcomeActviity.this)&&DemoHXSDKHelper.getInstance().isLogined()) {
           goToHomeActivity();
        } else {
            goToLoginActivity();
        }
    }

    /**
     * 申请权限
     */
    private void obtainPermission(String[] permissions) {
        // shouldShowRequestPermissionRationale is true for a permission the user denied before
        // without opting out of further prompts. The break limits the hint toast to at most one,
        // on the first such permission, and the whole set is still requested afterwards.
        if (!PermissionUtil.hasPermission(WelcomeActviity.this, permissions)) {
            for (String permission : permissions) {
                boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(WelcomeActviity.this, permission);
                if (shouldShow) {
                    Toast.makeText(WelcomeActviity.this, "请至设置里开启应用权限", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            // The answer comes back asynchronously in onRequestPermissionsResult, so navigation
            // waits until then.
            ActivityCompat.requestPermissions(WelcomeActviity.this, permissions, REQUEST_PERMISSIONS);
        } else {
            checkLogin();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            if (PermissionUtil.isAllPermissionGranted(grantResults)) {
                checkLogin();
            } else {
                // On a refusal the screen only shows the hint and stays here; this class makes no
                // further request or navigation.
                Toast.makeText(WelcomeActviity.this, "请至设置里开启应用权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Both navigation helpers call finish after starting the next screen, so Back from there does
     * not return to the welcome screen.
     */
    private void goToLoginActivity(){
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        finish();
    }
    private void goToHomeActivity(){
        Intent intent = new Intent(this,HomeActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
       UUIDUtil.getUUID(this);
    }

    private void chatLogin() {
        EMChatManager.getInstance().login("demo_user", "CHAT_PASSWORD", new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.getInstance().setUserName("demo_user");
                        MyApplication.getInstance().setPassword("CHAT_PASSWORD");
                        // update current user's display name
                        EMChatManager.getInstance().updateCurrentUserNick(MyApplication.currentUserNick.trim());
                        gotoActivity(HomeActivity.class, true);
                    }
                });
            }

            @Override
            public void onError(int i, final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "请重新登陆失败" + s, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
