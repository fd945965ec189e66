/*
 * Runs a multipart HTTP POST as an AsyncJob. The constructor stores the URL and entity, and
 * execute sends them with a new DefaultHttpClient when the job runs. It keeps the response body in
 * the inherited jsonString field and logs it.
 */
package com.pelvivel.fund.biz.chat.NewChat.http;

import android.util.Log;

import com.pelvivel.fund.biz.chat.NewChat.asyncjob.AsyncJob;
import com.pelvivel.fund.biz.chat.NewChat.asyncjob.JobCallback;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * HTTP请求.
 */

public class PostManager extends AsyncJob {

	private static final String TAG =  "RequestManager";
	public PostManager(JobCallback JobCallback,MultipartEntity mulentity,String appl) {
		super(JobCallback);
		
		this.url = appl;
		this.mulentity = mulentity;
	}

	private String url;
	private MultipartEntity mulentity;
	
	@Override
	public void execute() {
		// Calls the AsyncJob version first, then performs the request synchronously on the same
		// thread.
		super.execute();
		org.apache.http.client.HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter("http.protocol.content-charset",
				"GBK");
		HttpPost post = new HttpPost(url); 
		post.setEntity(mulentity); 
		try {
			HttpResponse response = null;
			response = client.execute(post);
			HttpEntity entity = response.getEntity();
			// The body is decoded as UTF-8 whatever the status code. If execution throws,
			// jsonString keeps its earlier value and the error is only printed.
			jsonString = EntityUtils.toString(entity, "UTF-8");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Shuts down this job's own client connections whether or not the request succeeded.
			client.getConnectionManager().shutdown();
		}
		Log.d(TAG, "jsonStr:" + jsonString);
	}

	
}
