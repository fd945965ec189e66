package com.pelvivel.fund.chat;

import android.text.TextUtils;

import com.pelvivel.fund.base.MyApplication;

/**
 * Chat login state of the app.
 */
public class DemoHXSDKHelper {
	private static DemoHXSDKHelper instance;

	public static DemoHXSDKHelper getInstance() {
		if (instance == null) {
			instance = new DemoHXSDKHelper();
		}
		return instance;
	}

	/**
	 * True while both the chat user name and password set through MyApplication are present.
	 */
	public boolean isLogined() {
		MyApplication app = MyApplication.getInstance();
		return !TextUtils.isEmpty(app.getUserName()) && !TextUtils.isEmpty(app.getPassword());
	}
}
