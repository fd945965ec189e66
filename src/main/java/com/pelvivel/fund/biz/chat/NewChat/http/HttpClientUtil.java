/*
 * Performs blocking HTTP GET and form POST calls with Apache HttpClient and returns the response
 * body as a string, or null. Each call builds a fresh DefaultHttpClient through
 * getDefaultHttpClient and turns the parameter map into pairs with getParamsList. In its finally
 * block, each call tears the request and client down with abortConnection. Nothing but the
 * constants is shared between calls, so each request opens and closes its own connections.
 */
package com.pelvivel.fund.biz.chat.NewChat.http;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpClientUtil {
	private final static String CHARSET = "UTF-8";

	private static final String TAG = "HttpClientUtil";

	/**
	 * Returns null for a null or empty URL, for any status other than 200, and when execution
	 * throws, since the exception is only printed. The charset argument only affects how query
	 * parameters are encoded, with null falling back to UTF-8; the body is always decoded as
	 * UTF-8.
	 */
	public static String get(String url, Map<String, String> params,
			String charset) {
		if (null == url || "".equals(url)) {
			return null;
		}
		String result = null;
		DefaultHttpClient httpclient = null;
		HttpGet httpget = null;
		try {
			List<NameValuePair> pairs = getParamsList(params);
			if (null != pairs && pairs.size() > 0) {
				if (charset == null) {
					charset = CHARSET;
				}
				String paramStr = URLEncodedUtils.format(pairs, charset);
				// an existing query string is replaced by the encoded parameters
				if (url.indexOf("?") < 0) {
					url += "?" + paramStr;
				} else {
					url = url.substring(0, url.indexOf("?") + 1) + paramStr;
				}
			}
			Log.d(TAG, "" + url);
			httpclient = getDefaultHttpClient(charset);
			// These 30-second timeouts replace the 10-second values set in getDefaultHttpClient,
			// so GET calls wait longer than POST calls.
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
			httpclient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 30000);
			httpget = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpget);
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity(), CHARSET);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success and failure alike, so the client's connection manager is shut down
			// after every call.
			abortConnection(httpget, httpclient);
		}
		return result;
	}

	/**
	 * Unlike get, this is an instance method. A null or empty map still sends a POST, with an
	 * empty form body. It gives the same null results for an empty URL, a non-200 status or an
	 * exception.
	 */
	public String post(String url, Map<String, String> params) {
		if (null == url || "".equals(url)) {
			return null;
		}
		String result = null;
		DefaultHttpClient httpclient = null;
		HttpPost httppost = null;
		try {
			httpclient = getDefaultHttpClient(CHARSET);
			Log.d(TAG, "url : == " + url);
			httppost = new HttpPost(url);
			UrlEncodedFormEntity formEntity = null;
			List<NameValuePair> pairs = getParamsList(params);
			// getParamsList returns null for an empty map, and UrlEncodedFormEntity needs a list,
			// so an empty list is used instead.
			if (pairs == null) {
				pairs = new ArrayList<NameValuePair>();
			}
			if (TextUtils.isEmpty(CHARSET)) {
				formEntity = new UrlEncodedFormEntity(pairs);
			} else {
				formEntity = new UrlEncodedFormEntity(pairs,
						CHARSET);
				Log.d(TAG,
						"formEntity len : "
								+ formEntity.getContent().toString());
			}
			httppost.setEntity(formEntity);
			Log.d(TAG, "hp url == "  + httppost.getURI());
			HttpResponse response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity(), CHARSET);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			abortConnection(httppost, httpclient);
		}
		return result;
	}

	/**
	 * Builds a new client for each call, with 10-second connect and read timeouts, an 8192-byte
	 * socket buffer, redirects followed and a fixed desktop-browser User-Agent.
	 */
	public static DefaultHttpClient getDefaultHttpClient(String charset) {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 10000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);
		HttpProtocolParams
				.setUserAgent(
						params,
						"Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
		return new DefaultHttpClient(params);
	}

	/**
	 * Builds the name/value pairs; values of "jids" and "jid" are split on ';'
	 * into one pair per entry.
	 */
	public static List<NameValuePair> getParamsList(Map<String, String> paramsMap) {
		// Returns null rather than an empty list for a null or empty map, which both get and post
		// check for.
		if (paramsMap == null || paramsMap.size() == 0) {
			return null;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> map : paramsMap.entrySet()) {
			Log.d(TAG, "key : " + map.getKey());
			Log.d(TAG, "value : " + map.getValue());
			if (map.getKey().equals("jids")) {
				String jids = map.getValue();
				// Example: "a;b" yields the pairs jids=a and jids=b, which encode as
				// "jids=a&jids=b". String.split drops trailing empty parts, so "a;b;" gives the
				// same two pairs.
				String[] jidArr = jids.split(";");
				for (int i = 0; i < jidArr.length; i++) {
					params.add(new BasicNameValuePair("jids", jidArr[i]));
				}
			} else if (map.getKey().equals("jid")) {
				String jids = map.getValue();
				String[] jidArr = jids.split(";");
				for (int i = 0; i < jidArr.length; i++) {
					params.add(new BasicNameValuePair("jid", jidArr[i]));
				}
			} else {
				// Any other key keeps its value as a single pair. A null key throws at the equals
				// calls above, which get and post catch, so they return null.
				params.add(new BasicNameValuePair(map.getKey(), map.getValue()));
			}
		}
		Log.d(TAG, "params's size == " + params.size());
		return params;
	}

	/**
	 * Aborting the request first stops its use of the connection, then shutting down the manager
	 * closes the client's connections. Exceptions from either step are ignored, so cleanup in a
	 * finally block never replaces the caller's result.
	 */
	public static void abortConnection(final HttpRequestBase request,
			final org.apache.http.client.HttpClient client) {
		if (request != null) {
			try {
				request.abort();
			} catch (Exception e) {
			}
		}
		if (client != null) {
			try {
				client.getConnectionManager().shutdown();
			} catch (Exception e) {
			}
		}
	}
}
