/*
 * News type filter codes: 0 for all, 1 for travel news, 2 for travel activities.
 */
package com.e3s3.smarttourismfz.common.config;

public class NewsTypeConfig
{
	
	//所有
	public static final int ALL = 0; 
	
	//旅游资讯新闻
    public static final int INFORMATION = 1;

    //旅游资讯活动
    public static final int ACTIVITY = 2;
}
