/*
 * Robolectric tests that drive a house owner through the home screen's service window tab, mostly
 * via house selection, into the house, chat, vote, document, statement and policy screens, and
 * check what each screen shows. Every step that waits on loaded data goes through Ui.waitFor, and
 * taps are followed by idling the main looper so that posted work and activity starts run before
 * the next Ui.follow. The helpers build on each other: service reaches a button through tapIn,
 * ownerPlan chains service, tapRow and consultation, and expand assumes the plan screen
 * consultation has already waited for. Group indexes of the plan screen are fixed by the
 * assertions: 0 holds the stage and office, 1 the amount and the vote buttons, 2 the vote result,
 * and 3 the attached files.
 */
package com.pelvivel.fund.biz.home;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.biz.DuizhangdanActivity;
import com.pelvivel.fund.biz.chat.ChatActivity2;
import com.pelvivel.fund.common.activity.ImageShowActivity;
import com.pelvivel.fund.common.activity.WebActivity;
import com.pelvivel.fund.common.activity.WebViewActivity;
import com.pelvivel.fund.common.activity.WordShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The house owner's jobs of the service window (second home tab), against the stand-in. */
@RunWith(FundTestRunner.class)
public class ServiceWindowTest {

    /**
     * Login used by most tests; its house list holds at least 1-1-101 and 2-3-502, which the tests
     * pick by label.
     */
    static final String OWNER = "13800000001";

    @Test
    public void houseInformationShowsThePickedHouse() {
        // The chosen button first opens the house picker, so every branch of this test starts from
        // SelectHouseActivity.
        service(OWNER, R.id.tv_select_other_account);
        SelectHouseActivity select = Ui.follow(SelectHouseActivity.class);
        tapRow(select.findViewById(R.id.listView), "2-3-502");
        GetHouBaseInfoActivity info = Ui.follow(GetHouBaseInfoActivity.class);
        // The account code shows up only after the house details have loaded, so reading the
        // screen before this wait could see empty fields.
        Ui.waitFor(() -> Ui.screen(info).contains("1201010002"));
        // Stripping commas makes the amount check independent of thousands grouping, so "6,105.20"
        // becomes "6105.20" and matches.
        String s = Ui.screen(info).replace(",", "");
        assertTrue(s.contains("项目名称：\n阳光小区\n业主姓名：\n王建国\n") && s.contains("账户余额：\n6105.20元"));
    }

    @Test
    public void suggestionOpensTheChatWithTheStaffOfTheHousesEstate() {
        service(OWNER, R.id.yijianjianyi);
        tapRow(Ui.follow(SelectHouseActivity.class).findViewById(R.id.listView), "2-3-502");
        ChatActivity2 chat = Ui.follow(ChatActivity2.class);
        ListView list = chat.findViewById(R.id.listView);
        // The chat list starts with no adapter; waiting for exactly four rows makes sure the whole
        // history has loaded before the screen is read.
        Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        String screen = Ui.screen(chat);
        // The screen text is passed as the failure message, so a mismatch prints everything that
        // was shown.
        assertTrue(screen, screen.contains("李敏") && screen.contains("已督促施工单位，计划六月中旬开工。"));
    }

    @Test
    public void ownerConfirmsIdentityAndVotesAndTheResultShowsIt() {
        // This user has a single house, which is why the picker moves straight on without a row
        // tap.
        service("13800006001", R.id.weixiufangan);
        Ui.follow(SelectHouseActivity.class); // one house: opened at once
        RepairFangAnActivity plans = Ui.follow(RepairFangAnActivity.class);
        assertTrue(Ui.screen(plans).contains("本金工程列表"));
        tapRow(plans.findViewById(R.id.listview), "3号楼电梯维修");
        ConsultationActivity plan = consultation();
        // Group 0 carries the stage title and the office in charge.
        expand(plan, 0);
        assertTrue(Ui.screen(plan).contains("业主表决\n和平区房管局"));
        expand(plan, 3);
        ((ViewGroup) plan.findViewById(R.id.qian_img_layout)).getChildAt(0).performClick();
        assertTrue(Ui.follow(ImageShowActivity.class).getIntent().getStringExtra("img_path")
                .endsWith("/hmfmsfd/upload/ws/WS6001/before1.png"));
        expand(plan, 1);
        assertTrue(Ui.screen(plan).contains("27000.00元"));
        // The detail link opens a web screen whose address is only recorded, because nothing is
        // loaded under Robolectric.
        Ui.tap(plan, R.id.tvDetail);
        WebViewActivity detail = Ui.follow(WebViewActivity.class);
        // Robolectric's WebView records the fixed address and loads nothing.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl()
                .startsWith("http://203.0.113.10:8089/"));

