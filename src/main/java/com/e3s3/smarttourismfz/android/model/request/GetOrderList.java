/*
 * Lists orders through "getOrderList" on the same search.ashx host, using GET with no caching and
 * login required. Unlike the order-number lookup it extends BaseStoreRequest, and it adds createBy
 * as its filter.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

@ApiProvider(url = "http://203.0.113.10:9355/handler/search.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.NO, value = RequestTypeEnum.GET)
@Login(loginConfig = LoginConfigEnum.YES)
public class GetOrderList extends BaseStoreRequest
{
    public String getMethodName()
    {
        return "getOrderList";
    }

    /**
     * createBy starts as null, and the setter accepts any string, null included.
     */
    private String createBy;

    public String getCreateBy()
    {
        return createBy;
    }

    public void setCreateBy(String createBy)
    {
        this.createBy = createBy;
    }
}
