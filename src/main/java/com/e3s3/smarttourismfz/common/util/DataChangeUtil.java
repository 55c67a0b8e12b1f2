/*
 * Turns numeric or letter status codes from tourism data into Chinese display labels, colour
 * values and drawable ids for hotels, scenic areas, crowding and traffic. Each method is a
 * stateless static lookup. A code outside its listed cases falls through to "" or 0, so callers
 * must handle those defaults.
 */
package com.e3s3.smarttourismfz.common.util;

import android.content.res.Resources;

import com.e3s3.smarttourismfz.R;

public class DataChangeUtil {

	/**
	 * Only 3, 4, 5 and 51 have labels, and 51 maps to "other". Codes such as 1 or 2 return "".
	 */
	public static String toHotelStar(int starLevel) {
		String hotelStar = "";
		switch (starLevel) {
			case 3:
				hotelStar = "三星级";
				break;

			case 4:
				hotelStar = "四星级";
				break;

			case 5:
				hotelStar = "五星级";
				break;

			case 51:
				hotelStar = "其他";
				break;
		}

		return hotelStar;
	}

	/**
	 * Codes 0 to 3 map to "other", AAA, AAAA and AAAAA, so a rated code is two less than its A
	 * count.
	 */
	public static String toScenicStar(int starLevel) {
		String scenicStar = "";
		switch (starLevel) {
			case 0:
				scenicStar = "其他";
				break;

			case 1:
				scenicStar = "AAA";
				break;

			case 2:
				scenicStar = "AAAA";
				break;

			case 3:
				scenicStar = "AAAAA";
				break;
		}

		return scenicStar;
	}

	/**
	 * Crowd codes run from 1 (not crowded) to 5 (heavily crowded). toCrowdTip, toCrowdTipColor and
	 * toCrowdPic use the same scale, so a new level must be added to all four.
	 */
	public static String toCrowdSituation(int crowdStatus) {
		String crowdSituation = "";
		switch (crowdStatus) {
			case 1:
				crowdSituation = "不拥挤";
				break;

			case 2:
				crowdSituation = "轻微拥挤";
				break;

			case 3:
				crowdSituation = "拥挤";
				break;

			case 4:
				crowdSituation = "中度拥挤";
				break;

			case 5:
				crowdSituation = "重度拥挤";
				break;
		}

		return crowdSituation;
	}

	public static String toCrowdTip(int crowdStatus) {
		String crowdTip = "";
		if (5 == crowdStatus) {
			crowdTip = "请广大游客错开游览高峰";
		} else if (1 == crowdStatus) {
			crowdTip = "建议广大游客游览该景区";
		} else if (2 <= crowdStatus && crowdStatus <= 4) {
			crowdTip = "建议广大游客尽量错开游览高峰";
		}
		return crowdTip;
	}

	public static int toCrowdTipColor(Resources resources, int crowdStatus) {
		int crowdTipColor = 0;
		switch (crowdStatus) {
			case 1:
				crowdTipColor = resources.getColor(R.color.not_crowd);
				break;

			case 2:
				crowdTipColor = resources.getColor(R.color.light_crowd);
				break;

			case 3:
				crowdTipColor = resources.getColor(R.color.crowd);
				break;

			case 4:
				crowdTipColor = resources.getColor(R.color.midd_crowd);
				break;

			case 5:
				crowdTipColor = resources.getColor(R.color.high_crowd);
				break;
		}
		return crowdTipColor;
	}

	public static int toCrowdPic(int crowdStatus) {
		int crowdIconPic = 0;
		switch (crowdStatus) {
			case 1:
				crowdIconPic = R.drawable.icon_not_crowd;
				break;

			case 2:
				crowdIconPic = R.drawable.icon_light_crowd;
				break;

			case 3:
				crowdIconPic = R.drawable.icon_crowd;
				break;

			case 4:
				crowdIconPic = R.drawable.icon_midd_crowd;
				break;

			case 5:
				crowdIconPic = R.drawable.icon_high_crowd;
				break;
		}
		return crowdIconPic;
	}

	public static String toTrafficSituation(int trafficStatus) {
		String trafficSituation = "";
		switch (trafficStatus) {
			case 1:
				trafficSituation = "畅通";
				break;

			case 2:
				trafficSituation = "缓行";
				break;

			case 3:
				trafficSituation = "拥堵";
				break;
		}

		return trafficSituation;
	}

	/**
	 * The letter grades run opposite to the numeric traffic codes: A is congested, B is slow and C
	 * is clear. Any other string, null included, gives "", because equals is called on the
	 * literal.
	 */
	public static String toRoadSituation(String roadStatus) {
		String roadSituation = "";
		if ("A".equals(roadStatus)) {
			roadSituation = "拥堵";
		} else if ("C".equals(roadStatus)) {
			roadSituation = "畅通";
		} else if ("B".equals(roadStatus)) {
			roadSituation = "缓行";
		}
		return roadSituation;
	}

	/**
	 * 判断现在游客数与最大游客数对比，并应返回相应的颜色
	 */
	public static int toNowTouristColor(Resources resources, int nowTourist, int maxTourist) {
		int color;
		// Bands are fractions of maxTourist, compared in double arithmetic: at most 100%, under
		// 120%, under 130%, under 140%, then the top colour. With max 100 and now 125, 120 <= 125
		// < 130 selects crowd.
		if (nowTourist <= maxTourist) {
			color = resources.getColor(R.color.not_crowd);
		} else if (maxTourist < nowTourist && nowTourist < maxTourist * 1.2) {
			color = resources.getColor(R.color.light_crowd);
		} else if (maxTourist * 1.2 <= nowTourist && nowTourist < maxTourist * 1.3) {
			color = resources.getColor(R.color.crowd);
		} else if (maxTourist * 1.3 <= nowTourist && nowTourist < maxTourist * 1.4) {
			color = resources.getColor(R.color.midd_crowd);
		} else {
			color = resources.getColor(R.color.high_crowd);
		}
		return color;
	}

	/**
	 * 小于0即超出封顶数，等于0即为最大限额，大于0表示为剩余数且应为绿色
	 */
	public static int toRemainColor(Resources resources, int remain, int total) {
		int color = 0;
		// A total of zero or less skips every lookup and returns 0.
		if (total > 0) {
			if (remain == 0) {
				color = resources.getColor(R.color.high_crowd);
			} else {
				// temp is always 0, so a negative remain gets high_crowd and a positive one gets
				// not_crowd; zero was handled above.
				int temp = total * 0;
				if (remain < temp) {
					color = resources.getColor(R.color.high_crowd);
				} else if (temp == remain) {
					color = resources.getColor(R.color.midd_crowd);
				} else {
					color = resources.getColor(R.color.not_crowd);
				}
			}
		}
		return color;
	}
}
