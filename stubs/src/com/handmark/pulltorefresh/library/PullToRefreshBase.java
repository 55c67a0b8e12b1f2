// Stand-in for the paging pull-to-refresh widget the app uses: a pull down reloads, a pull up asks for the next page.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Holds a refreshable view between two progress bars that show while a refresh from that side runs. A
 * vertical drag past the touch slop at the top (or bottom) edge of the refreshable view is a pull down
 * (or up). The paging counters tell a pull up whether the last page is already loaded: it is once
 * mCurPage * mPageSize reaches mTotalNum.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public static interface OnRefreshListener<V extends View> {

		/** isNoneData: a pull up found the last page already loaded. */
		void onRefresh(PullToRefreshBase<V> refreshView, boolean isNoneData);
	}

	public static interface OnRefreshListener2<V extends View> {

		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** isTotalEnd: the last page is already loaded. */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView, boolean isTotalEnd);
	}

	private T mRefreshableView;

	private ProgressBar mHeaderProgress;

	private ProgressBar mFooterProgress;

	private Mode mMode = Mode.PULL_FROM_START;

	private OnRefreshListener<T> mOnRefreshListener;

	private OnRefreshListener2<T> mOnRefreshListener2;

	private boolean mRefreshing;

	private int mCurPage;

	private int mPageSize;

	private int mTotalNum;

	private final int mTouchSlop;

	private float mDownY;

	private boolean mPulling;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderProgress = new ProgressBar(context);
		mHeaderProgress.setVisibility(GONE);
		mFooterProgress = new ProgressBar(context);
		mFooterProgress.setVisibility(GONE);
		mRefreshableView = createRefreshableView(context, attrs);
		LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		progressParams.gravity = Gravity.CENTER_HORIZONTAL;
		addView(mHeaderProgress, progressParams);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooterProgress, new LayoutParams(progressParams));
	}

	/** Makes the view that is pulled; called once from the constructor. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public final Mode getMode() {
		return mMode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	public void setmCurPage(int curPage) {
		mCurPage = curPage;
	}

	public void setmPageSize(int pageSize) {
		mPageSize = pageSize;
	}

	public void setmTotalNum(int totalNum) {
		mTotalNum = totalNum;
	}

	public final boolean isRefreshing() {
		return mRefreshing;
	}

	/** Shows a refresh from the top as running, without asking the listener (the caller loads). */
	public final void setRefreshing() {
		mRefreshing = true;
		mHeaderProgress.setVisibility(VISIBLE);
	}

	/** Ends the running refresh and hides its progress bar. */
	public void onRefreshComplete() {
		mRefreshing = false;
		mHeaderProgress.setVisibility(GONE);
		mFooterProgress.setVisibility(GONE);
	}

	/** A released pull down: starts a refresh when the mode allows it and none runs. */
	public void pullDown() {
		if (mRefreshing || (mMode != Mode.PULL_FROM_START && mMode != Mode.BOTH)) {
			return;
		}
		mRefreshing = true;
		mHeaderProgress.setVisibility(VISIBLE);
		if (mOnRefreshListener2 != null) {
			mOnRefreshListener2.onPullDownToRefresh(this);
		} else if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this, false);
		}
	}

	/** A released pull up: asks for the next page, or reports that the last one is loaded. */
	public void pullUp() {
		if (mRefreshing || (mMode != Mode.PULL_FROM_END && mMode != Mode.BOTH)) {
			return;
		}
		boolean isEnd = mCurPage * mPageSize >= mTotalNum;
		// At the end nothing is loaded, so no refresh is left running.
		if (!isEnd) {
			mRefreshing = true;
			mFooterProgress.setVisibility(VISIBLE);
		}
		if (mOnRefreshListener2 != null) {
			mOnRefreshListener2.onPullUpToRefresh(this, isEnd);
		} else if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this, isEnd);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mDownY;
			mPulling = (dy > mTouchSlop && !mRefreshableView.canScrollVertically(-1))
					|| (dy < -mTouchSlop && !mRefreshableView.canScrollVertically(1));
			break;
		}
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean pulling = mPulling;
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mPulling = false;
			if (pulling && action == MotionEvent.ACTION_UP) {
				if (ev.getY() > mDownY) {
					pullDown();
				} else {
					pullUp();
				}
			}
		}
		return pulling;
	}
}
