/*
 * Follows the same parameter rules as the paged base but without page fields. sn carries the
 * method name, and a login sign goes into the parameters for GET calls and onto the URL for POST
 * calls. Each field of the concrete subclass is sent by its name.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.cache.CacheHelp;
import com.e3s3.framework.requrest.BaseRequest;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;

public abstract class BaseSmartRequest extends BaseRequest {

	@Override
	public RequestParams getRequestParams() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("sn", getMethodName());
		if (!isPost() && getLoginConfig()) {
			requestParams.put("sign", LoginInfoDP.getSign());
		}

		Field[] field = this.getClass().getDeclaredFields();
		for (Field fild : field) {
			try {
				fild.setAccessible(true);
				// The + "" turns an int 0 into "0" and a null field into "null", so no field is
				// skipped.
				requestParams.put(fild.getName(), fild.get(this) + "");
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			}
		}

		return requestParams;
	}

	@Override
	public String getUrl() {
		String url = super.getUrl();
		if (isPost()) {
			if (getLoginConfig()) {
				url += "?sign=" + LoginInfoDP.getSign();
			}
		}
		return url;
	}

	/**
	 * 删除缓存
	 */
	public void delCache() {
		String cacheKey = getCacheKey();
		if (CacheHelp.hasCache(cacheKey)) {
			CacheHelp.delCache(cacheKey);
		}
	}
}
