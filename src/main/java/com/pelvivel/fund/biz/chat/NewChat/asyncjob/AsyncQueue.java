/*
 * Entry point for background jobs. The first getInstance call starts NUM_THREADS
 * JobConsumerThreads on the shared JobQueue. submitJob adds a job and marks requests valid, while
 * removeAllJobFromQueue cancels and drops pending jobs and marks requests invalid, a flag
 * consumers check before executing. shutdown stops and joins the threads, clears the queue and
 * drops the instance, so the next getInstance starts new threads.
 */
package com.pelvivel.fund.biz.chat.NewChat.asyncjob;

import android.util.Log;

public class AsyncQueue {
	private static final int NUM_THREADS = 1;
	
	private static final String TAG="AsyncQueue";
		
	private JobQueue q;
	
	private Thread[] threads;
	
	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built instance to other
	 * threads.
	 */
	private static volatile AsyncQueue instance ;
	
	private static boolean	validRequest;
	
	public static AsyncQueue getInstance(){
		if(instance == null){
			synchronized (AsyncQueue.class) {
				if(instance == null){
					instance = new AsyncQueue();
				}
			}
		}
		return instance;
	}
	public AsyncQueue(){
		q = null;
		threads = new Thread[NUM_THREADS];
		
		q = JobQueue.getInstance();
		//开启NUM_THREADS个线程
		for(int i = 0; i < NUM_THREADS; i++ ){
			threads[i] = new JobConsumerThread(q);
			threads[i].start();
		}
	}
	
	public static boolean isValidRequest() {
		return validRequest;
	}

	/**
	 * 从生产队列前去除所有任务
	 */
	public void removeAllJobFromQueue(){
		//1.设置所有任务取消
		q.removeAllJobs();
		//2.设置此次请求为失效
		validRequest = false;
	}
	
	/**
	 * 取消指定的任务
	 * @param job
	 */
	public void cancelJob(AsyncJob job){
		if(job != null){
			job.setCancel(true);
		}
	}
	
	/**
	 * 在其他情况下，需要关闭请求任务
	 */
	public void shutdown(){
		for(int i = 0; i < NUM_THREADS; i++ ){
			((JobConsumerThread)threads[i]).setCanceled(true);
			threads[i].interrupt();
			try {
				threads[i].join();
			} catch (Exception e) {
			}
			threads[i] = null;
		}
		
		//清空所有任务
		removeAllJobFromQueue();
		instance = null;
	}
	
	/**
	 * 提交任务
	 * @param job
	 */
	public void submitJob(AsyncJob job){
		if(job == null){
			return;
		}
		if(!validRequest){
			validRequest = true;
		}
		
		q.addJob(job);
	}
	
	public void status(){
		for(int i = 0; i < NUM_THREADS; i++ ){
			Log.d(TAG, "Thread " + i +" threadid=" + threads[i].getId() + " isidle " + 
						((JobConsumerThread)threads[i]).isIdle());
		}
	}
}
