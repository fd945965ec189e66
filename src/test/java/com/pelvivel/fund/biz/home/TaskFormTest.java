/*
 * Opens the forms of several to-do types from the task centre for USER, fills or acts on each, and
 * checks the toast and the updated row in the reloaded task list. open taps the list row whose
 * item's fld1 equals a workspace code, closes taps a button and waits for the form to finish, and
 * back returns to the list and waits for the row's fld5 to show the new status or for the row to
 * disappear. Several tests save, edit and then cancel the same workspace, so their steps only make
 * sense in that order. Photo and date helpers reach into the form's upload fragment, its popup and
 * its date dialog.
 */
package com.pelvivel.fund.biz.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.biz.task.TaskListActivity;
import com.pelvivel.fund.common.activity.AddPicBackupInfo;
import com.pelvivel.fund.model.todo.DBXTypeListResponse.DBXTypeListMessage.DBXTypeListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The task forms of to-do codes 24-28, 32 and 33, each reached from the task centre. */
@RunWith(FundTestRunner.class)
public class TaskFormTest {

    /**
     * Login whose to-do lists hold the workspaces these tests open.
     */
    private static final String USER = "13800001201";

    @Test
    public void supervisionContractIsSavedWithPhotoThenEditedAndCancelled() throws Exception {
        TaskListActivity tasks = Ui.todoList(Ui.home(USER), "监理合同待办理");
        SupervisionContractManager form = open(tasks, "WS1241", SupervisionContractManager.class);
        Ui.waitFor(() -> Ui.screen(form).contains("明信工程监理公司"));
        // This only checks that the add control reaches the gallery; no picture is delivered back
        // here.
        album(form);
        Ui.type(form, R.id.jl_org_account_name, "中国银行和平支行");
        Ui.type(form, R.id.jl_account_num, "6216600000001241");
        ((EditText) row(form, R.id.list).findViewById(R.id.jl_money)).setText("3500");
        addPhoto(form);
        closes(form, R.id.save, "保存成功");
        // A saved contract turns the row's status to submitted.
        back(tasks, form, "WS1241", "状态：已提交");
        SupervisionContractManager edit = open(tasks, "WS1241", SupervisionContractManager.class);
        Ui.waitFor(() -> Ui.screen(edit).contains("3500.00元"));
        // A saved contract offers cancelling, which the first opening of this form does not
        // expect.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.cancel).getVisibility());
        Ui.type(edit, R.id.jl_account_num, "6216600000009999");
        closes(edit, R.id.save, "修改成功");
        back(tasks, edit, "WS1241", "状态：已修改");
        SupervisionContractManager cancel = open(tasks, "WS1241", SupervisionContractManager.class);
        Ui.waitFor(() -> Ui.screen(cancel).contains("6216600000009999"));
        closes(cancel, R.id.cancel, "撤销成功");
        back(tasks, cancel, "WS1241", "状态：已撤销");
    }

    @Test
    public void constructionContractIsSavedWithDatesAndPhotoThenEditedAndCancelled() throws Exception {
        TaskListActivity tasks = Ui.todoList(Ui.home(USER), "施工合同待办理");
        ConstructionContractManagerActivity form = open(tasks, "WS1251", ConstructionContractManagerActivity.class);
        Ui.waitFor(() -> Ui.screen(form).contains("建安建筑工程有限公司"));
        album(form);
        Ui.type(form, R.id.sg_org_type, "房屋建筑工程施工总承包");
        Ui.type(form, R.id.sg_org_level, "二级");
        Ui.type(form, R.id.sg_org_bank_name, "中国建设银行绿园支行");
        Ui.type(form, R.id.sg_org_bank_num, "6217000000001251");
        // Month values count from 0, so month 9 is shown as the tenth month in the assertion
        // below.
        pickDate(form, R.id.start_time, 9, 8);
        pickDate(form, R.id.end_time, 11, 20);
        ((EditText) row(form, R.id.list).findViewById(R.id.year)).setText("2");
        ((EditText) row(form, R.id.list).findViewById(R.id.month)).setText("0");
        ((EditText) row(form, R.id.list).findViewById(R.id.day)).setText("0");
        // Reading the start date back from the row shows the picker's choice reached the row's
        // data.
        assertEquals("2024-10-08", ((TextView) row(form, R.id.list).findViewById(R.id.start_time)).getText().toString());
        addPhoto(form);
        closes(form, R.id.save, "保存成功");
        back(tasks, form, "WS1251", "状态：已提交");
        ConstructionContractManagerActivity edit = open(tasks, "WS1251", ConstructionContractManagerActivity.class);
        Ui.waitFor(() -> Ui.screen(edit).contains("二级"));
        Ui.type(edit, R.id.sg_org_level, "一级");
        closes(edit, R.id.save, "修改成功");
        back(tasks, edit, "WS1251", "状态：已修改");
        ConstructionContractManagerActivity cancel = open(tasks, "WS1251", ConstructionContractManagerActivity.class);
        Ui.waitFor(() -> Ui.screen(cancel).contains("一级"));
        closes(cancel, R.id.cancel, "撤销成功");
        back(tasks, cancel, "WS1251", "状态：已撤销");
    }

