/*
 * Appends MySQL's offset-first limit: offset 4, limit 2 gives ' limit 4, 2'.
 */
package com.brilafen.easyjdbc.dialect;

/**
 * MySQL与MariaDB
 */
public class MySqlDialect extends AbstractDialect {

	@Override
	public String pagination(String sql, final int offset, final int limit) {
		return sql + " limit " + offset + ", " + limit;
	}
}
