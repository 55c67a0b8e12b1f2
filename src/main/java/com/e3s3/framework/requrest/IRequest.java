/*
 * Contract through which a request supplies its target url, parameters, headers and cache key.
 */
package com.e3s3.framework.requrest;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * 请求接口
 */
public interface IRequest {

	String getUrl();

	RequestParams getRequestParams();

	String getCacheKey();

	HashMap<String, String> getHeaderMap();
}
