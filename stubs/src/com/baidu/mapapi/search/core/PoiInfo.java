/* Stand-in for Baidu's map SDK (not served by any registry): one place found by a search. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

	public String name;
	public String address;
	/** Empty when the place has none. */
	public String phoneNum;
	public String city;
	public LatLng location;
}
