/* Stand-in for Baidu's place search (not served by any registry): the places PoiSearch and SuggestionSearch search. */
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class Places {

	private static final String FUZHOU = "福州市";

	private static final PoiInfo[] PLACES = {
			place("三坊七巷", "鼓楼区南后街", "0591-00000001", FUZHOU, 26.0853, 119.2905),
			place("西湖公园", "鼓楼区湖滨路70号", "0591-00000002", FUZHOU, 26.0937, 119.2917),
			place("福建博物院", "鼓楼区湖头街96号", "0591-00000003", FUZHOU, 26.0946, 119.2885),
			place("五一广场", "鼓楼区五一中路", "", FUZHOU, 26.0765, 119.3047),
			place("于山风景区", "鼓楼区于山路", "", FUZHOU, 26.0790, 119.3025),
			place("乌山风景区", "鼓楼区乌山路", "", FUZHOU, 26.0793, 119.2955),
			place("东街口", "鼓楼区八一七北路", "", FUZHOU, 26.0869, 119.2990),
			place("鼓山风景区", "晋安区鼓山镇", "0591-00000004", FUZHOU, 26.0560, 119.3939),
			place("福州火车站", "晋安区华林路502号", "0591-00000005", FUZHOU, 26.1110, 119.3176),
			place("福州南站", "仓山区城门镇", "0591-00000006", FUZHOU, 25.9853, 119.3851),
			place("三坊七巷自行车租赁点", "鼓楼区南后街南口", "", FUZHOU, 26.0838, 119.2909),
			place("西湖公园自行车租赁点", "鼓楼区湖滨路", "", FUZHOU, 26.0925, 119.2932),
			place("三坊七巷公共洗手间", "鼓楼区南后街", "", FUZHOU, 26.0862, 119.2901),
			place("西湖公园洗手间", "鼓楼区湖滨路70号", "", FUZHOU, 26.0948, 119.2908),
			place("五一广场公共洗手间", "鼓楼区五一中路", "", FUZHOU, 26.0770, 119.3052) };

	private static PoiInfo place(String name, String address, String phoneNum, String city,
			double latitude, double longitude) {
		PoiInfo info = new PoiInfo();
		info.name = name;
		info.address = address;
		info.phoneNum = phoneNum;
		info.city = city;
		info.location = new LatLng(latitude, longitude);
		return info;
	}

	/**
	 * Places whose name or address contains the keyword, in a city whose name starts with the
	 * given one ("福州" or "福州市"); a null city means any city.
	 */
	public static List<PoiInfo> find(String keyword, String city) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo place : PLACES)
			if ((place.name.contains(keyword) || place.address.contains(keyword))
					&& (city == null || place.city.startsWith(city)))
				found.add(place);
		return found;
	}
}
