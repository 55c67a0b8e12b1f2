/*
 * Integer codes for filtering travel elements by travel style and by product type, plus a code for
 * an unrestricted theme.
 */
package com.e3s3.smarttourismfz.common.config;

/** 文件名称：TravelScreeningConfig.java
 * 类 功 能：旅游要素筛选的常量
 */
public class TravelScreeningConfig {
    //"旅游方式 1：跟团、2：自助、3：私家订制"
    public static final int TRAVEL_WITH_GROUP=1;
    public static final int TRAVEL_SELF_HELP=2;
    public static final int TRAVEL_PRIVATE_CUSTOM=3;
    //产品类型
    public static final int LINE_RECOMMEND=1;
    /**
     * Product-type codes, separate from the travel-style codes above.
     */
    public static final int TOUR_OBLIGATE=2;

    //专题主题Code
    public static final String TRAVEL_UNLIMIT_THEME ="";//不限专题主题
}
