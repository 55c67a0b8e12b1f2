/*
 * Carries the filters for the paged "getHotelList" call on Tour.ashx, marked cacheable and
 * login-free. It repeats the division, type, city, feature, order and keyword filters of the goods
 * query and adds star and isRecommend. All values are plain fields that the setters overwrite and
 * the getters return without checks.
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
public class GetHotelsList extends BasePagingRequest
{

    public String getMethodName()
    {
        return "getHotelList";
    }

    /**
     * The integer filters hold 0 until set, and the class gives 0 no special meaning.
     */
    private int divisionId;
    private int typeId;
    private int cityId;
    private int isFeature;
    /**
     * star and isRecommend are plain ints with no range check, so any value a caller passes,
     * negative included, is kept as is.
     */
    private int star;
    private int isRecommend;
    /**
     * Both strings default to "", so the getters return null only if a caller sets null
     * explicitly.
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

    public int getStar()
    {
        return star;
    }

    public void setStar(int star)
    {
        this.star = star;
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

    public int getCityId()
    {
        return cityId;
    }

    public void setCityId(int cityId)
    {
        this.cityId = cityId;
    }

    public int getIsRecommend()
    {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend)
    {
        this.isRecommend = isRecommend;
    }
}
