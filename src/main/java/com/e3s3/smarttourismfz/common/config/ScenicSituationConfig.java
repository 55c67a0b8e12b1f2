/*
 * Maps three condition scales to codes and display labels: traffic as integers 1 to 3, road state
 * as letters, and crowding as integers 1 to 5, from not crowded to heavily crowded. Each code sits
 * beside its label.
 */
package com.e3s3.smarttourismfz.common.config;

/**
 * 景区情况
 * 
 */
public class ScenicSituationConfig
{
    // 交通情况
    public static final int TRAFFIC_CODE_UNIMPEDED = 1;

    public static final String TRAFFIC_MSG_UNIMPEDED = "畅通";

    public static final int TRAFFIC_CODE_SLOWLY = 2;

    public static final String TRAFFIC_MSG_SLOWLY = "缓行";

    public static final int TRAFFIC_CODE_CROWED = 3;

    public static final String TRAFFIC_MSG_CROWED = "拥堵";

    // 道路情况
    public static final String ROAD_CODE_UNIMPEDED = "C";

    public static final String ROAD_MSG_UNIMPEDED = "畅通";

    public static final String ROAD_CODE_SLOWLY = "B";

    public static final String ROAD_MSG_SLOWLY = "缓行";

    /**
     * Road letters run opposite to the traffic numbers: A means congested, like traffic code 3,
     * while C means clear, like traffic code 1.
     */
    public static final String ROAD_CODE_CROWED = "A";

    public static final String ROAD_MSG_CROWED = "拥堵";

    // 拥挤情况
    public static final int CROW_CODE_NOT = 1;

    public static final String CROW_MSG_NOT = "不拥挤";

    public static final int CROW_CODE_LIGHT = 2;

    public static final String CROW_MSG_LIGHT = "轻微拥挤";

    public static final int CROW_CODE_NORMAL = 3;

    public static final String CROW_MSG_NORMAL = "拥挤";

    public static final int CROW_CODE_MIDD = 4;

    public static final String CROW_MSG_MIDD = "中度拥挤";

    public static final int CROW_CODE_HIGH = 5;

    public static final String CROW_MSG_HIGH = "重度拥挤";
}
