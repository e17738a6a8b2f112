/*
 * Marks a class as an EasyDao, kept at runtime and inherited by subclasses; the Component
 * meta-annotation makes Spring's component scanning register marked classes as beans.
 */
package com.brilafen.easyjdbc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * @Description: 标识一个EasyDao
 * {@code @EasyDao}注解带有{@code @Component}元注解，基于{@code @Component}方式注入
 **/
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Component
public @interface EasyDao {
     // Optional name for the bean; the empty default leaves naming to Spring.
     String value() default "";
}
