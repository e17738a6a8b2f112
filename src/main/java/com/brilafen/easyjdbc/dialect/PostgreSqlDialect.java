/*
 * Appends limit then offset: limit 2, offset 4 gives ' limit 2 offset 4'.
 */
package com.brilafen.easyjdbc.dialect;

public class PostgreSqlDialect extends AbstractDialect {

	@Override
	public String pagination(String sql, final int offset, final int limit) {
		return sql + " limit " + limit + " offset " + offset;
	}
}
