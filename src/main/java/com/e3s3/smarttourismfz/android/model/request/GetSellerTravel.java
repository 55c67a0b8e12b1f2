/*
 * Paged, cacheable GET request on the Tour.ashx endpoint that lists sellers by city and seller
 * type and needs no login. Callers fill cityId and sellerType through the setters, and
 * getMethodName reports getSellerTravel.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

/**
 * 按城市和类型获取商家列表
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/Tour.ashx")
@InterfaceAttribute(
        cacheConfig = CacheConfigEnum.YES,
        value = RequestTypeEnum.GET)
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class GetSellerTravel extends BasePagingRequest {
    @Override
    public String getMethodName() {
        return "getSellerTravel";
    }

    /**
     * 城市ID
     */
    private int cityId;

    /**
     * cityId is a primitive int, so it reads 0 until set, while sellerType reads null until set.
     */
    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getSellerType() {
        return sellerType;
    }

    public void setSellerType(String sellerType) {
        this.sellerType = sellerType;
    }

    /**
     * 卖家类型
     */
    private String sellerType;

}
