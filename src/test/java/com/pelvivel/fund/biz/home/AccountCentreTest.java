/*
 * Drives the account centre's entries after a full login through Ui.home: the profile, the message
 * list with and without messages, the my-houses list, and the bundled manual page. In the
 * my-houses list a default house is changed, one house is deleted and one is added. OWNER's
 * records on the server supply the expected name, role, date and addresses. The house test changes
 * OWNER's houses step by step, so each of its later checks relies on the steps before it.
 */
package com.pelvivel.fund.biz.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;
import com.pelvivel.fund.biz.account.BaseInfoActivity;
import com.pelvivel.fund.biz.message.MessageListActivity;
import com.pelvivel.fund.common.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account centre's pages: profile, messages, my houses (with adding one) and the user manual. */
@RunWith(FundTestRunner.class)
public class AccountCentreTest {

    static final String OWNER = "13900000054";

    /** Logs the user in and taps the account centre's entry. */
    static HomeActivity tapInAccountCentre(String user, int entry) {
        // Ui.home goes from the launcher through login to the home screen.
        HomeActivity home = Ui.home(user);
        Ui.tap(home, R.id.tv_tab_account);
        // The entry tap only starts the next activity; callers follow it themselves.
        Ui.tap(home, entry);
        return home;
    }

    @Test
    public void profileShowsStoredOwnerWithoutDepartmentRow() {
        tapInAccountCentre(OWNER, R.id.tv_base_info);
        BaseInfoActivity info = Ui.follow(BaseInfoActivity.class);
        String screen = Ui.screen(info);
        assertTrue(screen, screen.contains("冯雪梅\n") && screen.contains("业主\n") && screen.contains("2024-05-01\n")
                && screen.contains(OWNER + "\n"));
        // An owner's profile hides the department row.
        assertEquals(View.GONE, info.findViewById(R.id.layout_dept_name).getVisibility());
    }

    @Test
    public void messagesShowDateAndText() {
        tapInAccountCentre(OWNER, R.id.tv_my_message);
        MessageListActivity list = Ui.follow(MessageListActivity.class);
        Ui.waitFor(() -> Ui.screen(list).contains("2024-05-06 08:15:00\n友谊花园1号楼外墙维修方案已公示，请查看。"));
        // The empty view stays hidden once messages are shown.
        assertEquals(View.GONE, list.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        tapInAccountCentre("13900000053", R.id.tv_my_message);
        MessageListActivity none = Ui.follow(MessageListActivity.class);
        Ui.waitFor(() -> none.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
    }

    /** The house row showing the address, among the list's rows. */
    static View row(ListView list, String address) {
        // Looks only at the child views, i.e. the rows laid out right now, and matches by address
        // suffix. It returns null while the list is still loading or after the row is gone, and
        // callers wait on exactly that.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.address)).getText().toString().endsWith(address)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void myHousesSetDefaultDeleteAndAdd() {
        tapInAccountCentre(OWNER, R.id.tv_my_house);
        // The activity is built by hand instead of with Ui.follow so its controller is kept for
        // the pause and resume at the end.
        Intent intent = Ui.nextStarted();
        assertEquals(MyHouseActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MyHouseActivity> controller = Robolectric.buildActivity(MyHouseActivity.class, intent).setup();
        MyHouseActivity houses = controller.get();
        ListView list = houses.findViewById(R.id.listView);
        Ui.waitFor(() -> row(list, "1-2-302") != null && row(list, "1-1-201") != null);
        // 1-1-201 starts as the default house, and the default row shows no setdefault button.
        assertEquals(View.GONE, row(list, "1-1-201").findViewById(R.id.setdefault).getVisibility());

        // Making 1-2-302 the default swaps which of the two rows shows the button.
        row(list, "1-2-302").findViewById(R.id.setdefault).performClick();
        Ui.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())
                && row(list, "1-1-201").findViewById(R.id.setdefault).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, "1-2-302").findViewById(R.id.setdefault).getVisibility());

        // delect removes the former default, 1-1-201.
        row(list, "1-1-201").findViewById(R.id.delect).performClick();
        Ui.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && row(list, "1-1-201") == null);

        Ui.tap(houses, R.id.add_new_house);
        AddMyHouseActivity add = Ui.follow(AddMyHouseActivity.class);
        // Waits until the address spinner holds more than one entry and the ID-type spinner holds
        // at least one, so the selections below can succeed.
        Ui.waitFor(() -> ((Spinner) add.findViewById(R.id.address)).getCount() > 1
                && ((Spinner) add.findViewById(R.id.zj_type)).getCount() > 0);
        Ui.select(add, R.id.address, "河西区房管局");
        // Choosing the district loads its estates onto the screen.
        Ui.waitFor(() -> Ui.screen(add).contains("友谊花园"));
        Ui.tap(add, R.id.fh_adddress);
        SearchFenHuActivity search = Ui.follow(SearchFenHuActivity.class);
        Ui.type(search, R.id.editText, "2-1-101");
        // The unit number narrows the search to a single row; pickOnly taps it and hands the
        // picker's result to the add screen.
        Ui.pickOnly(search, R.id.listView3, add);
        Ui.type(add, R.id.yz_name, "冯雪梅");
        Ui.type(add, R.id.zj_num, "120103198502020022");
        Ui.tap(add, R.id.sure_btton);
        Ui.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the houses screen brings it back to the front, after which the list
        // shows the added house.
        controller.pause().resume();
        Ui.waitFor(() -> row(list, "2-1-101") != null && row(list, "1-2-302") != null);
        // Two houses remain: 1-2-302 and the added 2-1-101, since 1-1-201 was deleted.
        assertEquals(2, list.getCount());
    }

    @Test
    public void usePageOpensTheBundledManual() {
        tapInAccountCentre(OWNER, R.id.use);
        WebActivity web = Ui.follow(WebActivity.class);
        assertTrue(Ui.screen(web).contains("用户手册和隐私说明"));
        // The manual is loaded from the app's assets, not from the server.
        assertEquals("file:///android_asset/html/doc/use.htm",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
