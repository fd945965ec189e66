/*
 * Tests the JSON answer and request helpers directly, without screens. Answers are parsed with
 * Gson into CommonEntity. The request test stores a user and an access id, builds page parameters
 * and the head and message envelope around them, then logs out and reads the user id again.
 */
package com.pelvivel.fund.model.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvivel.fund.FundTestRunner;
import com.pelvivel.fund.model.home.JieCunDanBean;
import com.pelvivel.fund.model.login.UserInfoEntity;
import com.valroto.commonlib.common.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The answer and request rules below the screens: CommonEntity's success and error rules,
 * CommonParameter's envelopes and page parameters, and the period of a balance statement.
 */
@RunWith(FundTestRunner.class)
public class CommonRulesTest {

    private CommonEntity<Object> parse(String json) {
        // The anonymous TypeToken keeps the generic type, so Gson builds a CommonEntity<Object>
        // from the JSON.
        return new Gson().fromJson(json, new TypeToken<CommonEntity<Object>>() { }.getType());
    }

    @Test
    public void answerSucceedsOnlyWithFlagOneAndErrorTextFollowsIt() {
        // A flag of "1" makes both success checks true, and the error text is still read from the
        // head.
        CommonEntity<Object> ok = parse("{\"head\":{\"flag\":\"1\",\"err_message\":\"ok\"},\"message\":{}}");
        assertTrue(ok.isSuccess());
        assertTrue(ok.isResultSuccess());
        assertEquals("ok", ok.getErrMessage());

        CommonEntity<Object> refused = parse("{\"head\":{\"flag\":\"0\",\"err_code\":\"E1\",\"err_message\":\"no\"}}");
        assertFalse(refused.isSuccess());
        assertFalse(refused.isResultSuccess());
        assertEquals("E1", refused.getErrCode());

        // An answer with no head at all is not a success.
        assertFalse(parse("{\"message\":{}}").isSuccess());
    }

    @Test
    public void statementPeriodWithoutAnEndKeepsItsStart() {
        JieCunDanBean.JieCunDanEntity period = new Gson().fromJson("{\"start_date\":\"20240101~\"}", JieCunDanBean.JieCunDanEntity.class);
        // The stored start 20240101~ comes back as 2024-01-01~: the date part is reformatted and
        // the trailing tilde is kept when no end date follows it.
        assertEquals("2024-01-01~", period.getStart_date());
    }

    @Test
    public void requestsCarryTheStoredUserSessionAndPage() {
        Context context = RuntimeEnvironment.getApplication();
        UserInfoEntity user = new UserInfoEntity();
        user.setUser_id("u7");
        user.setRole_id("004");
        UserInfoManager.saveLogin2(context, user);
        DataManager.getInstance().saveString(context, "access_id", "session-1");

        // Page 2 is sent as courtpager "2", with a page count of "15" and the stored user and role
        // ids.
        HashMap<String, String> page = CommonParameter.getCommonPagerParameter(context, 2);
        assertEquals("2", page.get("courtpager"));
        assertEquals("15", page.get("pagecount"));
        assertEquals("u7", page.get("user_id"));
        assertEquals("004", page.get("role_id"));

        HashMap<String, Object> envelope = CommonParameter.getCommonParameter((Object) page);
        assertEquals(page, envelope.get("message"));
        // The envelope puts the parameters under message and the stored access id under head.
        assertEquals("session-1", ((Map) envelope.get("head")).get("access_id"));

        UserInfoManager.loginOut(context);
        assertFalse(UserInfoManager.isLogin(context));
        // After logout, the user id is sent as an empty string rather than left out.
        assertEquals("", CommonParameter.getCommonUserIdParameter(context).get("user_id"));
    }
}
