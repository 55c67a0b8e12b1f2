/*
 * Names two external Android apps, a 3D panorama viewer and Tianditu navigation, by package and
 * fully qualified launch class, together with the IDs and version codes used to look up upgrades
 * for them and for this app.
 */
package com.e3s3.smarttourismfz.common.config;

/**
 * APK信息配置
 * 
 */
public class ApkInfoConfig
{
    /*
     * 3D
     */
    public static final String PACKAGENAME_FOR_3D = "air.PanoramaForMobile";

    public static final String ENTRANCE_FOR_3D = "air.PanoramaForMobile.AppEntry";

    public static final String UPGRADE_3DAPP_ID = "3D_PANORAMA_3E3S_APP_ANDROID";

    /**
     * The trailing note gives the codes this field carries: 1 for release, 2 for test, 3 for
     * delete.
     */
    public static final String UPGRADE_3DVERSION_CODE = "";// 1-正式版
                                                           // 2-测试版
                                                           // 3-删除

    // 天地图
    public static final String PACKAGENAME_FOR_TIANDITU = "com.tianditu.tdnavi";

    public static final String ENTRANCE_FOR_TIANDITU = "com.tianditu.tdnavi.TdNavi";

    public static final String UPGRADE_TIANDITU_APP_ID = "TIANDITU_3E3S_APP_ANDROID";

    public static final String UPGRADE_TIANDITU_VERSION_CODE = "";// 1-正式版
                                                                  // 2-测试版
                                                                  // 3-删除

    // 三市两区
    public static final String UPGRADE_APP_ID = "smarttourism_3E3S_APP_ANDRIOD";

}
