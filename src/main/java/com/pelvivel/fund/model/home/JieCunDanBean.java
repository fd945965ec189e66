/*
 * Holds one JieCunDanEntity of text fields whose getters substitute or reformat some values. The
 * four balance getters return "0" in place of a null or empty value. getStart_date rewrites a
 * "start~end" range through FormatUtil.formatDateWith on each call. The setters store every value
 * raw, so only reads through these getters see the changed form.
 */
package com.pelvivel.fund.model.home;

import android.text.TextUtils;

import com.pelvivel.fund.util.FormatUtil;

import java.util.StringTokenizer;

public class JieCunDanBean {

    /**
     * jie_cun_dan : {"acct_bal":"账户余额","this_bal":"本期交易后余额","xmmc":"房屋地址","last_bal":"交易前余额","address":"项目名称","payout_bal":"本期领取余额","acct_id":"账号","start_date":"交易开始日期~交易结束日期"}
     */

    private JieCunDanEntity jie_cun_dan;

    /**
     * Null until set, and getJie_cun_dan then returns null, so callers must check it before
     * calling the entity's getters.
     */
    public void setJie_cun_dan(JieCunDanEntity jie_cun_dan) {
        this.jie_cun_dan = jie_cun_dan;
    }

    public JieCunDanEntity getJie_cun_dan() {
        return jie_cun_dan;
    }

    /**
     * Static nested class, so it can be created without an outer JieCunDanBean.
     */
    public static class JieCunDanEntity {
        /**
         * acct_bal : 账户余额
         * this_bal : 本期交易后余额
         * xmmc : 房屋地址
         * last_bal : 交易前余额
         * address : 项目名称
         * payout_bal : 本期领取余额
         * acct_id : 账号
         * start_date : 交易开始日期~交易结束日期
         */

        private String acct_bal;
        private String this_bal;
        private String xmmc;
        private String last_bal;
        private String address;
        private String payout_bal;
        private String acct_id;
        private String start_date;

        public void setAcct_bal(String acct_bal) {
            this.acct_bal = acct_bal;
        }

        public void setThis_bal(String this_bal) {
            this.this_bal = this_bal;
        }

        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }

        public void setLast_bal(String last_bal) {
            this.last_bal = last_bal;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayout_bal(String payout_bal) {
            this.payout_bal = payout_bal;
        }

        public void setAcct_id(String acct_id) {
            this.acct_id = acct_id;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so both yield "0". A value of only
         * spaces is not empty and is returned unchanged. getThis_bal, getLast_bal and
         * getPayout_bal apply the same rule.
         */
        public String getAcct_bal() {
            if (TextUtils.isEmpty(acct_bal)){
                return "0";
            }
            return acct_bal;
        }

        public String getThis_bal() {
            if (TextUtils.isEmpty(this_bal)){
                return "0";
            }
            return this_bal;
        }

        /**
         * Unlike the balance getters, getXmmc, getAddress and getAcct_id return null or empty
         * values unchanged.
         */
        public String getXmmc() {
            return xmmc;
        }

        public String getLast_bal() {
            if (TextUtils.isEmpty(last_bal)){
                return "0";
            }
            return last_bal;
        }

        public String getAddress() {
            return address;
        }

        public String getPayout_bal() {
            if (TextUtils.isEmpty(payout_bal)){
                return "0";
            }
            return payout_bal;
        }

        public String getAcct_id() {
            return acct_id;
        }

        /**
         * A null or empty value is returned unchanged. Otherwise the text is split on "~", and
         * StringTokenizer skips empty parts, so a lone date "X", or "X~", gives
         * formatDateWith("X") + "~". Parts after the second are dropped: "A~B~C" gives
         * formatDateWith("A") + "~" + formatDateWith("B").
         */
        public String getStart_date() {
            // Only null and "" skip formatting. A value of just "~" passes this test but yields no
            // tokens, so the loop never runs and "" is returned. "~X" skips the empty leading part
            // and gives formatDateWith("X") + "~".
            if (!TextUtils.isEmpty(start_date)){
                StringTokenizer st = new StringTokenizer(start_date, "~");
                String end="";
                // The result is rebuilt from the raw field on every call, so repeated calls give
                // the same text and the stored value is never changed.
                for (int i=0;i<2 && st.hasMoreTokens();i++){
                    if (i==0) {
                        end = end + FormatUtil.formatDateWith(st.nextToken())+"~";
                    }else{
                        end = end + FormatUtil.formatDateWith(st.nextToken());
                    }
                }
                return end;
            }
            return start_date;
        }
    }
}
