/*
 * Static read, write and clear helpers over named SharedPreferences files, each call opening the
 * file by its name.
 */
package com.e3s3.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名读写SharedPreferences
 */
public class SharedPreferencesUtil {

	private static SharedPreferences get(Context context, String name) {
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Each write uses commit, which saves synchronously and blocks until done; its success result
	 * is not passed back.
	 */
	public static void WriteSharedPreferences(Context context, String name, String key, String value) {
		get(context, name).edit().putString(key, value).commit();
	}

	public static void WriteSharedPreferences(Context context, String name, String key, boolean value) {
		get(context, name).edit().putBoolean(key, value).commit();
	}

	/**
	 * 没有该项时返回null
	 */
	public static String ReadSharedPreferencesString(Context context, String name, String key) {
		return get(context, name).getString(key, null);
	}

	/**
	 * defValue is returned when the key is absent.
	 */
	public static boolean ReadSharedPreferencesBoolean(Context context, String name, String key, boolean defValue) {
		return get(context, name).getBoolean(key, defValue);
	}

	/**
	 * 清空该文件的所有项
	 */
	public static void clear(Context context, String name) {
		get(context, name).edit().clear().commit();
	}
}
