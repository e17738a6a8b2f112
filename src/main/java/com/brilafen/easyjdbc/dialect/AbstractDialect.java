/*
 * Base for dialects; pagination stays abstract for each subclass to supply.
 */
package com.brilafen.easyjdbc.dialect;

public abstract class AbstractDialect implements Dialect {
	
	@Override
	public abstract String pagination(String sql, final int offset, final int limit);

}
