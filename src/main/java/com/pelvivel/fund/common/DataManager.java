package com.pelvivel.fund.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads values kept in the app's temp-data SharedPreferences file, such as the push
 * registration id under Config.KEY. A missing value reads as "".
 */
public class DataManager {
    private static final String PREFERENCES_NAME = "temp_data";
    private SharedPreferences preferences;

    public DataManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String readTempData(String key) {
        return preferences.getString(key, "");
    }
}
