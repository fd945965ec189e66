/*
 * Stateless static helpers for Android screens and devices: building jump intents, dp-to-pixel
 * math, two-decimal rounding, network and 2G checks, window flags, vibration, showing and hiding
 * the soft keyboard, extracting digits, finding a running service and styling text in segments.
 * Most methods take a Context or Activity from the caller. dip2px(float) and is2G read the
 * CommonApplication singleton instead, so they need it to be set up first.
 */
package com.valroto.commonlib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valroto.commonlib.CommonApplication;
import com.ta.utdid2.android.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
	/**
	 * Puts the caller's source class, the wrapped extra intent and two flags under fixed keys, and
	 * "jump" is always true. Whatever reads this intent must use the same key strings.
	 */
	public static Intent generateJumpingIntent(Context context,
											   Class<? extends Activity> source, Class<? extends Activity> target,
											   Intent extra, boolean removeTemporary) {
		Intent intent = new Intent();
		intent.putExtra("sourceActivity", source);
		intent.putExtra("targetIntent", extra);
		intent.putExtra("removeTemporary", removeTemporary);
		intent.putExtra("jump", true);
		intent.setClass(context.getApplicationContext(), target);
		return intent;
	}

	public static int dip2px(float dip) {
		// Uses the density held by CommonApplication instead of asking a Context.
		return dip2px(CommonApplication.getDensity(), dip);
	}

	/**
	 * Rounds through a "#.00" text form: "3.14159" becomes "3.14" and then 3.14, while "12.5"
	 * comes back as 12.5. An empty string gives 0.0, and text that is not a number throws
	 * NumberFormatException from parseDouble.
	 */
	public static double strToDouble(String content) {
		DecimalFormat format = new DecimalFormat("#.00");

		if (!StringUtils.isEmpty(content)) {
			String tracks = format.format(Double.parseDouble(content));

			return Double.parseDouble(tracks);
		} else {
			return 0.00;
		}

	}
	/**
	 * A null context is treated as having a network. Otherwise the method returns true as soon as
	 * any network reports connected, and false if none does or the service is missing.
	 */
	public static boolean isNetworkAvailable(Context activity) {
		if (activity == null) {
			return true;
		} else {
			ConnectivityManager manager = (ConnectivityManager) activity
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			if (manager == null) {
				return false;
			}
			NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
			if (networkInfos != null) {
				for (int i = 0; i < networkInfos.length; i++) {
					if (networkInfos[i].isConnected()) {
						return true;
					}

				}
			}

		}
		return false;
	}

	public static void setFullScreen(Activity activity) {
		// Android requires requestWindowFeature to run before the activity sets its content view,
		// so call this before setContentView.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static void setNoTitle(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static float getDensity(Context context) {
		return context.getApplicationContext().getResources()
				.getDisplayMetrics().density;
	}

	public static int dip2px(float density, float dip) {
		// Adding 0.5 before truncating rounds positive results to the nearest pixel: 3dp at
		// density 1.5 is 4.5, plus 0.5 gives 5; 10dp at density 1.5 is 15.5 and truncates to 15.
		return (int) (dip * density + 0.5f);
	}

	public static void Vibrate(Context context, long milliseconds) {
		Vibrator vib = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	public static void Vibrate(Context context, long[] pattern, boolean isRepeat) {
		Vibrator vib = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		// A repeat index of 1 makes the pattern loop from its second element, and -1 plays it
		// once.
		vib.vibrate(pattern, isRepeat ? 1 : -1);
	}

	public static String getIMEI(Context mActivity) {

		TelephonyManager mTelephonyMgr = (TelephonyManager) mActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a telephony service a fixed Chinese text is returned instead of a device ID;
		// getDeviceId itself needs the phone-state permission.
		if (mTelephonyMgr == null) {
			return "无设备号";
		} else {
			return mTelephonyMgr.getDeviceId();
		}
	}

	public static void hideInputKeyboard(Activity context) {
		hideInputKeyboard(context, null);
	}

	public static void hideInputKeyboard(Activity context, View withView) {
		InputMethodManager inputManger = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// When withView is null the focused view is used; nothing is hidden if there is no focused
		// view or it has no window token yet.
		if (inputManger.isActive()) {
			if (withView == null) {
				withView = context.getCurrentFocus();
			}
			if (withView != null) {
				IBinder viewIBinder = withView.getWindowToken();
				if (viewIBinder != null) {
					inputManger.hideSoftInputFromWindow(
							viewIBinder,
							InputMethodManager.HIDE_IMPLICIT_ONLY);
				}

			}
		}
	}

	public static void showInputKeyboard(Activity context, View withView) {
		InputMethodManager inputManger = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (inputManger.isActive()) {
			View preView = context.getCurrentFocus();
			// Only checks whether some view already has focus and a window token; the keyboard is
			// then shown for withView.
			if (preView != null && preView.getWindowToken() != null) {
				inputManger.showSoftInput(withView,
						InputMethodManager.SHOW_FORCED);
			}

		}
	}

	public static boolean is2G() {
		ConnectivityManager connectivity = (ConnectivityManager) CommonApplication
				.getInstance().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// Only the active network counts: GPRS, EDGE and CDMA subtypes give true, while any other
		// subtype or no active network gives false.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null) {
			if (info.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
					|| info.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
					|| info.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA) {
				return true;
			}
		}
		return false;
	}

	public static void callPhoneNumber(Context context, final String number) {

		if (context != null) {
			Intent intent = new Intent();
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call;
			// with a null context nothing happens.
			intent.setAction(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + number));
			context.startActivity(intent);
		}
	}

	/**
	 * Strips every non-digit character: "a1-2b3" becomes "123", and null or empty input gives "".
	 */
	public static String getNumberString(String string) {
		if (TextUtils.isEmpty(string)) {
			return "";
		}
		String regEx = "[^0-9]";

		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(string);

		return m.replaceAll("");
	}

	/**
	 * True when removing non-digits changes nothing: "123" is true, "12a" is false, and an empty
	 * string counts as a number.
	 */
	public static boolean isNumber(String str) {
		String regEx = "[^0-9]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		String string = m.replaceAll("");
		if (string.equals(str)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isBaiPushRunning(Context context, String ClassName) {
		// Checks at most 100 running services and compares their class names exactly with
		// ClassName.
		List<RunningServiceInfo> services = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningServices(100);
		if (services.size() <= 0)
			return false;
		boolean isRunning = false;
		for (int i = 0; i < services.size(); i++) {
			if (services.get(i).service.getClassName().equals(ClassName)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	/**
	 * The three arrays run in parallel: segment i gets textColors[i] and textSize[i], with the
	 * size in dip. For {"12","元"} the text is "12元", with spans covering 0–2 and 2–3. The color
	 * and size arrays need at least as many entries as strings.
	 */
	public static void setTextSizeColor( TextView txtTitle,String[] strings,int[] textColors,int[] textSize) {
		int start = 0;
		int end = 0;
		StringBuilder builder = new StringBuilder();
		for (String str : strings) {
			builder.append(str);
		}
		SpannableStringBuilder style = new SpannableStringBuilder(
				builder.toString());
		int i = 0;
		for (String betMoney : strings) {

			end += betMoney.length();
			style.setSpan(new ForegroundColorSpan(textColors[i]), start, end,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new AbsoluteSizeSpan(textSize[i], true), start, end,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			start += betMoney.length();
			i++;
		}
		txtTitle.setText(style);
	}
}
