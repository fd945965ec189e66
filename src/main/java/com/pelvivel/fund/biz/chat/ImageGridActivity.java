/*
 * Declares an activity that adds nothing to the platform Activity.
 */
package com.pelvivel.fund.biz.chat;

import android.app.Activity;

public class ImageGridActivity extends Activity {
}
