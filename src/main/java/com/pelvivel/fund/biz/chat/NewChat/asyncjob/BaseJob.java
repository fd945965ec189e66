/*
 * Base state for queued jobs: cancel and success flags, result fields that callbacks read, and an
 * id taken from a static counter.
 */
package com.pelvivel.fund.biz.chat.NewChat.asyncjob;

import java.util.Vector;

public class BaseJob {	
	private boolean isCancel;
	private static int count; 
	
	
	private final String TAG="BaseJob";

	public String errorMsg; //错误信息
	public String jsonString;
	public int countWaitDo = 0;
	public boolean isSuccess;	//任务是否执行成功
	public Object obj;
	public Vector<Object> vector;
	public static int getCount() {
		return count;
	}

	public static void setCount(int count) {
		BaseJob.count = count;
	}

	public BaseJob(){
		// Each construction bumps the shared counter and takes it as the id: the first job gets 1
		// and the second 2, and setCount(0) restarts numbering.
		count++;
		jobId = count;
	}
	/**
	 * 任务是否取消
	 */
	public boolean isCancel() {
		return isCancel;
	}

	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}
	
	/**
	 * 任务是否执行成功
	 */
	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	private int jobId;
	public int getJobId() {
		return jobId;
	}

	/**
	 * 执行任务
	 */
	public void execute(){
		
	}
}
