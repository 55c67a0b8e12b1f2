/*
 * Cacheable, no-login request on the Tour.ashx endpoint for the guide-map topic list of one city.
 * It adds cityId and reports getTopicList as its operation name.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 导游图，主题搜索
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/Tour.ashx")
@InterfaceAttribute(
        cacheConfig = CacheConfigEnum.YES)
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class GetTopicGuideList extends BaseSmartRequest {
    /**
     * 城市ID
     */
    private int cityId;

    /**
     * cityId is a primitive int, so it reads 0 when no city has been set.
     */
    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public String getMethodName() {
        return "getTopicList";
    }
}
