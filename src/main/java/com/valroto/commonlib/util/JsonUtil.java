package com.valroto.commonlib.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through Gson. Malformed text makes getObject throw JsonSyntaxException.
 */
public class JsonUtil {
	private static final Gson gson = new Gson();

	/**
	 * null gives the text "null".
	 */
	public static String toString(Object obj) {
		return gson.toJson(obj);
	}

	public static <T> T getObject(String json, Type type) {
		return gson.fromJson(json, type);
	}

	public static <T> T getObject(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}
}
