/*
 * Uncached GET payment request for one order, sent to the search.ashx handler and marked as
 * needing login, the only shown GET request that is. It extends BaseSmartStoreRequest, carries a
 * partner ID and an order number, and reports OrderPayWap as its operation name.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

/**
 * 支付
 */
@ApiProvider(
        url = "http://203.0.113.10:9355/handler/search.ashx")
@InterfaceAttribute(
        cacheConfig = CacheConfigEnum.NO,
        value = RequestTypeEnum.GET)
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.YES)
public class OrderPayWap extends BaseSmartStoreRequest {
    @Override
    public String getMethodName() {
        return "OrderPayWap";
    }

    /**
     * 合作方ID
     */
    private int partnersID;

    /**
     * partnersID is a primitive int and reads 0 until set, while orderNo reads null until set.
     */
    public int getPartnersID() {
        return partnersID;
    }

    public void setPartnersID(int partnersID) {
        this.partnersID = partnersID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 订单号
     */
    private String orderNo;

}
