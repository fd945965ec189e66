/*
 * Helper bound to one Activity that shows and dismisses loading indicators, confirm dialogs and
 * toasts. Modeless loading goes through the activity's own popup when it is a BaseActivity, while
 * modal loading uses a CustomLoadingDialog held here. The alert overloads end in three
 * listener-based methods that close the loading dialog and any previous alert, build a fresh
 * CustomDialog, and wrap each button listener so the dialog is dismissed before the caller's
 * action runs. Only one alert is tracked at a time, in msimpleDialog.
 */
package com.valroto.commonlib.base.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.valroto.commonlib.R;
import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.util.CommonUtil;

public class DialogTools {
	private Activity context = null;
	private CustomLoadingDialog mLoadingDialog;
	private CustomDialog msimpleDialog;
	/**
	 * Bound to the main looper so dismissLoadingdialog can be called from a background thread and
	 * still touch views on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public DialogTools(Activity context) {
		this.context = context;
	}

	/**
	 * 非模态显示loadingdialog
	 */
	public void showModelessLoadingDialog(boolean needDelay) {
		// For any other Activity type this does nothing.
		if(context instanceof BaseActivity){
			((BaseActivity) context).showLoadingPopupWindow(needDelay);
		}
	}

	public void showModelessLoadingDialog() {
		showModelessLoadingDialog(false);
	}

	/**
	 * 显示模态loadingdialog
	 */
	public void showModelLoadingDialog(boolean needDelay) {

		// Without a network connection nothing is shown, and any earlier loading dialog is left as
		// it is.
		if (CommonUtil.isNetworkAvailable(context)) {
			// Only one modal loading dialog is kept; the old one is dismissed before the field is
			// replaced so it does not stay on screen.
			if (mLoadingDialog != null)
				mLoadingDialog.dismiss();
			mLoadingDialog = new CustomLoadingDialog(context,
					R.layout.common_loading_view, R.style.dialog);
			// needDelay decides cancelability: true lets the user dismiss the dialog with back,
			// false keeps it until dismissLoadingdialog.
			mLoadingDialog.setCancelable(needDelay);
			mLoadingDialog.show();
		}
	}

	public void showModelLoadingDialog() {
		showModelLoadingDialog(false);
	}

	/**
	 * 显示一个带确定按钮的dialog
	 * 
	 * @param msg
	 * @param activity
	 * @param isFinishActivity
	 */
	public void showOneButtonAlertDialog(String msg, final Activity activity,
			final boolean isFinishActivity) {
		showOneButtonAlertDialog(msg, activity, activity.getResources()
				.getString(R.string.common_define), isFinishActivity);
	}


