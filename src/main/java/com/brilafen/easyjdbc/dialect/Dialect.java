/*
 * Contract for rewriting SQL to return limit rows starting at offset.
 */
package com.brilafen.easyjdbc.dialect;

public interface Dialect {

   String pagination(String sql, int offset, int limit);
	
}
