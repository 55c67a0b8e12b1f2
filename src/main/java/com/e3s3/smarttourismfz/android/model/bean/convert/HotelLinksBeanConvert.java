/*
 * Turns raw key-value maps into HotelLinks objects, either one map at a time or a whole list in
 * order.
 */
package com.e3s3.smarttourismfz.android.model.bean.convert;

import com.e3s3.smarttourismfz.android.model.bean.HotelLinks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotelLinksBeanConvert implements IBeanConvert<Map<String, Object>, HotelLinks> {

	@Override
	public HotelLinks convert(Map<String, Object> item) {
		HotelLinks hotelLinks = new HotelLinks();
		// Both URL and NAME must be present with non-null values, since toString on a missing
		// entry throws NullPointerException; values of any other type are stored as their toString
		// text.
		hotelLinks.setUrl(item.get("URL").toString());
		hotelLinks.setName(item.get("NAME").toString());
		return hotelLinks;
	}

	@Override
	public ArrayList<HotelLinks> convert(List<Map<String, Object>> PList) {
		ArrayList<HotelLinks> RList = new ArrayList<HotelLinks>();
		// A null list gives an empty ArrayList rather than null; otherwise one HotelLinks is made
		// per map, in list order.
		if (PList != null) {
			for (Map<String, Object> item : PList) {
				RList.add(convert(item));
			}
			return RList;
		}
		return RList;
	}
}
