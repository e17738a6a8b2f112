/*
 * Declares no members, so implementing it adds no behavior.
 */
package com.brilafen.easyjdbc.core.parser;

public interface SQLParser {
}
