/*
 * FIFO shared by producer and consumer threads and guarded by the instance monitor. addJob appends
 * a job and wakes one waiter, and getJob waits until a job exists and then removes the oldest.
 */
package com.pelvivel.fund.biz.chat.NewChat.asyncjob;

import java.util.Vector;

public class JobQueue {
	
	private static final String TAG="JobQueue";
	
	private static Vector<AsyncJob> queue = new Vector<AsyncJob>();
	private static JobQueue instance = null;
	
	public static JobQueue getInstance(){
		if(instance == null){
			instance = new JobQueue();
		}
		return instance;
	}
		
	//生产者方法
	public synchronized void addJob(AsyncJob job){
		queue.addElement(job);
		//唤醒等待任务的线程
		this.notify();
	}
	
	//消费者方法
	public synchronized AsyncJob getJob(){
		AsyncJob job = null;
		//如果任务队列为空，一直等待此队列不为空
		while(queue.isEmpty()){
			try {
				this.wait();
			} catch (InterruptedException e) {
				// 被中断时返回空，让消费线程检查是否已取消
				return null;
			}
		}
		
		// The wait loop only exits with a non-empty queue while the lock is still held, so this
		// check passes whenever it is reached.
		if(!queue.isEmpty()){
			job = queue.elementAt(0);
			queue.removeElementAt(0);
		}
		return job;
	}
	
	public synchronized void removeAllJobs(){
		
		for(AsyncJob job: queue){
			if(job == null){
				continue;
			}
			// Pending jobs are marked cancelled before they are dropped, so any other holder of a
			// reference also sees them as cancelled.
			job.setCancel(true);
		}
		queue.removeAllElements();
	}

}
