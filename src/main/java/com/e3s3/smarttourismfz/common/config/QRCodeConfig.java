package com.e3s3.smarttourismfz.common.config;

/**
 * 二维码相关配置
 */
public class QRCodeConfig
{
    //景点ID
    public static final String SCENICSPOTID="scenicSpotId";
}
