/*
 * Response envelope for account data whose message bundles an account entity and a house-info
 * entity. The outer getters hand back one nested entity when a message is present and null
 * otherwise, so callers can skip the message step. Both entities, like the message class, are
 * non-static inner classes of plain string fields filled through setters, and none of them parse
 * or check the values they hold.
 */
package com.pelvivel.fund.model.accountlist;

import com.pelvivel.fund.model.common.CommonEntity;

/**
 * The type argument fixes getMessage() to AccountListMessage, which lets the getters below call
 * its accessors without a cast.
 */
public class AccountListData extends CommonEntity<AccountListData.AccountListMessage> {
    // 如果该字段不为空，则可以获取其中的字段，否则获取为空
    public AccountListMessage.Hou_acctEntity getHou_acct() {
        // isResultSuccess only checks that a message exists, not the head's success flag, so a
        // response with a failing head but a message still returns its account. Null here comes
        // either from a missing message or from a message whose hou_acct was never set, and the
        // caller cannot tell which.
        if (isResultSuccess()) {
            return getMessage().getHou_acct();
        } else {
            return null;
        }
    }

    // 如果该字段不为空，则可以获取其中的字段，否则获取为空
    public AccountListMessage.Hou_infoEntity getHou_info() {
        // Same rule as getHou_acct: the result depends only on the message being present, and null
        // can also mean the message carries no hou_info.
        if (isResultSuccess()) {
            return getMessage().getHou_info();
        } else {
            return null;
        }
    }

    /**
     * Inner class, so each instance holds a reference to an enclosing AccountListData and needs
     * one to be created. Its two fields are independent and either may be null.
     */
    public class AccountListMessage {

        private Hou_acctEntity hou_acct;
        private Hou_infoEntity hou_info;

        public void setHou_acct(Hou_acctEntity hou_acct) {
            this.hou_acct = hou_acct;

        }

        public void setHou_info(Hou_infoEntity hou_info) {
            this.hou_info = hou_info;
        }

        public Hou_acctEntity getHou_acct() {
            return hou_acct;
        }

        public Hou_infoEntity getHou_info() {
            return hou_info;
        }

        /**
         * Every field is a String, amounts and dates included, stored exactly as given and null
         * until its setter runs. Code that does arithmetic must convert first; new
         * BigDecimal(getBal()) throws NullPointerException for an unset balance and
         * NumberFormatException for text such as an empty string.
         */
        public class Hou_acctEntity {
            private String acct_status;
            private String acct_type;

            /**
             * bal and use_bal are kept as separate values; nothing here keeps them consistent with
             * each other or with the amount fields below.
             */
            private String bal;
            private String bjk_amt;
            /**
             * Held as free text; no date format is checked or applied.
             */
            private String create_date;
            private String draw_amt;
            private String fund;
            private String gfr_amt;
            private String gfrtk_amt;
            private String kfs_amt;
            private String kfstk_amt;
            private String lx_amt;
            private String qt_amt;

            private String qtzc_amt;

            private String zjxc_amt;
            private String use_bal;

            /**
             * Getters return the stored reference unchanged, so an absent value comes back as null
             * rather than as zero or an empty string.
             */
            public String getUse_bal() {
                return use_bal;
            }

            public void setUse_bal(String use_bal) {
                this.use_bal = use_bal;
            }

            public String getQtzc_amt() {
                return qtzc_amt;
            }

            public void setQtzc_amt(String qtzc_amt) {
                this.qtzc_amt = qtzc_amt;
            }

            public String getZjxc_amt() {
                return zjxc_amt;
            }

            public void setZjxc_amt(String zjxc_amt) {
                this.zjxc_amt = zjxc_amt;
            }

            /**
             * The status is a string, so comparisons must use equals, not ==, to match reliably.
             */
            public String getAcct_status() {

                return acct_status;
            }

            public void setAcct_status(String acct_status) {
                this.acct_status = acct_status;
            }

            public String getBal() {
                return bal;
            }

            public void setBal(String bal) {
                this.bal = bal;
            }

            public String getKfstk_amt() {
                return kfstk_amt;
            }

            public void setKfstk_amt(String kfstk_amt) {
                this.kfstk_amt = kfstk_amt;
            }

            public String getQt_amt() {
                return qt_amt;
            }

            public void setQt_amt(String qt_amt) {
                this.qt_amt = qt_amt;
            }

            public String getLx_amt() {
                return lx_amt;
            }

