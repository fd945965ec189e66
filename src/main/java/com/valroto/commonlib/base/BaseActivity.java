/*
 * Extends the base page with three things. It installs an uncaught-exception handler that logs and
 * exits the app. It adds a hidden full-window loading overlay with a spinning CircleLoadingView on
 * top of the decor view, with show, modal-show and dismiss methods. It adds navigation overloads
 * with an optional slide-in animation. jumpActivity reads navigation extras only when a subclass
 * calls it.
 */
package com.valroto.commonlib.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valroto.commonlib.R;
import com.valroto.commonlib.absbase.AbsBaseActivity;
import com.valroto.commonlib.base.view.CircleLoadingView;
import com.valroto.commonlib.base.view.DialogTools;
import com.valroto.commonlib.util.ActivityManagerTool;

public abstract class BaseActivity extends AbsBaseActivity {

	/** 传递过来的Class对象 */
	protected Class<Activity> sourceActivity;
	/** 传递过来的Intent对象 */
	protected Intent targetIntent;
	/** 调用页面名称 */
	protected String fromActivity;
	/** 是否移除临时跳转页面 */
	protected boolean removeTemporary;
	/** 是否为跳转页 */
	protected boolean jump;
	/** loading视图 */
	private LinearLayout llytPopupView;
	/**
	 * Created again on every initLoadingPopupWindow call.
	 */
	public DialogTools dialogTools;

	private CircleLoadingView loadImageView;
	private final String TAG = getClass().getSimpleName();

	@Override
	protected void onDestroy() {
		// The overlay is hidden and its spinner stopped before the base class unregisters the
		// activity.
		dismissLoadingPopupWindow();
		super.onDestroy();
	}

    @Override
    public void handlerErrorProcess() {
        errorProcess();
    }

	/**
	 * 初始化加载视图
	 */
	@Override
	public void initLoadingPopupWindow() {
		dialogTools = new DialogTools(this);
		// The null check keeps a repeated call from adding a second overlay to the decor view.
		if (llytPopupView == null) {
			LayoutInflater inflater = getLayoutInflater();
			llytPopupView = (LinearLayout) inflater.inflate(R.layout.common_loading_view,
					new LinearLayout(getApplicationContext()), false);
			loadImageView = (CircleLoadingView) llytPopupView.findViewById(R.id.view_loading);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			lp.gravity = Gravity.CENTER;
			llytPopupView.setVisibility(View.GONE);
			llytPopupView.setClickable(false);
			ViewGroup decorViewGroup = (ViewGroup) getWindow().getDecorView();
			// Added to the decor view so it covers the whole window, including the content already
			// set. It starts GONE.
			decorViewGroup.addView(llytPopupView, lp);
		}
	}

	/**
	 * 获取跳转相关的数据
	 */
	@SuppressWarnings("unchecked")
	public void jumpActivity() {
		if (getIntent() != null) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// A missing key leaves the field null or false, because the boolean reads default
				// to false.
				sourceActivity = (Class<Activity>) extras.getSerializable("sourceActivity");
				fromActivity = extras.getString("fromActivity");
				targetIntent = extras.getParcelable("targetIntent");
				removeTemporary = extras.getBoolean("removeTemporary", false);
				jump = extras.getBoolean("jump", false);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 捕获错误
	 */
	private void errorProcess() {
		// Runs in onCreate on the thread creating the activity, so each new page replaces the
		// handler set by the previous one.
		Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				Log.e(TAG, "", ex);
				exitApp();
			}
		});
	}

	/**
	 * 退出应用程序
	 */
	public void exitApp() {
		// Tracked activities are closed through the manager before the process is killed.
		ActivityManagerTool.getActivityManager().exit();
		android.os.Process.killProcess(android.os.Process.myPid());
		finish();
		System.exit(0);
	}

	/** 消除加载图片 */
	public void dismissLoadingPopupWindow() {
		if (llytPopupView != null) {
			llytPopupView.setVisibility(View.GONE);
			stopLoadImageView();
		}
	}

	private void stopLoadImageView() {
		// Reached only after the overlay was inflated, which is also when loadImageView was looked
		// up.
		if (loadImageView.isRunning()) {
			loadImageView.stop();
		}
	}

	/**
	 * 显示加载图片
	 */
	public void showLoadingPopupWindow() {
		// Defaults to clickable true, so any existing click listener on the overlay is kept.
		showLoadingPopupWindow(true);
	}

	/**
	 * 显示加载图片
	 * @param clickable 是否能点击取消
	 */
	public void showLoadingPopupWindow(boolean clickable) {
		if (llytPopupView != null) {
			// A transparent background that is not clickable lets touches reach the page beneath.
			llytPopupView.setBackgroundColor(0);
			llytPopupView.setClickable(false);
			if (!clickable) {
				// The platform View.setOnClickListener also marks the view clickable, so after
				// this call the overlay consumes touches.
				llytPopupView.setOnClickListener(null);
			}
			llytPopupView.setVisibility(View.VISIBLE);
			startLoadImageView();
		}
	}

	private void startLoadImageView() {
		if (!loadImageView.isRunning()) {
			loadImageView.start();
		}
	}

	/**
	 * 显示模态加载图片
	 */
	public void showModalLoadingPopupWindow() {
		if (llytPopupView != null) {
			// The ARGB value has alpha 0x33 (51 of 255, about 20%) over black, which dims the
			// page. Setting it clickable blocks touches to the views below.
			llytPopupView.setBackgroundColor(0x33000000);
			llytPopupView.setClickable(true);
			llytPopupView.setVisibility(View.VISIBLE);
			startLoadImageView();
		}
	}

	/** 消除加载diallog */
	public void dismissLoadingdialog() {
		// Does nothing until initLoadingPopupWindow has created dialogTools.
		if (dialogTools != null) {
			dialogTools.dismissLoadingdialog();
		}
	}

	/**
	 * 跳转到另一个页面
	 */
	protected void gotoActivity(Class<? extends Activity> clazz) {
		// These overloads never finish the current page.
		gotoActivity(clazz, false);
	}

	protected void gotoActivity(Class<? extends Activity> clazz, Bundle bundle) {
		gotoActivity(clazz, false, bundle);
	}

	/**
	 * 跳转到另一个页面
	 * 
	 * @param animate false不采用动画跳转
	 */
	public void gotoActivity(Class<? extends Activity> clazz, boolean isfinish, boolean animate) {
		super.gotoActivity(clazz, isfinish);
		if (animate) {
			// Sets the enter animation for the new page and uses 0 for no exit animation. It has
			// to follow startActivity directly to take effect.
			overridePendingTransition(R.anim.new_dync_in_from_right, 0);
		}
	}

	public void gotoActivity(Class<? extends Activity> clazz, boolean isfinish, boolean animate, Bundle bundle) {
		super.gotoActivity(clazz, isfinish, bundle);
		if (animate) {
			overridePendingTransition(R.anim.new_dync_in_from_right, 0);
		}
	}

	/**
	 * 显示提示信息
	 */
	public void showInfo(String info) {
		if (!TextUtils.isEmpty(info)) {
			// A null or empty info shows no toast.
			Toast.makeText(this, TextUtils.isEmpty(info) ? getString(R.string.no_network_connection) : info,Toast.LENGTH_SHORT).show();
		}
	}
}
