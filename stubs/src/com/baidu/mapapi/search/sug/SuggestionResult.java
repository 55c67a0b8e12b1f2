/* Stand-in for Baidu's map SDK (not served by any registry): place names suggested for typed text. */
package com.baidu.mapapi.search.sug;

import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionResult extends SearchResult {

	private final List<SuggestionInfo> mSuggestions;

	/** Null suggestions when nothing matches. */
	SuggestionResult(List<SuggestionInfo> suggestions) {
		mSuggestions = suggestions;
		error = suggestions == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
	}

	public List<SuggestionInfo> getAllSuggestions() {
		return mSuggestions;
	}

	public static class SuggestionInfo {

		/** The suggested place name. */
		public String key;
	}
}
