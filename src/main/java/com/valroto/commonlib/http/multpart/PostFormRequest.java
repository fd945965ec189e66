package com.valroto.commonlib.http.multpart;

import com.android.volley.Response;
import com.valroto.commonlib.util.LogsPrinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Sends a list of FormText fields as one multipart/form-data body encoded in GBK, in list order.
 * Headers, boundary, part format and retry policy are those of SinglePostFormRequest, which sends
 * one field.
 */
public class PostFormRequest extends SinglePostFormRequest<String> {

	private String TAG = "____formRequest";
	/**
	 * Every entry must be a FormText.
	 */
	private List<?> mItems;

	public PostFormRequest(String url, List<?> items,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(url, null, listener, errorListener);
		mItems = items;
	}

	@Override
	public byte[] getBody() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			for (Object object : mItems) {
				bos.write(getFormResult((FormText) object).getBytes("gbk"));
			}
			// closing delimiter after the last part
			bos.write(("--" + BOUNDARY + "--" + "\r\n").getBytes("gbk"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		LogsPrinter.debugError(TAG, "get body:\n" + bos.toString());
		return bos.toByteArray();
	}
}
