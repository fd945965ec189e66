/*
 * Wraps each request in an AsyncJob subclass and submits it to the shared AsyncQueue singleton, so
 * both methods return at once without waiting on the network.
 */
package com.pelvivel.fund.biz.chat.NewChat.http;

import com.pelvivel.fund.biz.chat.NewChat.asyncjob.AsyncQueue;
import com.pelvivel.fund.biz.chat.NewChat.asyncjob.JobCallback;
import com.pelvivel.fund.http.RequestManager;

import java.util.HashMap;

import org.apache.http.entity.mime.MultipartEntity;

public class HttpClient {

	/**
	 * The multipart entity and URL go to a PostManager along with the callback; the POST runs when
	 * the queue executes that job.
	 */
	public void reQuest(JobCallback JobCallback, MultipartEntity mulentity,String  str_Url) {
		PostManager postman = new PostManager(JobCallback, mulentity,str_Url);
		AsyncQueue.getInstance().submitJob(postman);
	}
	
	/**
	 * Same pattern as reQuest, but the parameter map is handed to a RequestManager instead.
	 */
	public void getCode(JobCallback JobCallback, HashMap<String, String> parames,String  str_Url) {
		RequestManager request = new RequestManager(JobCallback, parames,str_Url);
		AsyncQueue.getInstance().submitJob(request);
	}

}
