/*
 * Static wrappers over SharedPreferencesUtil that save and read strings and booleans across three
 * preference files. The "account" file holds the user account. The "smarttourismfz" file holds the
 * per-category modify times, the start-page picture URL, the per-version first-start flag and the
 * user address. TEMP_PREFERENCES holds per-id interest and praise flags, and clearTempPreferences
 * wipes them all at once. Every String getter turns a null read into "", so callers get an empty
 * string when nothing was saved. Each setter and its getter must use the same file name and key,
 * or the read will not find what was written.
 */
package com.e3s3.smarttourismfz.common.sharedpreferences;

import android.content.Context;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.SharedPreferencesUtil;

public class SharedPreferencesHelp
{
	/**
	 * Used as the preference file name, while USER_ACCOUNT_KEY is the key inside that file; they
	 * share the same text but play different roles.
	 */
	public static final String	USER_ACCOUNT		= "account";
	public static final String	USER_ACCOUNT_KEY	= "account";

	/**
	 * Keys in the "smarttourismfz" file, one per category, each holding a modify time saved and
	 * returned as an opaque string.
	 */
	public static final String	SCENIC_MODIFY_TIME = "scenic_modify_time";
    public static final String	HOTEL_MODIFY_TIME = "hotel_modify_time";
    public static final String	MEISHI_MODIFY_TIME = "meishi_modify_time";
    public static final String	GOUWU_MODIFY_TIME = "gouwu_modify_time";
    public static final String	YULE_MODIFY_TIME = "yule_modify_time";
    /**
     * The key text is what persists on the device, so changing the value would leave previously
     * saved album times unreadable.
     */
    public static final String SCENIC_ALBUNM_MODIFY_TIME ="scenic_albumn_modify_time";

    public static final String	APP_START_PIC_URL = "app_start_pic_url";

    /**
     * Base key only: the version methods prefix it with "version_<versionCode>_" so each version
     * code gets its own flag.
     */
    public static final String	IS_APP_VERSION_FIRST_START = "is_app_version_first_start";

    /**
     * A file name rather than a key; everything written under it is removed by
     * clearTempPreferences.
     */
    public static final String TEMP_PREFERENCES = "temp_preferences";
    /**
     * Base keys; the item id is appended after an underscore so each id keeps its own flag.
     */
    public static final String IS_INTEREST_ADD = "is_interest_add";
    public static final String IS_PRAISE_ADD = "is_praise_add";

    public static final String	USER_ADDRESS = "user_address";


    /**
     * @param context
     * @param strAccount
     * @Title: setUserAccount
     * @Description: 设置用户账号
     */
    public static void setUserAccount( Context context, String strAccount )
    {
        // The account lives in its own "account" file, so clearing the temp file leaves it in
        // place.
        SharedPreferencesUtil.WriteSharedPreferences( context, USER_ACCOUNT, USER_ACCOUNT_KEY, strAccount );
    }

    /**
     * @param context
     * @return
     * @Title: getUserAccount
     * @Description: 获取用户账号
     */
    public static String getUserAccount( Context context )
    {
        String strAccount = SharedPreferencesUtil.ReadSharedPreferencesString( context, USER_ACCOUNT, USER_ACCOUNT_KEY );
        // A null read means nothing was saved yet; it is returned as "" so callers can use the
        // value without a null check.
        if ( strAccount == null )
        {
            strAccount = "";
        }
        return strAccount;
    }

    /**
     * @param context
     * @param modify_time
     * @Title: setScenicModifyTime
     * @Description: 设置景点修改时间
     */
    public static void setScenicModifyTime( Context context, String modify_time )
    {
        // All category modify times share the "smarttourismfz" file and differ only by key.
        SharedPreferencesUtil.WriteSharedPreferences( context, "smarttourismfz", SCENIC_MODIFY_TIME, modify_time );
    }

    /**
     * @param context
     * @return
     * @Title: getScenicModifyTime
     * @Description: 获取景点修改时间
     */
    public static String getScenicModifyTime( Context context )
    {
        // A missing value comes back as "", the same as for the account.
        String strAccount = SharedPreferencesUtil.ReadSharedPreferencesString( context, "smarttourismfz", SCENIC_MODIFY_TIME );
        if ( strAccount == null )
        {
            strAccount = "";
        }
        return strAccount;
    }


    /**
     * @param context
     * @param modify_time
     * @Title: setHotelModifyTime
     * @Description: 设置酒店修改时间
     */
    public static void setHotelModifyTime( Context context, String modify_time )
    {
        // Overwrites any earlier hotel time; only the latest value is kept.
        SharedPreferencesUtil.WriteSharedPreferences( context, "smarttourismfz", HOTEL_MODIFY_TIME, modify_time );
    }

