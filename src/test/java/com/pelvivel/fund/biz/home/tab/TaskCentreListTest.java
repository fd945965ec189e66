/*
 * Drives the task centre's list shortcuts as one logged-in user and follows a row into its detail
 * page. Lists are narrowed through the shared filter drawer. The picked estate reaches the list
 * only because SearchProjActivity's result is replayed into it by hand, as Robolectric does not
 * deliver activity results itself. Row counts and taps all correct for the header and footer that
 * the list adapter adds. The property-rights tests edit photos and marks on one house and save.
 * They then read back the written files and the reopened page to prove the change was kept.
 */
package com.pelvivel.fund.biz.home.tab;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.biz.home.HomeActivity;
import com.pelvivel.fund.biz.home.SearchProjActivity;
import com.pelvivel.fund.biz.home.detail.ChanQuanAcitivity;
import com.pelvivel.fund.biz.home.detail.GateDetailActivity;
import com.pelvivel.fund.biz.home.detail.ProjectDetailActivity;
import com.pelvivel.fund.common.activity.AddPicBackupInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task centre's lists, their detail pages, and a property-rights change with photos. */
@RunWith(FundTestRunner.class)
public class TaskCentreListTest {

    /** Opens a shortcut of the task centre as user 13800000004 (role 004). */
    private static <T extends Activity> T shortcut(int id, Class<T> list) {
        // Logs in first, then waits for the task centre title so the shortcut tap lands on a shown
        // task centre. follow() then returns the started activity of the given class.
        HomeActivity home = Ui.home("13800000004");
        Ui.waitFor(() -> Ui.screen(home).contains("任务中心"));
        Ui.tap(home, id);
        return Ui.follow(list);
    }

    /**
     * In the filter drawer: picks the estate 晴川小区 by name through SearchProjActivity, then confirms.
     * The drawer sends the estate only once the first district's estate names have loaded.
     */
    private static void filterByEstate(Activity list, int confirm) {
        // The district spinner's adapter must be set before the estate is picked; an estate picked
        // earlier would not be sent.
        Ui.waitFor(() -> ((Spinner) list.findViewById(R.id.sp_info_name)).getAdapter() != null);
        Ui.tap(list, R.id.autotext);
        SearchProjActivity search = Ui.follow(SearchProjActivity.class);
        Ui.type(search, R.id.editText, "晴川");
        ListView found = search.findViewById(R.id.listView3);
        // Exactly one match is awaited, so the click on position 0 can only pick the searched
        // estate.
        Ui.waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        // The search page's result code and intent are handed to the list before confirm is
        // tapped. Swapping these two steps would confirm with no estate chosen.
        shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Ui.tap(list, confirm);
    }

