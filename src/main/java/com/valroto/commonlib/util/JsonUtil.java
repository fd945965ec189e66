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

	/**
	 * A String is the text itself, whatever it holds.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getObject(String json, Type type) {
		if (type == String.class) {
			return (T) json;
		}
		return gson.fromJson(json, type);
	}

	public static <T> T getObject(String json, Class<T> clazz) {
		return getObject(json, (Type) clazz);
	}
}
