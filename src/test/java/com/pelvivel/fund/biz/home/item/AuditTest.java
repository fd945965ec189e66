/*
 * Drives the price-audit, bid-filing and closing-report pages end to end under Robolectric. It
 * logs in once and reaches each ItemDetail2Activity through the home to-do list and then
 * TaskListActivity. open keeps the home and task-list activities in fields, and saved feeds the
 * page's result back into that same list, so saved must follow an open. The static helpers set
 * dates through the date dialog, add photos with notes and type price lines, and audit chains them
 * into one complete audit that the tests save and then check against the reloaded list line.
 */
package com.pelvivel.fund.biz.home.item;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.biz.home.AddEastProcessViewActivity;
import com.pelvivel.fund.biz.home.AddOverProcessViewActivity;
import com.pelvivel.fund.biz.home.HomeActivity;
import com.pelvivel.fund.biz.home.item.fragment.BaseItemFragment;
import com.pelvivel.fund.biz.task.TaskListActivity;
import com.pelvivel.fund.common.activity.AddPicBackupInfo;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.todo.DBXTypeListResponse.DBXTypeListMessage.DBXTypeListItem;
import com.pelvivel.fund.model.todo.ToDoListResponse.ToDoListMessage.ToDoListItem;
import com.valroto.commonlib.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Price audits 13, 14, 20, 21, bid filing 22 and closing reports 16 and 35, opened from the task centre. */
@RunWith(FundTestRunner.class)
public class AuditTest {

    static final String USER = "13800001101";
    HomeActivity home;
    TaskListActivity list;

    /** Home → the kind in lv_task → TaskListActivity → the row of ws → ItemDetail2Activity, once view loaded shows. */
    ItemDetail2Activity open(String kind, String ws, int loaded) {
        // The first call logs in. Later calls reuse the home screen and take it through pause and
        // resume, as when the user comes back to it.
        if (home == null) {
            home = Ui.home(USER);
        } else {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        }
        // Waits for the to-do kind whose stay flag equals kind and taps it; list then holds the
        // TaskListActivity that this starts, which saved reports to later.
        ReviewPages.tapRow(home.findViewById(R.id.lv_task), o -> o instanceof ToDoListItem && kind.equals(((ToDoListItem) o).getStay_flag()));
        list = Ui.follow(TaskListActivity.class);
        ReviewPages.tapRow(list.findViewById(R.id.lv_project), o -> o instanceof DBXTypeListItem && ws.equals(((DBXTypeListItem) o).getFld1()));
        ItemDetail2Activity page = Ui.follow(ItemDetail2Activity.class);
        // The wanted view may appear only after the activity has started, so this polls until the
        // view with id loaded exists and is shown.
        Ui.waitFor(() -> page.findViewById(loaded) != null && page.findViewById(loaded).isShown());
        return page;
    }

    /** Waits until the page closes with RESULT_OK, hands that to the task list and waits for its reloaded line of ws. */
    void saved(Activity page, String ws, String line) {
        // Saving closes the page itself, and the result code must be RESULT_OK with the
        // saved-successfully message as the last toast.
        Ui.waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The result is handed to the task list by hand, with the page's own intent, so the list
        // can run its reload on RESULT_OK.
        shadowOf(list).receiveResult(page.getIntent(), Activity.RESULT_OK, null);
        ListView lv = list.findViewById(R.id.lv_project);
        // Polls until the row of ws exists again and its fld4 equals line, so a row that still has
        // its earlier text does not pass.
        Ui.waitFor(() -> {
            int i = ReviewPages.row(lv, o -> o instanceof DBXTypeListItem && ws.equals(((DBXTypeListItem) o).getFld1()));
            return i >= 0 && line.equals(((DBXTypeListItem) lv.getAdapter().getItem(i)).getFld4());
        });
    }

