/*
 * Paged search request for the Tour.ashx endpoint, needing no login, with no cache setting given
 * here. It extends BasePagingRequest, reports getSearchResult as its operation name, and keeps a
 * keyword and a type.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 搜索结果列表
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/Tour.ashx")
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class GetSearchResult extends BasePagingRequest {
    @Override
    public String getMethodName() {
        return "getSearchResult";
    }

    /**
     * 应用类型
     */
    private int appType = 3;
    /**
     * 会员登录 Code码
     */
    private String code = "";
    /**
     * 城市ID
     */
    private int cityId = 350100;
    /**
     * 搜索关键字
     */
    private String keyWord;
    /**
     * 搜索类型
     */
    private int typeId;

    /**
     * The accessors KEY and TYPEID do not match the field names keyWord and typeId, and appType,
     * code and cityId keep their initial values because this class declares no setters for them.
     */
    public String getKEY() {
        return keyWord;
    }

    public int getTYPEID() {
        return typeId;
    }

    public void setKEY(String kEY) {
        keyWord = kEY;
    }

    public void setTYPEID(int tYPEID) {
        typeId = tYPEID;
    }

}
