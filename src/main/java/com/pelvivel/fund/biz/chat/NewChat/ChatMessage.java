package com.pelvivel.fund.biz.chat.NewChat;

import java.util.ArrayList;

/**
 * The "message" part of a chat-log search answer, read by Gson: the matching messages.
 */
public class ChatMessage {

	private ArrayList<ChatLog> entities;

	public ArrayList<ChatLog> getEntities() {
		return entities;
	}

	public static class ChatLog {
		private String from_user_id;
		private String msg;

		public String getFrom_user_id() {
			return from_user_id;
		}

		public String getMsg() {
			return msg;
		}
	}
}
