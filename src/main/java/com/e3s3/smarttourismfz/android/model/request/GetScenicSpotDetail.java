/*
 * Request model for one scenic spot's details on the Tour.ashx endpoint, marked cacheable and
 * needing no login. It extends BaseSmartRequest, reports its operation name through getMethodName,
 * and declares one field, scenicSpotId, filled through its setter.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 景点详情
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/Tour.ashx")
@InterfaceAttribute(
        cacheConfig = CacheConfigEnum.YES)
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class GetScenicSpotDetail extends BaseSmartRequest {
    @Override
    public String getMethodName() {
        return "getscenicSpotDetail";
    }

    /**
     * 景点ID
     */
    private String scenicSpotId;

    /**
     * Returns null until setScenicSpotId has been called.
     */
    public String getScenicSpotId() {
        return scenicSpotId;
    }

    public void setScenicSpotId(String scenicSpotId) {
        this.scenicSpotId = scenicSpotId;
    }
}
