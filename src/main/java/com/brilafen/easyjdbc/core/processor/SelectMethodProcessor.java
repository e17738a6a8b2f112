/*
 * Runs a method annotated with SqlSelect: it takes the annotation's SQL, uses the annotation's
 * entity class when one other than void is given, and delegates to SqlSelectAssemble.
 */
package com.brilafen.easyjdbc.core.processor;

import com.brilafen.easyjdbc.annotation.SqlSelect;

public class SelectMethodProcessor extends AbstractDaoMethodProcessor<SqlSelect>
{

	@Override
	public Object process()
	{

		String selectSql = annotation.value();
		if(annotation.entityClass()!=null&&annotation.entityClass()!=void.class){
			persistentClass=annotation.entityClass();
		}

		return SqlSelectAssemble.select(selectSql, simpleJdbcDao, persistentClass, method, paramsMap);
	}

}
