/*
 * Registers an EasyJdbcTemplate built from the context's DataSource. It also registers a
 * post-processor that wraps, in a proxy, each initialized bean that extends SimpleJdbcDao and
 * carries @EasyDao. On the proxy, a call to an @SqlSelect method goes to a new
 * SelectMethodProcessor, which gets the annotation, the unwrapped DAO, the method and the
 * arguments, and its result replaces the method body. Every other call proceeds to the bean.
 */
package com.brilafen.easyjdbc.config;

import com.brilafen.easyjdbc.annotation.EasyDao;
import com.brilafen.easyjdbc.annotation.SqlSelect;
import com.brilafen.easyjdbc.core.EasyJdbcTemplate;
import com.brilafen.easyjdbc.core.SimpleJdbcDao;
import com.brilafen.easyjdbc.core.processor.SelectMethodProcessor;

import javax.sql.DataSource;

import org.aopalliance.intercept.MethodInterceptor;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.support.MetaDataAccessException;

/**
 * @Description: 由{@code @EnableEasyJdbc}引入，创建EasyJdbcTemplate，
 * 并代理每个EasyDao，使其{@code @SqlSelect}方法执行注解上的sql
 **/
@Configuration
public class EasyJdbcAutoConfiguration {

	@Bean
	public EasyJdbcTemplate easyJdbcTemplate(DataSource dataSource) throws MetaDataAccessException {
		return new EasyJdbcTemplate(dataSource);
	}

	/**
	 * Static, so Spring can create the post-processor without instantiating this configuration
	 * class first.
	 */
	@Bean
	public static BeanPostProcessor easyDaoPostProcessor() {
		return new BeanPostProcessor() {
			@Override
			public Object postProcessAfterInitialization(Object bean, String beanName) {
				if (!(bean instanceof SimpleJdbcDao<?> dao) || !bean.getClass().isAnnotationPresent(EasyDao.class)) {
					return bean;
				}
				ProxyFactory proxyFactory = new ProxyFactory(bean);
				// The proxy is class-based because DAOs such as UserDao implement no interface and
				// are looked up by their class.
				proxyFactory.setProxyTargetClass(true);
				proxyFactory.addAdvice((MethodInterceptor) invocation -> {
					SqlSelect sqlSelect = invocation.getMethod().getAnnotation(SqlSelect.class);
					if (sqlSelect == null) {
						return invocation.proceed();
					}
					// A new processor is made per call, because init stores that call's state in
					// fields.
					SelectMethodProcessor processor = new SelectMethodProcessor();
					processor.init(sqlSelect, dao, invocation.getMethod(), invocation.getArguments());
					return processor.process();
				});
				return proxyFactory.getProxy();
			}
		};
	}
}
