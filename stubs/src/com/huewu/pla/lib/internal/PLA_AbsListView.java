// Stand-in for PLA's list base: one child per adapter row, laid out in columns, scrolled by dragging.
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

/**
 * Creates a child for every adapter row (again on each data change), puts each child at the bottom of
 * the shortest of {@link #getColumnCount()} columns, scrolls vertically on drag and reports a tap on a
 * row to the item click listener.
 */
public abstract class PLA_AbsListView extends PLA_AdapterView<ListAdapter> {

	public interface OnScrollListener {

		int SCROLL_STATE_IDLE = 0;

		int SCROLL_STATE_TOUCH_SCROLL = 1;

		void onScrollStateChanged(PLA_AbsListView view, int scrollState);

		void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	private ListAdapter mAdapter;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}

		@Override
		public void onInvalidated() {
			populate();
		}
	};

	private OnScrollListener mOnScrollListener;

	private Drawable mSelector;

	private View mPressedChild;

	private boolean mStackFromBottom;

	private int mContentHeight;

	private final int mTouchSlop;

	private float mDownY;

	private float mLastY;

	private boolean mDragging;

	public PLA_AbsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Number of columns the rows are spread over. */
	protected int getColumnCount() {
		return 1;
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		removeAllViewsInLayout();
		populate();
	}

	public void setOnScrollListener(OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	/** Drawn behind the row being pressed. */
	public void setSelector(Drawable selector) {
		mSelector = selector;
	}

	public boolean isStackFromBottom() {
		return mStackFromBottom;
	}

	/** A change scrolls to the last rows (true) or back to the first ones (false). */
	public void setStackFromBottom(boolean stackFromBottom) {
		if (mStackFromBottom != stackFromBottom) {
			mStackFromBottom = stackFromBottom;
			scrollTo(0, stackFromBottom ? getMaxScrollY() : 0);
		}
	}

	/** Makes one child per row; a child of the same position is handed back as convertView. */
	private void populate() {
		// Every adapter row gets a child here, however far off screen, unlike the library's list,
		// which makes children only for the rows in view and recycles those that scroll out.
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		mPressedChild = null;
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View convertView = i < old.length && mAdapter.getViewTypeCount() == 1 ? old[i] : null;
			View child = mAdapter.getView(i, convertView, this);
			LayoutParams params = child.getLayoutParams();
			addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int columnWidth = (width - getPaddingLeft() - getPaddingRight()) / getColumnCount();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int height = child.getLayoutParams().height;
			child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
					height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
							: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		mContentHeight = placeChildren(columnWidth, false);
		setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? mContentHeight
				: MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		placeChildren((r - l - getPaddingLeft() - getPaddingRight()) / getColumnCount(), true);
		scrollTo(0, mStackFromBottom ? getMaxScrollY() : getScrollY());
		reportScroll();
	}

	/** Puts each child under the shortest column; returns the height of the tallest column. */
	private int placeChildren(int columnWidth, boolean layout) {
		int[] bottoms = new int[getColumnCount()];
		for (int i = 0; i < getChildCount(); i++) {
			int column = 0;
			for (int c = 1; c < bottoms.length; c++) {
				if (bottoms[c] < bottoms[column]) {
					column = c;
				}
			}
			View child = getChildAt(i);
			if (layout) {
				int left = getPaddingLeft() + column * columnWidth;
				int top = getPaddingTop() + bottoms[column];
				child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			}
			bottoms[column] += child.getMeasuredHeight();
		}
		int height = 0;
		for (int bottom : bottoms) {
			height = Math.max(height, bottom);
		}
		return height + getPaddingTop() + getPaddingBottom();
	}

	private int getMaxScrollY() {
		return Math.max(0, mContentHeight - getHeight());
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(0, Math.max(0, Math.min(y, getMaxScrollY())));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		reportScroll();
	}

	private void reportScroll() {
		if (mOnScrollListener == null) {
			return;
		}
		int first = -1;
		int visible = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getBottom() > getScrollY() && child.getTop() < getScrollY() + getHeight()) {
				if (first < 0) {
					first = i;
				}
				visible++;
			}
		}
		mOnScrollListener.onScroll(this, Math.max(first, 0), visible, getChildCount());
	}

	private void setScrollState(int state) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(this, state);
		}
	}

	@Override
	protected int computeVerticalScrollRange() {
		return mContentHeight;
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return getScrollY();
	}

	@Override
	protected int computeVerticalScrollExtent() {
		return getHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = ev.getY();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			startDragIfMoved(ev);
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = ev.getY();
			mDragging = false;
			setPressedChild(findChildAt(ev.getX() + getScrollX(), ev.getY() + getScrollY()));
			break;
		case MotionEvent.ACTION_MOVE:
			startDragIfMoved(ev);
			if (mDragging) {
				scrollBy(0, (int) (mLastY - ev.getY()));
				mLastY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!mDragging && mPressedChild != null) {
				int position = indexOfChild(mPressedChild);
				performItemClick(mPressedChild, position, mAdapter.getItemId(position));
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			setPressedChild(null);
			if (mDragging) {
				mDragging = false;
				// A released drag stops where it is: this stub has no fling, unlike the library's
				// list, which keeps scrolling at the release speed and reports SCROLL_STATE_FLING,
				// a state this interface lacks.
				setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
			}
			break;
		}
		return true;
	}

	private void startDragIfMoved(MotionEvent ev) {
		if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
			mDragging = true;
			mLastY = ev.getY();
			setPressedChild(null);
			setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		}
	}

	private View findChildAt(float x, float y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				return child;
			}
		}
		return null;
	}

	private void setPressedChild(View child) {
		mPressedChild = child;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (mSelector != null && mPressedChild != null) {
			mSelector.setBounds(mPressedChild.getLeft(), mPressedChild.getTop(), mPressedChild.getRight(),
					mPressedChild.getBottom());
			mSelector.setState(PRESSED_ENABLED_STATE_SET);
			mSelector.draw(canvas);
		}
		super.dispatchDraw(canvas);
	}
}