    /** The list of a list screen; its adapter wraps the rows with a header and a footer. */
    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.lv_project);
    }

    private static int rows(Activity activity) {
        // Subtracts the header and footer wrapped around the data. For example, an adapter count
        // of 17 means 15 data rows.
        return list(activity).getAdapter().getCount() - 2;
    }

    /** Taps data row i of the list (row 0 is the pull-to-refresh header). */
    private static void tapRow(Activity activity, int i) {
        // Position i + 1 skips the header, so data row 0 is adapter position 1.
        list(activity).performItemClick(null, i + 1, i + 1);
    }

    /** The list's footer text ("加载更多" while more pages are there). */
    private static TextView footer(Activity activity) {
        ListView lv = list(activity);
        // The footer is the adapter's last position. Its view is rebuilt through getView, and the
        // text is its first child, so this reads the footer's current state.
        return (TextView) ((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0);
    }

    @Test
    public void projectsFilteredByEstateOpenTheirDetail() {
        ProjectListActivity2 list = shortcut(R.id.tv_select_project, ProjectListActivity2.class);
        // Waiting for more than one row first means the later drop to exactly one shows the filter
        // narrowed the list.
        Ui.waitFor(() -> rows(list) > 1);
        filterByEstate(list, R.id.btn_clear);
        Ui.waitFor(() -> rows(list) == 1);
        tapRow(list, 0);
        ProjectDetailActivity detail = Ui.follow(ProjectDetailActivity.class);
        Ui.waitFor(() -> Ui.screen(detail).contains("晴川置业有限公司"));
        Ui.tap(detail, R.id.tv_account_info);
        // The balance text appears only after the account info tab is tapped, so it is awaited on
        // its own.
        Ui.waitFor(() -> Ui.screen(detail).contains("应急资金余额：2000.00元"));
    }

    @Test
    public void otherAccountsPageOnAndOpenAHouse() {
        AccountListActivity list = shortcut(R.id.tv_select_other_account, AccountListActivity.class);
        filterByEstate(list, R.id.btn_account_clear);
        // The first page holds 15 rows, matching the page size of 15 that CommonParameter sends. A
        // 16th row comes only after the footer click, and the footer text then switches to the
        // all-loaded state.
        Ui.waitFor(() -> rows(list) == 15 && "加载更多".contentEquals(footer(list).getText()));
        footer(list).performClick();
        Ui.waitFor(() -> rows(list) == 16 && "已全部加载".contentEquals(footer(list).getText()));
        // Opens the second data row, which was already on the first page.
        tapRow(list, 1);
        ProjectDetailActivity detail = Ui.follow(ProjectDetailActivity.class);
        Ui.waitFor(() -> Ui.screen(detail).contains("晴川小区"));
        Ui.tap(detail, R.id.tv_account_info);
        Ui.waitFor(() -> Ui.screen(detail).contains("分户账"));
    }

    @Test
    public void plansOpenUnitsHistoryAndAttachments() {
        PlanListActivity list = shortcut(R.id.tv_select_plan, PlanListActivity.class);
        Ui.waitFor(() -> rows(list) > 1);
        Ui.type(list, R.id.tv_p_project_name, "外墙修缮");
        Ui.tap(list, R.id.btn_plan_clear);
        Ui.waitFor(() -> rows(list) == 1);
        tapRow(list, 0);
        ProjectDetailActivity detail = Ui.follow(ProjectDetailActivity.class);
        Ui.waitFor(() -> Ui.screen(detail).contains("和平建筑工程有限公司"));
        Ui.tap(detail, R.id.tv_ou_addr);
        GateDetailActivity gates = Ui.follow(GateDetailActivity.class);
        Ui.waitFor(() -> Ui.screen(gates).contains("绿园小区5号楼2单元"));
        // The tabs are driven on the detail activity instance directly, even though the gate page
        // was started after it.
        Ui.tap(detail, R.id.radiobutton3);
        Ui.waitFor(() -> Ui.screen(detail).contains("方案初审"));
        Ui.tap(detail, R.id.radiobutton4);
        // The attachment list exists only after its tab is picked, hence this wait before
        // expanding group 0. The photo layout inside it appears only once that group is open.
        Ui.waitFor(() -> detail.findViewById(R.id.expandableListView) != null);
        ((ExpandableListView) detail.findViewById(R.id.expandableListView)).expandGroup(0);
        Ui.waitFor(() -> detail.findViewById(R.id.qian_img_layout) != null);
        ViewGroup photos = detail.findViewById(R.id.qian_img_layout);
        photos.getChildAt(0).performClick();
        // Child 0 opens with an image path and child 1 opens with a file name, so a picture and a
        // document take different routes.
        assertTrue(Ui.nextStarted().getStringExtra("img_path").endsWith("/upload/WS0003-before.jpg"));
        photos.getChildAt(1).performClick();
        assertEquals("维修方案.doc", Ui.nextStarted().getStringExtra("file_name"));
    }

    /** From the task centre's property-rights shortcut to the houses of 晴川小区. */
    private static ChanquanListActivity certList() {
        // 15 rows is one full first page for the estate.
        ChanquanListActivity list = shortcut(R.id.tv_chanquan, ChanquanListActivity.class);
        filterByEstate(list, R.id.btn_account_clear);
        Ui.waitFor(() -> rows(list) == 15);
        return list;
    }

    /** Opens the page of house H8001 (晴川小区1-1-101), the list's first row. */
    private static ChanQuanAcitivity openCert(ChanquanListActivity list) {
        // Marks external storage mounted before the page opens, so any storage check the page
        // makes at start sees it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tapRow(list, 0);
        ChanQuanAcitivity page = Ui.follow(ChanQuanAcitivity.class);
        // Waits for both the house's text and the upload fragment's view, because upload() returns
        // null until that view exists.
        Ui.waitFor(() -> Ui.screen(page).contains("周文") && upload(page) != null);
        return page;
    }

    private static View upload(ChanQuanAcitivity page) {
        // Returns null while the fragment is missing or has no view, which lets callers poll it.
        Fragment f = page.getSupportFragmentManager().findFragmentById(R.id.content_frame_upload);
        return f == null ? null : f.getView();
    }

    @Test
    public void propertyRightsChangeSavesPhotosWithMarks() throws Exception {
        ChanquanListActivity list = certList();
        ChanQuanAcitivity page = openCert(list);
        // Three photos are added, the middle one with false as the last argument. The grid then
        // shows 4 cells, so it holds one cell besides the photos.
        Ui.addPhoto(page, upload(page), true);
        Ui.addPhoto(page, upload(page), false);
        Ui.addPhoto(page, upload(page), true);
        GridView grid = upload(page).findViewById(R.id.gv_pic_list);
        assertEquals(4, grid.getAdapter().getCount());
        // Removing cell 1, the second photo, leaves 3 cells.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_remove).performClick();
        assertEquals(3, grid.getAdapter().getCount());

        // Cell 0 opens the mark page for the first photo. Its result is replayed into the property
        // page the same way as the estate search.
        grid.performItemClick(null, 0, 0);
        AddPicBackupInfo marks = Ui.follow(AddPicBackupInfo.class);
        Ui.waitFor(() -> Ui.screen(marks).contains("产权证书"));
        ViewGroup parts = marks.findViewById(R.id.ll_picture_mark_department);
        ((CheckBox) parts.getChildAt(0)).setChecked(true);
        ((CheckBox) ((ViewGroup) marks.findViewById(R.id.ll_picture_mark_address)).getChildAt(0)).setChecked(true);
        Ui.type(marks, R.id.et_picture_mark_content, "新证首页");
        Ui.tap(marks, R.id.btn_picture_mark_confirm);
        shadowOf(page).receiveResult(marks.getIntent(), shadowOf(marks).getResultCode(), shadowOf(marks).getResultIntent());

        // The start time is set one second back, so files written within the same second still
        // pass the lastModified filter even when its resolution is coarse.
        long start = System.currentTimeMillis() - 1000;
        Ui.type(page, R.id.edit_new_roper_cert, "和平区房权证第0089001号");
        Ui.tap(page, R.id.btn_sure);
        Ui.waitFor(() -> page.isFinishing() && "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only files written since start are counted. Two are expected, one for each photo left
        // after the removal.
        File[] sent = new File("target/stub-uploads").listFiles(f -> f.lastModified() >= start);
        assertEquals(2, sent.length);
        for (File f : sent) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the image size without loading pixels. Each saved file
            // must be exactly 1000 pixels wide.
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getPath(), size);
            assertEquals(1000, size.outWidth);
        }

        // Reopening the same first row shows the new number was stored, not just displayed.
        ChanQuanAcitivity again = openCert(list);
        Ui.waitFor(() -> "和平区房权证第0089001号".equals(((TextView) again.findViewById(R.id.edit_new_roper_cert)).getText().toString()));
    }

    @Test
    public void aCertificateNumberInUseIsRefused() throws Exception {
        // This number is already registered, so the save must end in the refusal toast and leave
        // the page open.
        ChanQuanAcitivity page = openCert(certList());
        Ui.addPhoto(page, upload(page), false);
        Ui.type(page, R.id.edit_new_roper_cert, "和平区房权证第0080011号");
        Ui.tap(page, R.id.btn_sure);
        Ui.waitFor(() -> "产权号和平区房权证第0080011号已被登记，不能变更为该产权号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        // A direct upload call with no photos, an empty JSON object and the configured server's
        // /empty path must also leave the page open.
        page.upload(new ArrayList<>(), "{}", "https://" + System.getProperty("fund.server") + "/empty");
        assertFalse(page.isFinishing());
    }
}
