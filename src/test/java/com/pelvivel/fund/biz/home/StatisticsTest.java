/*
 * Opens each statistics report from the task centre's entry for the test user and checks the
 * totals the report screen shows. report reaches the SelectActivity of one report, the district
 * helper sets the district spinner, and after waits for a given text before returning the whole
 * screen for assertShows. Date ranges and end dates are set with the search and pick helpers of
 * HouseAccountTest. The suggestion test goes on from the report into the owner list and a chat,
 * and the equipment test feeds a project choice back as an activity result.
 */
package com.pelvivel.fund.biz.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.biz.chat.ChatActivity2;
import com.pelvivel.fund.model.filter.Hpb_info_listEntity;
import com.pelvivel.fund.model.home.QuxianMessage;
import com.pelvivel.fund.model.home.ZhongxinMeaasge.HisSuggestionList.GetHisSuggestionListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static com.pelvivel.fund.biz.home.HouseAccountTest.pick;
import static com.pelvivel.fund.biz.home.HouseAccountTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The six statistics reports, from the task centre's statistics entry (user 13800000071, role
 * 001, which keeps it), over the records of 红桥区 (district 109), on a screen tall enough for
 * every district's row.
 */
@RunWith(FundTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StatisticsTest {

    /**
     * Takes the id of one report button on TongjiActivity and returns that report's search screen.
     */
    static SelectActivity report(int item) {
        HomeActivity home = Ui.home("13800000071");
        // The first fragment of home is taken as the task centre page; the visibility check fails
        // the test early if this user is not offered the entry.
        View entry = home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_select_analysis);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        TongjiActivity tongji = Ui.follow(TongjiActivity.class);
        Ui.tap(tongji, item);
        return Ui.follow(SelectActivity.class);
    }

    /** Chooses the district by name in the drawer once the districts have loaded. */
    static void district(SelectActivity s, String name) {
        Spinner area = s.findViewById(R.id.area);
        // The spinner counts as loaded once it holds more than one entry.
        Ui.waitFor(() -> area.getCount() > 1);
        // The loop does not stop at a match, so the last entry with the name is selected; a name
        // that is absent leaves the selection as it was.
        for (int i = 0; i < area.getCount(); i++) {
            if (name.equals(((Hpb_info_listEntity) area.getItemAtPosition(i)).getOrg_name())) {
                area.setSelection(i);
            }
        }
    }

    /**
     * Returns the full screen only after the expected text has appeared, so every assertion sees
     * loaded results.
     */
    static String after(SelectActivity s, String text) {
        Ui.waitFor(() -> Ui.screen(s).contains(text));
        return Ui.screen(s);
    }

    /**
     * Each missing text fails with the whole screen as the message.
     */
    static void assertShows(String screen, String... texts) {
        for (String text : texts) {
            assertTrue(screen, screen.contains(text));
        }
    }

    @Test
    public void districtProjectInformation() {
        SelectActivity s = report(R.id.item1);
        district(s, "红桥区房管局");
        Ui.tap(s, R.id.sure_search);
        // With a single district in the results, the totals equal that district's row, for example
        // 2 projects and 25796.65 in balance.
        assertShows(after(s, "项目数：\n2\n"),
                "1\n红桥区房管局\n项目数：\n2\n面积：\n235.50㎡\n户数：\n3\n余额：\n25796.65元\n已使用：\n4500.00元\n应急余额：\n2400.00元\n应急已使用：\n600.00元",
                "项目数合计：\n2\n户数合计：\n3\n面积合计：\n235.50㎡\n已使用合计：\n4500.00元\n余额合计：\n25796.65元\n应急使用合计：\n600.00元\n应急余额合计：\n2400.00元");
    }

    @Test
    public void principalUseByDistrict() {
        SelectActivity s = report(R.id.item2);
        search(s, 2024, 0, 11, 31);
        assertShows(after(s, "划拨金额合计："),
                "红桥区房管局\n工程数：\n1\n批次：\n2\n户数：\n2\n面积：\n170.00㎡\n划拨金额：\n4500.00元",
                "工程数合计：\n1\n批次合计：\n2\n户数合计：\n2\n面积合计：\n170.00㎡\n划拨金额合计：\n4500.00元");
    }

    @Test
    public void emergencyUseByDistrict() {
        SelectActivity s = report(R.id.item3);
        search(s, 2024, 0, 11, 31);
        // In this report the totals are formatted differently from the rows: the amount has no
        // currency suffix and the household count has two decimals.
        assertShows(after(s, "支取金额：\n600.00元"),
                "红桥区房管局\n项目数：\n1\n使用批次：\n1\n户数：\n1\n面积：\n65.50㎡\n支取金额：\n600.00元",
                "项目数合计：\n1\n使用批次合计：\n1\n支取金额合计：\n600.00\n户数合计：\n1.00\n面积合计：\n65.50㎡");
    }

    @Test
    public void fundBalanceByDistrictOnTheEndDate() {
        SelectActivity s = report(R.id.item4);
        district(s, "红桥区房管局");
        pick(s, R.id.select_end_date, 2024, 5, 30);
        Ui.tap(s, R.id.sure_search);
        // Balances in this report are shown with one decimal place, unlike the other reports.
        assertShows(after(s, "本金余额合计：\n26856.4元"),
                "红桥区房管局\n本金余额：\n26856.4元\n应急余额：\n3000.0元", "应急余额合计：\n3000.0元");
    }

    /** 意见建议查询: the districts' suggestions, one district's owners (filtered by name) and a chat with its staff member. */
    @Test
    public void suggestionsByDistrictThenByOwnerThenTheChat() {
        SelectActivity s = report(R.id.item6);
        // This report loads without a search; the totals sum the two district rows: 4 + 1 = 5
        // suggestions and 2 + 1 = 3 users.
        assertShows(after(s, "区县数合计：\n2"), "建议数合计：\n5\n用户数合计：\n3",
                "和平区房管局\n用户数：\n2\n建议数：\n4", "红桥区房管局\n用户数：\n1\n建议数：\n1");
        // The row is found through its data item's district name and not through the row's view
        // text.
        Ui.tapRow(s.findViewById(R.id.listview), i -> ((GetHisSuggestionListEntity) i).getOrg_name(), "和平区房管局");
        Select1Activity owners = Ui.follow(Select1Activity.class);
        ListView rows = owners.findViewById(R.id.listview);
        // The district lists one row per suggestion, so the four rows match its four suggestions
        // although it has only two owners.
        Ui.waitFor(() -> rows.getCount() == 4);
        assertShows(Ui.screen(owners), "建议数合计：\n4\n用户数合计：\n2", "王建国\n用户编号：\n13800000001\n地址：\n和平区阳光路1号1-1-101\n工程名称：\n1号楼屋面防水维修",
                "周明\n用户编号：\n13800006001\n地址：\n和平区春晖路6号3-1-201\n工程名称：\n3号楼电梯维修");
        Ui.type(owners, R.id.edit2, "周明");
        Ui.tap(owners, R.id.sure_search);
        // Filtering by the owner's name leaves the single row of that owner.
        Ui.waitFor(() -> rows.getCount() == 1);
        Ui.tapRow(rows, i -> ((QuxianMessage.HisSuggestionList.GetHisSuggestionListEntity) i).getWs_name(), "3号楼电梯维修");
        ChatActivity2 chat = Ui.follow(ChatActivity2.class);
        Ui.waitFor(() -> Ui.screen(chat).contains("建议3号楼电梯维修选用原厂配件。"));
        // The chat opened from the owner's row holds just that one message.
        assertEquals(1, ((ListView) chat.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void equipmentChecksOfOneEstateAndYear() {
        SelectActivity s = report(R.id.item5);
        // Waiting for the district spinner makes sure the report screen has finished loading
        // before the project search is opened.
        Ui.waitFor(() -> ((Spinner) s.findViewById(R.id.area)).getCount() > 1);
        Ui.tap(s, R.id.proj_edit);
        // The project search was started for a result; the test builds that activity from the same
        // intent.
        Intent asked = Ui.nextStarted();
        SearchProjActivity projects = Robolectric.buildActivity(SearchProjActivity.class, asked).setup().get();
        Ui.type(projects, R.id.editText, "运河");
        ListView found = projects.findViewById(R.id.listView3);
        Ui.waitFor(() -> found.getCount() > 0);
        // Clicking the first found project with a null view is enough to set the search screen's
        // result.
        found.performItemClick(null, 0, 0);
        // The search result is handed back to the report as if the search screen had returned.
        shadowOf(s).receiveResult(asked, shadowOf(projects).getResultCode(), shadowOf(projects).getResultIntent());
        pick(s, R.id.select_end_date, 2024, 0, 1);
        Ui.tap(s, R.id.sure_search);
        assertShows(after(s, "消防设施"), "运河花园\n", "电梯\n完好：\n1\n基本完好：\n0\n损坏：\n1",
                "消防设施\n完好：\n0\n基本完好：\n1\n损坏：\n0");
    }
}
