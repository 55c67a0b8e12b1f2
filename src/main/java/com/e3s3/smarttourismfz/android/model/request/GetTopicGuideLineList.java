/*
 * Cacheable, no-login request on the Tour.ashx endpoint for the route lines under one guide-map
 * topic. The caller sets topic_Id, and getMethodName reports getTopicLineList, which differs from
 * the class name.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 导游图，线路搜索
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/Tour.ashx")
@InterfaceAttribute(
        cacheConfig = CacheConfigEnum.YES)
@com.e3s3.framework.annotation.Login(
        loginConfig = LoginConfigEnum.NO)
public class GetTopicGuideLineList extends BaseSmartRequest {

    /**
     * Returns null until setTopic_Id has been called.
     */
    public String getTopic_Id() {
        return topic_Id;
    }

    public void setTopic_Id(String topic_Id) {
        this.topic_Id = topic_Id;
    }

    /**
     *  主题ID
     */
    private String topic_Id;

    @Override
    public String getMethodName() {
        return "getTopicLineList";
    }
}
