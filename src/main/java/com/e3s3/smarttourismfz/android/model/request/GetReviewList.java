/*
 * Requests "getreviewlist" from Statistics.ashx as a paged call. It carries only @ApiProvider,
 * with no cache or login annotation.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;

/**
 * 获取某个评论列表
 */
@ApiProvider(url = "http://api.example/ajax/Statistics.ashx")
public class GetReviewList extends BasePagingRequest
{
    public String getMethodName()
    {
        return "getreviewlist";
    }

    /**
     * id stays null and type stays 0 until the setters run.
     */
    private String id;
    private int type;

    public void setId(String id){
        this.id = id;
    }
    public void setType(int type){
        this.type = type;
    }
    public String getId(){
        return id;
    }
    public int getType(){
        return type;
    }
}
