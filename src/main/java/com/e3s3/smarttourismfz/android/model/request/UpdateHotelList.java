/*
 * Hotel list update request on the Tour.ashx endpoint, needing no login, with no cache setting
 * given here. It carries modify_Time, a data update time kept as a String, and reports
 * gethotellist as its operation name.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 酒店更新
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/Tour.ashx")
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class UpdateHotelList extends BaseSmartRequest {
    @Override
    public String getMethodName() {
        return "gethotellist";
    }

    /**
     * 数据更新时间
     */
    private String modify_Time;

    public String getModify_Time() {
        return modify_Time;
    }

    public void setModify_Time(String modify_Time) {
        this.modify_Time = modify_Time;
    }


}
