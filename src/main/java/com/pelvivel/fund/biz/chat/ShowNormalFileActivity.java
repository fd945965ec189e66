/*
 * Declares an activity that is empty beyond the platform Activity.
 */
package com.pelvivel.fund.biz.chat;

import android.app.Activity;

public class ShowNormalFileActivity extends Activity {
}
