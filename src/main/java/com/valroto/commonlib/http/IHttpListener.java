/*
 * Callback contract for one HTTP call: getData turns the raw response into T, then a success or
 * error callback receives the result.
 */
package com.valroto.commonlib.http;

public interface IHttpListener<T> {

	public void onResponse(T t);
	public void onResponseData(String jsonStr,T t);
	public T getData(String response);
	public void onError(String errMsg);

	public void onError();
}
