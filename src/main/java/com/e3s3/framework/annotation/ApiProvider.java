/*
 * Runtime annotation for types that carries a service URL string, empty by default, readable
 * through reflection.
 */
package com.e3s3.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口提供者，提供API服务接口的URL
 */

	@Retention(RetentionPolicy.RUNTIME)
	@Target( { ElementType.TYPE })
	public @interface ApiProvider {
			
		String url() default "";
		
	}
