package com.pelvivel.fund.biz.chat.NewChat;

import com.pelvivel.fund.model.common.HeadEntity;

/**
 * A chat-log search answer as Gson reads it for its head.
 */
public class ChatLogBean {

	private HeadEntity head;

	public HeadEntity getHead() {
		return head;
	}
}
