/*
 * Asks for the room list of one hotel through a paged Tour.ashx call, yet the method name it
 * reports is "getHotelDetail"; caching is configured off.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 获取某个酒店的房间列表
 */
@ApiProvider(url = "http://api.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetHotelRoomsList extends BasePagingRequest
{
    public String getMethodName()
    {
        return "getHotelDetail";
    }

    /**
     * hotelId starts as "", but setHotelId stores any argument unchanged, null included.
     */
    private String hotelId = "";

    public void setHotelId(String hotelId)
    {
        this.hotelId = hotelId;
    }

    public String getHotelId()
    {
        return hotelId;
    }

}
