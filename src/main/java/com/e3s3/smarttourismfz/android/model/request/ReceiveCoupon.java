/*
 * Uncached GET request on the Tour.ashx endpoint for claiming a coupon, needing no login. It
 * carries couponId and a phone number and reports ReceiveCoupon as its operation name.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

/**
 * 领取优惠券
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/Tour.ashx")
@InterfaceAttribute(
        cacheConfig = CacheConfigEnum.NO,
        value = RequestTypeEnum.GET)
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class ReceiveCoupon extends BaseSmartRequest {
    @Override
    public String getMethodName() {
        return "ReceiveCoupon";
    }

    /**
     * 优惠卷ID
     */
    private String couponId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * The field is named Phone with a capital letter while its accessors are getPhone and
     * setPhone, so the setter can assign it without this because the parameter and field names
     * differ in case.
     */
    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    /**
     * 手机号
     */
    private String Phone;

}
