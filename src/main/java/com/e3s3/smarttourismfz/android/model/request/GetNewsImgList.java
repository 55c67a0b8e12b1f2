/*
 * Pages through the pictures of one news item through the cacheable, login-free "getnewsImgList"
 * method on Tour.ashx.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 获取新闻资讯图片列表
 *
 */
@ApiProvider(url = "http://api.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.YES)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetNewsImgList extends BasePagingRequest
{
    public String getMethodName()
    {
        return "getnewsImgList";
    }

    /**
     * NEWS_ID defaults to null, and the setter stores whatever it receives, null included.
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
