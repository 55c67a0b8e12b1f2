/*
 * Describes the cacheable, login-free paged "getNewsList" call on Tour.ashx. It holds three int
 * filters: news type, city and platform type. Each stays 0 until a setter replaces it, and the
 * accessors store and return the values without checks.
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
public class GetNewsList extends BasePagingRequest
{

    private int newsType;
    private int cityId;

    /**
     * platformType is an int code with no range check here, so any value passed to the setter is
     * kept.
     */
    private int platformType;
    public int getPlatformType()
    {
        return platformType;
    }

    public void setPlatformType(int platformType)
    {
        this.platformType = platformType;
    }


    public int getCityId()
    {
        return cityId;
    }

    public void setCityId(int cityId)
    {
        this.cityId = cityId;
    }

    public int getNewsType()
    {
        return newsType;
    }

    public void setNewsType(int newsType)
    {
        this.newsType = newsType;
    }

    public String getMethodName()
    {
        return "getNewsList";
    }
}
