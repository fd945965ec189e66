package com.pelvivel.fund.biz.chat;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.biz.chat.NewChat.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Chat history between two users, and the chat-log search. */
@RunWith(FundTestRunner.class)
public class ChatTest {

    /** Opens the search box, types the keyword and presses Enter. */
    static void search(MainActivity log, String keyword) {
        if (log.findViewById(R.id.search_layout).getVisibility() != View.VISIBLE) {
            Ui.tap(log, R.id.search);
        }
        EditText box = log.findViewById(R.id.search_edit);
        box.setText(keyword);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The side (right for the searching user) and text of a result row. */
    static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        boolean right = row.findViewById(R.id.my_letter).getVisibility() == View.VISIBLE;
        return (right ? "右 " : "左 ") + ((TextView) row.findViewById(right ? R.id.right_message_tv : R.id.left_message_tv)).getText();
    }

    @Test
    public void logSearchShowsHitsBySenderAndClearsWhenNoneMatch() {
        // Started by no screen of the app: opened directly.
        MainActivity log = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = log.findViewById(R.id.listView1);
        search(log, "维修");
        Ui.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("右 您好，楼顶漏水的维修资金什么时候能批下来？", row(list, 0));
        assertEquals("左 您好，维修方案已报区房管局审核，预计两周内批复。", row(list, 1));
        assertEquals(View.GONE, log.findViewById(R.id.search_layout).getVisibility());

        search(log, "停车");
        Ui.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("没有找到包含“停车”的聊天记录", ShadowToast.getTextOfLatestToast());
    }
}
