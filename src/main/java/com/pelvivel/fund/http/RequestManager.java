/*
 * Runs a blocking form POST as an AsyncJob: the constructor keeps the callback, url and parameter
 * map, and execute() sends the map to the url through HttpClientUtil and stores the reply text in
 * the inherited jsonString field.
 */
package com.pelvivel.fund.http;

import android.util.Log;

import com.pelvivel.fund.biz.chat.NewChat.asyncjob.AsyncJob;
import com.pelvivel.fund.biz.chat.NewChat.asyncjob.JobCallback;
import com.pelvivel.fund.biz.chat.NewChat.http.HttpClientUtil;

import java.util.HashMap;

/**
 * Http请求管理器
 */
public class RequestManager extends AsyncJob {
    private static final String TAG = "RequestManager";

    private String url;
    HashMap<String, String> params = new HashMap<>();

    public RequestManager(JobCallback callback, HashMap<String, String> params2, String url) {

        super(callback);
        this.url = url;
        // Assigned by reference, replacing the empty default map.
        params = params2;
    }

    @Override
    public void execute() {
        HttpClientUtil httpUtil = new HttpClientUtil();
        jsonString = httpUtil.post(url, params);
        Log.d(TAG, "json:" + jsonString);

    }
}
