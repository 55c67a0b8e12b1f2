/*
 * ViewFlipper that switches pages by swipe gestures as well as by code. Every touch goes first
 * through a GestureDetector whose listener is this class. onFling picks showNextView or
 * showPreviousView from the swipe direction on the chosen axis, and flings less than 500 ms after
 * the previous one are dropped. mPosition tracks the index for this manual navigation and stops at
 * both ends, reporting onFirst or onLast to an optional OnFlingListener instead of wrapping. Pages
 * are added as children that fill the frame unless other layout params are given.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.e3s3.smarttourismfz.R;

import java.util.List;

/**
 * 轮播条
 *
 * 可以通过手势或代码方式切换，两次滑动间隔小于500毫秒时忽略本次滑动
 *
 */
public class CarouselWidget extends ViewFlipper implements OnGestureListener {
	private static final String TAG = CarouselWidget.class.getSimpleName();

	public static final int HORIZONTAL = 0;	// 水平移动
	public static final int VERTICAL = 1;	// 垂直移动

	/**
	 * Static, so it is shared by every CarouselWidget: a fling on one carousel can make a fling on
	 * another within 500 ms count as too fast; it starts at 0, so the first fling is accepted.
	 */
	private static long mLastFlingTimeMillis;
	/**
	 * Minimum travel along the axis, in MotionEvent coordinates, for a fling to count; e.g. a
	 * swipe from x=200 to x=150 moves 50 and passes.
	 */
	public static final int X_DISTANCE = 40;	// 根据这个参数调整
	public static final int Y_DISTANCE = 40;
	/**
	 * With 0 as the threshold, any non-zero speed on the axis is enough.
	 */
	public static final int VELOCITY_X = 0;
	public static final int VELOCITY_Y = 0;
	
	private int mOrientation = HORIZONTAL;	// 滑动方向
	/**
	 * Changed only by select, reset, showPreviousView and showNextView; automatic flipping does
	 * not update it.
	 */
	private int mPosition = 0;	// 当前Child View index值
	private GestureDetector mGestureDetector;
	private OnFlingListener mOnFlingListener;	// 滑动左、滑动右监听

	/**
	 * 判断快速滑动看是否有效
	 * @return
	 */
	private boolean isFlingTooFast() {
		boolean isTooFast = false;
		long thisTime = System.currentTimeMillis();
		long dur = thisTime - mLastFlingTimeMillis;
		// The time is stored on every call, accepted or not, so flings 300 ms apart keep being
		// rejected until a 500 ms pause; e.g. after one at 1000, flings at 1300 and 1600 are
		// rejected and one at 2200 is accepted.
		mLastFlingTimeMillis = thisTime;
		// A gap of 0 ms or less, as from a clock that did not advance or moved back, does not
		// count as too fast.
		if (0 < dur && dur < 500L) {
			isTooFast = true;
		}
		return isTooFast;
	}

	public CarouselWidget(Context context) {
		this(context, null);
	}

	public CarouselWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Clears all pages and returns position and orientation to their starting values; the fling
	 * listener and flip settings are kept.
	 */
	public void reset() {
		removeAllViews();
		mPosition = 0;
		mOrientation = HORIZONTAL;
	}

	public void setOnFlingListener(OnFlingListener l) {
		mOnFlingListener = l;
	}

	private void init() {
		// Uses this view as the gesture listener, so the callbacks below receive the events fed in
		// by dispatchTouchEvent.
		mGestureDetector = new GestureDetector(this);
	}
	
	public void showCarouselWidget() {
		setVisibility(View.VISIBLE);
	}
	
	public void hideCarouselWidget() {
		setVisibility(View.GONE);
	}

	public void addChildViews(List<View> viewList) {
		addChildViews(viewList, null);
	}

	public void addChildViews(List<View> viewList, FrameLayout.LayoutParams layoutParams) {
		if (null == viewList || 0 == viewList.size()) {
			return;
		}

		int count = viewList.size();
		for (int i = 0; i < count; i++) {
			addChildView(viewList.get(i), layoutParams);
		}
	}
	
	/**
	 * @param view
	 */
	public void addChildView(View view) {
		addChildView(view, null);
	}

	/**
	 * @param view
	 * @param layoutParams
	 */
	public void addChildView(View view, FrameLayout.LayoutParams layoutParams) {
		addChild(view, layoutParams);
	}

	/**
	 * 设置滑动方向
	 * 
	 * @param orientation
	 */
	public void setOrientation(int orientation) {
		mOrientation = orientation;
	}
	
