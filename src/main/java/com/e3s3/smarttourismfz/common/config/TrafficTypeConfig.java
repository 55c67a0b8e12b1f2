package com.e3s3.smarttourismfz.common.config;

/**
 * 文件名称：TrafficTypeConfig.java
 * 类 功 能：用于标记 交通查询类型
 */
public class TrafficTypeConfig {

    /**
     * Codes run from 1 to 6, and none is 0.
     */
    public static final int TO_SEARCH = 1;//公交等查询

    public static final int TO_TRANSIC = 2;//跨城

    public static final int TO_DRIVE = 3;//驾车路线

    public static final int TO_WALK = 4;//步行路线

    public static final int TO_POI = 5;//任意两个poi点的路线

    public static final int TO_PARK = 6;//寻找泊车位

}
