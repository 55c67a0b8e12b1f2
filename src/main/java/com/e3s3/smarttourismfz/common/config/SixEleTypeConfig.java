package com.e3s3.smarttourismfz.common.config;

/**
 * 文件名称：SixEleTypeConfig.java
 * 类 功 能：用于标记 六要素类型
 */
public class SixEleTypeConfig {

	public static final int ALL = 0;//六大要素 全部
	public static final int FOOD = 1;//餐饮
	public static final int HOTEL = 2;//住宿
	public static final int TRAFFIC = 3;//交通
	public static final int SCENIC = 4;//景区
	public static final int LINE = 5;//线路
	public static final int SHOPPING = 6;//购物
	public static final int ENTERTAINMENT = 7;//娱乐
	public static final int INFOMATION = 8;//信息
	public static final int ACTIVITY = 9;//活动
	public static final int BUSINESS = 10;//商家
	public static final int MULTIMEDIA = 11;//多媒体
	public static final int TOUR = 12;//行程
	public static final int FEEDBACK = 13;//反馈
	public static final int SCENICSPOT = 14;//景点
	/**
	 * OTHER is 99, not 15, so the codes are not contiguous; don't derive a count from them or use
	 * them as array indices.
	 */
	public static final int OTHER = 99;//其他
}
