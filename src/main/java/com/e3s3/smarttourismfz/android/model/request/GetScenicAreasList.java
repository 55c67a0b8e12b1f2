/*
 * Describes the cacheable, login-free paged "searchscenicSpotList" call on Tour.ashx. It holds
 * scenic-spot filters: ids, names and type ids as strings; area, star, city and feature as ints;
 * plus an ordering string. The setters overwrite the fields directly and the getters return them
 * unchanged.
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
public class GetScenicAreasList extends BasePagingRequest
{
    public String getMethodName()
    {
        return "searchscenicSpotList";
    }
    /**
     * Only parentId starts as null; the other strings start as "". So getParentId returns null
     * until it is set, and callers must allow for that.
     */
    private String parentId = null;
    private String scenicId = "";
    private String scenicSpot = "";
    private String scenicSpotTypeID = "";
    /**
     * The int filters default to 0, and no setter checks its value, so negative area, star or city
     * ids are kept.
     */
    private int scenicSpotAreaID;
    private int scenicStar;
    private int cityID;
    private int isFeature;
    private String orderBy = "";

    public String getScenicId()
    {
        return scenicId;
    }

    public void setScenicId(String scenicId)
    {
        this.scenicId = scenicId;
    }

    public String getParentId()
    {
        return parentId;
    }

    public void setParentId(String parentId)
    {
        this.parentId = parentId;
    }

    public String getScenicSpot()
    {
        return scenicSpot;
    }

    public void setScenicSpot(String scenicSpot)
    {
        this.scenicSpot = scenicSpot;
    }

    public String getScenicSpotTypeID()
    {
        return scenicSpotTypeID;
    }

    public void setScenicSpotTypeID(String scenicSpotTypeID)
    {
        this.scenicSpotTypeID = scenicSpotTypeID;
    }

    public int getScenicSpotAreaID()
    {
        return scenicSpotAreaID;
    }

    public void setScenicSpotAreaID(int scenicSpotAreaID)
    {
        this.scenicSpotAreaID = scenicSpotAreaID;
    }

    public int getScenicStar()
    {
        return scenicStar;
    }

    public void setScenicStar(int scenicStar)
    {
        this.scenicStar = scenicStar;
    }

    /**
     * The city accessors spell the name cityID, unlike the cityId used by the other requests.
     */
    public int getCityID()
    {
        return cityID;
    }

    public void setCityID(int cityID)
    {
        this.cityID = cityID;
    }

    public String getOrderBy()
    {
        return orderBy;
    }

    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

    public int getIsFeature()
    {
        return isFeature;
    }

    public void setIsFeature(int isFeature)
    {
        this.isFeature = isFeature;
    }
}