    @Test
    public void firstWithdrawalIsApportionedThenRevoked() {
        TaskListActivity tasks = Ui.todoList(Ui.home(USER), "首次提现待办理");
        FirstWithdrawalTransactionActivity form = open(tasks, "WS1261", FirstWithdrawalTransactionActivity.class);
        Ui.waitFor(() -> Ui.screen(form).contains("电梯曳引机老化"));
        // The same button apportions and, once apportioned, revokes; its label changes in between.
        closes(form, R.id.fentan, "分摊成功");
        // The status after apportioning carries the apportioned amount.
        back(tasks, form, "WS1261", "状态：已分摊 17400.00元");
        FirstWithdrawalTransactionActivity revoke = open(tasks, "WS1261", FirstWithdrawalTransactionActivity.class);
        Ui.waitFor(() -> Ui.screen(revoke).contains("撤销分摊"));
        closes(revoke, R.id.fentan, "撤销分摊成功");
        back(tasks, revoke, "WS1261", "状态：已撤销分摊");
    }

    @Test
    public void firstAndFinalWithdrawalsAreAppliedForUnlessRefused() {
        HomeActivity home = Ui.home(USER);
        TaskListActivity first = Ui.todoList(home, "首段提现待办理");
        FirstParagraphWithdrawalActivity form = open(first, "WS1271", FirstParagraphWithdrawalActivity.class);
        // One withdrawal row is expected; waiting on the count makes sure the amount below has
        // been loaded.
        Ui.waitFor(() -> ((ListView) form.findViewById(R.id.listView2)).getCount() == 1);
        assertEquals("12000.00元", ((TextView) row(form, R.id.listView2).findViewById(R.id.zhiqu_money)).getText().toString());
        closes(form, R.id.sure, "提现申请已提交");
        // A null status means the submitted task leaves the to-do list.
        back(first, form, "WS1271", null);
        TaskListActivity last = Ui.todoList(home, "收尾段提现待办理");
        FinishParagraphWithdrawalActivity refused = open(last, "WS1282", FinishParagraphWithdrawalActivity.class);
        Ui.waitFor(() -> ((ListView) refused.findViewById(R.id.listView2)).getCount() == 1);
        Ui.tap(refused, R.id.sure);
        // This workspace is refused because one of its bills is still under review; the message
        // names the bill.
        Ui.waitFor(() -> "账单BO12821审核中，不能提现".equals(ShadowToast.getTextOfLatestToast()));
        // A refused request keeps the form open.
        assertFalse(refused.isFinishing());
        FinishParagraphWithdrawalActivity done = open(last, "WS1281", FinishParagraphWithdrawalActivity.class);
        Ui.waitFor(() -> ((ListView) done.findViewById(R.id.listView2)).getCount() == 1);
        closes(done, R.id.sure, "提现申请已提交");
        back(last, done, "WS1281", null);
    }

    @Test
    public void emergencyFundsAreReceivedThenCancelledAndReportReturned() {
        HomeActivity home = Ui.home(USER);
        TaskListActivity funds = Ui.todoList(home, "应急维修资金待收件");
        EmergencyRepairServiceReceiptFunds form = open(funds, "WS1321", EmergencyRepairServiceReceiptFunds.class);
        Ui.waitFor(() -> Ui.screen(form).contains("6222000012345678"));
        // Cancelling is hidden until the funds have been received.
        assertEquals(View.GONE, form.findViewById(R.id.cancel).getVisibility());
        closes(form, R.id.save, "应急维修资金已收件");
        back(funds, form, "WS1321", "状态：应急维修资金已收件");
        EmergencyRepairServiceReceiptFunds received = open(funds, "WS1321", EmergencyRepairServiceReceiptFunds.class);
        // The save button is hidden once funds are received, so its disappearance marks the
        // reopened form as loaded.
        Ui.waitFor(() -> received.findViewById(R.id.save).getVisibility() == View.GONE);
        closes(received, R.id.cancel, "已撤销收件");
        back(funds, received, "WS1321", "状态：已撤销收件");
        TaskListActivity reports = Ui.todoList(home, "应急验收报告待收件");
        EmergencyMaintenanceProjectAcceptanceReport report = open(reports, "WS1331", EmergencyMaintenanceProjectAcceptanceReport.class);
        Ui.waitFor(() -> Ui.screen(report).contains("立管24米"));
        closes(report, R.id.tuihui, "退回成功");
        // A returned report leaves the list of reports still to be received.
        back(reports, report, "WS1331", null);
    }

