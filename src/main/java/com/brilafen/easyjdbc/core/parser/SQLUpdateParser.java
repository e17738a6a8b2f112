/*
 * Declares a one-method contract that maps a SQL string and a SQLParser to a new SQL string.
 */
package com.brilafen.easyjdbc.core.parser;

public interface  SQLUpdateParser {

    String sqlProvider(String originalSql, SQLParser parser);
}
