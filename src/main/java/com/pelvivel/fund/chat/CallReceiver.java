/*
 * Broadcast receiver for incoming chat calls. It logs every broadcast, ignores it unless
 * DemoHXSDKHelper reports a logged-in session, and otherwise records an incoming-call debug log.
 */
package com.pelvivel.fund.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.util.EMLog;
import com.valroto.commonlib.util.LogsPrinter;

/**
 * 电话广播接收者
 */
public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogsPrinter.debugError("_____call receiver","call receiver");
		if(!DemoHXSDKHelper.getInstance().isLogined())
			return;
		String from = intent.getStringExtra("from");
		String type = intent.getStringExtra("type");
		EMLog.d("CallReceiver", "app received a incoming call");
	}
}
