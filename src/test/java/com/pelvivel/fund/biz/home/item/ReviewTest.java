package com.pelvivel.fund.biz.home.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.biz.home.HomeActivity;
import com.pelvivel.fund.biz.task.TaskListActivity;
import com.pelvivel.fund.stub.FundServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The review pages that the task centre's to-do lists open in ItemDetail2Activity: each pass,
 * return or submit changes the item's state, which the reloaded to-do list shows.
 */
@RunWith(FundTestRunner.class)
public class ReviewTest {

    private static final String USER = "13800090041";

    /** Opens a to-do and waits until its page shows the text. */
    private static ItemDetail2Activity open(TaskListActivity tasks, String title, String shows) {
        ItemDetail2Activity page = Ui.openTodo(tasks, title, ItemDetail2Activity.class);
        // The text is item data or a button label, so the wait ends only after the page has
        // loaded.
        Ui.waitFor(() -> Ui.screen(page).contains(shows));
        return page;
    }

    /** Taps a button of the page, checks the toast, comes back to the reloaded list and waits for the text there. */
    private static void act(TaskListActivity tasks, ItemDetail2Activity page, int button, String toast, String listShows) {
        Ui.tap(page, button);
        // The toast is read after returning, so it is the one the button produced before the page
        // closed; a null listShows skips the wait on list text.
        Ui.back(tasks, page);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        if (listShows != null) {
            Ui.waitFor(() -> Ui.screen(tasks).contains(listShows));
        }
    }

    /** Waits until the reloaded list no longer shows the to-do. */
    private static void gone(TaskListActivity tasks, String title) {
        // Passes once the title is missing from every view on the list screen.
        Ui.waitFor(() -> !Ui.screen(tasks).contains(title));
    }

    @Test
    public void unplannedReviewFollowsStatusThenRecheckReturns() {
        HomeActivity home = Ui.home(USER);
        TaskListActivity tasks = Ui.todoList(home, "非计划项目提取待初审");
        String title = "阳光小区 1号楼屋面防水提取";
        // The same item is opened twice. The first pass shows receipt done and the list shows
        // pending review; the page then offers revoking the receipt, and that tap removes the item
        // from this list.
        ItemDetail2Activity page = open(tasks, title, "收件完成");
        act(tasks, page, R.id.btn_left, "收件完成", "当前状态：待审核");
        page = open(tasks, title, "收件撤销");
        Ui.tap(page, R.id.btn_left);
        Ui.back(tasks, page);
        gone(tasks, title);

        tasks = Ui.todoList(home, "维修方案待初审");
        page = open(tasks, "阳光小区 2号楼外墙提取复核", "PC0002");
        // The right button returns the recheck item, which then leaves its list.
        Ui.tap(page, R.id.btn_right);
        Ui.back(tasks, page);
        gone(tasks, "阳光小区 2号楼外墙提取复核");
    }

    @Test
    public void plannedReviewPassesWithRemarkAndRecheckReturns() {
        HomeActivity home = Ui.home(USER);
        TaskListActivity tasks = Ui.todoList(home, "维修方案待复核");
        ItemDetail2Activity page = open(tasks, "阳光小区 分户变更初审", "H0101");
        Ui.type(page, R.id.et_message, "面积核定无误");
        // The remark typed in et_message goes with the pass, and listShows is null because the
        // item leaves the list.
        act(tasks, page, R.id.btn_left, "审核通过", null);
        gone(tasks, "阳光小区 分户变更初审");

        tasks = Ui.todoList(home, "分户变更待复核");
        page = open(tasks, "绿园小区 分户变更复核", "H0101");
        act(tasks, page, R.id.btn_right, "已退回", null);
        gone(tasks, "绿园小区 分户变更复核");
    }

