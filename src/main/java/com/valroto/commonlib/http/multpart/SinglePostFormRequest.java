/*
 * Volley request that POSTs one name/value field as a multipart/form-data body encoded in GBK.
 * getBody writes the field's part, then the closing boundary line, and getBodyContentType
 * announces the same BOUNDARY so the server can split the body. Responses are not cached, and
 * getRetryPolicy allows a single attempt with a 190-second timeout. The reply arrives as a string
 * through the listener passed to the constructor.
 */
package com.valroto.commonlib.http.multpart;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.valroto.commonlib.util.LogsPrinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SinglePostFormRequest<T> extends StringRequest {
	
	private String TAG = "____formRequest";
	/**
	 * Used both in the body delimiters and in the Content-Type header, so the two always match; by
	 * the multipart format, this text must not appear inside a field value.
	 */
	String BOUNDARY = "---------8888888888888";
	private String MULTIPART_FORM_DATA = "multipart/form-data";
	/**
	 * Timeout in milliseconds per attempt for DefaultRetryPolicy: 190000 ms is 190 seconds.
	 */
	private final int REQUEST_TIME = 190000;
	/**
	 * Zero retries means a request that times out or fails is not sent again.
	 */
	private final int DEFAULT_MAX_RETRIES = 0;
	private FormText mItem;
	Response.Listener<String> listener;
    
	public SinglePostFormRequest(String url, FormText item
			, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(Request.Method.POST, url, listener, errorListener);
		this.listener = listener;
		// Stops Volley from keeping the response in its cache, so each call goes to the server.
		setShouldCache(false);
		mItem=item;
	}


	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Returns a fresh map with only these two headers, declaring GBK to match the byte
		// encoding of the body.
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Charset", "GBK");
		headers.put("Accept-Encoding", "gzip,deflate");
		return headers;
	}

	private Type getClassType() {
		Type type = ((ParameterizedType) this.getClass()
				.getGenericSuperclass()).getActualTypeArguments()[0];
		return type;
	}




	@Override
	public byte[] getBody() throws AuthFailureError {
		// Without a field there is no multipart body to build, so the inherited body is returned.
		if(mItem==null){
			return super.getBody();
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			bos.write(getFormResult(mItem).toString().getBytes("gbk"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The final delimiter has "--" on both sides of the boundary; for any item the body ends
		// with "--" + BOUNDARY + "--\r\n".
		String enterKey = "--" + BOUNDARY + "--" + "\r\n";
		try {
			bos.write(enterKey.toString().getBytes("gbk"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Printed only when LogsPrinter.IS_DEBUG is true.
		LogsPrinter.debugError(TAG, "get body:\n"+bos.toString());
		return bos.toByteArray();
	}

	// builds the multipart part for one item (mItem here, each item in PostFormRequest)
	String getFormResult(FormText mItem) {
		// For name "phone" and value "123" this produces "--" + BOUNDARY, CRLF, the header
		// Content-Disposition: form-data;name="phone", CRLF, an empty line, then 123 and CRLF. The
		// empty line separates the part headers from the value, and a null name or value is
		// written as the text "null".
		StringBuffer mForm = new StringBuffer();
			String entry = mItem.getName();
			String value = mItem.getValue();
			mForm.append("--" + BOUNDARY).append("\r\n");
			mForm.append("Content-Disposition: form-data;").append("name=\"")
					.append(entry).append("\"").append("\r\n").append("\r\n");
			mForm.append(value).append("\r\n");
		return mForm.toString();
	}


	public String getBodyContentType() {
		// Must carry the same BOUNDARY that getBody writes, or the server cannot find the parts.
		return MULTIPART_FORM_DATA + "; boundary=" + BOUNDARY;
	}

	public RetryPolicy getRetryPolicy() {
		// A new policy is built on every call, using the fixed timeout and retry count above.
		RetryPolicy retryPolicy = new DefaultRetryPolicy(REQUEST_TIME,
				DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
				);
		return retryPolicy;
	}

}
