package com.valroto.commonlib.view;

import android.content.Context;

import com.valroto.commonlib.R;
import com.valroto.commonlib.base.view.CustomLoadingDialog;

/**
 * Loading spinner dialog for network requests, built from common_loading_view.
 */
public class LoadingProgressDialog extends CustomLoadingDialog {

	public LoadingProgressDialog(Context context) {
		super(context, R.layout.common_loading_view, R.style.dialog);
	}
}
