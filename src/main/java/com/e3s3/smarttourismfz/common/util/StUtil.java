/*
 * Static helpers shared across screens: cache access through the framework's CacheHelp, choosing a
 * cache directory, small string checks, and sizing a ListView so it shows every row. The methods
 * keep no state of their own, and the only call between them is getDiskCacheDir calling
 * getExternalCacheDir.
 */
package com.e3s3.smarttourismfz.common.util;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.cache.CacheHelp;
import com.e3s3.framework.util.StringUtil;

/**
 * 工具方法
 * 
 */
public class StUtil {

	/** get cache by key **/
	public static ResponseBean<?> getCache(String cache_key) {
		// The stored object is cast to ResponseBean, so entries saved by setCache come back as
		// they went in; a null result passes through the cast as null.
		return (ResponseBean<?>) CacheHelp.getCache(cache_key);
	}

	/** set cache by key and data **/
	public static void setCache(String cacheKey, ResponseBean<?> responseBean) {
		CacheHelp.setCache(cacheKey, responseBean);
	}

	public static String getDiskCacheDir(Context context) {
		String cachePath = "";
		// External storage is used only while it is mounted. Otherwise the app's internal cache
		// directory is returned, and that path has no trailing separator, unlike the external one.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cachePath = getExternalCacheDir(context);
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		return cachePath;
	}

	public static String getExternalCacheDir(Context context) {
		String splitter = "/";
		// Builds the app-specific external path; for package a.b it is the external root followed
		// by /Android/data/a.b/cache/ with a trailing slash. The directory is not created here.
		final String cacheDir = splitter + "Android/data/" + context.getPackageName() + splitter + "cache" + splitter;
		return Environment.getExternalStorageDirectory().getPath() + cacheDir;
	}
	
	/** 判断动态是否正确 **/
	public static boolean isDyanamicCorrect(String dyanamic) {
		if (StringUtil.isEmpty(dyanamic)) {
			return false;
		} else {
			return true;
		}
	}
	
	/** 是否清新 **/
	public static boolean isAirNice(String air) {
		// Null or empty input gives false; otherwise the trimmed text must equal one of three
		// fixed labels exactly.
		if(!StringUtil.isEmpty(air) &&( "清新".equals(air.trim()) || "非常清新".equals(air.trim()) ||"优".equals(air.trim())) )
			return true;
		else
			return false;
	}
	
	/**
     * 计算listview高度
     * @param listView
     */
	public static void setListViewHeightBasedOnChildren(ListView listView) {   
	    ListAdapter listAdapter = listView.getAdapter();   
	    if (listAdapter == null) {   
	        return;   
	    }  
	  
	    int totalHeight = 0;   
	    for (int i = 0, len = listAdapter.getCount(); i < len; i++) {   
	    //listAdapter.getCount()返回数据项的数目   
	     View listItem = listAdapter.getView(i, null, listView);   
	        // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
	        // whatever the ListView's width.
	        listItem.measure(0, 0);   
	        //计算子项View 的宽高   
	        totalHeight += listItem.getMeasuredHeight();   
	        //统计所有子项的总高度   
	    }   
	  
	    ViewGroup.LayoutParams params = listView.getLayoutParams();   
	    // Dividers sit only between rows, hence count minus one: three rows of 50 px with a 2 px
	    // divider give 150 + 4 = 154.
	    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));   
	    //listView.getDividerHeight()获取子项间分隔符占用的高度   
	    //params.height最后得到整个ListView完整显示需要的高度   
	    listView.setLayoutParams(params);   
    }
	
	/** 是否为指定景区ID **/
	public static boolean isSfqxScenic(String scenicId) {
		// Exact match against one fixed scenic ID; null and any other value give false.
		if ("267612fc-5cda-4562-a976-459edf5e7913".equals(scenicId)) {
			return true;
		} else {
			return false;
		}
	}
}
