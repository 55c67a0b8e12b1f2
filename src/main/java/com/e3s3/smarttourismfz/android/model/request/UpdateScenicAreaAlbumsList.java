/*
 * Scenic spot image list update request on the Tour.ashx endpoint, needing no login. Its single
 * field create_time holds the last update time as a String, and getMethodName reports
 * getScenicSpotImgList.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 景点图片更新
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/Tour.ashx")
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class UpdateScenicAreaAlbumsList extends BaseSmartRequest {
    @Override
    public String getMethodName() {
        return "getScenicSpotImgList";
    }

    /**
     * 上一次更新时间
     */
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
