/*
 * Map helpers; the first two treat a null map as empty.
 */
package com.brilafen.easyjdbc.util;

import java.util.Map;

public class Collects {

	public static boolean isNotEmpty(Map<?, ?> map) {
		return map != null && !map.isEmpty();
	}

	public static boolean containsKey(Map<?, ?> map, Object key) {
		return map != null && map.containsKey(key);
	}

	/**
	 * Parses the value's text, so 12, 12L and "12" all give 12. Non-numeric text throws
	 * NumberFormatException.
	 */
	public static Integer getInteger(Map<?, ?> map, Object key) {
		Object value = map.get(key);
		return value == null ? null : Integer.valueOf(value.toString());
	}
}
