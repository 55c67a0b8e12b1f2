/*
 * Uncached request that saves an itinerary's detailed content to TravelHandler.ashx and is marked
 * as needing login. It pairs travelId, which names the itinerary, with details, which holds the
 * content, and reports SaveTravelDetail as its operation name.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 保存行程详细内容
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/TravelHandler.ashx")
@InterfaceAttribute(
        cacheConfig = CacheConfigEnum.NO)
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.YES)
public class SaveTravelDetail extends BaseSmartRequest {
    @Override
    public String getMethodName() {
        return "SaveTravelDetail";
    }


    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    /**
     * 行程Id
     */
    private String travelId;

    /**
     * Returns the string last given to setDetails unchanged, because this class neither checks nor
     * reformats it.
     */
    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * 详细内容
     */
    private String details;

}
