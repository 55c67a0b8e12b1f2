/*
 * Puts a multi-column waterfall list inside the pull-to-refresh base view, which calls
 * createRefreshableView to build that inner list.
 */
package com.e3s3.smarttourismfz.common.widget.waterfallflow;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.huewu.pla.lib.MultiColumnListView;

/**
 * 可下拉刷新、上拉加载的瀑布流
 */
public class PullToRefreshWaterfallFlow extends PullToRefreshBase<MultiColumnListView> {

	public PullToRefreshWaterfallFlow(Context context) {
		super(context);
	}

	public PullToRefreshWaterfallFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected MultiColumnListView createRefreshableView(Context context, AttributeSet attrs) {
		// The inner list is built from the same XML attributes the wrapper was inflated with, and
		// those carry the wrapper's own id.
		MultiColumnListView listView = new MultiColumnListView(context, attrs);
		// 不与外层共用布局中的id
		listView.setId(android.R.id.list);
		return listView;
	}
}