    /**
     * @param context
     * @return
     * @Title: getHotelModifyTime
     * @Description: 获取酒店修改时间
     */
    public static String getHotelModifyTime( Context context )
    {
        String strAccount = SharedPreferencesUtil.ReadSharedPreferencesString( context, "smarttourismfz", HOTEL_MODIFY_TIME );
        if ( strAccount == null )
        {
            strAccount = "";
        }
        return strAccount;
    }


    /**
     * @param context
     * @param modify_time
     * @Title: setMeishiModifyTime
     * @Description: 设置美食修改时间
     */
    public static void setMeishiModifyTime( Context context, String modify_time )
    {
        SharedPreferencesUtil.WriteSharedPreferences( context, "smarttourismfz", MEISHI_MODIFY_TIME, modify_time );
    }

    /**
     * @param context
     * @return
     * @Title: getMeishiModifyTime
     * @Description: 获取美食修改时间
     */
    public static String getMeishiModifyTime( Context context )
    {
        // A null read is replaced by "" before returning, as in the other getters.
        String strAccount = SharedPreferencesUtil.ReadSharedPreferencesString( context, "smarttourismfz", MEISHI_MODIFY_TIME );
        if ( strAccount == null )
        {
            strAccount = "";
        }
        return strAccount;
    }
	

    /**
     * @param context
     * @param modify_time
     * @Title: setGouwuModifyTime
     * @Description: 设置购物修改时间
     */
    public static void setGouwuModifyTime( Context context, String modify_time )
    {
        SharedPreferencesUtil.WriteSharedPreferences( context, "smarttourismfz", GOUWU_MODIFY_TIME, modify_time );
    }

    /**
     * @param context
     * @return
     * @Title: getGouwuModifyTime
     * @Description: 获取购物修改时间
     */
    public static String getGouwuModifyTime( Context context )
    {
        String strAccount = SharedPreferencesUtil.ReadSharedPreferencesString( context, "smarttourismfz", GOUWU_MODIFY_TIME );
        if ( strAccount == null )
        {
            strAccount = "";
        }
        return strAccount;
    }



    /**
     * @param context
     * @param modify_time
     * @Title: setYuleModifyTime
     * @Description: 设置娱乐修改时间
     */
    public static void setYuleModifyTime( Context context, String modify_time )
    {
        SharedPreferencesUtil.WriteSharedPreferences( context, "smarttourismfz", YULE_MODIFY_TIME, modify_time );
    }

    /**
     * @param context
     * @return
     * @Title: getYuleModifyTime
     * @Description: 获取娱乐修改时间
     */
    public static String getYuleModifyTime( Context context )
    {
        String strAccount = SharedPreferencesUtil.ReadSharedPreferencesString( context, "smarttourismfz", YULE_MODIFY_TIME );
        if ( strAccount == null )
        {
            strAccount = "";
        }
        return strAccount;
    }
	





    /**
     * @param context
     * @param modify_time
     * @Title: setScenicAlbumsModifyTime
     * @Description: 设置景区相册修改时间
     */
    public static void setScenicAlbumsModifyTime( Context context, String modify_time )
    {
        // Uses SCENIC_ALBUNM_MODIFY_TIME, so the getter below must use the same constant to find
        // this value.
        SharedPreferencesUtil.WriteSharedPreferences( context, "smarttourismfz", SCENIC_ALBUNM_MODIFY_TIME, modify_time );
    }

    /**
     * @param context
     * @return
     * @Title: getScenicAlbumsModifyTime
     * @Description: 获取景区相册修改时间
     */
    public static String getScenicAlbumsModifyTime( Context context )
    {
        String strAccount = SharedPreferencesUtil.ReadSharedPreferencesString( context, "smarttourismfz", SCENIC_ALBUNM_MODIFY_TIME );
        if ( strAccount == null )
        {
            strAccount = "";
        }
        return strAccount;
    }



	
	  /**
     * @param context
     * @param strUrl
     * @Title: setAppStartPicUrl
     * @Description: 设置app启动页广告的url
     */
    public static void setAppStartPicUrl( Context context, String strUrl )
    {
        // Stored in the shared "smarttourismfz" file; the getter returns "" until this has been
        // called once.
        SharedPreferencesUtil.WriteSharedPreferences( context, "smarttourismfz", APP_START_PIC_URL, strUrl );
    }

    /**
     * @param context
     * @return
     * @Title: getAppStartPicUrl
     * @Description: 获取app启动页广告位的url
     */
    public static String getAppStartPicUrl( Context context )
    {
        String strUrl = SharedPreferencesUtil.ReadSharedPreferencesString( context, "smarttourismfz", APP_START_PIC_URL );
        if ( strUrl == null )
        {
            strUrl = "";
        }
        return strUrl;
    }




