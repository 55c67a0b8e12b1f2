/*
 * Scenic spot list update request on the Tour.ashx endpoint, needing no login. It carries
 * modify_time as a String, spelled with a lowercase t unlike modify_Time in UpdateHotelList, and
 * reports getScenicSpotList as its operation name.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 景点更新
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/Tour.ashx")
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class UpdateScenicAreasList extends BaseSmartRequest {
    @Override
    public String getMethodName() {
        return "getScenicSpotList";
    }

    /**
     * 上一次修改时间
     */
    private String modify_time;

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }
}
