/*
 * Asks Tour.ashx's "getLineDetail" method for the details of one route, with the result marked
 * cacheable. It extends BaseSmartRequest rather than the paging base, so it carries no page
 * fields.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 获取某个线路的详细内容
 * 
 */
@ApiProvider(url = "http://api.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.YES)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetLineDetail extends BaseSmartRequest
{
    public String getMethodName()
    {
        return "getLineDetail";
    }
    /**
     * The id is a String that defaults to "". The accessors use the capitalised form Line_Id while
     * the field keeps the name line_id.
     */
    private String line_id = "";

    public String getLine_Id()
    {
        return line_id;
    }

    public void setLine_Id(String line_Id)
    {
        this.line_id = line_Id;
    }
}
