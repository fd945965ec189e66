/*
 * Runs a fixed page setup in onCreate through abstract hooks, logs every lifecycle callback, and
 * tracks the activity in ActivityManagerTool from the end of onCreate until onDestroy. The hooks
 * run in this order: error handling, layout by id, loading overlay, views, listeners, then process
 * with the saved state.
 */
package com.valroto.commonlib.absbase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valroto.commonlib.util.ActivityManagerTool;
import com.valroto.commonlib.util.LogsPrinter;

public abstract class AbsBaseActivity extends AppCompatActivity {
	protected final String TAG = getClass().getSimpleName();
	/**
	 * When true at the end of onCreate, this class is stored as ActivityManagerTool.indexActivity,
	 * so a subclass must set it before managerActivities runs, for example in process.
	 */
	protected boolean mIsTop = false;
	protected boolean mIsExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogsPrinter.debugError(TAG, "onCreate: " + this.toString());
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		handlerErrorProcess();
		// Content is set before the overlay and view hooks, so those hooks can find views and add
		// to a window that already has its content.
		setContentView(initPageLayoutID());
		initLoadingPopupWindow();
		initPageView();
		initPageViewListener();
		process(savedInstanceState);
		// Registration comes last, so an exception in any earlier hook leaves the activity
		// unregistered.
		managerActivities();
	}

	/***
	 * 定义页面的基本生命周期操作
	 */
	protected abstract void handlerErrorProcess();

	protected abstract void initLoadingPopupWindow();

	protected abstract int initPageLayoutID();

	protected abstract void initPageView();

	protected abstract void initPageViewListener();

	protected abstract void process(Bundle savedInstanceState);

	public void gotoActivity(Class<? extends Activity> clazz, boolean isfinish) {
		gotoActivity(clazz, isfinish, null);
	}

	public void gotoActivity(Class<? extends Activity> clazz, boolean isfinish, Bundle bundle) {
		Intent intent = new Intent(this, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
		// finish follows startActivity so the new page opens first and the current one leaves the
		// back stack.
		if (isfinish) {
			finish();
		}
	}

	public void managerActivities() {
		ActivityManagerTool.getActivityManager().add(this);
		if (mIsTop) {
			ActivityManagerTool.indexActivity = getClass();
		}
	}

	/**
	 * 页面生命周期控制
	 */
	@Override
	protected void onStart() {
		LogsPrinter.debugError(TAG, "onStart: " + this.toString());
		super.onStart();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		LogsPrinter.debugError(TAG, "onPostCreate: " + this.toString());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		LogsPrinter.debugError(TAG, "onResume: " + this.toString());
		super.onResume();
	}

	@Override
	protected void onPause() {
		LogsPrinter.debugError(TAG, "onPause: " + this.toString());
		super.onPause();
	}

	@Override
	protected void onStop() {
		LogsPrinter.debugError(TAG, "onStop: " + this.toString());
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		LogsPrinter.debugError(TAG, "onDestroy: " + this.toString());
		super.onDestroy();
		ActivityManagerTool.getActivityManager().removeActivity(this);
		// Set only after the activity has been unregistered.
		mIsExit = true;
	}

}
