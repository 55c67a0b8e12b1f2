/*
 * Looks up one order by its number on a separate search.ashx host. The call is sent as GET, with
 * caching off and login required. It extends BaseSmartStoreRequest and adds orderNo as its only
 * field.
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
public class GetOrderByNo extends BaseSmartStoreRequest
{
    public String getMethodName()
    {
        return "getOrderByNo";
    }

    /**
     * orderNo stays null until setOrderNo is called.
     */
    private String orderNo;

    public String getOrderNo()
    {
        return orderNo;
    }

    public void setOrderNo(String orderNo)
    {
        this.orderNo = orderNo;
    }
}
