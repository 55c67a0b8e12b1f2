/*
 * Route planning modes: 1 walking, 2 driving, 3 public transit.
 */
package com.e3s3.smarttourismfz.common.config;

/**
 * 规划路线类型
 * 
 */
public class RouteTypeConfig
{
    public static final int ROUTE_TYPE_WALK = 1;

    public static final int ROUTE_TYPE_DRIVE = 2;
    
    public static final int ROUTE_TYPE_TRANSIC=3;
}
