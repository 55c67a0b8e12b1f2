/*
 * Fetches one news item through Tour.ashx's "getNewsDetail" method, with caching off and no login;
 * NEWS_ID is the only input.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

@ApiProvider(url = "http://api.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetNewsDetail extends BaseSmartRequest
{
    public String getMethodName()
    {
        return "getNewsDetail";
    }
    /**
     * Unlike most string fields in these requests, NEWS_ID has no initial value and stays null
     * until it is set.
     */
    private String NEWS_ID;

    public String getNEWS_ID()
    {
        return NEWS_ID;
    }

    public void setNEWS_ID(String NEWS_ID)
    {
        this.NEWS_ID = NEWS_ID;
    }

}
