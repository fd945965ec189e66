/*
 * Runs the filing review pages (precheck, final filing, recheck and returned recheck) through the
 * ReviewPages helpers. Those helpers log in, open an item from the task list, and hand each closed
 * page's result back so the list reloads. Each test checks the toast that a pass or a return
 * gives, and that the item then leaves its list.
 */
package com.pelvivel.fund.biz.home.item;

import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.R;
import com.pelvivel.fund.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.pelvivel.fund.biz.home.item.ReviewPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Project filing review pages 06, 07, 08 and 09, opened from the task centre. */
@RunWith(FundTestRunner.class)
public class FilingReviewTest {

    /** Ticks the three checklists of page 06, picks its applicant and writes the opinion. */
    static void fill06(ItemDetail2Activity page) {
        // Every checkbox in the three lists must be ticked, or the pass is refused for unselected
        // project items.
        tickAll(frame(page, R.id.content_frame_cg_yj), R.id.cb_check);
        tickAll(frame(page, R.id.content_frame_list), R.id.cb_mo_name);
        tickAll(frame(page, R.id.content_kankan), R.id.cb_check);
        // Choice 0 says there is a property company, which is then picked by search. Choice 1 says
        // there is no owners' committee, so a residents' committee is picked instead.
        choose(page, R.id.tv_youwu_yezhu, 0);
        pick(page, R.id.tv_company_name, "安居");
        choose(page, R.id.tv_youwu_weiyuanhui, 1);
        pick(page, R.id.tv_jm_wyh, "和平里");
        Ui.type(page, R.id.et_comment, "要件齐全，同意备案");
    }

    @Test
    public void preCheckPassSendsTicksApplicantOpinionAndPhoto() throws Exception {
        ItemDetail2Activity page = open("06", "WSB601", "WSB601");
        fill06(page);
        addPhoto(page, R.id.content_frame_upload, true);
        assertEquals("审核通过", passAndClose(page));
        gone(page, "WSB601");

        // The item moved on to the recheck, which shows the applicant and the photo that the pass sent.
        page = again("08", "WSB601", "WSB601");
        String screen = Ui.screen(page);
        // The recheck shows the yes answer, the property company found by the search and the
        // residents' committee picked on page 06.
        assertTrue(screen, screen.contains("有无物业:有\n安居物业服务有限公司\n") && screen.contains("和平里居委会\n"));
        assertNotNull(frame(page, R.id.content_frame_wx_h));
    }

    @Test
    public void finalFilingPassSendsTicksOpinionAndPhoto() throws Exception {
        ItemDetail2Activity page = open("07", "WSB701", "WSB701");
        tickAll(frame(page, R.id.content_frame_cg_yj), R.id.cb_check);
        tickAll(frame(page, R.id.content_kankan), R.id.cb_check);
        Ui.type(page, R.id.et_comment, "同意终审备案");
        addPhoto(page, R.id.content_frame_upload, true);
        assertEquals("审核通过", passAndClose(page));
        gone(page, "WSB701");
    }

    @Test
    public void recheckShowsApplicantAndPassesWithOpinionAndNewRecheckReturns() {
        ItemDetail2Activity page = open("08", "WSB801", "WSB801");
        String screen = Ui.screen(page);
        assertTrue(screen, screen.contains("有无物业:有\n") && screen.contains("安居物业服务有限公司\n")
                && screen.contains("有无业主委员会:无\n") && screen.contains("和平里居委会\n"));
        // Passing without an opinion is refused first.
        refused(page, R.id.btn_left, "请输入意见");
        Ui.type(page, R.id.et_comment, "复核无误");
        assertEquals("备案完成", passAndClose(page));
        gone(page, "WSB801");

        // Page 09 is returned with the right button, which closes it with the returned toast.
        page = again("09", "WSB901", "WSB901");
        Ui.tap(page, R.id.btn_right);
        Ui.waitFor(page::isFinishing);
        assertEquals("已退回", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        gone(page, "WSB901");
    }

    /** Each missing part stops the pass with its message; a pass of an item returned meanwhile is refused. */
    @Test
    public void passWithoutTickOrPhotoShowsMessageAndSendsNothing() throws Exception {
        ItemDetail2Activity page = open("06", "WSB602", "WSB602");
        refused(page, R.id.btn_left, "工程要件必须全部选中");
        fill06(page);
        refused(page, R.id.btn_left, "至少上传一张图片");

        // A second copy of the same page returns the item, so the first page's later pass reaches
        // an item that is no longer at this step.
        ItemDetail2Activity twice = Robolectric.buildActivity(ItemDetail2Activity.class, page.getIntent()).setup().get();
        Ui.waitFor(() -> Ui.screen(twice).contains("WSB602"));
        Ui.tap(twice, R.id.btn_right);
        Ui.waitFor(twice::isFinishing);
        addPhoto(page, R.id.content_frame_upload, false);
        // A photo without a note is refused, and the message names the first photo.
        refused(page, R.id.btn_left, "第1张照片未添加备注信息，请点击图片添加");
        note(page, R.id.content_frame_upload);
        refused(page, R.id.btn_left, "该事项不在本环节，已办理或已退回");
    }
}
