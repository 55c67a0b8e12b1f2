/* Stand-in for Baidu's map SDK (not served by any registry): details of one place. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

	private final String mName;
	private final String mAddress;

	PoiDetailResult(String name, String address) {
		mName = name;
		mAddress = address;
		error = ERRORNO.NO_ERROR;
	}

	public String getName() {
		return mName;
	}

	public String getAddress() {
		return mAddress;
	}
}
