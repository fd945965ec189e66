package com.pelvivel.fund;

import com.pelvivel.fund.biz.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/** The program's start: the launcher reaches the home screen through login against the stand-in. */
@RunWith(FundTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesHomeThroughLogin() {
        HomeActivity home = Ui.home("13800000004");
        Ui.waitFor(() -> Ui.screen(home).contains("任务中心"));
    }
}
