/*
 * Fetches one scenic update item through the cacheable "getDynamicDetail" method on Tour.ashx. It
 * is not paged and needs no login.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 景区动态详情
 *
 */
@ApiProvider(url = "http://api.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.YES)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetScenicDynamicDetail extends BaseSmartRequest
{
    public String getMethodName()
    {
        return "getDynamicDetail";
    }
    /**
     * id stays null until setId is called.
     */
    private String id;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

}
