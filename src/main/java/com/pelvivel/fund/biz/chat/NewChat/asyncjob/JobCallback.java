/*
 * Receives a job after its run so the caller can read its result fields.
 */
package com.pelvivel.fund.biz.chat.NewChat.asyncjob;

public interface JobCallback {
	public void asyncJobForResult(BaseJob job);
}