        // The choice is made before submitting, and the first submit asks for proof of identity
        // because this owner has not been confirmed yet.
        Ui.tap(plan, R.id.radioButton2); // 不同意
        Ui.tap(plan, R.id.btn_submit);
        // The identity check is the most recent alert dialog the activity created.
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) check.findViewById(R.id.editText1)).setText("津房权证20036001号");
        check.findViewById(R.id.button).performClick();
        Ui.waitFor(() -> "认证成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A successful check closes the dialog, which is what lets the second submit reach the
        // confirmation step.
        assertFalse(check.isShowing());
        // Once the owner is confirmed, submitting shows a confirmation dialog instead of the
        // identity check.
        Ui.tap(plan, R.id.btn_submit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 同意 submits
        Ui.waitFor(() -> "表决意见提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // A stored vote closes the plan screen, leaving the plans list on top for the reopen
        // below.
        assertTrue(plan.isFinishing());

        // The plans activity is still held by the test, so the same row can be tapped again to
        // load the updated plan.
        tapRow(plans.findViewById(R.id.listview), "3号楼电梯维修");
        ConsultationActivity again = consultation();
        // After a vote the vote panel is no longer offered for this plan.
        assertFalse(Ui.screen(again).contains("表决意见\n"));
        expand(again, 2);
        // The tally records the radio choice and not the dialog button label: zero for and one
        // against.
        assertTrue(Ui.screen(again).contains("同意0户，不同意1户"));
    }

    @Test
    public void identityCheckWithAWrongBillNumberIsRefused() {
        // The shared plan is only read in this test, so the refused check changes no data the
        // other tests depend on.
        ConsultationActivity plan = ownerPlan();
        expand(plan, 1);
        Ui.tap(plan, R.id.btn_submit);
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        // The second radio button switches the check to a bill number entered in editText2.
        check.findViewById(R.id.radioButton2).performClick();
        ((EditText) check.findViewById(R.id.editText2)).setText("PJ9999");
        check.findViewById(R.id.button).performClick();
        Ui.waitFor(() -> "票据号与房屋不符，认证失败".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog stays open after a refusal, so the owner can correct the number and try
        // again.
        assertTrue(check.isShowing());
    }

    @Test
    public void documentViewerShowsThePictureOfADocx() {
        ConsultationActivity plan = ownerPlan();
        expand(plan, 3);
        ViewGroup files = plan.findViewById(R.id.qian_img_layout);
        // Child 1 of the attachment strip is the document entry; its caption is the file name.
        assertEquals("电梯更换方案.docx", ((TextView) files.getChildAt(1).findViewById(R.id.text)).getText().toString());
        files.getChildAt(1).performClick();
        WordShowActivity word = Ui.follow(WordShowActivity.class);
        ListView pictures = word.findViewById(R.id.img_list);
        // The pictures are pulled out of the document in the background, so the test waits for the
        // single expected entry.
        Ui.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 1);
        // Each list item is a path string; the match on its end shows the picture came from the
        // document's media folder.
        assertTrue(((String) pictures.getAdapter().getItem(0)).endsWith("word/media/image1.png"));
    }

    @Test
    public void emergencyPlansListTheHousesUrgentProjects() {
        service(OWNER, R.id.yingjifangan);
        tapRow(Ui.follow(SelectHouseActivity.class).findViewById(R.id.listView), "1-1-101");
        RepairFangAnActivity plans = Ui.follow(RepairFangAnActivity.class);
        // tapRow waits for the list to load, so the screen checks after it see both urgent
        // projects.
        tapRow(plans.findViewById(R.id.listview), "1号楼燃气管道抢修");
        assertTrue(Ui.screen(plans).contains("应急工程列表") && Ui.screen(plans).contains("2号楼屋面漏雨抢修"));
        ConsultationUrgentActivity plan = Ui.follow(ConsultationUrgentActivity.class);
        ExpandableListView groups = plan.findViewById(R.id.expandableListView);
        // The urgent plan screen sets its adapter only after loading, as consultation does for the
        // ordinary plan.
        Ui.waitFor(() -> groups.getExpandableListAdapter() != null);
        groups.expandGroup(0);
        // Idling for 100 ms also runs messages posted with a delay, so the expanded children are
        // laid out before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(Ui.screen(plan).contains("应急施工\n和平区房管局"));
    }

    @Test
    public void balanceStatementOfThePickedHouse() {
        service(OWNER, R.id.tv_duizhaungdan);
        tapRow(Ui.follow(SelectHouseActivity.class).findViewById(R.id.listView), "1-1-101");
        DuizhangdanActivity statement = Ui.follow(DuizhangdanActivity.class);
        // The account code is the signal that the statement has loaded for the picked house.
        Ui.waitFor(() -> Ui.screen(statement).contains("分户编码：1201010001"));
        String s = Ui.screen(statement).replace(",", "");
        assertTrue(s.contains("本期区间：2024-01-01~2024-12-31\n期初余额：5298.20元"));
        // Spend and closing balance are checked as one block, so their order on the screen matters
        // too.
        assertTrue(s.contains("本期维修费用支出金额：120.00元\n期末余额：5230.50元"));
    }

    @Test
    public void policiesAndDistrictPhonesOpenTheirShippedPages() {
        // The home activity is kept because the second part taps another button on the same tab.
        HomeActivity home = service(OWNER, R.id.tv_zhengcefagui);
        ZhcfgActivity policies = Ui.follow(ZhcfgActivity.class);
        tapRow(policies.findViewById(R.id.list), "物业管理条例");
        // Policy pages are bundled assets, opened through their asset URL.
        assertEquals("file:///android_asset/html/doc/18.html", page(Ui.follow(WebActivity.class)));
        // Robolectric's WebView loads nothing, so this check confirms the page really exists in
        // the source tree; the path is relative to the working directory of the run.
        assertTrue(new File("src/main/assets/html/doc/18.html").isFile());
        // The service window fragment is still attached to home, so its phone list button can be
        // tapped directly.
        tapIn(home, ServiceWindowActivity.class, R.id.report);
        WebActivity phones = Ui.follow(WebActivity.class);
        assertEquals("file:///android_asset/html/doc/9.htm", page(phones));
        assertTrue(Ui.screen(phones).contains("各区咨询电话"));
    }

    @Test
    public void accountCentreConsultationReachesThePlanThroughAHouse() {
        HomeActivity home = Ui.home(OWNER);
        Ui.tap(home, R.id.tv_tab_account);
        // The account tab's fragment is named in full because it is not imported.
        tapIn(home, com.pelvivel.fund.biz.home.fragment.AccountCenterFragment.class, R.id.consultation);
        tapRow(Ui.follow(SelectHouseActivity.class).findViewById(R.id.listView), "1-1-101");
        RepairFangAnActivity plans = Ui.follow(RepairFangAnActivity.class);
        tapRow(plans.findViewById(R.id.listview), "2号楼电梯更换");
        assertTrue(Ui.screen(consultation()).contains("维修工程进展情况"));
    }

    /** Home, then the service window tab and one of its buttons. */
    static HomeActivity service(String user, int button) {
        // Returning home lets callers tap further buttons of the same tab later.
        HomeActivity home = Ui.home(user);
        Ui.tap(home, R.id.tv_tab_service);
        tapIn(home, ServiceWindowActivity.class, button);
        return home;
    }

    /** Taps a view of one home tab's page (the pages share ids). */
    static void tapIn(HomeActivity home, Class<?> page, int id) {
        // The tab pages reuse view ids, so only fragments of the given class are searched; if none
        // matches, nothing is clicked and the following follow fails.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                f.getView().findViewById(id).performClick();
            }
        }
        // Idling runs the activity start or other work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shared owner's repair plan 2号楼电梯更换 of his house 1-1-101 (read only). */
    static ConsultationActivity ownerPlan() {
        // Picking the house and plan by label keeps this helper working whatever the list order.
        service(OWNER, R.id.weixiufangan);
        tapRow(Ui.follow(SelectHouseActivity.class).findViewById(R.id.listView), "1-1-101");
        tapRow(Ui.follow(RepairFangAnActivity.class).findViewById(R.id.listview), "2号楼电梯更换");
        return consultation();
    }

    /**
     * Opens the next plan screen, waits for its data and lets delayed layout settle, so callers
     * can expand groups at once.
     */
    static ConsultationActivity consultation() {
        ConsultationActivity plan = Ui.follow(ConsultationActivity.class);
        ExpandableListView groups = plan.findViewById(R.id.expandableListView);
        // The adapter is set only after the plan has loaded, so its presence marks the data as
        // ready.
        Ui.waitFor(() -> groups.getExpandableListAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return plan;
    }

    /** Opens one group of the plan (the others closed) as a user taps its title. */
    static void expand(ConsultationActivity plan, int group) {
        ExpandableListView groups = plan.findViewById(R.id.expandableListView);
        // Collapsing every group first leaves only the chosen group's rows on the screen, so a
        // text found there cannot come from another group.
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount(); i++) {
            groups.collapseGroup(i);
        }
        groups.expandGroup(group);
        // Expanding posts the layout work; idling with a delay lets the child rows appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for a row showing text, then taps it. */
    static void tapRow(AdapterView<?> list, String text) {
        // The lambda cannot assign a local, so the found index is kept in a one-element array.
        final int[] at = {-1};
        Ui.waitFor(() -> {
            // Checking for a null adapter inside the loop condition makes a list that has not
            // loaded yet simply report no match.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // A fresh row view is built for each position and its texts collected, so rows
                // scrolled off screen are searched too; the first match wins.
                if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Position and id are both passed as the index, which is enough for the item click
        // listeners these lists use.
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texts(View view) {
        // Each TextView adds its text and a newline, depth first, so a row with texts "A" and "B"
        // yields "A\nB\n".
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        // For a view that is not a ViewGroup the loop condition fails at once, ending the
        // recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static String page(WebActivity web) {
        // The address is what the screen asked its WebView to load, read back from Robolectric's
        // shadow.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