	/**
	 * 显示一个带确定按钮的dialog
	 * 
	 * @param msg
	 * @param activity
	 * @param buttonText
	 * @param isFinishActivity
	 *            是否需要finish()
	 */
	public void showOneButtonAlertDialog(final String msg,
			final Activity activity, String buttonText,
			final boolean isFinishActivity) {
		showOneButtonAlertDialog(msg, activity, buttonText,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// With isFinishActivity false the button only closes the dialog.
						if (isFinishActivity) {
							activity.finish();
						}
					}
				});
	}

	/**
	 * 显示一个带确定按钮的dialog
	 * 
	 * @param msg
	 * @param activity
	 * @param buttonText
	 * @param intent
	 *            所跳转的页面
	 */
	public void showOneButtonAlertDialog(final String msg,
			final Activity activity, String buttonText, final Intent intent) {
		showOneButtonAlertDialog(msg, activity, buttonText,

		new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (intent != null) {
					// setFlags replaces any flags already on the intent; REORDER_TO_FRONT brings
					// an existing instance of the target forward instead of starting a new one,
					// and this activity then finishes. A null intent makes the button just close
					// the dialog.
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					activity.startActivity(intent);
					activity.finish();
				}
			}
		});
	}
	/**
	 * 显示一个带确定按钮的dialog
	 * @param msg
	 * @param activity
	 * @param buttonText
	 * @param onClickListener
	 */

	public void showOneButtonAlertDialog(final String msg,
			final Activity activity, String buttonText,
			final View.OnClickListener onClickListener) {

		// A null or empty message falls back to the no-connection string, so a dialog is never
		// shown with blank text.
		String showMsg = TextUtils.isEmpty(msg) ? activity.getResources()
				.getString(R.string.no_network_connection) : msg;

		// The loading dialog and the previous alert are dismissed before the finishing check, so
		// even when no new dialog is shown the old ones are gone.
		if (mLoadingDialog != null)
			mLoadingDialog.dismiss();

		if (msimpleDialog != null) {
			msimpleDialog.dismiss();
			msimpleDialog = null;
		}

		// On a finishing activity the method returns here, leaving msimpleDialog null.
		if (activity.isFinishing())
			return;
		msimpleDialog = new CustomDialog(activity, R.layout.dialog_common_confirm,
				R.style.dialog,false);

		msimpleDialog.setConfirmButtonText(buttonText);

		msimpleDialog.setMessage(showMsg);

		msimpleDialog.setConfirmListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed first and then the caller's listener, if any, runs; a
				// null listener makes the button only close the dialog.
				msimpleDialog.dismiss();
				if (onClickListener != null) {
					onClickListener.onClick(v);
				} 
			}
		});

		msimpleDialog.show();
	}
	/**
	 * 显示两个按钮的dialog
	 * @param msg
	 * @param activity
	 * @param leftText
	 * @param rightText
	 * @param leftIntent
	 * @param rightIntent
	 */
	public void showTwoButtonAlertDialog(final String msg,
			final Activity activity, String leftText, String rightText,
			final Intent leftIntent, final Intent rightIntent) {
		showTwoButtonAlertDialog(msg, activity, leftText, rightText,
				leftIntent, rightIntent, false);

	}

	/**
	 * 显示两个按钮的dialog
	 * 
	 * @param msg
	 * @param activity
	 * @param leftText
	 * @param rightText
	 * @param leftIntent
	 * @param rightIntent
	 * @param isBackMainActivity
	 *            是否需要返回到主页
	 */
	public void showTwoButtonAlertDialog(final String msg,
			final Activity activity, String leftText, String rightText,
			final Intent leftIntent, final Intent rightIntent,
			final boolean isBackMainActivity) {
		showTwoButtonAlertDialog(msg, activity, leftText, rightText,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (leftIntent != null) {
							leftIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							// Only the left intent gets this extra, and only when
							// isBackMainActivity is true; otherwise both intents get the same
							// reorder-and-finish handling.
							if (isBackMainActivity) {
								leftIntent.putExtra(
										"BOOLEAN_IS_JUMP_TO_HOME",
										true);
							}
							activity.startActivity(leftIntent);
							activity.finish();
						}
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (rightIntent != null) {
							rightIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							activity.startActivity(rightIntent);
							activity.finish();
						}
					}
				});

	}

	/**
	 * 显示两个按钮的dialog
	 * 
	 * @param msg
	 * @param activity
	 * @param leftText
	 * @param rightText
	 * @param leftButtonClickListener
	 * @param rightButtonClickListener
	 */
	public void showTwoButtonAlertDialog(String msg, final Activity activity,
			String leftText, String rightText,
			final View.OnClickListener leftButtonClickListener,
			final View.OnClickListener rightButtonClickListener) {

		// Same sequence as the one-button version, with two wrapped listeners instead of one.
		String showMsg = TextUtils.isEmpty(msg) ? activity.getResources()
				.getString(R.string.no_network_connection) : msg;

		if (mLoadingDialog != null)
			mLoadingDialog.dismiss();

		if (msimpleDialog != null) {
			msimpleDialog.dismiss();
			msimpleDialog = null;
		}

		if (activity.isFinishing())
			return;
		msimpleDialog = new CustomDialog(activity, R.layout.dialog_common_confirm,
				R.style.dialog,true);

		msimpleDialog.setLeftButtonText(leftText);
		msimpleDialog.setRightButtonText(rightText);

		msimpleDialog.setMessage(showMsg);

		msimpleDialog.setLeftButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				msimpleDialog.dismiss();
				if (leftButtonClickListener != null) {
					leftButtonClickListener.onClick(v);
				} 
			}
		});
		msimpleDialog.setRightButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				msimpleDialog.dismiss();
				if (rightButtonClickListener != null) {
					rightButtonClickListener.onClick(v);
				} 
			}
		});

		msimpleDialog.show();
	}

	/**
	 * 显示两个按钮的dialog
	 * 
	 * @param msg
	 * @param activity
	 * @param leftText
	 * @param rightText
	 * @param leftButtonClickListener
	 * @param rightButtonClickListener
	 * @param isLeftAlign
	 *            消息文字是否左对齐
	 */
	public void showTwoButtonAlertDialog(String msg, final Activity activity,
			String leftText, String rightText,
			final View.OnClickListener leftButtonClickListener,
			final View.OnClickListener rightButtonClickListener,
			boolean isLeftAlign) {

		String showMsg = TextUtils.isEmpty(msg) ? activity.getResources()
				.getString(R.string.no_network_connection) : msg;

		if (mLoadingDialog != null)
			mLoadingDialog.dismiss();

		if (msimpleDialog != null) {
			msimpleDialog.dismiss();
			msimpleDialog = null;
		}

		if (activity.isFinishing())
			return;
		msimpleDialog = new CustomDialog(activity, R.layout.dialog_common_confirm,
				R.style.dialog,true);
		// Only this overload changes the message gravity; with isLeftAlign false the layout's own
		// gravity is kept.
		if(isLeftAlign){
			msimpleDialog.setMessageTvGravity(Gravity.LEFT);
		}
		msimpleDialog.setLeftButtonText(leftText);
		msimpleDialog.setRightButtonText(rightText);

		msimpleDialog.setMessage(showMsg);

		msimpleDialog.setLeftButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				msimpleDialog.dismiss();
				if (leftButtonClickListener != null) {
					leftButtonClickListener.onClick(v);
				} 
			}
		});
		msimpleDialog.setRightButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				msimpleDialog.dismiss();
				if (rightButtonClickListener != null) {
					rightButtonClickListener.onClick(v);
				} 
			}
		});

		msimpleDialog.show();
	}

	/**
	 * 取消loadingdialog
	 */
	public void dismissLoadingdialog() {
		// The finishing check runs when this method is called, not when the posted task later
		// runs.
		if (context != null && !context.isFinishing()) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					if(context instanceof BaseActivity){
						((BaseActivity) context).dismissLoadingPopupWindow();
					}
					// Both the BaseActivity popup and the modal dialog are closed, so callers need
					// not know which show method was used.
					if (mLoadingDialog != null) {
						mLoadingDialog.dismiss();
					}
				}
			});
		}
	}

	/**
	 * 显示一个无交互的toast
	 * 
	 * @param msg
	 */
	public void showToast(String msg) {
		// Uses the helper's own activity as context and always the long duration.
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

}
