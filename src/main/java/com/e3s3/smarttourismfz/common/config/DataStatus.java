/*
 * Record status codes: 1 marks a normal record, 2 a deleted one.
 */
package com.e3s3.smarttourismfz.common.config;

public class DataStatus
{

    /**
     * 正常
     */
    public static final int NORMAL_STATUS = 1;

    /**
     * 删除
     */
    public static final int DELETE_STATUS = 2;
}