    /** A recheck of two houses: refused without a remark, then passed with the one typed under the last house. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void recheckPassWithoutRemarkIsRefused() {
        HomeActivity home = Ui.home(USER);
        TaskListActivity tasks = Ui.todoList(home, "分户变更待复核");
        ItemDetail2Activity page = open(tasks, "阳光小区 分户变更复核", "H0103");
        // Passing with no remark is refused with the fill-in-opinion toast, and the page stays
        // open.
        Ui.tap(page, R.id.btn_left);
        Ui.waitFor(() -> "请填写审核意见".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        ViewGroup rows = page.findViewById(R.id.lv_item);
        EditText shown = null;
        // The loop keeps the last visible remark box among the laid-out rows, so the remark lands
        // under the last house. The tall screen qualifier lets both house rows be laid out as
        // children.
        for (int i = 0; i < rows.getChildCount(); i++) {
            EditText box = rows.getChildAt(i).findViewById(R.id.et_message);
            if (box != null && box.getVisibility() == View.VISIBLE) {
                shown = box;
            }
        }
        shown.setText("复核同意");
        act(tasks, page, R.id.btn_left, "复核通过", null);
        gone(tasks, "阳光小区 分户变更复核");
        // The stored record's editHousFhSDO must carry the remark as remark_chu and both houses in
        // hou_info.
        JsonObject sent = stored("SH0004").getAsJsonObject("editHousFhSDO");
        assertEquals("复核同意", sent.get("remark_chu").getAsString());
        assertEquals(2, sent.getAsJsonArray("hou_info").size());
    }

    /** The stand-in's review record of this ws_id, read as text: the stand-in runs outside the sandbox. */
    private static JsonObject stored(String ws) {
        // Each row is turned into text and parsed as JSON, so the lookup does not depend on the
        // row's class; null comes back when no row has this ws_id.
        for (Object row : (List<?>) FundServer.rows("reviews")) {
            JsonObject o = JsonParser.parseString(row.toString()).getAsJsonObject();
            if (ws.equals(o.get("ws_id").getAsString())) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void contractReviewShowsBothTabsAndPasses() {
        HomeActivity home = Ui.home(USER);
        TaskListActivity tasks = Ui.todoList(home, "小区变更待审核");
        ItemDetail2Activity page = open(tasks, "阳光小区 小区信息变更", "变更前备注");
        // The second tab loads its content after the tap.
        Ui.tap(page, R.id.tv_account_info);
        Ui.waitFor(() -> Ui.screen(page).contains("新增电梯两部"));
        act(tasks, page, R.id.btn_left, "审核通过", null);
        gone(tasks, "阳光小区 小区信息变更");
    }

    @Test
    public void cancellationPassesAndReturnedWorkIsResubmitted() {
        HomeActivity home = Ui.home(USER);
        TaskListActivity tasks = Ui.todoList(home, "业主表决待确认");
        ItemDetail2Activity page = open(tasks, "阳光小区 签约撤销", "李华");
        act(tasks, page, R.id.btn_left, "审核通过", null);
        gone(tasks, "阳光小区 签约撤销");

        tasks = Ui.todoList(home, "备案退回待处理");
        page = open(tasks, "阳光小区 3号楼管道更换 备案退回", "SH0008");
        ListView works = page.findViewById(R.id.lv_item);
        // Position getHeaderViewsCount is the first work row after the list's headers.
        View work = works.getAdapter().getView(works.getHeaderViewsCount(), null, works);
        assertEquals("涉及面积：4300㎡", ((TextView) work.findViewById(R.id.tv_hou_area)).getText().toString());
        Ui.tap(page, R.id.btn_left);
        Ui.back(tasks, page);
        gone(tasks, "阳光小区 3号楼管道更换 备案退回");
    }

    @Test
    public void paymentsAreSubmittedRevokedAndDeleted() {
        HomeActivity home = Ui.home(USER);
        TaskListActivity tasks = Ui.todoList(home, "首期款待提交");
        String title = "阳光小区 1号楼屋面防水 首期款";
        ItemDetail2Activity page = open(tasks, title, "删除首期款");
        act(tasks, page, R.id.btn_left, "提交成功", "当前状态：已提交审核");
        page = open(tasks, title, "撤销审核");
        act(tasks, page, R.id.btn_left, "审核已撤销", "当前状态：待提交");
        page = open(tasks, title, "PC0009");
        act(tasks, page, R.id.btn_right, "首期款已删除", null);
        gone(tasks, title);

        tasks = Ui.todoList(home, "完工款待提交");
        page = open(tasks, "阳光小区 1号楼屋面防水 完工款", "PC0010");
        act(tasks, page, R.id.btn_right, "完工款已删除", null);
        gone(tasks, "阳光小区 1号楼屋面防水 完工款");
    }

    @Test
    public void supervisionIsConfirmedRevokedAndSubmitted() {
        HomeActivity home = Ui.home(USER);
        TaskListActivity tasks = Ui.todoList(home, "监理意见待确认");
        ItemDetail2Activity page = open(tasks, "阳光小区 1号楼屋面防水 监理意见", "明信工程监理公司");
        ViewGroup pictures = page.findViewById(R.id.gv_pic_list);
        Ui.waitFor(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).findViewById(R.id.iv_upload_img).performClick();
        // Tapping the only picture starts a viewer whose path extra ends with the uploaded file
        // name.
        assertTrue(Ui.nextStarted().getStringExtra("path").endsWith("/upload/jl-sh0011.png"));
        act(tasks, page, R.id.btn_left, "确认成功", null);
        gone(tasks, "阳光小区 1号楼屋面防水 监理意见");

        tasks = Ui.todoList(home, "监理合同待提交");
        String title = "阳光小区 1号楼屋面防水 监理合同";
        page = open(tasks, title, "撤销");
        // The same sure button first revokes, which returns the status to awaiting submission, and
        // then submits on the reopened page.
        act(tasks, page, R.id.sure, "撤销成功", "当前状态：待提交");
        page = open(tasks, title, "监理单位名称：明信工程监理公司");
        act(tasks, page, R.id.sure, "提交成功", "当前状态：已提交");

        tasks = Ui.todoList(home, "应急监理待确认");
        page = open(tasks, "阳光小区 电梯应急维修 监理合同", "SH0013");
        act(tasks, page, R.id.sure, "提交成功", null);
        gone(tasks, "阳光小区 电梯应急维修 监理合同");
    }
}
