/*
 * Describes a paged query for the "getProductsList" method of the Tour.ashx endpoint, built on
 * BasePagingRequest, and the annotations mark it cacheable and not needing login. Callers fill the
 * filter fields through the setters before handing the object on. The getters return the values
 * unchanged, and no setter checks or normalises its argument.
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
public class GetGoodsList extends BasePagingRequest
{
    public String getMethodName()
    {
        return "getProductsList";
    }

    /**
     * The numeric filters are uninitialised ints, so they start at 0. The class gives 0 no special
     * meaning and uses no sentinel such as -1.
     */
    private int divisionId;
    private int typeId;
    private int cityId;
    private int isFeature;
    /**
     * The text filters start as empty strings rather than null, so a caller that never sets them
     * gets "" from the getters.
     */
    private String orderBy = "";
    private String keyWord = "";

    public int getDivisionId()
    {
        return divisionId;
    }

    public void setDivisionId(int divisionId)
    {
        this.divisionId = divisionId;
    }

    public int getTypeId()
    {
        return typeId;
    }

    public void setTypeId(int typeId)
    {
        this.typeId = typeId;
    }

    public int getIsFeature()
    {
        return isFeature;
    }

    public void setIsFeature(int isFeature)
    {
        this.isFeature = isFeature;
    }

    public String getOrderBy()
    {
        return orderBy;
    }

    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

    public String getKeyWord()
    {
        return keyWord;
    }

    public void setKeyWord(String keyWord)
    {
        this.keyWord = keyWord;
    }

    public void setCityId(int cityId)
    {
        this.cityId = cityId;
    }

    public int getCityId()
    {
        return cityId;
    }
}
