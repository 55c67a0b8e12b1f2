package com.e3s3.smarttourismfz.common.config;

/**
 * 活动状态配置
 * 
 */
public class ActivityStatusConfig
{
    // 未开始
    public static final int NOT_STARTED = 0;

    // 进行中
    public static final int UNDERWAY = 1;

    // 已结束
    public static final int OVER = 2;
}
