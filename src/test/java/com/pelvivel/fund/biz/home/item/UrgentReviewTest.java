/*
 * Walks two emergency-repair approval chains end to end. Each test opens one step's page, fills
 * what that step asks for and confirms, then opens the next step's page with again(). Every pass
 * must show the same approval text, and each step ends with a gone() check on the item's key
 * before the next page is looked up.
 */
package com.pelvivel.fund.biz.home.item;

import android.view.View;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static com.pelvivel.fund.biz.home.item.ReviewPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Emergency works pages 17 and 18 and their acceptance report pages 19 and 23, opened from the task centre. */
@RunWith(FundTestRunner.class)
public class UrgentReviewTest {

    /**
     * The workbench step needs only a pass. The review step that follows must get both choice
     * lists, a picker value, an opinion, two surveyors, a responsible person and a photo before
     * the same pass succeeds.
     */
    @Test
    public void workbenchPassesAndReviewSendsSurveyApplicantOpinionAndPhoto() throws Exception {
        ItemDetail2Activity page = open("17", "WSB1701", "屋面多处渗漏");
        assertEquals("审核通过", passAndClose(page));
        gone(page, "WSB1701");

        page = again("18", "WSB1801", "WSB1801");
        // This is checked before any field is filled, so the hidden right button belongs to the
        // page as opened.
        assertEquals(View.GONE, page.findViewById(R.id.btn_right).getVisibility());
        // The two choose calls pick index 1 and index 0 on two different lists, so each list is
        // exercised with a distinct value.
        choose(page, R.id.tv_youwu_yezhu, 1);
        choose(page, R.id.tv_youwu_weiyuanhui, 0);
        pick(page, R.id.tv_yz_wyh, "业主委员会");
        Ui.type(page, R.id.et_info, "屋面防水层破损，需立即修复");
        Ui.type(page, R.id.tv_cakan_man1, "张工");
        Ui.type(page, R.id.tv_cakan_man2, "李工");
        Ui.type(page, R.id.et_comment, "同意应急维修");
        Ui.type(page, R.id.tv_fuze_man, "赵负责");
        addPhoto(page, R.id.content_frame_upload, true);
        assertEquals("审核通过", passAndClose(page));
        gone(page, "WSB1801");
    }

    /**
     * The report step needs every check box in its information frame ticked, plus an opinion, a
     * responsible person and a photo, before its pass. The submission step that follows is
     * confirmed with the left button alone.
     */
    @Test
    public void reportReviewPassesWithTicksOpinionAndPhotoAndSubmissionGoesToCentre() throws Exception {
        ItemDetail2Activity page = open("19", "WSB1901", "2024-04-25");
        tickAll(frame(page, R.id.content_frame_19_information), R.id.cb_check);
        Ui.type(page, R.id.et_content, "验收合格，同意");
        Ui.type(page, R.id.et_fuzeren, "赵负责");
        addPhoto(page, R.id.content_frame_19_upload, true);
        assertEquals("审核通过", passAndClose(page));
        gone(page, "WSB1901");

        page = again("23", "WSB2301", "2024-04-25");
        Ui.tap(page, R.id.btn_left);
        // Waits until the page finishes, so the toast read next is the one raised by this
        // submission.
        Ui.waitFor(page::isFinishing);
        assertEquals("已提交管理中心", ShadowToast.getTextOfLatestToast());
        gone(page, "WSB2301");
    }
}
