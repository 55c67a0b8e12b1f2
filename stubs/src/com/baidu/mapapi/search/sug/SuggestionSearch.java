/* Stand-in for Baidu's map SDK (not served by any registry): suggests names from the places table in core.Places. */
package com.baidu.mapapi.search.sug;

import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

/**
 * Results reach the listener later on the main thread.
 */
public class SuggestionSearch {

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnGetSuggestionResultListener mListener;

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		mListener = listener;
	}

	public void requestSuggestion(SuggestionSearchOption option) {
		List<SuggestionResult.SuggestionInfo> suggestions = null;
		// In this stub names come only from the fixed places table, not from Baidu's online
		// suggestion service, and a search with no match gives a null list.
		for (PoiInfo place : Places.find(option.keyword, option.city)) {
			if (suggestions == null)
				suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
			SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
			info.key = place.name;
			suggestions.add(info);
		}
		final SuggestionResult result = new SuggestionResult(suggestions);
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mListener != null)
					mListener.onGetSuggestionResult(result);
			}
		});
	}

	public void destroy() {
		mHandler.removeCallbacksAndMessages(null);
		mListener = null;
	}
}
