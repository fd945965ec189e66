/*
 * Wraps a to-do list answer: CommonEntity supplies the result check and the message, and this
 * class narrows both to the row list that a screen pages through. Callers read rows through
 * getTodo_info_list, which hides the list whenever the result failed, and ask hasMore whether to
 * request the next page. Both go through the same accessor, so a failed answer yields no rows and
 * no further page. The message and row types are non-static inner classes, so each row keeps a
 * reference to its message, and the message to the whole response.
 */
package com.pelvivel.fund.model.todo;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of to-do rows of one kind. Each row is a set of text fields fld1..fld30: fld1 is the
 * record key, fld2 the kind code, fld3 the title and the rest the lines shown.
 */
public class DBXTypeListResponse extends CommonEntity<DBXTypeListResponse.DBXTypeListMessage> {

    /**
     * Yields the list only when isResultSuccess() holds; otherwise null.
     */
    public List<DBXTypeListMessage.DBXTypeListItem> getTodo_info_list() {
        if (isResultSuccess()) {
            return getMessage().getTodo_info_list();
        }
        // Callers must treat null as no rows, not as an empty page, as hasMore does.
        return null;
    }

    /**
     * A full page (15 rows, the size CommonParameter.getCommonPagerParameter asks for) means
     * another page may follow.
     */
    public boolean hasMore() {
        // Reuses the guarded accessor, so the result check applies here too.
        List<DBXTypeListMessage.DBXTypeListItem> list = getTodo_info_list();
        // The threshold of 15 is the page size: 15 rows gives true, 14 gives false and null gives
        // false. A last page of exactly 15 rows still gives true, so one more request follows; it
        // comes back shorter or empty, and that stops paging.
        return list != null && list.size() >= 15;
    }

    /**
     * Message part of the answer; because it is non-static, making one outside a response needs
     * response.new DBXTypeListMessage().
     */
    public class DBXTypeListMessage implements Serializable {

        /**
         * Null until set; the response's getTodo_info_list is the guarded way to read it.
         */
        private List<DBXTypeListItem> todo_info_list;

        public List<DBXTypeListItem> getTodo_info_list() {
            return todo_info_list;
        }

        /**
         * Keeps the given list itself, so later changes the caller makes to that list show here
         * too.
         */
        public void setTodo_info_list(List<DBXTypeListItem> todo_info_list) {
            this.todo_info_list = todo_info_list;
        }

        /**
         * One row; as an inner class of DBXTypeListMessage, each row keeps its message alive and,
         * when serialized, carries the message and response with it.
         */
        public class DBXTypeListItem implements Serializable {
            /**
             * All thirty fields are Strings and stay null when the answer lacks them, so readers
             * must check them before use, such as before parsing fld1 or comparing fld2.
             */
            private String fld1;
            private String fld2;
            private String fld3;
            /**
             * Nothing in this class orders or counts the shown lines; which of fld4 to fld30 a
             * screen uses is up to its caller.
             */
            private String fld4;
            private String fld5;
            private String fld6;
            private String fld7;
            private String fld8;
            private String fld9;
            private String fld10;
            private String fld11;
            private String fld12;
            private String fld13;
            private String fld14;
            private String fld15;
            private String fld16;
            private String fld17;
            private String fld18;
            private String fld19;
            private String fld20;
            private String fld21;
            private String fld22;
            private String fld23;
            private String fld24;
            private String fld25;
            private String fld26;
            private String fld27;
            private String fld28;
            private String fld29;
            /**
             * Last slot: a row has a fixed thirty fields, so an answer field past fld30 has no
             * field here.
             */
            private String fld30;

            /**
             * These getters and setters are plain pass-throughs with no trimming or defaulting, so
             * a value comes back exactly as stored, null included.
             */
            public String getFld1() {
                return fld1;
            }

            public void setFld1(String fld1) {
                this.fld1 = fld1;
            }

