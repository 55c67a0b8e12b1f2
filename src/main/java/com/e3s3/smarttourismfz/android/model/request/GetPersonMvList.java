/*
 * Names the "GetPersonMvList" method on Tour.ashx as a cacheable paged call, with no fields of its
 * own and no @Login annotation.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;

@ApiProvider(url = "http://api.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.YES)
public class GetPersonMvList extends BasePagingRequest
{
    public String getMethodName()
    {
        return "GetPersonMvList";
    }
}
