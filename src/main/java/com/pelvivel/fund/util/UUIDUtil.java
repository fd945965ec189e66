/*
 * Gives each install one random UUID string, made on the first call and stored in a private
 * preferences file so later calls return the same value.
 */
package com.pelvivel.fund.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device id sent with the login: made once, then kept in SharedPreferences.
 */
public class UUIDUtil {
	private static final String PREFERENCES_NAME = "device_uuid";
	private static final String KEY_UUID = "uuid";

	public static String getUUID(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		String uuid = preferences.getString(KEY_UUID, "");
		// An empty stored value counts as missing and is replaced.
		if (uuid.length() == 0) {
			uuid = UUID.randomUUID().toString();
			preferences.edit().putString(KEY_UUID, uuid).commit();
		}
		return uuid;
	}
}
