package com.pelvivel.fund.model.todo;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class ToDoListResponse extends CommonEntity<ToDoListResponse.ToDoListMessage> {

    public List<ToDoListResponse.ToDoListMessage.ToDoListItem> getTodo_list() {
        // On a failed result this returns null rather than an empty list, so callers must
        // null-check; it can also return null on success when the message holds no list.
        if (isResultSuccess()) {
            return getMessage().getTodo_list();
        }
        return null;
    }

    public class ToDoListMessage implements Serializable {

        private List<ToDoListItem> todo_list;

        public List<ToDoListItem> getTodo_list() {
            return todo_list;
        }

        public void setTodo_list(List<ToDoListItem> todo_list) {
            this.todo_list = todo_list;
        }

        public class ToDoListItem implements Serializable {
            private String ci_sp_name;
            private int total;
            private String stay_flag;

            public String getCi_sp_name() {
                return ci_sp_name;
            }

            public void setCi_sp_name(String ci_sp_name) {
                this.ci_sp_name = ci_sp_name;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getStay_flag() {
                return stay_flag;
            }

            public void setStay_flag(String stay_flag) {
                this.stay_flag = stay_flag;
            }

        }

    }

}
