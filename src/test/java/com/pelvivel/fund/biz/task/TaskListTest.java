package com.pelvivel.fund.biz.task;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.biz.home.item.ItemDetail2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The to-do list of one kind: pages, rows, pull to refresh, routing a row after a load-more, reloading on return. */
@RunWith(FundTestRunner.class)
public class TaskListTest {

    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the footer's "load more" and waits for the second page. */
    private static void loadMore(ListView list) {
        ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list);
        footer.getChildAt(0).performClick();
        Ui.waitFor(() -> rows(list) == 17);
    }

    @Test
    public void pagesRefreshesRoutesAndReloadsOnReturn() {
        TaskListActivity tasks = Ui.todoList(Ui.home("13800090042"), "备案退回待处理");
        ListView list = tasks.findViewById(R.id.lv_project);
        Ui.waitFor(() -> rows(list) == 15);
        assertTrue(Ui.screen(tasks), Ui.screen(tasks).contains("备案退回项目 01\n当前状态：已退回\n项目编号：SL0001"));

        loadMore(list);
        // a pull from the top: the first move brings the list's header row into view
        for (int[] move : new int[][] {{MotionEvent.ACTION_DOWN, 100},
                {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, move[0], 50, move[1], 0));
        }
        Ui.waitFor(() -> rows(list) == 15);
        loadMore(list);

        ItemDetail2Activity detail = Ui.openTodo(tasks, "备案退回项目 16", ItemDetail2Activity.class);
        Intent started = detail.getIntent();
        assertEquals("SL0016", started.getStringExtra("privateKey"));
        assertEquals("10", started.getStringExtra("type"));
        Ui.waitFor(() -> Ui.screen(detail).contains("SL0016"));

        detail.finish();
        Ui.back(tasks, detail);
        Ui.waitFor(() -> rows(list) == 15);
    }
}
