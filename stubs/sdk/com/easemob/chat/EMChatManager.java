/*
 * Stand-in for the chat cloud SDK's chat manager, with only the members the app calls. It makes
 * no network call: login succeeds at once through the callback's onSuccess.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;

public class EMChatManager {
	private static EMChatManager instance;
	private String currentUser;
	private String currentUserNick;

	public static synchronized EMChatManager getInstance() {
		if (instance == null) {
			instance = new EMChatManager();
		}
		return instance;
	}

	public void login(String userName, String password, EMCallBack callback) {
		currentUser = userName;
		callback.onSuccess();
	}

	public void updateCurrentUserNick(String nick) {
		currentUserNick = nick;
	}
}
