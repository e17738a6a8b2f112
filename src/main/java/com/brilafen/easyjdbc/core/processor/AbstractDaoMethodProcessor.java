/*
 * Holds the state one annotated DAO call needs; init must fill it before the subclass's process
 * runs.
 */
package com.brilafen.easyjdbc.core.processor;

import com.brilafen.easyjdbc.core.SimpleJdbcDao;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.HashMap;
import java.util.Map;

import org.springframework.core.GenericTypeResolver;

public abstract class AbstractDaoMethodProcessor<A extends Annotation> {

	protected A annotation;
	protected SimpleJdbcDao<?> simpleJdbcDao;
	protected Class<?> persistentClass;
	protected Method method;
	/**
	 * 参数名到参数值，参数名需以-parameters编译
	 */
	protected Map<String, Object> paramsMap;

	public void init(A annotation, SimpleJdbcDao<?> simpleJdbcDao, Method method, Object[] args) {
		this.annotation = annotation;
		this.simpleJdbcDao = simpleJdbcDao;
		// Resolves T from the DAO's class: UserDao extends SimpleJdbcDao<User> gives User.
		this.persistentClass = GenericTypeResolver.resolveTypeArgument(simpleJdbcDao.getClass(), SimpleJdbcDao.class);
		this.method = method;
		this.paramsMap = new HashMap<>();
		// Without -parameters, reflection names these arg0, arg1 and so on, and those become the
		// keys. args must have at least as many entries as the parameter list.
		Parameter[] parameters = method.getParameters();
		for (int i = 0; i < parameters.length; i++) {
			paramsMap.put(parameters[i].getName(), args[i]);
		}
	}

	public abstract Object process();
}
