/*
 * Tests an owner's payment records and account flow, reached from the service window's entries
 * through the house picker. The tall h2000dp screen lets more list rows be laid out, where
 * Ui.screen can read them. Each test logs in afresh as 13800000072. The account-flow tests first
 * wait for the default listing, then search a date range and wait for the listing to be replaced
 * before checking the totals.
 */
package com.pelvivel.fund.biz.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An owner's payment records and account flow, from the service window through the house list. */
@RunWith(FundTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HouseAccountTest {

    /** Taps a service-window entry for owner 13800000072, whose one house opens at once. */
    static SelectActivity open(int entry) {
        HomeActivity home = Ui.home("13800000072");
        Ui.tap(home, R.id.tv_tab_service);
        // The entry is tapped inside the second fragment's view, the service window that the tab
        // switch shows.
        home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(entry).performClick();
        // With one house, SelectHouseActivity goes straight on to SelectActivity, so both are
        // followed in turn.
        Ui.follow(SelectHouseActivity.class);
        return Ui.follow(SelectActivity.class);
    }

    /** Picks a date in the picker that the date field opens (month 0-based, as DatePickerDialog has it). */
    static void pick(Activity screen, int field, int year, int month, int day) {
        Ui.tap(screen, field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month passes through unchanged, so search(s, 2024, 0, 11, 31) covers 1 January to 31
        // December 2024.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the field update before the next date field is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Searches from the first of fromMonth to toDay of toMonth in one year. */
    static void search(SelectActivity s, int year, int fromMonth, int toMonth, int toDay) {
        pick(s, R.id.select_start_date, year, fromMonth, 1);
        pick(s, R.id.select_end_date, year, toMonth, toDay);
        Ui.tap(s, R.id.sure_search);
    }

    @Test
    public void paymentRecordsListDrawsPerProject() {
        SelectActivity s = open(R.id.tv_select_plan);
        Ui.waitFor(() -> Ui.screen(s).contains("共支出金额：3000.00元涉及工程如下："));
        ((ExpandableListView) s.findViewById(R.id.expandableListView)).expandGroup(0);
        Ui.waitFor(() -> Ui.screen(s).contains("本金结算款"));
        String screen = Ui.screen(s);
        assertTrue(screen, screen.contains("3号楼电梯维修\n") && screen.contains("本金首付款\n支取日期：\n2024-05-20\n工程总额：\n240000.00元\n本户承担：\n1800.00元"));
    }

    @Test
    public void accountFlowBetweenChosenDates() {
        SelectActivity s = open(R.id.tv_select_analysis);
        Ui.waitFor(() -> Ui.screen(s).contains("交存:"));
        search(s, 2024, 0, 11, 31);
        // Waiting for the default listing's deposit rows to disappear shows that the answer to the
        // new search has been handled.
        Ui.waitFor(() -> !Ui.screen(s).contains("交存:"));
        String screen = Ui.screen(s);
        assertTrue(screen, screen.contains("1\n支取:\n1800.00元\n2024-05-20") && screen.contains("3\n结息:\n140.25元"));
        // The decrease total of 3000.00 matches the total spent shown in the payment-records test.
        assertTrue(screen, screen.contains("利息合计：\n140.25元\n减少合计：\n3000.00元\n本期增加：\n140.25元\n余额：\n9296.65元"));
    }

    @Test
    public void accountFlowOfARangeWithoutRecords() {
        SelectActivity s = open(R.id.tv_select_analysis);
        Ui.waitFor(() -> Ui.screen(s).contains("交存:"));
        // Months 5 to 8 of 2020 cover 1 June to 30 September, a range with no records, so every
        // total is zero.
        search(s, 2020, 5, 8, 30);
        Ui.waitFor(() -> !Ui.screen(s).contains("交存:"));
        String screen = Ui.screen(s);
        assertTrue(screen, screen.contains("利息合计：\n0.00元\n减少合计：\n0.00元\n本期增加：\n0.00元\n余额：\n0.00元"));
        // No withdrawal row is shown for an empty range.
        assertFalse(screen, screen.contains("支取:"));
    }
}
