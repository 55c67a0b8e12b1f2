/*
 * Turns raw key-value maps into TicketLinks objects, one map at a time or a whole list, the same
 * way as the hotel link converter.
 */
package com.e3s3.smarttourismfz.android.model.bean.convert;

import com.e3s3.smarttourismfz.android.model.bean.TicketLinks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TicketLinksBeanConvert implements IBeanConvert<Map<String, Object>, TicketLinks> {

	@Override
	public TicketLinks convert(Map<String, Object> item) {
		TicketLinks ticketLinks = new TicketLinks();
		// URL and NAME must both be present and non-null, or toString throws NullPointerException;
		// numbers or other types are kept as their text form.
		ticketLinks.setUrl(item.get("URL").toString());
		ticketLinks.setName(item.get("NAME").toString());
		return ticketLinks;
	}

	@Override
	public ArrayList<TicketLinks> convert(List<Map<String, Object>> PList) {
		ArrayList<TicketLinks> RList = new ArrayList<TicketLinks>();
		// A null input list returns an empty ArrayList; otherwise each map yields one TicketLinks,
		// in order.
		if (PList != null) {
			for (Map<String, Object> item : PList) {
				RList.add(convert(item));
			}
			return RList;
		}
		return RList;
	}
}
