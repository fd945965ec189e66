package com.valroto.commonlib.util;

import java.util.Collection;

public class GenericUtil {

	/**
	 * True for null or for a collection without elements.
	 */
	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
