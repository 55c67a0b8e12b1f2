/*
 * GET request for the template list of one travel agency account, sent to the search.ashx handler
 * with caching off and no login needed. It extends BaseStoreRequest, not the BaseSmartStoreRequest
 * used by GetTemplateByID, and adds the tourID account field.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

/**
 * 获取模板列表
 */
@ApiProvider(
        url = "http://203.0.113.10:9355/handler/search.ashx")
@InterfaceAttribute(
        cacheConfig = CacheConfigEnum.NO,
        value = RequestTypeEnum.GET)
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class GetTemplateByParam extends BaseStoreRequest {
    @Override
    public String getMethodName() {
        return "getTemplateByParam";
    }

    /**
     * 旅行社账号ID
     */
    private String tourID;

    public String getTourID() {
        return tourID;
    }

    public void setTourID(String tourID) {
        this.tourID = tourID;
    }


}
