/*
 * Sends an IRequest asynchronously and reports the outcome to an ICallBack. excuteAsync stores the
 * action id, callback, entity type and cache key in instance fields, then reads the request
 * class's InterfaceAttribute to choose GET or POST and caching. The one response handler later
 * reads those same fields, so each reply is reported with the values set by the latest
 * excuteAsync. Failures become ErrorBeans with a two-digit code.
 */
package com.e3s3.framework.network;

import android.content.Context;
import android.util.Log;

import com.e3s3.framework.ICallBack;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.cache.CacheHelp;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;
import com.e3s3.framework.requrest.IRequest;
import com.e3s3.framework.util.JsonUtil;
import com.e3s3.framework.util.NetworkUtil;
import com.e3s3.framework.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

/**
 * <strong>Description: 后台交互访问层 </strong> <br>
 */
@SuppressWarnings("unchecked")
public class HttpClientHelp extends BaseHttpClientHelp {

	private HttpClientHelp() {
		super();
	}

	public HttpClientHelp(Context context) {
		super();
		mContext = context;
	}

	private Context mContext;

	private int actionId = 0;

	// 异步回调中反序列化返回结果所用的实体类型
	private TypeReference<?> entityType = null;

	protected ICallBack callBack = null;

	private String cacheKey = "";

	public String doGet(String url, IRequest request) {
		return get(getUrl(url, request.getRequestParams()));
	}

	/**
	 * 异步http请求
	 * 
	 * @param actionId
	 *            请求动作
	 * @param request
	 *            请求对象
	 * @param entityType
	 *            返回类型
	 * @param callBack
	 *            回调函数
	 * **/
	public final void excuteAsync(int actionId, IRequest request,
			TypeReference<?> entityType, ICallBack callBack) {

		this.actionId = actionId;
		this.callBack = callBack;
		// Reset on every call so that a non-cacheable request never stores its reply under the
		// previous call's key.
		this.cacheKey = "";
		this.entityType = entityType;

		RequestTypeEnum requestType = RequestTypeEnum.GET;
		CacheConfigEnum cacheConfig = CacheConfigEnum.NO;
		try {
			// InterfaceAttribute isn't @Inherited, so only an annotation on the request's own
			// class counts; without one, the request is an uncached GET.
			Class clz = Class.forName(request.getClass().getName());
			if (clz.isAnnotationPresent(InterfaceAttribute.class)) {
				InterfaceAttribute interfaceAttribute = (InterfaceAttribute) clz
						.getAnnotation(InterfaceAttribute.class);
				
				requestType = interfaceAttribute.value();
				cacheConfig = interfaceAttribute.cacheConfig();
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		if (cacheConfig == CacheConfigEnum.YES) {

			cacheKey = request.getCacheKey();
			// On a cache hit, the callback runs at once on the calling thread with the cached
			// ResponseBean, and no request is sent.
			if (!CacheHelp.hasCache(cacheKey)) {
				async(requestType, request);

			} else {
				callBack.responseAction(actionId,
						CacheHelp.getCache(cacheKey));
			}

		} else {
			async(requestType, request);

		}
	}

	private void async(RequestTypeEnum requestType, IRequest request) {
		RequestParams params = request.getRequestParams();
		if (requestType == RequestTypeEnum.POST) {
			// Only POST installs the request's header map; a GET sends whatever header map this
			// instance already holds.
			setHeaderMap(request.getHeaderMap());
			asyncPost(request.getUrl(), params, asyncHttpResponseHandler);
		} else if (requestType == RequestTypeEnum.GET) {
			asyncGet(request.getUrl(), params, asyncHttpResponseHandler);
		}

	}

	/**
	 * 后台返回异常处理
	 * 
	 * @param actionId
	 */

	private void errorBack(int actionId, String code, String cause) {
		ErrorBean error = new ErrorBean();
		error.setCode(code);
		error.setCause(cause);
		callBack.responseErroAction(actionId, error);

	}

	protected AsyncHttpResponseHandler asyncHttpResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(String response) {
			Log.i("asyncHttpResponseHandler", "onSuccess    response = "
					+ response);
			Log.i("asyncHttpResponseHandler", "onSuccess    entityType = "
					+ entityType);
			try {
				// entityType must resolve to a ResponseBean type, since the parsed result is used
				// as one.
				ResponseBean<?> myResponse = JsonUtil.mapper
						.readValue(response.trim(), entityType);

				if (myResponse == null) {
					errorBack(actionId, "03", "反序列化失败");

				} else if (myResponse.isSuccess() || myResponse.getTable() != null) {
					if (!StringUtil.isEmpty(cacheKey))
						CacheHelp.setCache(cacheKey, myResponse);
					callBack.responseAction(actionId, myResponse);
				}
				else
				{
					errorBack(actionId, myResponse.getRetCode(), myResponse.getRetMsg());
				}

			} catch (JsonParseException e) {
				errorBack(actionId, "00", e.getMessage());
				e.printStackTrace();
			} catch (JsonMappingException e) {
				errorBack(actionId, "01", e.getMessage());
				e.printStackTrace();
			} catch (IOException e) {
				errorBack(actionId, "02", e.getMessage());
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(Throwable e) {
			// Reports 04 when no network is connected and 05 for any other failure.
			if (!NetworkUtil.isNetworkConnected(mContext))
				errorBack(actionId, "04", e.getMessage());
			else
				errorBack(actionId, "05", e.getMessage());
			e.printStackTrace();

		}

	};
}
