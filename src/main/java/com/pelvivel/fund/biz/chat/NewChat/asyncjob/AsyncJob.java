/*
 * Ties a job to the callback that receives it after a consumer thread takes it, and skips delivery
 * when no callback is set or the job is cancelled.
 */
package com.pelvivel.fund.biz.chat.NewChat.asyncjob;

public class AsyncJob extends BaseJob {
	private JobCallback callback;

	public AsyncJob(JobCallback callback) {
		super();
		this.callback = callback;
	}
	
	public void asyncJobForResult(){
		if(callback == null){
			return;
		}
		
		if(isCancel()){
			return;
		}
		
		callback.asyncJobForResult(this);
		
	}

	public JobCallback getCallback() {
		return callback;
	}

	public void setCallback(JobCallback callback) {
		this.callback = callback;
	}

}
