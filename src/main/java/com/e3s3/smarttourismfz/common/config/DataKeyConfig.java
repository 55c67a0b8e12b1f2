/*
 * String keys for passing values between screens, grouped by the screen that reads them. Each
 * value must be distinct, since a bundle of extras holds one value per key and a repeated key
 * would overwrite another.
 */
package com.e3s3.smarttourismfz.common.config;

/**
 * 页面间传递参数,获取多个键值的代码配置
 */

public class DataKeyConfig {
	/*
	 * 全局通用的
	 */
	public final static String KEY_INFO_BEAN = "info_bean";

	/*
	 * Act_Dialog_Image的
	 */
	public final static String KEY_ALBUM_BEANS = "album_beans";

	public final static String KEY_ALBUM_INDEX = "album_index";

	public final static String KEY_ALBUM_TITLE = "album_title";

	/*
	 * Act_Line_Detail的
	 */
	public final static String KEY_LINE_ID = "line_id";

	public final static String KEY_LINE_TITLE = "line_title";

	/*
	 * Act_Line_Detail的
	 */
	public final static String KEY_TRAVEL_ID = "travel_id";

	/**
	 * The travel keys share the travel_ prefix, so they cannot collide with the line_ keys above.
	 */
	public final static String KEY_TRAVEL_TITLE = "travel_title";

	public final static String KEY_TRAVEL_STYLE = "travel_style";

	public final static String KEY_TRAVEL_THEME = "travel_theme";

	public final static String KEY_TRAVEL_CUT_OFF = "travel_cut_off";

	public final static String KEY_TRAVEL_GO_OFF = "travel_go_off";
	/*
	 *相机拍照
	 */
	public final static String KEY_TAKE_PHOTO_PATH = "take_photo_path";

}
