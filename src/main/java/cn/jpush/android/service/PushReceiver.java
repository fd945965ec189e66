/*
 * Handles each broadcast this receiver gets by matching the intent action against entries of a
 * string table built once in the static initializer, then running one branch per action. The
 * branches restart or start the push service, send registration and alias requests and delivery
 * statuses through ServiceInterface, open a downloaded file, show in-app messages or toasts,
 * forward message extras as a permission-protected broadcast, and react to connectivity changes.
 * The connectivity branch writes the shared static DownloadWorker.networkConnected and reads
 * pendingMessage to resume a held message. No branch runs until AppResources reports the
 * application context as initialized.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.AppResources;
import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.data.DownloadRecord;
import cn.jpush.android.data.DownloadTask;
import cn.jpush.android.data.ExtendedDownloadTask;
import cn.jpush.android.data.InAppMessage;
import cn.jpush.android.data.InAppMessenger;
import cn.jpush.android.util.ActionUtils;
import cn.jpush.android.util.AppStateUtil;
import cn.jpush.android.util.ConfigUtil;
import cn.jpush.android.util.StringUtils2;
import cn.jpush.android.util.Logger;

import java.io.File;

public class PushReceiver extends BroadcastReceiver {
	/**
	 * Holds 47 strings, filled by index in the static initializer. Every action comparison, extra
	 * key, MIME type and text fragment below is looked up here by position, so changing an index
	 * changes which action or key a branch uses.
	 */
	private static final String[] decodedStrings;
	/**
	 * Shared, mutable static state written outside this file. When the network reports CONNECTED
	 * and this is non-null, it is handed to NotificationHelper.resume. Nothing in this class
	 * clears it after the initializer.
	 */
	public static DownloadTask pendingMessage = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent has no action to dispatch, so the receiver returns before any lookup.
		if (intent == null) {
			return;
		}
		String action = null;

		// Reading the action and building the log text are guarded together; a
		// NullPointerException here is logged and ends handling.
		try {
			action = intent.getAction();
			StringBuilder sb = new StringBuilder(decodedStrings[9]);
			sb = sb.append(action);
			Logger.d();
		} catch (NullPointerException e) {
			Logger.d();
			return;
		}

		// This check comes before dispatch, so with an uninitialized context every action is
		// ignored, including connectivity changes.
		if (!AppResources.isInitialized(context.getApplicationContext())) {
			return;
		}

		if (action == null)
			return;

		// Refreshes app state and reloads configuration before deciding whether to start the
		// service. The service starts after a 500 ms delay only when the alarm is enabled;
		// otherwise the event is only logged.
		if (action.equals(decodedStrings[4])) {
			AppStateUtil.refresh(context);
			ConfigUtil.reload(context);
			if (PushService.isAlarmEnabled()) {
				ServiceInterface.startServiceDelayed(context, 500);
			} else {
				Logger.i();
			}

		} else if (action.equals(decodedStrings[23])) {

			// The app key is the intent's data string with one table prefix removed. It is used
			// both to look up the stored record and to build the registration intent that is sent
			// before the record is examined.
			String appKey = intent.getDataString().replace(decodedStrings[1], "");
			String registerMsg = DownloadRecord.query(context, appKey);

			ServiceInterface.send(context,
					IntentFactory.forRegistration(appKey));

			try {
				if (!TextUtils.isEmpty(registerMsg)) {
					// Record fields are read by position: index 0 is the message id, index 1 the
					// action tag, and index 2 a package name. The last two default to "" when the
					// array is too short.
					String[] param = registerMsg.split("");

					if (param.length <= 0)
						return;

					String msgId = param[0];

					ServiceInterface.sendStatus(msgId, 1002, context);

					String action_tag = "";
					if (param.length >= 2)
						action_tag = param[1];

					String packageName = "";
					if (param.length >= 3)
						packageName = param[2];

					Logger.v();

					// Status 1100 is reported only when the tag differs from the table entry at 40
					// and ActionUtils rejects it for this app key. A rejected tag still falls
					// through to the notification below.
					if (!action_tag.equals(decodedStrings[40])
							&& !ActionUtils.isValidAction(context, appKey,
									action_tag)) {
						Logger.d();
						ServiceInterface.sendStatus(msgId, 1100, context);
					}

					// A non-empty package name replaces the message id passed to showNotification;
					// the statuses above have already used the original id.
					if (!StringUtils2.isEmpty(packageName)) {
						msgId = packageName;
					}
					NotificationHelper.showNotification(context, msgId);
				}
			} catch (Exception e) {
				e.getMessage();
				Logger.v();
				return;
			}

		} else if (action.equals(decodedStrings[45])) {
			String appKey = intent.getDataString().replace(decodedStrings[1], "");
			ServiceInterface.send(context,
					IntentFactory.forAlias(appKey));
		} else if (action.equals(decodedStrings[17])) {
			// The service is started only when both PushService flags are set; otherwise this
			// action does nothing.
			if (PushService.recordEnabled && PushService.isAlarmEnabled()) {
				ServiceInterface.startService(context);
			} else {
				return;
			}
		} else if (action.equals(decodedStrings[37])) {
			DownloadTask task = (DownloadTask) intent
					.getSerializableExtra(decodedStrings[16]);
			// Only a non-null task that reports itself valid gets status 1015 and a launched
			// viewer. The task is then cast to ExtendedDownloadTask to read its file path.
			if ((task != null) && (task.isValid())) {
				ServiceInterface.sendStatus(task.taskKey, 1015, context);

				ExtendedDownloadTask task_ext = (ExtendedDownloadTask) task;
				Intent app_intent = new Intent();
				// This value is Intent.FLAG_ACTIVITY_NEW_TASK. A receiver's context has no
				// activity task, so startActivity needs this flag.
				app_intent.addFlags(268435456);
				app_intent.setAction(decodedStrings[18]);
				app_intent.setDataAndType(Uri.fromFile(new File(
						task_ext.filePath)), decodedStrings[33]);

				context.startActivity(app_intent);
			}
		} else if((action.startsWith(decodedStrings[19]))){
			int externalFlag = intent.getIntExtra(decodedStrings[20], 0);
			new StringBuilder(decodedStrings[21]).append(externalFlag).toString();
			Logger.d();
			// An external flag of 0 (the default when the extra is absent) makes the message
			// subject to two gates: it is dropped while ServiceInterface reports a connection, or
			// when notifications may not be shown. Any non-zero flag skips both checks.
			if(externalFlag == 0){
				if(ServiceInterface.isConnected(context)){
					Logger.i();
					return;
				}
				if(!ActionUtils.canShowNotification(context)){
					Logger.i();
					return;
				}
			}
			String title = intent.getStringExtra(decodedStrings[12]);
			// Without a title nothing is built or shown, and the broadcast is not aborted.
			if(StringUtils2.isEmpty(title)){
				return ;
			}
			String content = intent.getStringExtra(decodedStrings[14]);
			String taskKey = intent.getStringExtra(decodedStrings[29]);
			String message = intent.getStringExtra(decodedStrings[42]);
			InAppMessage inAppMessage = InAppMessenger.create(context, title, content, taskKey, message);
			if(inAppMessage == null){
				Logger.w();
				return ;
			}
			// The message is marked shown before it is displayed. When shouldShow is false nothing
			// is displayed, yet the broadcast is still aborted below.
			if(inAppMessage.shouldShow){
				inAppMessage.shown = true;
				InAppMessenger.show(context, inAppMessage);
			}
			// Reached for every message InAppMessenger creates. It stops an ordered broadcast from
			// reaching lower-priority receivers.
			abortBroadcast();
		} else if(action.startsWith(decodedStrings[32])){
			// When the boolean extra is true, every path below shows a toast or exits and returns,
			// so the forwarding code after this block runs only when it is false or absent.
			boolean show = intent.getBooleanExtra(decodedStrings[36], false);
			if(show){
				String message = intent.getStringExtra(decodedStrings[44]);
				int show_type = intent.getIntExtra(decodedStrings[22], -1);

				// Type -1, also the default when the extra is missing, shows a plain toast of the
				// message. If the optional text extra is non-empty, it replaces the TextView text.
				if (show_type == -1) {
					String rec = intent.getStringExtra(decodedStrings[38]);
					Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);

					View toastView = toast.getView();
					// The text is restyled only when the toast view is a LinearLayout whose first
					// child is a TextView. A null or different view fails the instanceof tests,
					// and the toast shows its default text.
					if (toastView instanceof LinearLayout) {
						View child = ((LinearLayout) toastView).getChildAt(0);
						if (child instanceof TextView) {
							TextView textView = (TextView) child;
							if (!StringUtils2.isEmpty(rec)) {
								textView.setText(rec);
							}
							textView.setTextSize(13);
						}
					}
					toast.show();
					return;
				} else if (StringUtils2.isEmpty(message)){
					return;
				} else {
					String filter = decodedStrings[24];
					String show_url = decodedStrings[13];
					String show_html = decodedStrings[26];
					String number = decodedStrings[41];

					// Types 1 and 2 swap in other url and number fragments, while show_html is the
					// same entry in every case. Any other type keeps the defaults.
					if (show_type == 1) {
						show_url = decodedStrings[28];
						show_html = decodedStrings[26];
						number = decodedStrings[34];
					} else if (show_type == 2) {
						show_url = decodedStrings[5];
						show_html = decodedStrings[26];
						number = decodedStrings[2];
					}
					String text = filter + message + show_url + show_html + number
							+ decodedStrings[11];

					SpannableStringBuilder spannableStringBuilder = null;
					spannableStringBuilder = new SpannableStringBuilder(
							text);
					// Highlight the message and two of the appended parts
					int start = filter.length();
					int end = start + message.length();
					spannableStringBuilder.setSpan(new ForegroundColorSpan(0xff3197ff),
							start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					start = end + 2;
					end = start + show_url.length() - 2;
					spannableStringBuilder.setSpan(new ForegroundColorSpan(0xff3197ff),
							start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					start = end + show_html.length();
					end = start + number.length();
					spannableStringBuilder.setSpan(new ForegroundColorSpan(0xff3197ff),
							start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					// The toast is created with the plain message, then its TextView, if present,
					// gets the coloured text at size 13.
					Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);

					View toastView = toast.getView();
					if (toastView instanceof LinearLayout) {
						View child = ((LinearLayout) toastView).getChildAt(0);
						if (child instanceof TextView) {
							TextView textView = (TextView) child;
							textView.setText(spannableStringBuilder);
							textView.setTextSize(13);
						}
					}
					toast.show();
					return;
				}
			}
			// Reports status 1000 only for a non-empty message id. The odd comparison at the
			// custom-content check reduces to: send unless the custom content is exactly "", so a
			// null content still reports.
			String msgId = intent.getStringExtra(decodedStrings[6]);
			if (!StringUtils2.isEmpty(msgId)) {
				String customContent = intent.getStringExtra(decodedStrings[27]);
				new StringBuilder(decodedStrings[0])
                        .append(customContent).toString();
				Logger.d();

				if (1 != ("".equals(customContent) ? 1 : 0)) {
					ServiceInterface.sendStatus(msgId, 1000, context);
				}

			}

			// If the forwarding action is enabled, every extra of the incoming intent is copied to
			// a new broadcast of that action. Its category is the permission-name extra, or this
			// app's package name when that extra is empty.
			if (ActionUtils.isEnabled(context, decodedStrings[7], true)) {
				Intent broadcastIntent = new Intent(decodedStrings[7]);
				Bundle extras = intent.getExtras();
				broadcastIntent.putExtras(extras);
				String permissionName = intent.getStringExtra(decodedStrings[31]);
				if (StringUtils2.isEmpty(permissionName)) {
					permissionName = context.getPackageName();
				}
				broadcastIntent.addCategory(permissionName);
				new StringBuilder(decodedStrings[10]).append(permissionName).toString();
				Logger.i();
				// Receivers must hold the permission formed by appending a table suffix to the
				// same name used as the category.
				context.sendBroadcast(broadcastIntent, permissionName + decodedStrings[8]);
			} else {
				// When the forwarding action is disabled, an error is logged and ActionUtils is
				// asked to request permission; nothing is forwarded.
				Logger.e(decodedStrings[43], decodedStrings[15]);
				ActionUtils.requestPermission(context);
			}
		} else if (action.equalsIgnoreCase(decodedStrings[46])) {
			NetworkInfo state = (NetworkInfo) intent.getParcelableExtra(decodedStrings[30]);
			if (state == null) {
				return;
			}
			StringBuilder sb = new StringBuilder(decodedStrings[3]).append(state.toString());
			Logger.d();

			// Types 2 and 3 are ConnectivityManager.TYPE_MOBILE_MMS and TYPE_MOBILE_SUPL. Changes
			// on these networks are only logged and never stop or resume push.
			if (2 == state.getType() || 3 == state.getType()) {
				Logger.d();
			} else {
				// A true boolean extra takes priority over the reported state: push is stopped and
				// downloads are marked disconnected even if the state is CONNECTED.
				if (intent.getBooleanExtra(decodedStrings[35], false)) {
					Logger.e();
					DownloadWorker.networkConnected = false;
					ServiceInterface.stopPush(context);
				} else if (NetworkInfo.State.CONNECTED == state.getState()) {
					// On reconnect, push resumes first, then downloads are marked connected,
					// pending downloads resume, the service restarts after 3000 ms if reporting is
					// on, and any pendingMessage is resumed.
					ServiceInterface.resumePush(context);
					Logger.e();
					DownloadWorker.networkConnected = true;
					if (DownloadService.hasPending()) {
						DownloadService.resumePending(context);
					}
					if (PushService.reportEnabled) {
						ServiceInterface.startServiceDelayed(context, 3000);
					}
					if (pendingMessage != null) {
						NotificationHelper.resume(context, pendingMessage);
					}
				} else if (NetworkInfo.State.DISCONNECTED == state.getState()) {
					Logger.e();
					DownloadWorker.networkConnected = false;
					ServiceInterface.stopPush(context);
				} else {
					// States other than CONNECTED and DISCONNECTED, such as CONNECTING, change
					// nothing and are only logged.
					StringBuilder Adsb = new StringBuilder(decodedStrings[25]).append(state.getState())
							.append(decodedStrings[39]);
					Logger.e();
				}
			}
		}
	}

	// Decodes the obfuscated string table
	static {
		// Builds the table one entry at a time. The outer loop takes a source string into chars,
		// the inner loop transforms one character per pass, and once pos reaches the length the
		// switch stores the result.
		String STRINGS[] = new String[47];
		String s = "";
		int stage = -1;
		int slot = 0;
		label0: while (true) {
			char chars[] = s.toCharArray();
			int length = chars.length;
			int pos;
			int decoding;
			if (length <= 1) {
				pos = 0;
				decoding = 1;
			} else {
				pos = 0;
				decoding = 0;
			}
			while (true) {
				if (decoding != 0) {
					int next = pos;
					while (true) {
						char c = chars[pos];
						int keyIndex = next % 5;
						// Each character is XORed with one of five constants chosen by its
						// position modulo 5. Position 7, for example, gives 7 % 5 = 2 and the
						// constant 16; the key cycles every five characters.
						chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 2 : 102 : 16 : 21 : 45));
						next++;
						// Any non-empty input leaves this loop after one character, so next is pos
						// + 1 and the outer pass then checks whether the string is finished.
						if (length != 0) {
							break;
						}
						pos = length;
					}
					pos = next;
					decoding = 0;
					continue;
				}
				if (length <= pos) {
					// stage and slot move together: stage -1, the default case, fills slot 0, and
					// each stage n fills slot n + 1 and then sets stage n + 1. Each case resets s
					// to take the next source string.
					switch (stage) {
						case 0:
							STRINGS[slot] = (new String(chars)).intern();
							s = "";
							stage = 1;
							slot = 2;
							break;
						case 1:
							STRINGS[slot] = (new String(chars)).intern();
							s = "";
							stage = 2;
							slot = 3;
							break;
						case 2:
							STRINGS[slot] = (new String(chars)).intern();
							s = "";
							stage = 3;
							slot = 4;
							break;
						case 3:
							STRINGS[slot] = (new String(chars)).intern();
							s = "";
							stage = 4;
							slot = 5;
							break;
						case 4:
							STRINGS[slot] = (new String(chars)).intern();
							s = "";
							stage = 5;
							slot = 6;
							break;
						case 5:
							STRINGS[slot] = (new String(chars)).intern();
							s = "";
							stage = 6;
							slot = 7;
							break;
						case 6:
							STRINGS[slot] = (new String(chars)).intern();
							s = "";
							stage = 7;
							slot = 8;
							break;
						case 7:
							STRINGS[slot] = (new String(chars)).intern();
							s = "";
							stage = 8;
							slot = 9;
							break;
						case 8:
							STRINGS[slot] = (new String(chars)).intern();
							s = "";
							stage = 9;
							slot = 10;
							break;
						case 9:
							STRINGS[slot] = (new String(chars)).intern();
							s = "";
							stage = 10;
							slot = 11;
							break;
						case 10:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 12;
							s = "";
							stage = 11;
							break;
						case 11:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 13;
							stage = 12;
							s = "";
							break;
						case 12:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 14;
							stage = 13;
							s = "";
							break;
						case 13:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 15;
							stage = 14;
							s = "";
							break;
						case 14:
							STRINGS[slot] = (new String(chars)).intern();
							stage = 15;
							s = "";
							slot = 16;
							break;
						case 15:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 17;
							s = "";
							stage = 16;
							break;
						case 16:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 18;
							stage = 17;
							s = "";
							break;
						case 17:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 19;
							stage = 18;
							s = "";
							break;
						case 18:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 20;
							stage = 19;
							s = "";
							break;
						case 19:
							STRINGS[slot] = (new String(chars)).intern();
							stage = 20;
							s = "";
							slot = 21;
							break;
						case 20:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 22;
							s = "";
							stage = 21;
							break;
						case 21:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 23;
							stage = 22;
							s = "";
							break;
						case 22:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 24;
							stage = 23;
							s = "";
							break;
						case 23:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 25;
							stage = 24;
							s = "";
							break;
						case 24:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 26;
							stage = 25;
							s = "";
							break;
						case 25:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 27;
							stage = 26;
							s = "";
							break;
						case 26:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 28;
							stage = 27;
							s = "";
							break;
						case 27:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 29;
							stage = 28;
							s = "";
							break;
						case 28:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 30;
							stage = 29;
							s = "";
							break;
						case 29:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 31;
							stage = 30;
							s = "";
							break;
						case 30:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 32;
							stage = 31;
							s = "";
							break;
						case 31:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 33;
							stage = 32;
							s = "";
							break;
						case 32:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 34;
							stage = 33;
							s = "";
							break;
						case 33:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 35;
							stage = 34;
							s = "";
							break;
						case 34:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 36;
							stage = 35;
							s = "";
							break;
						case 35:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 37;
							stage = 36;
							s = "";
							break;
						case 36:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 38;
							stage = 37;
							s = "";
							break;
						case 37:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 39;
							stage = 38;
							s = "";
							break;
						case 38:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 40;
							stage = 39;
							s = "";
							break;
						case 39:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 41;
							stage = 40;
							s = "";
							break;
						case 40:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 42;
							stage = 41;
							s = "";
							break;
						case 41:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 43;
							stage = 42;
							s = "";
							break;
						case 42:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 44;
							stage = 43;
							s = "";
							break;
						case 43:
							STRINGS[slot] = (new String(chars)).intern();
							stage = 44;
							s = "";
							slot = 45;
							break;
						case 44:
							STRINGS[slot] = (new String(chars)).intern();
							slot = 46;
							s = "";
							stage = 45;
							break;
						// Stage 45 fills the last slot, 46. Only then is the whole array published
						// to decodedStrings and pendingMessage reset to null, so both are set
						// once, at class initialization.
						case 45:
							STRINGS[slot] = (new String(chars)).intern();
							decodedStrings = STRINGS;
							pendingMessage = null;
							break label0;
						default:
							STRINGS[slot] = (new String(chars)).intern();
							s = "";
							stage = 0;
							slot = 1;
							break;
					}
					// Leaves the inner loop after storing one entry, so the outer loop restarts
					// with the new source string and its own length.
					break;
				}
				// The current string still has characters left, so the next pass transforms the
				// character at pos.
				decoding = 1;
			}
		}
	}
}