	/**
	 * 选择指定页
	 * @param position
	 */
	public void select(int position) {
		// Out-of-range positions, including any position on an empty carousel, are ignored and
		// leave both the page and mPosition as they were.
		if(position >= 0 && position <= getChildCount() - 1) {
			setDisplayedChild(position);
			mPosition = position;
		}
	}

	/**
	 * 添加子项
	 * 
	 * @param view
	 * @param layoutParams
	 */
	private void addChild(View view, final FrameLayout.LayoutParams layoutParams) {
		FrameLayout.LayoutParams lp;
		// Without layout params, each page fills the carousel in both directions.
		if (null == layoutParams) {
			lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
		} else {
			lp = layoutParams;
		}
		addView(view, lp);
	}
	
	/**
	 * 显示上一个View
	 */
	public void showPreviousView() {
		// No wrap-around: at index 0 only onFirst is reported and the page stays.
		if (mPosition > 0) {
			mPosition--;
			if (HORIZONTAL == mOrientation) {
				setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in));
				setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out));
			} else if (VERTICAL == mOrientation) {
				setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_bot_in));
				setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_bot_out));
			}
            // Animations are set before showPrevious so the switch uses the ones for the current
            // orientation; any other orientation value keeps the last animations set.
            showPrevious();
			if (null != mOnFlingListener) {
				mOnFlingListener.onPrevious(mPosition);
			}
		} else if (0 == mPosition) {
			if (null != mOnFlingListener) {
				mOnFlingListener.onFirst();
			}
		}
	}

	/**
	 * 显示下一个View
	 */
	public void showNextView() {
		int count = getChildCount();
		// With no children count - 1 is -1, so neither branch runs and nothing is reported.
		if (mPosition < count - 1) {
			mPosition++;
			if (HORIZONTAL == mOrientation) {
				setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in));
				setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out));
			} else if (VERTICAL == mOrientation) {
				setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_top_in));
				setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_top_out));
			}
            showNext();
			if (null != mOnFlingListener) {
				mOnFlingListener.onNext(mPosition);
			}
		} else if ((count - 1) == mPosition) {
			if (null != mOnFlingListener) {
				mOnFlingListener.onLast();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees each event before normal dispatch, so flings are found even when a
		// child page handles the touch, and returning true keeps the rest of the gesture coming to
		// this view.
		mGestureDetector.onTouchEvent(ev);
		super.dispatchTouchEvent(ev);
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Each gesture starts clickable and onFling clears it; since the detector runs before
		// super.dispatchTouchEvent, a fling is flagged before the view handles the final up event.
		setClickable(true);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY) {
		setClickable(false);
		boolean isFlingSuccess = false;
		// A too-fast fling returns false and leaves the page as it is.
		if (!isFlingTooFast()) {
			if (HORIZONTAL == mOrientation) {
				// Horizontally, a finger moving right (end x larger) goes back a page and moving
				// left goes forward; e.g. x from 100 to 200 shows the previous page.
				if (e2.getX() - e1.getX() > X_DISTANCE && Math.abs(velocityX) > VELOCITY_X) {
					showPreviousView();
					isFlingSuccess = true;
				} else if (e1.getX() - e2.getX() > X_DISTANCE && Math.abs(velocityX) > VELOCITY_X) {
					showNextView();
					isFlingSuccess = true;
				}
			} else if (VERTICAL == mOrientation) {
				// Vertically, a finger moving up goes forward and moving down goes back.
				if (e1.getY() - e2.getY() > Y_DISTANCE && Math.abs(velocityY) > VELOCITY_Y) {
					showNextView();
					isFlingSuccess = true;
				} else if (e2.getY() - e1.getY() > Y_DISTANCE && Math.abs(velocityY) > VELOCITY_Y) {
					showPreviousView();
					isFlingSuccess = true;
				}
			}
		}
		return isFlingSuccess;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// 移除时若抛出IllegalArgumentException，则停止轮播
		try {
			super.onDetachedFromWindow();
        } catch (final IllegalArgumentException e) {
            // Stopping here keeps the flip timer from running for a view whose detach failed.
            stopFlipping();
        }
	}

	/**
	 * Reports the new index after a manual move, or that a move was tried past either end.
	 */
	public interface OnFlingListener {
		public abstract void onPrevious(int position);

		public abstract void onNext(int position);

		public abstract void onFirst();

		public abstract void onLast();
	}
}
