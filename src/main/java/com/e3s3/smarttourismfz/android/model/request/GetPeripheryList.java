/*
 * Carries a paged "getPeripheryList" search around a position on Tour.ashx, login-free and with no
 * @InterfaceAttribute. Callers supply the city, type, coordinates, distance and keyword through
 * setters only.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 获取周边
 *
 */
@ApiProvider(url = "http://api.example/ajax/Tour.ashx")
@Login(loginConfig = LoginConfigEnum.NO)
public class GetPeripheryList extends BasePagingRequest
{
    /**
     * These fields have setters but no getters, so in plain Java they can only be read back by
     * reflection.
     */
    private int cityId;
    private int typeId;
    /**
     * The coordinates are kept as strings and distance as an int, and nothing converts or
     * range-checks them. The string fields are null until set.
     */
    private String longitude;
    private String latitude;
    private int distance;
    private String keyWord;

    public void setCityId(int cityId)
    {
        this.cityId = cityId;
    }

    public void setTypeId(int typeId)
    {
        this.typeId = typeId;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public void setDistance(int distance)
    {
        this.distance = distance;
    }

    public void setKeyWord(String keyWord)
    {
        this.keyWord = keyWord;
    }

    @Override
    public String getMethodName()
    {
        return "getPeripheryList";
    }

}
