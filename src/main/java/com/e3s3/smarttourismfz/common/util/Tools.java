/*
 * A mix of static app helpers. Public static fields hold shared data for other screens, and two
 * loaders parse bundled site and station JSON from AssetConfig into SiteBean lists. The rest are
 * standalone helpers for intents, bitmaps, formatting and code-to-label lookups. The loaders
 * return null when the source text is empty; on a parse error they print it and return whatever
 * was built so far. The only call between helpers is getShowDistance using div.
 */
package com.e3s3.smarttourismfz.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.JsonUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.android.model.bean.CityInfo;
import com.e3s3.smarttourismfz.android.model.bean.Guide;
import com.e3s3.smarttourismfz.android.model.bean.Province;
import com.e3s3.smarttourismfz.android.model.bean.Root;
import com.e3s3.smarttourismfz.android.model.bean.Station;
import com.e3s3.smarttourismfz.android.model.bean.response.SiteBean;
import com.e3s3.smarttourismfz.common.config.AssetConfig;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.type.TypeReference;

/**
 * 各种应用方法。
 * 
 */
public class Tools {
	/**
	 * Public, static and mutable, so any class can replace these values; each lives for the whole
	 * process until it is reassigned.
	 */
	public static InputStream xml3DInputStream = null;

	public static InputStream xmlVideoInputStream = null;

	/** 导游解说 **/
	public static Guide guide = null;

	/** 导航信息 **/
	public static Root root = null;

	public static List<SiteBean> siteBeanListHcQc = null;

	public static List<SiteBean> siteBeanListFeiji = null;

	public static List<SiteBean> getSiteList() {
		List<SiteBean> bean = null;
		String siteData = AssetConfig.getSiteData();
		if (StringUtil.isEmpty(siteData)) {
			return bean;
		} else {
			try {
				// Jackson needs the anonymous TypeReference to keep the nested generic type. The
				// list returned is the response's result, which may itself be null.
				ResponseBean<List<SiteBean>> siteDataBean = JsonUtil.mapper.readValue(siteData,
				        new TypeReference<ResponseBean<List<SiteBean>>>() {});
				bean = siteDataBean.getResult();
				return bean;
			} catch (Exception e) {
				e.printStackTrace();
				return bean;
			}
		}
	}
	
	public static List<SiteBean> getStationList() {
		List<SiteBean> resultList = null;
		String stationData = AssetConfig.getStationData();
		if (StringUtil.isEmpty(stationData)) {
			return resultList;
		} else {
			Station station = null;
			try {
				station = JsonUtil.mapper.readValue(stationData, new TypeReference<Station>() {
				});
				if (station != null) {
					// Sites are gathered in a fixed order: hot provinces first, then each group in
					// the data list, then the other list. Duplicates are kept.
					resultList = new ArrayList<SiteBean>();
					List<Province> provinceListHot = station.getHotList();
					for (int i = 0; provinceListHot != null && i < provinceListHot.size(); i++) {
						Province province = provinceListHot.get(i);
						CityInfo cityInfo = province.getCityInfo();
						if (cityInfo != null && cityInfo.getSiteBeanList() != null && !cityInfo.getSiteBeanList().isEmpty()) {
							resultList.addAll(cityInfo.getSiteBeanList());

						}
					}
					
					List<List<Province>> provinceListData = station.getDataList();
					for (int i = 0; provinceListData != null && i < provinceListData.size(); i++) {
						List<Province> provinceList = provinceListData.get(i);
						if (provinceList != null) {
							if (provinceListHot == null) {
								provinceListHot = new ArrayList<Province>();
							}
							// The hot list object is reused as a scratch buffer, so after the
							// first data group the station's hot list holds that group's
							// provinces. Sites already copied from it into resultList are
							// unaffected.
							provinceListHot.clear();
							provinceListHot.addAll(provinceList);
							for (int j = 0; j < provinceListHot.size(); j++) {
								Province province = provinceListHot.get(j);
								CityInfo cityInfo = province.getCityInfo();
								if (cityInfo != null && cityInfo.getSiteBeanList() != null && !cityInfo.getSiteBeanList().isEmpty()) {
									resultList.addAll(cityInfo.getSiteBeanList());
								}
							}
						}
					}
					
					if (station.getOtherList() != null && !station.getOtherList().isEmpty()) {
						resultList.addAll(station.getOtherList());
					}
				}
				// An exception partway through still returns the sites collected so far, not null.
				return resultList;
			} catch (Exception e) {
				e.printStackTrace();
				return resultList;
			}
		}
	}

	public static void callPhone(Context context, String mobile) {
		// ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
		context.startActivity(intent);
	}

	public static void share(Context context, String text) {
		Intent share_intent = new Intent();
		share_intent.setAction(Intent.ACTION_SEND);// 设置分享行为
		share_intent.putExtra(Intent.EXTRA_TEXT, text);// 添加分享内容
		share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		share_intent.setType("text/plain"); // 分享发送的数据类型
		context.startActivity(Intent.createChooser(share_intent, "分享")); // 目标应用选择对话框的标题
	}

