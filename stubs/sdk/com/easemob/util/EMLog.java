/*
 * Stand-in for the chat cloud SDK's log helper, with only the members the app calls. Writes to
 * the Android log.
 */
package com.easemob.util;

import android.util.Log;

public class EMLog {
	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
