/*
 * Picks a dialect by substring of the lowercased product name, so MySQL, MariaDB and PostgreSQL
 * all match. Any other name throws IllegalArgumentException. A new dialect object is created on
 * each call.
 */
package com.brilafen.easyjdbc.page;

import com.brilafen.easyjdbc.dialect.Dialect;
import com.brilafen.easyjdbc.dialect.MySqlDialect;
import com.brilafen.easyjdbc.dialect.PostgreSqlDialect;

public class PageHelper {

	/**
	 * 按数据库产品名选择方言，生成分页sql
	 */
	public static String pagination(String dialectName, String sql, int offset, int limit) {
		String name = dialectName.toLowerCase();
		Dialect dialect;
		if (name.contains("mysql") || name.contains("mariadb")) {
			dialect = new MySqlDialect();
		} else if (name.contains("postgresql")) {
			dialect = new PostgreSqlDialect();
		} else {
			throw new IllegalArgumentException("不支持的数据库: " + dialectName);
		}
		return dialect.pagination(sql, offset, limit);
	}
}
