/* Stand-in for Baidu's map SDK (not served by any registry): receives SuggestionSearch results. */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

	/** Called on the main thread. */
	void onGetSuggestionResult(SuggestionResult result);
}