    @Test
    public void saveWithoutAccountNumberSendsNothing() {
        SupervisionContractManager form = open(Ui.todoList(Ui.home(USER), "监理合同待办理"), "WS1241", SupervisionContractManager.class);
        Ui.waitFor(() -> Ui.screen(form).contains("明信工程监理公司"));
        Ui.type(form, R.id.jl_org_account_name, "中国银行和平支行");
        // An empty account number should stop saving before anything is sent.
        Ui.type(form, R.id.jl_account_num, "");
        Ui.tap(form, R.id.save);
        // The check fails on the first empty required field, reporting it in a toast while the
        // form stays open.
        assertEquals("请输入监理单位开户行账号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /** Taps the to-do row of this workspace and brings up its form. */
    private static <T extends Activity> T open(TaskListActivity tasks, String ws, Class<T> form) {
        // The row is matched on the item's fld1, which holds the workspace code.
        Ui.tapRow((ListView) tasks.findViewById(R.id.lv_project), o -> ((DBXTypeListItem) o).getFld1(), ws);
        return Ui.follow(form);
    }

    /** The closed form returns to the task list, which reloads: the row then reads status (or is gone, for null). */
    private static void back(TaskListActivity tasks, Activity closed, String ws, String status) {
        // Ui.back brings the list back, which makes it reload its rows.
        Ui.back(tasks, closed);
        ListView rows = (ListView) tasks.findViewById(R.id.lv_project);
        // The wait ends when whether a matching row exists equals whether a status was given: with
        // a status it waits for the row to show that status in fld5, and with null it waits until
        // no row with the workspace code is left.
        Ui.waitFor(() -> (find(rows, o -> o instanceof DBXTypeListItem && ws.equals(((DBXTypeListItem) o).getFld1())
                && (status == null || status.equals(((DBXTypeListItem) o).getFld5()))) >= 0) == (status != null));
    }

    /**
     * Returns the first position whose item passes the test, or -1 when none does.
     */
    private static int find(ListView list, Predicate<Object> test) {
        for (int i = 0; i < list.getCount(); i++) {
            if (test.test(list.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The first row view of a form's list (its adapters keep one view a row). */
    private static View row(Activity form, int list) {
        ListView view = (ListView) form.findViewById(list);
        // A null convertView makes the adapter hand back the view it keeps for row 0.
        return view.getAdapter().getView(0, null, view);
    }

    /** Picks a 2024 date (month from 0) in the date picker of the form's first row. */
    private static void pickDate(Activity form, int field, int month, int day) {
        // Clicking the date field of the first row opens a DatePickerDialog, which is then the
        // latest dialog.
        row(form, R.id.list).findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The year is fixed; only month and day come from the caller.
        picker.updateDate(2024, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the date listener write the chosen date into the row before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button; the stand-in's answer is shown and the form closes. */
    private static void closes(Activity form, int button, String toast) {
        Ui.tap(form, button);
        // The toast is read only after the form is finishing, so it is the one shown for this
        // button's result.
        Ui.waitFor(form::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the form's own add-picture control and picks the album in the popup it opens: the gallery is asked. */
    private static void album(Activity form) {
        Ui.tap(form, R.id.add_img);
        // The add control opens a popup window; its third radio button chooses the album.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.radio3).performClick();
        assertEquals(Intent.ACTION_PICK, Ui.nextStarted().getAction());
    }

    /** Picks a photo from the gallery in the form's upload part and gives it its notes. */
    private static void addPhoto(FragmentActivity form) throws Exception {
        // The upload fragment is attached after the form has loaded, so the test waits for it
        // before casting.
        Ui.waitFor(() -> form.getSupportFragmentManager().findFragmentById(R.id.content_frame_upload) != null);
        UploadFragment upload = (UploadFragment) form.getSupportFragmentManager().findFragmentById(R.id.content_frame_upload);
        Ui.addPhoto(form, upload.getView(), false);
        // After the photo is added the fragment's list holds two entries.
        assertEquals(2, upload.list.size());
        ((GridView) upload.getView().findViewById(R.id.gv_pic_list)).performItemClick(null, 0, 0);
        Intent notes = Ui.nextStarted();
        assertEquals(AddPicBackupInfo.class.getName(), notes.getComponent().getClassName());
        // The notes are fed back as the notes screen's result; position 0 ties them to the first
        // picture in the grid.
        shadowOf(form).receiveResult(notes, Activity.RESULT_OK, new Intent().putExtra("mt_id", "01").putExtra("mt_name", "屋面")
                .putExtra("position_name", "屋顶").putExtra("ou_addr", "3号楼").putExtra("remark_pic", "施工前").putExtra("position", 0));
    }
}
