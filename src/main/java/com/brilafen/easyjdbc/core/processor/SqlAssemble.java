/*
 * Replaces named placeholders in SQL with JDBC ? markers and collects their values in order of
 * appearance. :name is read by plain map lookup, and #{expr} by OGNL evaluation against the
 * parameter map.
 */
package com.brilafen.easyjdbc.core.processor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ognl.Ognl;
import ognl.OgnlException;

public class SqlAssemble {

	/**
	 * 字段占位符，如:name（不含PostgreSQL的::类型转换）
	 */
	private static final Pattern FIELD_PLACE_HOLDER = Pattern.compile("(?<![:\\w]):(\\w+)");
	/**
	 * OGNL占位符，如#{user.name}
	 */
	private static final Pattern OGNL_PLACE_HOLDER = Pattern.compile("#\\{([^}]+)}");

	public static boolean hasFieldPlaceHolder(String sql) {
		return FIELD_PLACE_HOLDER.matcher(sql).find();
	}

	public static boolean hasOgnlPlaceHolder(String sql) {
		return OGNL_PLACE_HOLDER.matcher(sql).find();
	}

	/**
	 * 将占位符替换为?，按顺序取出参数值，返回{sql, Object[] 参数}
	 */
	public static Object[] sqlPlaceHolder(String sql, Map<String, Object> paramsMap, boolean ognl) {
		Matcher matcher = (ognl ? OGNL_PLACE_HOLDER : FIELD_PLACE_HOLDER).matcher(sql);
		StringBuilder newSql = new StringBuilder();
		List<Object> args = new ArrayList<>();
		while (matcher.find()) {
			String name = matcher.group(1);
			try {
				// In :name mode, a name with no matching parameter binds null.
				args.add(ognl ? Ognl.getValue(name, paramsMap) : paramsMap.get(name));
			} catch (OgnlException e) {
				throw new IllegalArgumentException("OGNL表达式错误: " + name, e);
			}
			matcher.appendReplacement(newSql, "?");
		}
		matcher.appendTail(newSql);
		// Example: 'where id > :id' with {id=3} gives {'where id > ?', [3]}.
		return new Object[] { newSql.toString(), args.toArray() };
	}
}
