/*
 * Builds the query parameters for paged calls: sn with the method name, a login sign for GET
 * calls, the page position, then each field of the concrete subclass read by reflection. For POST
 * calls the sign moves onto the URL instead. delCache drops any stored response for the same
 * request.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.cache.CacheHelp;
import com.e3s3.framework.requrest.BaseRequest;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;

public abstract class BasePagingRequest extends BaseRequest {
	/**
	 * 当前页码
	 */
	private int pageIndex = 1;
	/**
	 * 每页展示条数
	 */
	private int pageSize = 16;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public RequestParams getRequestParams() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("sn", getMethodName());
		if (!isPost() && getLoginConfig()) {
			requestParams.put("sign", LoginInfoDP.getSign());
		}

		// These are put in by hand because getDeclaredFields on the subclass skips private fields
		// declared in this class. With the defaults, a request carries pageIndex=1 and
		// pageSize=16.
		requestParams.put("pageIndex", String.valueOf(pageIndex));
		requestParams.put("pageSize", String.valueOf(pageSize));

		Field[] field = this.getClass().getDeclaredFields();
		for (Field fild : field) {
			try {
				fild.setAccessible(true);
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
