/*
 * Base class of DAOs. Spring field-injects the template, so the getter returns null before
 * injection.
 */
package com.brilafen.easyjdbc.core;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * @Description: 每个EasyDao的基类，T为其实体类
 **/
public class SimpleJdbcDao<T> {

	@Autowired
	private EasyJdbcTemplate easyJdbcTemplate;

	public EasyJdbcTemplate getEasyJdbcTemplate() {
		return easyJdbcTemplate;
	}
}
