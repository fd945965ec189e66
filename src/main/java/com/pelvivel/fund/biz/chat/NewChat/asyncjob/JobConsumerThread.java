/*
 * Worker loop that takes jobs from JobQueue one at a time and runs those that are not cancelled
 * while requests are valid. It hands every taken job to its callback in finally. The loop ends
 * when the cancel flag is seen at the top.
 */
package com.pelvivel.fund.biz.chat.NewChat.asyncjob;

import android.util.Log;

public class JobConsumerThread extends Thread {
	
	private static final String TAG="JobConsumerThread";
	
	private JobQueue queue = null;
	
	private boolean isCanceled = false;
	
	private boolean isIdle = false;	//线程是否空闲
	
	
	public JobConsumerThread(JobQueue queue) {
		this.queue = queue;
	}

	public boolean isCanceled() {
		return isCanceled;
	}

	public void setCanceled(boolean isCanceled) {
		this.isCanceled = isCanceled;
	}
	
	public boolean isIdle() {
		return isIdle;
	}

	@Override
	public void run() {
		while(true){
			if(isCanceled){
				Log.d(TAG, "thread " + Thread.currentThread().getId() + " canceled");
				break;
			}
			
			isIdle = true;
			
			AsyncJob job = null;
			try {
				// getJob blocks while the queue is empty and returns null on interrupt, so
				// shutdown's interrupt brings the loop back to the cancel check.
				job = (AsyncJob) queue.getJob();
				//取出的job为空，继续下一轮
				if(job == null){
					continue;
				}else {
					if(job != null && !job.isCancel() && AsyncQueue.isValidRequest()){
						isIdle = false;
						job.execute();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d(TAG, "thread " + Thread.currentThread().getId() + " exception " + e.getMessage());
				//任务执行失败
				if(job != null){
					job.setSuccess(false);
				}
				
			}finally{
				// 回调接口
				if (job != null) {
					// Runs for every non-null job, including jobs skipped because requests were
					// invalid and jobs that threw. AsyncJob drops the call if the job is
					// cancelled.
					job.asyncJobForResult();
				}
			}
		}
		
	}

}
