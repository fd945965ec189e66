/*
 * Shared string keys for the chat screens, including message attribute names that mark a message
 * as a voice or video call.
 */
package com.pelvivel.fund.chat;

public class Constant {
	//新的朋友
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	//群聊
	public static final String GROUP_USERNAME = "item_groups";
	//聊天室
	public static final String CHAT_ROOM = "item_chatroom";
	//Account been removed
	public static final String ACCOUNT_REMOVED = "account_removed";
	
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
}
