/*
 * Static helpers that read and write string and boolean settings in the app's default
 * SharedPreferences, looked up on each call through ProjectApp.getInstance(). Writes use commit,
 * which saves synchronously and blocks the calling thread until done.
 */
package com.e3s3.smarttourismfz.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用配置，保存在应用的默认SharedPreferences中
 */
public class AppConfig {

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(ProjectApp.getInstance());
    }

    public static void commitString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        // The default is returned when the key was never saved; for example, TrafficMapView gets
        // 福州市 when "city_name" is missing.
        return getPreferences().getString(key, defValue);
    }

    public static void commitBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }
}
