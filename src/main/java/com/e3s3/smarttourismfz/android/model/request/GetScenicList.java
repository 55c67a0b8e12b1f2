/*
 * Searches scenic spots by keyword through "GetScenicList" on TravelHandler.ashx, a different
 * handler from the Tour.ashx requests. It is an uncached, login-free paged call.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

@ApiProvider(url = "http://api.example/ajax/TravelHandler.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetScenicList extends BasePagingRequest
{
    public String getMethodName()
    {
        return "GetScenicList";
    }
    /**
     * keyWord starts as "", so getKeyWord returns an empty string rather than null before any set.
     */
    private String keyWord = "";

    public String getKeyWord()
    {
        return keyWord;
    }

    public void setKeyWord(String keyWord)
    {
        this.keyWord = keyWord;
    }
}
