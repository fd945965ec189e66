package com.valroto.commonlib.base.view;

import android.app.Dialog;
import android.content.Context;

import com.valroto.commonlib.R;

/**
 * Dialog around a layout that holds the CircleLoadingView view_loading. The spinner runs while
 * the dialog is shown.
 */
public class CustomLoadingDialog extends Dialog {
	private CircleLoadingView loadingView;

	public CustomLoadingDialog(Context context, int layoutId, int theme) {
		super(context, theme);
		setContentView(layoutId);
		loadingView = (CircleLoadingView) findViewById(R.id.view_loading);
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadingView.start();
	}

	@Override
	protected void onStop() {
		loadingView.stop();
		super.onStop();
	}
}
