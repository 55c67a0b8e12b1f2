/*
 * Cacheable GET request that fetches one template by ID from the search.ashx handler, on a
 * different host from the Tour.ashx requests, and needs no login. It extends BaseSmartStoreRequest
 * and adds templateID.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

/**
 * 根据模板ID获取模板信息
 */
@ApiProvider(
        url = "http://203.0.113.10:9355/handler/search.ashx")
@InterfaceAttribute(
        cacheConfig = CacheConfigEnum.YES,
        value = RequestTypeEnum.GET)
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class GetTemplateByID extends BaseSmartStoreRequest {
    @Override
    public String getMethodName() {
        return "getTemplateByID";
    }

    /**
     * 模板ID
     */
    private String templateID;

    /**
     * Returns null until setTemplateID has been called.
     */
    public String getTemplateID() {
        return templateID;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }

}
