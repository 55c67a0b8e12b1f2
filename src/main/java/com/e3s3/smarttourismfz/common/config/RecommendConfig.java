/*
 * Recommendation filter codes: ALL is 0, YES is 1, NOT is 2.
 */
package com.e3s3.smarttourismfz.common.config;

public class RecommendConfig
{
    //0.全部1.首页无2.推荐
    public static final int ALL = 0;
    public static final int YES = 1;
    public static final int NOT = 2;
}