    static void date(View field, int year, int month, int day) {
        // Clicking the field opens a DatePickerDialog, and its month is zero-based: a month
        // argument of 2 shows as 03 in the field's yyyyMMdd text.
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dialog's callback, so the field holds the new text
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a photo to the UploadFragment in frame and gives it a note in AddPicBackupInfo. */
    static void photo(FragmentActivity page, int frame, boolean camera) throws Exception {
        // The photo goes into the fragment hosted in the frame id, and the picture grid is looked
        // up in that fragment's view.
        View upload = page.getSupportFragmentManager().findFragmentById(frame).getView();
        Ui.addPhoto(page, upload, camera);
        ((GridView) upload.findViewById(R.id.gv_pic_list)).performItemClick(null, 0, 0);
        AddPicBackupInfo marks = Ui.follow(AddPicBackupInfo.class);
        // The note is typed only after the mark spinner has entries, because the note page fills
        // that spinner after it opens.
        Ui.waitFor(() -> ((android.widget.Spinner) marks.findViewById(R.id.sp_picture_mark)).getCount() > 0);
        Ui.type(marks, R.id.et_picture_mark_content, "维修部位现场");
        Ui.tap(marks, R.id.btn_picture_mark_confirm);
        Ui.back(page, marks);
    }

    /** Types the prices line by line, the later lines on the first line's row as the list recycles it. */
    static void prices(FragmentActivity page, int price, String... values) {
        // Lines are read from lv_list_info inside the fragment of content_frame_list; price is the
        // id of the text box within a row.
        ListView lv = page.getSupportFragmentManager().findFragmentById(R.id.content_frame_list).getView().findViewById(R.id.lv_list_info);
        View row = null;
        for (int i = 0; i < values.length; i++) {
            row = lv.getAdapter().getView(i, row, lv);
            ((EditText) row.findViewById(price)).setText(values[i]);
        }
    }

    /** Audits 16000 and 11000 against 30000 sent, with basis, problem, date 2024-03-05 and a photo; saves with button. */
    static void audit(ItemDetail2Activity page, int save) throws Exception {
        // 16000 plus 11000 gives the approved total of 27000. Against 30000 sent, that is a
        // reduction of 3000, which the summary checked below states.
        prices(page, R.id.tv_east_cost, "16000", "11000");
        Ui.type(page, R.id.et_eastreport_reason, "按定额及市场价审核");
        Ui.type(page, R.id.tv_problem, "屋面工程量偏高");
        date(page.findViewById(R.id.tv_date), 2024, 2, 5);
        // The zero-based month 2 set in the dialog appears as month 03 in the yyyyMMdd text.
        assertEquals("20240305", ((TextView) page.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(Ui.screen(page).contains("经审核后审定价为27000.0元，核减金额为3000.0元"));
        photo(page, R.id.content_frame_upload, false);
        // save differs by page: btn_left on the plain audits and btn_right on the emergency audit.
        Ui.tap(page, save);
    }

    @Test
    public void budgetFinalAndCommissionedAuditsSumTheLinesAndSave() throws Exception {
        String line = "已审价：审定价合计27000.00元，照片1张";
        for (String[] p : new String[][] {{"13", "WSA1301"}, {"14", "WSA1401"}, {"21", "WSA2101"}}) {
            ItemDetail2Activity page = open(p[0], p[1], R.id.gv_pic_list);
            // The report title names building 1 for kind 13, building 4 for kind 21 and building 3
            // otherwise, which here means kind 14.
            assertTrue(Ui.screen(page).contains("春华小区" + (p[0].equals("21") ? "4" : p[0].equals("13") ? "1" : "3") + "号楼屋面及外墙维修审价报告"));
            audit(page, R.id.btn_left);
            // Each later open reuses home through pause and resume, so all three pages come from
            // one login.
            saved(page, p[1], line);
        }
    }

    @Test
    public void priceAndBidPagesComeBackAfterARotation() {
        for (Object[] p : new Object[][] {{"21", "WSA2101", R.id.gv_pic_list}, {"22", "WSA2201", R.id.et_zhao_toubiao}}) {
            int loaded = (Integer) p[2];
            // A second ItemDetail2Activity is built from the opened page's intent and then
            // recreated, so the page must rebuild its fragments and views after a configuration
            // change.
            ActivityController<ItemDetail2Activity> shown = Robolectric.buildActivity(ItemDetail2Activity.class,
                    open((String) p[0], (String) p[1], loaded).getIntent()).setup();
            Ui.waitFor(() -> shown.get().findViewById(loaded) != null && shown.get().findViewById(loaded).isShown());
            shown.recreate();
            Ui.waitFor(() -> shown.get().findViewById(loaded) != null && shown.get().findViewById(loaded).isShown());
        }
    }

    @Test
    public void anEmptyOrRefusedAnswerToASaveLeavesThePageOpen() {
        // The saves below post to the empty path on the host named by the fund.server system
        // property; the page must stay open after that answer.
        String empty = "https://" + System.getProperty("fund.server") + "/empty";
        ItemDetail2Activity page = open("13", "WSA1302", R.id.gv_pic_list);
        BaseItemFragment audit = (BaseItemFragment) page.getSupportFragmentManager().findFragmentById(R.id.f_content_frame);
        // upload is called directly with no files and an empty JSON object, so the form checks are
        // not involved.
        audit.upload(new ArrayList<>(), "{}", empty);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());

        // On kind 20 the left button opens the AddEastProcessViewActivity survey instead of
        // saving.
        Ui.tap(open("20", "WSA2001", R.id.gv_pic_list), R.id.btn_left);
        AddEastProcessViewActivity survey = Ui.follow(AddEastProcessViewActivity.class);
        survey.upload(new ArrayList<>(), "{}", empty);
        assertFalse(survey.isFinishing());

        ItemDetail2Activity report = open("35", "WSA3501", R.id.sure);
        // The report save sends the common user fields plus ws_id to the supervision report URL.
        // The server refuses it with the message asking for the supervision date, the supervisor
        // and the opinion.
        Map<String, Object> sent = CommonParameter.getCommonUserIdParameter(report);
        sent.put("ws_id", "WSA3501");
        ((BaseItemFragment) report.getSupportFragmentManager().findFragmentById(R.id.f_content_frame)).upload2(new ArrayList<>(),
                JsonUtil.toString(CommonParameter.getCommonParameter(sent)), ServerUrl.addOverReportYJSDO.getNewUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写监理日期、监理人员和意见", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        Ui.tap(report, R.id.addoverprogressview);
        AddOverProcessViewActivity lines = Ui.follow(AddOverProcessViewActivity.class);
        lines.upload(new ArrayList<>(), "{}", empty);
        assertFalse(lines.isFinishing());
    }

    @Test
    public void priceOfZeroOrMissingBasisStaysOnThePage() throws Exception {
        ItemDetail2Activity page = open("13", "WSA1302", R.id.gv_pic_list);
        // Saving the untouched page is refused first, for the missing audit basis.
        ReviewPages.refused(page, R.id.btn_left, "请输入审价依据");
        // The second line is 0, so the sum is 16000. The save is refused for the approved price,
        // while the summary still reads 16000.0.
        prices(page, R.id.tv_east_cost, "16000", "0");
        Ui.type(page, R.id.et_eastreport_reason, "按定额审核");
        Ui.type(page, R.id.tv_problem, "无");
        date(page.findViewById(R.id.tv_date), 2024, 2, 5);
        photo(page, R.id.content_frame_upload, false);
        ReviewPages.refused(page, R.id.btn_left, "审定价不能为空");
        assertTrue(Ui.screen(page).contains("经审核后审定价为16000.0元"));
    }

    @Test
    public void emergencyAuditKeepsSurveyLinesAndSaves() throws Exception {
        ItemDetail2Activity page = open("20", "WSA2001", R.id.gv_pic_list);
        Ui.tap(page, R.id.btn_left);
        AddEastProcessViewActivity survey = Ui.follow(AddEastProcessViewActivity.class);
        ListView lv = survey.findViewById(R.id.lv_list_info);
        Ui.waitFor(() -> lv.getAdapter() != null);
        Ui.tap(survey, R.id.sure);
        // Confirming the survey before a time is set is refused with the enter-time toast.
        assertEquals("请输入时间", ShadowToast.getTextOfLatestToast());
        // Row 0 is the single survey line, and its fields are set through a view fetched from the
        // adapter.
        View row = lv.getAdapter().getView(0, null, lv);
        date(row.findViewById(R.id.real_monitor_date), 2024, 3, 2);
        String[][] texts = {{"east_work_situation", "核对送审资料"}, {"engineering_quantity_check", "屋面面积复核无误"},
                {"project_cost_check", "单价偏高已核减"}, {"scene_survey", "吴审价"}};
        for (String[] t : texts) {
            ((EditText) row.findViewById(survey.getResources().getIdentifier(t[0], "id", survey.getPackageName()))).setText(t[1]);
        }
        photo(survey, R.id.content_frame_upload, true);
        Ui.tap(survey, R.id.sure);
        Ui.waitFor(survey::isFinishing);

        Ui.tap(page, R.id.btn_left);
        AddEastProcessViewActivity again = Ui.follow(AddEastProcessViewActivity.class);
        ListView lv2 = again.findViewById(R.id.lv_list_info);
        // The reopened survey must load exactly one line, the saved one, and its four texts are
        // compared below.
        Ui.waitFor(() -> lv2.getAdapter() != null && lv2.getAdapter().getCount() == 1);
        View shown = lv2.getAdapter().getView(0, null, lv2);
        for (String[] t : texts) {
            assertEquals(t[1], ((EditText) shown.findViewById(again.getResources().getIdentifier(t[0], "id", again.getPackageName()))).getText().toString());
        }
        assertEquals(2, ((GridView) again.findViewById(R.id.gv_pic_list)).getAdapter().getCount());

        // The audit is then saved with btn_right and gives the same total and list line as the
        // other audits.
        audit(page, R.id.btn_right);
        saved(page, "WSA2001", "已审价：审定价合计27000.00元，照片1张");
    }

    @Test
    public void bidFilingSumsBidPricesAndSendsThreeBidders() throws Exception {
        ItemDetail2Activity page = open("22", "WSA2201", R.id.et_zhao_toubiao);
        // In the bid list the price box has id tv_date, and 17000 plus 11500 gives the 28500.0
        // shown in et_total_cost.
        prices(page, R.id.tv_date, "17000", "11500");
        assertEquals("28500.0", ((TextView) page.findViewById(R.id.et_total_cost)).getText().toString());
        ViewGroup form = (ViewGroup) page.getSupportFragmentManager().findFragmentById(R.id.content_frame_project).getView();
        // Before anything is filled, the save is refused for the missing bid address.
        ReviewPages.refused(page, R.id.btn_left, "请输入招投标地址");
        fill(form);
        Ui.type(page, R.id.et_zb_dw_name, "和平建筑工程有限公司");
        for (int id : new int[] {R.id.et_date, R.id.et_start_date, R.id.et_end_date, R.id.et_zb_yyzz_date, R.id.et_tb_yyzz_date0, R.id.et_tb_yyzz_date2}) {
            date(page.findViewById(id), 2024, 4, 10);
        }
        Ui.tap(page, R.id.btn_left);
        saved(page, "WSA2201", "已备案：中标单位和平建筑工程有限公司，中标价28500.0元");
    }

    /** Types a value into every empty editable field of the form. */
    static void fill(ViewGroup form) {
        // Walks the view tree depth first, filling nested groups by recursion.
        for (int i = 0; i < form.getChildCount(); i++) {
            View v = form.getChildAt(i);
            if (v instanceof ViewGroup) {
                fill((ViewGroup) v);
            } else if (v instanceof EditText && v.isEnabled() && ((EditText) v).getText().length() == 0) {
                ((EditText) v).setText(String.valueOf(100 + i));
            }
        }
    }

    @Test
    public void closingReportSendsDatesSupervisorOpinionAndPhoto() throws Exception {
        ItemDetail2Activity page = open("16", "WSA1601", R.id.gv_pic_list);
        assertTrue(Ui.screen(page).contains("津安监理有限公司"));
        ReviewPages.refused(page, R.id.btn_left, "请选择开始日期");
        date(page.findViewById(R.id.btn_monitor_start_date), 2024, 2, 1);
        // Zero-based months 2 and 5 appear as 03 and 06 in the expected line.
        date(page.findViewById(R.id.btn_monitor_end_date), 2024, 5, 30);
        Ui.type(page, R.id.et_monitor_name, "孙监理");
        Ui.type(page, R.id.et_content, "工程质量合格");
        photo(page, R.id.content_frame_upload, false);
        Ui.tap(page, R.id.btn_left);
        saved(page, "WSA1601", "已提交：监理人员孙监理，20240301至20240630，照片1张");
    }

    @Test
    public void emergencySupervisionReportWithWorkLinesAndCameraPhoto() throws Exception {
        ItemDetail2Activity page = open("35", "WSA3501", R.id.sure);
        // The work lines are added in AddOverProcessViewActivity before the report itself is
        // filled.
        Ui.tap(page, R.id.addoverprogressview);
        AddOverProcessViewActivity lines = Ui.follow(AddOverProcessViewActivity.class);
        ListView lv = lines.findViewById(R.id.lv_list_info);
        Ui.waitFor(() -> lv.getAdapter() != null);
        View row = lv.getAdapter().getView(0, null, lv);
        date(row.findViewById(R.id.real_monitor_date), 2024, 3, 2);
        ((EditText) row.findViewById(R.id.monitor_person)).setText("孙监理");
        ((EditText) row.findViewById(R.id.monitor_situation)).setText("旁站检查防水施工");
        ((EditText) row.findViewById(R.id.builder_progress)).setText("完成60%");
        photo(lines, R.id.content_frame_upload, false);
        Ui.tap(lines, R.id.sure);
        Ui.waitFor(lines::isFinishing);

        // Even after the line page has closed, the report save is refused until a start date is
        // picked.
        ReviewPages.refused(page, R.id.sure, "请选择开始日期");
        date(page.findViewById(R.id.btn_monitor_start_date), 2024, 2, 1);
        date(page.findViewById(R.id.btn_monitor_end_date), 2024, 3, 15);
        Ui.type(page, R.id.et_monitor_name, "孙监理");
        Ui.type(page, R.id.et_content, "应急维修质量合格");
        photo(page, R.id.content_frame_upload, true);
        Ui.tap(page, R.id.sure);
        saved(page, "WSA3501", "已提交：监理人员孙监理，20240301至20240415，照片1张");
    }
}
