package com.valroto.commonlib.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.valroto.commonlib.util.JsonUtil;

import java.io.UnsupportedEncodingException;

/**
 * POSTs obj as a UTF-8 JSON body and reads the reply as UTF-8 text. The reply goes to
 * onResponse, which hands it to the listener unless a subclass overrides it.
 */
public class MyRequest<T> extends Request<String> {
	private static final String PROTOCOL_CONTENT_TYPE = "application/json; charset=utf-8";
	private final String requestBody;
	private final HttpListener<T> listener;

	public MyRequest(String url, Object obj, HttpListener<T> listener,
			Response.ErrorListener errorListener) {
		super(Request.Method.POST, url, errorListener);
		this.listener = listener;
		// Serialized once here, so later changes to obj are not sent.
		requestBody = JsonUtil.toString(obj);
		setShouldCache(false);
	}

	@Override
	public String getBodyContentType() {
		return PROTOCOL_CONTENT_TYPE;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		try {
			return requestBody.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String jsonString;
		try {
			jsonString = new String(response.data, "utf-8");
		} catch (UnsupportedEncodingException e) {
			jsonString = new String(response.data);
		}
		return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		onResponse(response);
	}

	/**
	 * Runs on the main thread with the reply text.
	 */
	protected void onResponse(String response) {
		listener.onResponseData(response, listener.getData(response));
	}
}
