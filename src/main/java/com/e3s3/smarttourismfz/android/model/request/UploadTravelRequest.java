/*
 * Uncached request that adds user itinerary data through TravelHandler.ashx and needs no login. It
 * declares no fields, so among its own members it supplies only the operation name Upload.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 添加用户行程数据
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/TravelHandler.ashx")
@InterfaceAttribute(
        cacheConfig = CacheConfigEnum.NO)
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class UploadTravelRequest extends BaseSmartRequest {
    @Override
    public String getMethodName() {
        return "Upload";
    }

}
