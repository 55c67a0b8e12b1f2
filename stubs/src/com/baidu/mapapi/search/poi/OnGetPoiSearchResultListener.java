/* Stand-in for Baidu's map SDK (not served by any registry): receives PoiSearch results. */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

	/** Called on the main thread. */
	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
