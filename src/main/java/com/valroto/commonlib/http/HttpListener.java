/*
 * Base listener for HTTP calls whose callbacks all do nothing, so subclasses override only what
 * they need. getData parses the raw response with fastjson and converts it into the class's type
 * argument, which getClassType reads by reflection. A subclass must therefore name a concrete type
 * argument, as in an anonymous subclass, for that lookup to work.
 */
package com.valroto.commonlib.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valroto.commonlib.util.JsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class HttpListener<T> implements IHttpListener<T> {
	protected final boolean isIgnoreKey = true;
	
	protected final String IgnoreKey = "d";

	@Override
	public void onResponse(T t) {
	}

	/**
	 * Reads the type argument from the generic superclass of the runtime class; an instance made
	 * directly from HttpListener has no parameterized superclass, and the cast fails.
	 */
	private Type getClassType() {
		Type type = ((ParameterizedType) this.getClass()
				.getGenericSuperclass()).getActualTypeArguments()[0];
		return type;

	}

	@Override
	public void onResponseData(String jsonString, T t) {
	}
	@Override
	public T getData(String response) {
		// unwrap the payload held under the "d" key when present
		JSONObject obj = JSON.parseObject(response);
		// For {"d":{...}} only the inner value under "d" is converted; any other response is
		// converted as a whole.
		if (obj != null && obj.containsKey(IgnoreKey)) {
			return JsonUtil.getObject(obj.getString(IgnoreKey), getClassType());
		}
		return JsonUtil.getObject(response, getClassType());
	
	}

	@Override
	public void onError(String errMsg) {
	}

	public boolean showErrorMessage = true;

	public boolean showParserErrorMessage = true;

	@Override
	public void onError() {

	}
}