    /**
     * @param context
     * @Title: setAppVersionFirstStart
     * @Description:设置该版本是否是首次启动
     */
    public static void setAppVersionFirstStart( Context context, boolean isAppVersionFirstStart )
    {
        // The key is built from the current version code, e.g. code 12 gives
        // "version_12_is_app_version_first_start"; the getter must build exactly the same string.
        int nVersionCode = AppUtils.getVersionCode(context);
        String strKey = "version_" + nVersionCode + "_" + IS_APP_VERSION_FIRST_START;
        SharedPreferencesUtil.WriteSharedPreferences( context, "smarttourismfz", strKey, isAppVersionFirstStart );
    }

    /**
     * @param context
     * @return
     * @Title: isAppVersionFirstStart
     * @Description: 该版本是否首次启动
     */
    public static boolean isAppVersionFirstStart( Context context )
    {
        int nVersionCode = AppUtils.getVersionCode(context);
        String strKey = "version_" + nVersionCode + "_" + IS_APP_VERSION_FIRST_START;
        // Defaults to true, so after an install or upgrade to a new version code this reports a
        // first start until setAppVersionFirstStart(context, false) has been saved for that code.
        return SharedPreferencesUtil.ReadSharedPreferencesBoolean( context, "smarttourismfz", strKey, true );
    }





    /**
     * @param context
     * @param id
     * @param isInterestAdd
     * @Title: setAddInterest
     * @Description: 设置该用户或一条消息是否可以增加关注数目
     */
    public static void setAddInterest( Context context, String id, boolean isInterestAdd )
    {
        // Key example: id "42" gives "is_interest_add_42" in the temp file; a null id concatenates
        // as "null" and so shares one key.
        SharedPreferencesUtil.WriteSharedPreferences( context, TEMP_PREFERENCES, IS_INTEREST_ADD + "_" + id, isInterestAdd );
    }

    /**
     * @param context
     * @param id
     * @return
     * @Title: isInterestAdd
     * @Description: 该用户或一条消息是否可以增加关注数目
     */
    public static boolean isInterestAdd( Context context, String id )
    {
        // Defaults to false, so an id never set, or any id after clearTempPreferences, reports
        // false.
        return SharedPreferencesUtil.ReadSharedPreferencesBoolean( context, TEMP_PREFERENCES, IS_INTEREST_ADD + "_" + id, false );
    }

    /**
     * @param context
     * @param id
     * @param isPraiseAdd
     * @Title: setAddPraise
     * @Description: 设置该用户或一条消息是否可以增加点赞数目
     */
    public static void setAddPraise( Context context, String id, boolean isPraiseAdd )
    {
        // Same per-id scheme as setAddInterest, using the praise base key, e.g.
        // "is_praise_add_42".
        SharedPreferencesUtil.WriteSharedPreferences( context, TEMP_PREFERENCES, IS_PRAISE_ADD + "_" + id, isPraiseAdd );
    }

    /**
     * @param context
     * @param id
     * @return
     * @Title: isPraiseAdd
     * @Description: 该用户或一条消息是否可以增加点赞数目
     */
    public static boolean isPraiseAdd( Context context, String id )
    {
        // Defaults to false, so an unknown id or a cleared temp file reads as false.
        return SharedPreferencesUtil.ReadSharedPreferencesBoolean( context, TEMP_PREFERENCES, IS_PRAISE_ADD + "_" + id, false );
    }






    /**
     * @param context
     * @Title: clearTempPreferences
     * @Description: 清除临时Preferences
     */
    public static void clearTempPreferences( Context context )
    {
        // Only the temp file is cleared; the account, modify times, start URL, version flags and
        // address live in other files and survive.
        SharedPreferencesUtil.clear( context, TEMP_PREFERENCES );
    }



    /**
     * 设置用户地址
     * @param context
     *@param str
     */
    public static void setUserAddress(Context context,String str){
         // Stored in the shared "smarttourismfz" file, not in the temp file, so
         // clearTempPreferences does not remove it.
         SharedPreferencesUtil.WriteSharedPreferences(context,"smarttourismfz",USER_ADDRESS,str);
    }

    /**
     * 获取用户地址
     * @param context
     * @return
     */
    public static String getUserAddress(Context context){
        // Returns "" when no address has been saved.
        String address= SharedPreferencesUtil.ReadSharedPreferencesString(context,"smarttourismfz",USER_ADDRESS);
        if (address==null){
            address="";
        }
        return address;
    }


}
