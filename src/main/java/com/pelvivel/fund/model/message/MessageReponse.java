/*
 * Wraps a list of pushed messages; getPush_message_list returns it only when isResultSuccess()
 * reports true and null otherwise, so null also covers failed results.
 */
package com.pelvivel.fund.model.message;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class MessageReponse extends CommonEntity<MessageReponse.MessageData> implements Serializable {


    public List<MessageItemData> getPush_message_list() {
        if(isResultSuccess()){
            return getMessage().getPush_message_list();
        }

        return null;
    }

    /**
     * Non-static inner class, so direct construction needs an enclosing MessageReponse instance.
     */
    public class MessageData  {
        private List<MessageItemData> push_message_list;

        public List<MessageItemData> getPush_message_list() {
            return push_message_list;
        }

        public void setPush_message_list(List<MessageItemData> push_message_list) {
            this.push_message_list = push_message_list;
        }
    }
}
