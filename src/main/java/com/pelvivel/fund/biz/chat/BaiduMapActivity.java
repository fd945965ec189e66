/*
 * Declares an activity with no behaviour beyond the platform Activity.
 */
package com.pelvivel.fund.biz.chat;

import android.app.Activity;

public class BaiduMapActivity extends Activity {
}
