/*
 * Runtime type annotation that HttpClientHelp.excuteAsync reads to choose GET or POST and whether
 * to cache the reply.
 */
package com.e3s3.framework.annotation;

import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口属性配置，配置了REQUEST,CACHE等属性
 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target( { ElementType.TYPE })
	public @interface InterfaceAttribute {
			
		// Defaults to NO, so the annotation alone leaves caching off.
		CacheConfigEnum cacheConfig() default CacheConfigEnum.NO;
		
		RequestTypeEnum value() default RequestTypeEnum.GET;// 如果只有一个属性，通常使用value
		
	}