            public String getFld2() {
                return fld2;
            }

            public void setFld2(String fld2) {
                this.fld2 = fld2;
            }

            public String getFld3() {
                return fld3;
            }

            public void setFld3(String fld3) {
                this.fld3 = fld3;
            }

            public String getFld4() {
                return fld4;
            }

            public void setFld4(String fld4) {
                this.fld4 = fld4;
            }

            public String getFld5() {
                return fld5;
            }

            public void setFld5(String fld5) {
                this.fld5 = fld5;
            }

            public String getFld6() {
                return fld6;
            }

            public void setFld6(String fld6) {
                this.fld6 = fld6;
            }

            public String getFld7() {
                return fld7;
            }

            public void setFld7(String fld7) {
                this.fld7 = fld7;
            }

            public String getFld8() {
                return fld8;
            }

            public void setFld8(String fld8) {
                this.fld8 = fld8;
            }

            public String getFld9() {
                return fld9;
            }

            public void setFld9(String fld9) {
                this.fld9 = fld9;
            }

            public String getFld10() {
                return fld10;
            }

            public void setFld10(String fld10) {
                this.fld10 = fld10;
            }

            public String getFld11() {
                return fld11;
            }

            public void setFld11(String fld11) {
                this.fld11 = fld11;
            }

            public String getFld12() {
                return fld12;
            }

            public void setFld12(String fld12) {
                this.fld12 = fld12;
            }

            public String getFld13() {
                return fld13;
            }

            public void setFld13(String fld13) {
                this.fld13 = fld13;
            }

            public String getFld14() {
                return fld14;
            }

            public void setFld14(String fld14) {
                this.fld14 = fld14;
            }

            public String getFld15() {
                return fld15;
            }

            public void setFld15(String fld15) {
                this.fld15 = fld15;
            }

            public String getFld16() {
                return fld16;
            }

            public void setFld16(String fld16) {
                this.fld16 = fld16;
            }

            public String getFld17() {
                return fld17;
            }

            public void setFld17(String fld17) {
                this.fld17 = fld17;
            }

            public String getFld18() {
                return fld18;
            }

            public void setFld18(String fld18) {
                this.fld18 = fld18;
            }

            public String getFld19() {
                return fld19;
            }

            public void setFld19(String fld19) {
                this.fld19 = fld19;
            }

            public String getFld20() {
                return fld20;
            }

            public void setFld20(String fld20) {
                this.fld20 = fld20;
            }

            public String getFld21() {
                return fld21;
            }

            public void setFld21(String fld21) {
                this.fld21 = fld21;
            }

            public String getFld22() {
                return fld22;
            }

            public void setFld22(String fld22) {
                this.fld22 = fld22;
            }

            public String getFld23() {
                return fld23;
            }

            public void setFld23(String fld23) {
                this.fld23 = fld23;
            }

            public String getFld24() {
                return fld24;
            }

            public void setFld24(String fld24) {
                this.fld24 = fld24;
            }

            public String getFld25() {
                return fld25;
            }

            public void setFld25(String fld25) {
                this.fld25 = fld25;
            }

            public String getFld26() {
                return fld26;
            }

            public void setFld26(String fld26) {
                this.fld26 = fld26;
            }

            public String getFld27() {
                return fld27;
            }

            public void setFld27(String fld27) {
                this.fld27 = fld27;
            }

            public String getFld28() {
                return fld28;
            }

            public void setFld28(String fld28) {
                this.fld28 = fld28;
            }

            public String getFld29() {
                return fld29;
            }

            public void setFld29(String fld29) {
                this.fld29 = fld29;
            }

            public String getFld30() {
                return fld30;
            }

            /**
             * Every field has a setter, so code can build or change a row by hand; a setter
             * overwrites the field without checks.
             */
            public void setFld30(String fld30) {
                this.fld30 = fld30;
            }
        }

    }

}
