/*
 * Tests two chat screens built directly with Robolectric instead of being reached through login.
 * ChatActivity2 loads the history between the two user ids in its extras and filters it through a
 * side drawer of start date, end date and keyword. The chat-log MainActivity filters its messages
 * by a keyword typed into a search box. The drawer helpers draw frames because the drawer only
 * counts as open or closed once its slide has run.
 */
package com.pelvivel.fund.biz.chat;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat history between two users, and the chat-log search. */
@RunWith(FundTestRunner.class)
public class ChatTest {

    /** Taps a drawer date field and sets the date in the picker it shows. */
    static void pickDate(ChatActivity2 chat, int field, int year, int month, int day) {
        // tap runs the looper, so the picker dialog is already shown when it is fetched as the
        // latest dialog.
        Ui.tap(chat, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is 1-based here and 0-based in DatePickerDialog: pickDate(chat, field, 2024, 4,
        // 15) sets 15 April, which the field shows as 2024-04-15.
        picker.updateDate(year, month - 1, day);
        // The positive button fires the date-set listener that writes the date into the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Draws a second of frames, as the screen would while the drawer slides, and tells whether it is open. */
    static boolean drawerOpen(ChatActivity2 chat) {
        // A 1x1 bitmap is enough because only the act of drawing matters. Sixty 16 ms steps, each
        // followed by a draw, give the slide about one second to finish before isDrawerOpen is
        // read.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            chat.getWindow().getDecorView().draw(canvas);
        }
        return ((DrawerLayout) chat.findViewById(R.id.main_layout)).isDrawerOpen(chat.findViewById(R.id.drawer_layout));
    }

    @Test
    public void historyShowsBothSidesAndFiltersByDrawerDatesAndKeyword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity2.class)
                .putExtra("chatType", 1).putExtra("title", "区县物业办工作人员").putExtra("to_user_id", "13800000009")
                .putExtra("userId", "13800000072").putExtra("ws_id", "WS-CHAT-01");
        ChatActivity2 chat = Robolectric.buildActivity(ChatActivity2.class, intent).setup().get();
        ListView list = chat.findViewById(R.id.listView);
        // Waits until all four messages of the history have loaded.
        Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // The staff member's (to_user_id) messages are received rows, the owner's sent ones.
        assertTrue(list.getAdapter().getView(0, null, list).findViewById(R.id.pb_sending) != null);
        assertEquals(null, list.getAdapter().getView(1, null, list).findViewById(R.id.pb_sending));

        // tib_right opens the filter drawer.
        Ui.tap(chat, R.id.tib_right);
        assertTrue(drawerOpen(chat));
        pickDate(chat, R.id.select_start_date, 2024, 4, 15);
        pickDate(chat, R.id.select_end_date, 2024, 4, 30);
        Ui.type(chat, R.id.intput_keyword, "维修");
        Ui.tap(chat, R.id.sure_search);
        // The date range 2024-04-15 to 2024-04-30 together with the keyword narrows the four
        // messages to one.
        Ui.waitFor(() -> list.getAdapter().getCount() == 1);
        // Running a search also closes the drawer.
        assertFalse(drawerOpen(chat));
        String screen = Ui.screen(chat);
        assertTrue(screen, screen.contains("2024-04-20 15:00:00\n好的，维修方案报批后安排更换曳引机。\n"));

        Ui.tap(chat, R.id.tib_right);
        assertTrue(drawerOpen(chat));
        // Reopening the drawer shows the filters kept from the last search, in field order: start,
        // end, keyword.
        assertTrue(Ui.screen(chat).contains("2024-04-15\n2024-04-30\n维修\n"));
        // clear empties all three fields, as checked next, and cancel then closes the drawer
        // without searching.
        Ui.tap(chat, R.id.clear);
        for (int field : new int[]{R.id.select_start_date, R.id.select_end_date, R.id.intput_keyword}) {
            assertEquals("", ((TextView) chat.findViewById(field)).getText().toString());
        }
        Ui.tap(chat, R.id.cancel);
        assertFalse(drawerOpen(chat));
    }

    /** Opens the search box, types the keyword and presses Enter. */
    static void search(MainActivity log, String keyword) {
        // A search hides the box, so the search button is tapped only while the box is hidden; a
        // second search would otherwise toggle it.
        if (log.findViewById(R.id.search_layout).getVisibility() != View.VISIBLE) {
            Ui.tap(log, R.id.search);
        }
        EditText box = log.findViewById(R.id.search_edit);
        box.setText(keyword);
        // The Enter key-down event is what submits the search; typing alone does not.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The side (right for the searching user) and text of a result row. */
    static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // my_letter is visible only on the searching user's own messages, which show on the right;
        // the other side's messages use left_message_tv.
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
        // A finished search hides the search box again.
        assertEquals(View.GONE, log.findViewById(R.id.search_layout).getVisibility());

        search(log, "停车");
        // A search with no hits empties the list instead of keeping the earlier results, and a
        // toast names the keyword.
        Ui.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("没有找到包含“停车”的聊天记录", ShadowToast.getTextOfLatestToast());

        // the on-screen keyboard's search key comes with no key event
        Ui.tap(log, R.id.search);
        EditText box = log.findViewById(R.id.search_edit);
        box.setText("维修");
        // This covers the editor-action path, separately from the Enter-key path used by search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.waitFor(() -> list.getAdapter().getCount() == 2);
    }
}
