/*
 * Request that changes an order's status, such as cancelling or deleting it. Its annotations
 * declare a GET call with caching off and login required. It carries the creator, the order number
 * and the new status, which callers set before sending.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;
import com.e3s3.smarttourismfz.android.model.request.BaseSmartStoreRequest;

/**
 * 更新订单状态（9取消，-1删除），与GetOrderByNo同一接口
 */
@ApiProvider(url = "http://203.0.113.10:9355/handler/search.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.NO, value = RequestTypeEnum.GET)
@Login(loginConfig = LoginConfigEnum.YES)
public class UpdateOrderStatus extends BaseSmartStoreRequest
{
    /**
     * Supplies the server-side method name; it is the same endpoint as GetOrderByNo, so this
     * string is what selects the update action.
     */
    public String getMethodName()
    {
        return "updateOrderStatus";
    }

    private String createBy;

    private String orderno;

    /**
     * A primitive int, so if it is never set it is sent as 0.
     */
    private int status;

    public void setCreateBy(String createBy)
    {
        this.createBy = createBy;
    }

    public void setOrderno(String orderno)
    {
        this.orderno = orderno;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
