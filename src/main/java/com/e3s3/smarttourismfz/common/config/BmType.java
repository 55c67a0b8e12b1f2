package com.e3s3.smarttourismfz.common.config;

/**
 * 边栏菜单类型
 * 
 */
public class BmType
{
    // 1. 跳转到指定Activity
    public static final int TO_ACTIVITY = 1;

    // 2.跳转到指定url页面
    public static final int TO_URL = 2;
    
  //3.跳转到指定定位点地图
    public static final int TO_MAP_POI = 3;
}
