/*
 * Builds the "getLineList" query on Tour.ashx. Unlike the other list requests it extends
 * BaseSmartRequest and keeps its own pageIndex and pageSize fields, both starting at 0, so the
 * caller must set paging here. The other fields hold route filters: a numeric type, a string class
 * id, a date range kept as strings, and an ordering string.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

@ApiProvider(url = "http://api.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.YES)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetLineList extends BaseSmartRequest
{
    public String getMethodName()
    {
        return "getLineList";
    }
	/**
	 * type_id starts at -1 rather than 0, so an unset type can be told apart from type 0.
	 */
	private int type_id = -1;
	private String class_id = "";
	/**
	 * The dates are plain strings. Nothing here parses them or checks that date_start comes before
	 * date_end.
	 */
	private String date_start = "";
	private String date_end = "";
	private String order_by = "";
	/**
	 * Both paging values start at 0, and the setters accept any int without a check.
	 */
	private int pageIndex = 0;
	private int pageSize = 0;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getType_Id()
    {
        return type_id;
    }
    public void setType_Id(int type_Id)
    {
        this.type_id = type_Id;
    }

    public String getClass_Id()
    {
        return class_id;
    }
    public void setClass_Id(String class_Id)
    {
        this.class_id = class_Id;
    }
    public String getDate_Start()
    {
        return date_start;
    }
    public void setDate_Start(String date_Start)
    {
        this.date_start = date_Start;
    }
    public String getDate_End()
    {
        return date_end;
    }
    public void setDate_End(String date_End)
    {
        this.date_end = date_End;
    }
    public String getOrder_By()
    {
        return order_by;
    }
    public void setOrder_By(String order_By)
    {
        this.order_by = order_By;
    }
}
