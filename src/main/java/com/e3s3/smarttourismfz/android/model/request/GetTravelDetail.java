/*
 * Uncached GET request for one itinerary's details, sent to TravelHandler.ashx rather than
 * Tour.ashx, and needing no login. It carries travelId, a field of the same name as in
 * SaveTravelDetail, and reports GetTravelDetail as its operation name.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

/**
 * 获取行程详细数据
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/TravelHandler.ashx")
@InterfaceAttribute(
        cacheConfig = CacheConfigEnum.NO,
        value = RequestTypeEnum.GET)
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class GetTravelDetail extends BaseSmartRequest {
    @Override
    public String getMethodName() {
        return "GetTravelDetail";
    }

    /**
     * 行程Id
     */
    private String travelId;

    /**
     * Returns null until setTravelId has been called.
     */
    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

}
