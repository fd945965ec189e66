/*
 * Builds a dialog from a caller-supplied layout and fixes its button mode once in the constructor,
 * where either the single confirm button or the left and right pair is visible, never both. The
 * methods only change the message text and gravity or the buttons' text and click listeners. None
 * of them dismisses the dialog, so a listener has to do that itself.
 */
package com.valroto.commonlib.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valroto.commonlib.R;

/**
 * Message dialog with either one confirm button or a left and a right button. The layout must
 * hold tv_dialog_message, btn_dialog_confirm, btn_dialog_left and btn_dialog_right.
 */
public class CustomDialog extends Dialog {
	private TextView tvMessage;
	private Button btnConfirm;
	private Button btnLeft;
	private Button btnRight;

	public CustomDialog(Context context, int layoutId, int theme, boolean twoButtons) {
		super(context, theme);
		setContentView(layoutId);
		tvMessage = (TextView) findViewById(R.id.tv_dialog_message);
		btnConfirm = (Button) findViewById(R.id.btn_dialog_confirm);
		btnLeft = (Button) findViewById(R.id.btn_dialog_left);
		btnRight = (Button) findViewById(R.id.btn_dialog_right);
		// The buttons of the unused mode are GONE and take no space, so twoButtons false shows
		// only btnConfirm and true shows only btnLeft and btnRight.
		btnConfirm.setVisibility(twoButtons ? View.GONE : View.VISIBLE);
		btnLeft.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
		btnRight.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
	}

	public void setMessage(String message) {
		tvMessage.setText(message);
	}

	public void setMessageTvGravity(int gravity) {
		tvMessage.setGravity(gravity);
	}

	public void setConfirmButtonText(String text) {
		btnConfirm.setText(text);
	}

	public void setLeftButtonText(String text) {
		btnLeft.setText(text);
	}

	public void setRightButtonText(String text) {
		btnRight.setText(text);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		btnConfirm.setOnClickListener(listener);
	}

	public void setLeftButtonListener(View.OnClickListener listener) {
		btnLeft.setOnClickListener(listener);
	}

	public void setRightButtonListener(View.OnClickListener listener) {
		btnRight.setOnClickListener(listener);
	}
}
