/*
 * Requests "getLineTopicList" data from Tour.ashx for one city, cacheable and without login;
 * cityId is the only input.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

@ApiProvider(url = "http://api.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.YES)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetLineTopicList extends BaseSmartRequest
{
    public String getMethodName()
    {
        return "getLineTopicList";
    }

    /**
     * cityId stays 0 when the setter is never called.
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
