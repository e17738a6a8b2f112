/*
 * Runtime method annotation: value holds the SQL to run, and entityClass can name another row
 * type, defaulting to void.class.
 */
package com.brilafen.easyjdbc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description: 标识一个查询方法，value为要执行的sql
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SqlSelect {

	String value();

	/**
	 * 覆盖Dao的实体类，void表示不覆盖
	 */
	Class<?> entityClass() default void.class;
}
