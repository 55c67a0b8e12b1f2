/*
 * Base request whose url, HTTP method and login need come from annotations on the concrete
 * subclass, read by reflection on every call. Subclasses supply the method name and request
 * params. The cache key joins url and params, so requests that differ only in params are cached
 * apart.
 */
package com.e3s3.framework.requrest;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;
import com.loopj.android.http.AsyncHttpClient;

import java.util.HashMap;

/**
 * 请求基类，读取子类上的@ApiProvider、@InterfaceAttribute、@Login配置
 */
public abstract class BaseRequest implements IRequest {

	/** 自定义header，POST请求时发送 */
	protected HashMap<String, String> mHeaderMap = new HashMap<String, String>();

	/**
	 * 接口方法名
	 */
	public abstract String getMethodName();

	/**
	 * @ApiProvider 的url，没有配置时为空串
	 */
	@Override
	public String getUrl() {
		ApiProvider apiProvider = getClass().getAnnotation(ApiProvider.class);
		return apiProvider == null ? "" : apiProvider.url();
	}

	/**
	 * 缓存key：带参数的完整url
	 */
	@Override
	public String getCacheKey() {
		return AsyncHttpClient.getUrlWithQueryString(getUrl(), getRequestParams());
	}

	@Override
	public HashMap<String, String> getHeaderMap() {
		// The live map is returned, so callers that add headers change this request's own headers.
		return mHeaderMap;
	}

	/**
	 * 是否POST请求
	 */
	public boolean isPost() {
		InterfaceAttribute attribute = getClass().getAnnotation(InterfaceAttribute.class);
		// Without InterfaceAttribute the request is treated as not POST.
		return attribute != null && attribute.value() == RequestTypeEnum.POST;
	}

	/**
	 * 是否需要登录信息，没有@Login时同@Login的默认值，需要
	 */
	public boolean getLoginConfig() {
		Login login = getClass().getAnnotation(Login.class);
		return login == null || login.loginConfig() == LoginConfigEnum.YES;
	}
}
