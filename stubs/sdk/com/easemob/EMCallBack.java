/*
 * Stand-in for the chat cloud SDK's callback interface, with only the members the app calls.
 */
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
