/*
 * Names the "getfeedbacklist" method on Tour.ashx as a cacheable paged call. It adds no fields of
 * its own and, unlike most sibling requests, carries no @Login annotation.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;

/**
 * 我的意见和建议列表
 */
@ApiProvider(url = "http://api.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.YES)
public class GetMyFeedBackList extends BasePagingRequest
{
    @Override
    public String getMethodName()
    {
        return "getfeedbacklist";
    }


}