            public void setLx_amt(String lx_amt) {
                this.lx_amt = lx_amt;
            }

            public String getDraw_amt() {
                return draw_amt;
            }

            public void setDraw_amt(String draw_amt) {
                this.draw_amt = draw_amt;
            }

            public String getBjk_amt() {
                return bjk_amt;
            }

            public void setBjk_amt(String bjk_amt) {
                this.bjk_amt = bjk_amt;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getFund() {
                return fund;
            }

            public void setFund(String fund) {
                this.fund = fund;
            }

            public String getGfr_amt() {
                return gfr_amt;
            }

            public void setGfr_amt(String gfr_amt) {
                this.gfr_amt = gfr_amt;
            }

            public String getGfrtk_amt() {
                return gfrtk_amt;
            }

            public void setGfrtk_amt(String gfrtk_amt) {
                this.gfrtk_amt = gfrtk_amt;
            }

            public String getKfs_amt() {
                return kfs_amt;
            }

            public void setKfs_amt(String kfs_amt) {
                this.kfs_amt = kfs_amt;
            }

            public String getAcct_type() {
                return acct_type;
            }

            public void setAcct_type(String acct_type) {
                this.acct_type = acct_type;
            }


        }

        /**
         * Sixteen string fields describing one house record, stored as given with no validation.
         * Setters and getters are listed in a different order from the fields, which has no effect
         * on behaviour.
         */
        public class Hou_infoEntity {
            private String devName;
            private String dev_bill_code;
            private String distName;
            /**
             * exist_flag is text, not a boolean; test it with equals against the expected value,
             * since a null check alone says only whether it was set.
             */
            private String exist_flag;
            private String hou_pay_type;
            private String hou_prty_kind;
            private String hou_type;
            private String info_addr;
            private String info_area;
            private String info_code;
            private String info_name;
            private String info_status;
            private String own_bill_code;
            /**
             * own_should is a string like the amounts in Hou_acctEntity and needs converting
             * before any numeric use.
             */
            private String own_should;
            private String sectName;
            private String room_code;

            public void setRoom_code(String room_code) {
                this.room_code = room_code;
            }

            public String getRoom_code() {

                return room_code;
            }

            public void setInfo_addr(String info_addr) {
                this.info_addr = info_addr;
            }

            public void setSectName(String sectName) {
                this.sectName = sectName;
            }

            public void setDev_bill_code(String dev_bill_code) {
                this.dev_bill_code = dev_bill_code;
            }

            public void setInfo_name(String info_name) {
                this.info_name = info_name;
            }

            public void setDevName(String devName) {
                this.devName = devName;
            }

            public void setHou_type(String hou_type) {
                this.hou_type = hou_type;
            }

            public void setInfo_code(String info_code) {
                this.info_code = info_code;
            }

            public void setHou_pay_type(String hou_pay_type) {
                this.hou_pay_type = hou_pay_type;
            }

            public void setDistName(String distName) {
                this.distName = distName;
            }

            public void setHou_prty_kind(String hou_prty_kind) {
                this.hou_prty_kind = hou_prty_kind;
            }

            public void setExist_flag(String exist_flag) {
                this.exist_flag = exist_flag;
            }

            public void setInfo_status(String info_status) {
                this.info_status = info_status;
            }

            public void setOwn_bill_code(String own_bill_code) {
                this.own_bill_code = own_bill_code;
            }

            public void setOwn_should(String own_should) {
                this.own_should = own_should;
            }


            public void setInfo_area(String info_area) {
                this.info_area = info_area;
            }

            public String getInfo_addr() {
                return info_addr;
            }

            public String getSectName() {
                return sectName;
            }

            public String getDev_bill_code() {
                return dev_bill_code;
            }

            public String getInfo_name() {
                return info_name;
            }

            public String getDevName() {
                return devName;
            }

            public String getHou_type() {
                return hou_type;
            }

            public String getInfo_code() {
                return info_code;
            }

            public String getHou_pay_type() {
                return hou_pay_type;
            }

            public String getDistName() {
                return distName;
            }

            public String getHou_prty_kind() {
                return hou_prty_kind;
            }

            public String getExist_flag() {
                return exist_flag;
            }

            public String getInfo_status() {
                return info_status;
            }

            public String getOwn_bill_code() {
                return own_bill_code;
            }

            public String getOwn_should() {
                return own_should;
            }


            public String getInfo_area() {
                return info_area;
            }
        }
    }


}
