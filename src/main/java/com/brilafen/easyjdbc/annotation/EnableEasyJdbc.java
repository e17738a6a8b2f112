package com.brilafen.easyjdbc.annotation;

import com.brilafen.easyjdbc.config.EasyJdbcAutoConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * <h1>在启动类,使用自定义注解引入easyjdbc组件.</h1>
 * */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(EasyJdbcAutoConfiguration.class)
public @interface EnableEasyJdbc {
}
