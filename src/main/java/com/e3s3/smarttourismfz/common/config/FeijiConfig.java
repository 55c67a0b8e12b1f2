/*
 * Transport mode codes: 1 for air, 2 for rail, 3 for road.
 */
package com.e3s3.smarttourismfz.common.config;

public class FeijiConfig
{
    // 飞机
    public static final int FEIJI = 1;
    //火车
    public static final int HUOCHE = 2;
    //汽车
    public static final int QICHE = 3;
}
