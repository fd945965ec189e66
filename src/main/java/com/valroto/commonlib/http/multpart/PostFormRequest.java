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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends a list of FormText fields as one multipart/form-data body encoded in GBK, in list order.
 * Same format as SinglePostFormRequest, which sends one field.
 */
public class PostFormRequest extends StringRequest {

	private String TAG = "____formRequest";
	private String BOUNDARY = "---------8888888888888";
	private String MULTIPART_FORM_DATA = "multipart/form-data";
	private final int REQUEST_TIME = 190000;
	private final int DEFAULT_MAX_RETRIES = 0;
	/**
	 * Every entry must be a FormText.
	 */
	private List<?> mItems;

	public PostFormRequest(String url, List<?> items,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(Request.Method.POST, url, listener, errorListener);
		setShouldCache(false);
		mItems = items;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Charset", "GBK");
		headers.put("Accept-Encoding", "gzip,deflate");
		return headers;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			bos.write(getFormResult().getBytes("gbk"));
			// closing delimiter after the last part
			bos.write(("--" + BOUNDARY + "--" + "\r\n").getBytes("gbk"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		LogsPrinter.debugError(TAG, "get body:\n" + bos.toString());
		return bos.toByteArray();
	}

	// one part per item: delimiter line, Content-Disposition header, blank line, value
	private String getFormResult() {
		StringBuffer mForm = new StringBuffer();
		for (Object object : mItems) {
			FormText item = (FormText) object;
			mForm.append("--" + BOUNDARY).append("\r\n");
			mForm.append("Content-Disposition: form-data;").append("name=\"")
					.append(item.getName()).append("\"").append("\r\n").append("\r\n");
			mForm.append(item.getValue()).append("\r\n");
		}
		return mForm.toString();
	}

	@Override
	public String getBodyContentType() {
		return MULTIPART_FORM_DATA + "; boundary=" + BOUNDARY;
	}

	@Override
	public RetryPolicy getRetryPolicy() {
		return new DefaultRetryPolicy(REQUEST_TIME, DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
	}
}
