package com.pelvivel.fund.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.biz.home.HomeActivity;
import com.pelvivel.fund.biz.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat SDK's incoming-call broadcast: taken while a user is logged in, ignored after logout. */
@RunWith(FundTestRunner.class)
public class CallReceiverTest {

    /** Sends the broadcast as the chat SDK does; true when the receiver went past its login check. */
    static boolean callTaken(Context context) {
        ShadowLog.clear();
        context.sendBroadcast(new Intent("com.pelvivel.fund.action.INCOMING_CALL")
                .putExtra("from", "13800000004").putExtra("type", "voice"));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("CallReceiver").stream()
                .anyMatch(log -> log.msg.equals("app received a incoming call"));
    }

    @Test
    public void incomingCallIsTakenOnlyWhileLoggedIn() {
        HomeActivity home = Ui.home("13800000001");
        assertTrue(callTaken(home));
        Ui.tap(home, R.id.tv_tab_account);
        Ui.tap(home, R.id.btn_login_out);
        Ui.follow(LoginActivity.class);
        assertFalse(callTaken(home));
    }
}
