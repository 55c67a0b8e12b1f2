/*
 * Runtime type annotation saying whether an API needs login; loginConfig defaults to YES, so a
 * bare @Login means YES.
 */
package com.e3s3.framework.annotation;

import com.e3s3.framework.enums.LoginConfigEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口属性配置，配置了是否需要登录信息
 */

	@Retention(RetentionPolicy.RUNTIME)
	@Target( { ElementType.TYPE })
	public @interface Login {
		LoginConfigEnum loginConfig() default LoginConfigEnum.YES;
	}
