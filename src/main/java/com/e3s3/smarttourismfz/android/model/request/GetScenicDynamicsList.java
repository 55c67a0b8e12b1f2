/*
 * Pages through the scenic updates for one city through "getDynamicList" on Tour.ashx, with
 * caching off and no login.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 获取景区动态列表
 *
 */
@ApiProvider(url = "http://api.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetScenicDynamicsList extends BasePagingRequest
{
    public String getMethodName()
    {
        return "getDynamicList";
    }

    /**
     * cityId defaults to 0, and the setter does not check the value.
     */
    private int cityId;

    public int getCityId()
    {
        return cityId;
    }

    public void setCityId(int cityId)
    {
        this.cityId = cityId;
    }
}
