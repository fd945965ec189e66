/*
 * Minimal callback that receives either a result of type T or a bare error signal.
 */
package com.valroto.commonlib.http.multpart;

public interface ResponseListener<T> {

	public void onResponse(T t);

	public void onError();

}
