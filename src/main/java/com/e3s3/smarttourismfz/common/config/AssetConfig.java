/*
 * Reads bundled text files under data/ in the app's assets and returns each file's whole contents
 * as a string, one getter per file. Each getter builds the asset path and passes it, with the
 * application context from the ProjectApp singleton, to FileUtil.readFileFromAssets, re-reading
 * the file on every call with no caching, so ProjectApp must already exist when any getter runs.
 */
package com.e3s3.smarttourismfz.common.config;

import com.e3s3.framework.util.FileUtil;
import com.e3s3.smarttourismfz.app.ProjectApp;

public class AssetConfig {
    
    /**
     * This uses the application context from ProjectApp.getInstance(), so it does not depend on
     * any Activity being alive.
     */
    public static String getStarFilters(){
    	// Paths are relative to the assets root and are only checked at runtime, so a renamed
    	// asset file must be renamed here too.
    	String fileName = "data/star_filters.txt";
    	return FileUtil.readFileFromAssets(ProjectApp.getInstance().getApplicationContext(), fileName);
    }
    
    public static String getAreaFilters(){
    	String fileName = "data/area_filters.txt";
    	return FileUtil.readFileFromAssets(ProjectApp.getInstance().getApplicationContext(), fileName);
    }
    
    public static String getSiteData(){
    	String fileName = "data/site.txt";
    	return FileUtil.readFileFromAssets(ProjectApp.getInstance().getApplicationContext(), fileName);
    }
    
    public static String getStationData(){
    	// Station data comes from car.txt, so this path does not follow the method's name.
    	String fileName = "data/car.txt";
    	return FileUtil.readFileFromAssets(ProjectApp.getInstance().getApplicationContext(), fileName);
    }
    
    public static String getScenicAreaListData(){
    	String fileName = "data/scenic_area_list.txt";
    	return FileUtil.readFileFromAssets(ProjectApp.getInstance().getApplicationContext(), fileName);
    }
    
    public static String getMeishiListData(){
    	String fileName = "data/meishi.txt";
    	return FileUtil.readFileFromAssets(ProjectApp.getInstance().getApplicationContext(), fileName);
    }
    
    public static String getGouwuListData(){
    	String fileName = "data/gouwu.txt";
    	return FileUtil.readFileFromAssets(ProjectApp.getInstance().getApplicationContext(), fileName);
    }
    
    public static String getHotelListData(){
    	String fileName = "data/hotel.txt";
    	return FileUtil.readFileFromAssets(ProjectApp.getInstance().getApplicationContext(), fileName);
    }
    
    public static String getYuleListData(){
    	String fileName = "data/yule.txt";
    	return FileUtil.readFileFromAssets(ProjectApp.getInstance().getApplicationContext(), fileName);
    }
    
    public static String getScenicAreaAlbumData(){
    	String fileName = "data/scenic_area_albums.txt";
    	return FileUtil.readFileFromAssets(ProjectApp.getInstance().getApplicationContext(), fileName);
    }

}
