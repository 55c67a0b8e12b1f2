/*
 * Cacheable, no-login request on the Tour.ashx endpoint for the star rating filter list. It
 * declares no fields, so among its own members it supplies only the operation name.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 星级筛选
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/Tour.ashx")
@InterfaceAttribute(
        cacheConfig = CacheConfigEnum.YES)
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class GetStarFiltersList extends BaseSmartRequest {
    @Override
    public String getMethodName() {
        // The operation name getStarDataList differs from the class name.
        return "getStarDataList";
    }


}
