/*
 * Requests "getpersonreviewlist" from Statistics.ashx rather than Tour.ashx, as a cacheable paged
 * call without a @Login annotation.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;

/**
 * 获取我的评论列表
 */
@ApiProvider(url = "http://api.example/ajax/Statistics.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.YES)
public class GetMyReviewList extends BasePagingRequest
{
    public String getMethodName()
    {
        return "getpersonreviewlist";
    }

    /**
     * type has a setter but no getter, so in plain Java it can only be read back by reflection.
     */
    private String type = "";

    public void setType(String type){
        this.type = type;
    }
}
