/*
 * Links actions to results. excuteLocal hands an id and an optional ResponseBean straight to the
 * callback's responseAction on the calling thread. excuteAsync builds a new HttpClientHelp from
 * the stored context and passes it the request, type reference and callback.
 */
package com.e3s3.framework;

import android.content.Context;

import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.network.HttpClientHelp;
import com.e3s3.framework.requrest.IRequest;

import org.codehaus.jackson.type.TypeReference;

/**
 * 逻辑基类
 * 
 */
public class BaseLogic {

    /**
     * 回调接口
     */
	protected ICallBack callBack = null;
	
	/**
	 * actionid
	 */
	private int actionId = 0;

	private Context mContext;

	private BaseLogic() {
		
	}

	public BaseLogic(Context context, ICallBack callBack) {
		this.mContext = context;
		this.callBack = callBack;
	}

	/**
	 * 本地数据
	 * @param actionId
	 */
	public final void excuteLocal(int actionId) {
		this.actionId = actionId;
		// The callback's action receives a null response here.
		callBack.responseAction(this.actionId, null);
	}

	/**
	 * 本地数据
	 * @param actionId
	 * @param response
	 */
	public final void excuteLocal(int actionId, ResponseBean<?> response) {
		this.actionId = actionId;
		callBack.responseAction(this.actionId, response);
	}
	
	/**
	 * 服务器请求
	 * @param _actionId
	 * @param _requestBody
	 * @param _typeRef
	 */
	public final void excuteAsync(int _actionId, IRequest _requestBody, TypeReference<?> _typeRef) {
		// Each request gets its own helper, so requests share no helper state here.
		HttpClientHelp httpClientHelp = new HttpClientHelp(this.mContext);
		httpClientHelp.excuteAsync(_actionId,  _requestBody, _typeRef, callBack);
	}
}
