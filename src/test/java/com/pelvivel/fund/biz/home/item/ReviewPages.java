package com.pelvivel.fund.biz.home.item;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.biz.home.HomeActivity;
import com.pelvivel.fund.biz.home.SearchActivity;
import com.pelvivel.fund.biz.task.TaskListActivity;
import com.pelvivel.fund.common.activity.AddPicBackupInfo;
import com.pelvivel.fund.model.todo.DBXTypeListResponse;
import com.pelvivel.fund.model.todo.ToDoListResponse;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** What a reviewer (user 13800000010) does on the to-do review pages opened from the task centre. */
final class ReviewPages {

    static final String USER = "13800000010";
    /** The home screen and the task list the last page was opened from. */
    static HomeActivity home;
    static TaskListActivity list;

    private ReviewPages() {
    }

    /** Home → the kind in lv_task → TaskListActivity → the row of this ws_id → ItemDetail2Activity, once it shows this text. */
    static ItemDetail2Activity open(String kind, String ws, String shows) {
        home = Ui.home(USER);
        return from(kind, ws, shows);
    }

    /** The same from the home screen already open, which reloads its kinds as the user comes back to it. */
    static ItemDetail2Activity again(String kind, String ws, String shows) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        return from(kind, ws, shows);
    }

    static ItemDetail2Activity from(String kind, String ws, String shows) {
        tapRow(home.findViewById(R.id.lv_task), o -> o instanceof ToDoListResponse.ToDoListMessage.ToDoListItem
                && kind.equals(((ToDoListResponse.ToDoListMessage.ToDoListItem) o).getStay_flag()));
        list = Ui.follow(TaskListActivity.class);
        tapRow(list.findViewById(R.id.lv_project), o -> o instanceof DBXTypeListResponse.DBXTypeListMessage.DBXTypeListItem
                && ws.equals(((DBXTypeListResponse.DBXTypeListMessage.DBXTypeListItem) o).getFld1()));
        ItemDetail2Activity page = Ui.follow(ItemDetail2Activity.class);
        Ui.waitFor(() -> Ui.screen(page).contains(shows));
        return page;
    }

    /** Waits for the row whose item matches and taps it. */
    static void tapRow(View view, Predicate<Object> match) {
        ListView lv = (ListView) view;
        Ui.waitFor(() -> row(lv, match) >= 0);
        lv.performItemClick(null, row(lv, match), 0);
    }

    static int row(ListView lv, Predicate<Object> match) {
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            if (match.test(lv.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    static <T extends Fragment> T frame(Activity page, int id) {
        return (T) ((ItemDetail2Activity) page).getSupportFragmentManager().findFragmentById(id);
    }

    /** Ticks every checkbox (id box) of the list in this frame. */
    static void tickAll(Fragment f, int box) {
        ListView lv = f.getView().findViewById(R.id.lv_list_info);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            lv.getAdapter().getView(i, null, lv).findViewById(box).performClick();
        }
    }

    /** Picks "有" (0) or "无" (1) in the dialog that the label opens. */
    static void choose(Activity page, int label, int which) {
        Ui.tap(page, label);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(which);
    }

    /** Taps the picker field, searches in SearchActivity and hands its first hit back to the page. */
    static void pick(Activity page, int field, String query) {
        Ui.tap(page, field);
        Intent request = Ui.nextStarted();
        assertEquals(SearchActivity.class.getName(), request.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request).setup().get();
        Ui.type(search, R.id.query, query);
        ListView hits = search.findViewById(R.id.lv_search);
        Ui.waitFor(() -> hits.getAdapter().getCount() > 0);
        hits.getAdapter().getView(0, null, hits).findViewById(R.id.tv_app_name).performClick();
        shadowOf(page).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Adds a photo from the gallery to the page's UploadFragment and, if asked, its note. */
    static void addPhoto(Activity page, int frame, boolean note) throws Exception {
        Ui.addPhoto(page, frame(page, frame).getView(), false);
        if (note) {
            note(page, frame);
        }
    }

    /** Taps the first photo and gives it a note in AddPicBackupInfo. */
    static void note(Activity page, int frame) {
        GridView grid = frame(page, frame).getView().findViewById(R.id.gv_pic_list);
        grid.performItemClick(null, 0, 0);
        AddPicBackupInfo marks = Ui.follow(AddPicBackupInfo.class);
        Ui.waitFor(() -> ((Spinner) marks.findViewById(R.id.sp_picture_mark)).getCount() > 0);
        Ui.type(marks, R.id.et_picture_mark_content, "维修部位现场");
        Ui.tap(marks, R.id.btn_picture_mark_confirm);
        Ui.back(page, marks);
    }

    /** Taps pass and waits until the page closes with RESULT_OK; returns the toast it shows. */
    static String passAndClose(Activity page) {
        Ui.tap(page, R.id.btn_left);
        Ui.waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands the page's result to the task list, which reloads: the item has left this list. */
    static void gone(Activity page, String ws) {
        shadowOf(list).receiveResult(page.getIntent(), Activity.RESULT_OK, null);
        ListView lv = list.findViewById(R.id.lv_project);
        Ui.waitFor(() -> row(lv, o -> o instanceof DBXTypeListResponse.DBXTypeListMessage.DBXTypeListItem
                && ws.equals(((DBXTypeListResponse.DBXTypeListMessage.DBXTypeListItem) o).getFld1())) < 0);
    }

    /** Taps a button and waits for its toast: a message that stops the page, which stays open. */
    static void refused(Activity page, int button, String message) {
        ShadowToast.reset();
        Ui.tap(page, button);
        Ui.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }
}