	public static View getRootView(Activity context) {
		// Returns the first child of the content frame, which is the layout the activity passed to
		// setContentView, or null if none was set.
		return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** 为空时返回空字符串 **/
	public static String getContent(String cont) {
		if (StringUtil.isEmpty(cont)) {
			return "";
		} else {
			return cont;
		}
	}

	/** 缩放图片 **/
	public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Separate x and y factors stretch the image to exactly w by h, ignoring aspect ratio:
		// going from 200×100 to 100×100 scales by 0.5 and 1.0.
		float scaleWidht = ((float) w / width);
		float scaleHeight = ((float) h / height);
		matrix.postScale(scaleWidht, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return newbmp;
	}

	public static void scanFileAsync(Context ctx, String path) {
		// Asks the media scanner to index this one file so galleries can see it; the scan runs
		// after the broadcast, not during this call.
		Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(path);
		Uri uri = Uri.fromFile(f);
		scanIntent.setData(uri);
		ctx.sendBroadcast(scanIntent);
	}

	public static int getLenth(String str, String sub) {
		int i = str.lastIndexOf(sub);
		// The position of the last match plus the match length plus one: for str "a/b/c.txt" and
		// sub "/", this gives 3 + 1 + 1 = 5. With no match, lastIndexOf is -1 and the result
		// equals sub's length.
		return i + sub.length() + 1;
	}

	public static String get2decimal(double price) {
		// Always two decimals, using DecimalFormat's default rounding: 3.14159 gives 3.14 and 2
		// gives 2.00. The decimal separator follows the default locale.
		DecimalFormat fmat = new DecimalFormat("0.00");
		return fmat.format(price);
	}
	
		public static String getStatus(int status){
			String result = "";
			// Maps order status codes to labels; codes not listed, such as 0 or 2, give an empty
			// string.
			switch (status) {
			case -1:
				result = "删除";
				break;
			case  1:
				result = "待付款";
				break;
			case 3:
				result = "待配送";
				break;
			case 4:
				result = "已发货";
				break;
			case 5:
				result = "完成";
				break;
			case 6:
				result = "待审核";
				break;
			case 7:
				result = "关闭";
				break;
			case 9:
				result = "取消";
				break;
			default:
				break;
			}
			return result;
		}
		
		/** 验证手机格式 **/
		public static boolean isMobileNO(String mobiles) {
			// Exactly 11 digits starting with 1, anchored at both ends, so spaces, dashes or a
			// leading country code fail.
			String telRegex = "^(1[0-9])\\d{9}$"; // 第1位为数字1，第2位为0～9，后面是9位0～9的数字，共11位。
			Pattern p = Pattern.compile(telRegex);
			Matcher m = p.matcher(mobiles);
			return m.matches();

		}
		/** 首字母小写 **/
		public static String toLowerCaseFirstOne(String s){  
		  // Only the first character is changed, and a leading digit or symbol comes back
		  // unchanged from toLowerCase.
		  if(Character.isLowerCase(s.charAt(0)))  
		    return s;  
		  else  
		  return Character.toLowerCase(s.charAt(0))+s.substring(1);
		}
		
		public static int parseInt(String intStr){
			int i =0;
			try {
				// null and non-numeric text both fall back to 0, the same value a real "0" gives,
				// so callers cannot tell them apart.
				i=Integer.parseInt(intStr);
			} catch (NumberFormatException e) {
			}
			return i;
			}
		
		public static String getShowDistance(double distance) {
			// Converts metres to kilometres with one decimal, rounding half up: 1250 gives 1.3 and
			// 2000 gives 2.0, followed by the kilometre suffix.
			double dis = Tools.div(distance, 1000, 1);
			return dis + "" + "公里";
		}
		
		/**
		 * 提供精确的小数位四舍五入处理。
		 * 
		 * @param v1
		 *            被除数
		 * @param v2
		 *            除数
		 * @param scale
		 *            表示需要精确到小数点以后几位。
		 * @return 两个参数的商
		 */
		public static double div(double v1, int v2, int scale) {
			double dResult;
			if (scale < 0) {
				throw new IllegalArgumentException("The scale must be a positive integer or zero");
			}
			// Going through Double.toString gives the short decimal form, so 0.1 divides as 0.1
			// rather than as its binary expansion. A v2 of 0 makes divide throw
			// ArithmeticException.
			BigDecimal b1 = new BigDecimal(Double.toString(v1));
			BigDecimal b2 = new BigDecimal(Double.toString(v2));
			dResult = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
			return dResult;
		}
		
		public static String secToTime(int time) {
	        // Seconds are truncated to whole minutes: 125 gives 约2分钟, and 3725 gives 1小时2分钟
	        // without the 约 prefix. Anything over 99 hours, from 360000 seconds up, falls back to
	        // 约0分钟.
	        String timeStr = "约";
	        if (time <= 0)
	            timeStr += "0分钟";
	        else
	        {
	            int minute = time / 60;
	            if (minute < 60)
	                timeStr += minute + "分钟";
	            else
	            {
	                int hour = minute / 60;
	                if (hour > 99)
	                    timeStr = "约0分钟";
	                else
	                {
	                    minute = minute % 60;
	                    timeStr = hour + "小时" + minute + "分钟";
	                }
	            }
	        }
	        return timeStr;
	    }
		
		/**
		 * 优惠券规则错误消息提示
		 * 
		 * @param msg
		 *            返回码 2已领取； 3优惠券已过期； 4优惠券已领取完； 5优惠券已停用；6优惠券不存在
		 * @return
		 */

		public static String getCouponMsg(int msg) {
			String massage = "";
			// Codes outside 2 to 6 give an empty string.
			if(2 == msg){
				massage = "已领取";
			}else if(3 == msg){
				massage = "优惠券已过期";
			}else if(4 == msg){
				massage = "优惠券已领取完";
			}else if(5 == msg){
				massage = "优惠券已停用";
			}else if(6 == msg){
				massage = "优惠券不存在";
			}
			return massage;
		}

}
