/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. Every call reopens
 * the file by name from the given context, and each save commits synchronously.
 */
package com.valroto.commonlib.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Key-value storage in one SharedPreferences file. A missing string reads as "" and a missing
 * boolean as false.
 */
public class DataManager {
	private static final String PREFERENCES_NAME = "common_data";
	private static DataManager instance;

	/**
	 * The instance holds no fields of its own, and all data lives in the file named by
	 * PREFERENCES_NAME.
	 */
	public static DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}

	private SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public String getString(Context context, String key) {
		return getPreferences(context).getString(key, "");
	}

	public void saveString(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	public boolean getBoolean(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}

	public void saveBoolean(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * Writes every entry in one commit.
	 */
	public void saveMap(Context context, Map<String, String> map) {
		// One editor collects all entries so a single commit writes them together, and an empty
		// map commits no change.
		SharedPreferences.Editor editor = getPreferences(context).edit();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		editor.commit();
	}

	/**
	 * Delegates to saveMap with the same map.
	 */
	public void saveMaps(Context context, Map<String, String> map) {
		saveMap(context, map);
	}
}
