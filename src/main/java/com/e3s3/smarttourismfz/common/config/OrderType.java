/*
 * Order type codes: 1 for photo prints, 2 for tickets.
 */
package com.e3s3.smarttourismfz.common.config;

public class OrderType
{
    //图片
    public static final int PHOTO = 1;
    
    //门票
    public static final int TICKE = 2;

}
