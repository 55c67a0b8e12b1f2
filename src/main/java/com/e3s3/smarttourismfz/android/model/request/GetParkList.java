/*
 * Describes an uncached, login-free GET request to a park-information page, extending BaseRequest
 * directly instead of one of the app's shared request bases.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;
import com.e3s3.framework.requrest.BaseRequest;
import com.loopj.android.http.RequestParams;

/**
 * 获取停车场列表
 *
 */
@ApiProvider(url = "http://ios.park.gl.gov.cn/V_PARK_INFO.aspx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.NO, value = RequestTypeEnum.GET)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetParkList extends BaseRequest
{
    /**
     * Returns an empty method name, so this class supplies no method identifier of its own.
     */
    @Override
    public String getMethodName()
    {
        return "";
    }

    /**
     * Builds a new, empty RequestParams on each call, so this class adds no parameters. Anything a
     * caller adds to the returned object is gone on the next call.
     */
    @Override
    public RequestParams getRequestParams()
    {
        RequestParams requestParams = new RequestParams();
        return requestParams;
    }

    /**
     * Returns the superclass URL unchanged, so this override changes no behaviour.
     */
    @Override
    public String getUrl()
    {
        return super.getUrl();
    }
}
