/*
 * Loops a list of item views in a vertical ScrollView by scrolling one pixel per handler tick.
 * Once the offset passes the top item's height, it scrolls back by that height, removes the top
 * item and appends a copy of the next list item. The visible content stays put while the list
 * seems endless. setMoveViewList must run first: it lays the items out once, records each height
 * in mViewItems_H, and only then enables and starts movement. A touch pauses scrolling and items
 * recycle during a drag. After release the view polls every 50 ms until the offset stops changing,
 * then resumes.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.e3s3.smarttourismfz.R;

import java.util.List;

/**
 * 自动滚动ScrollView
 */
public class AutoMoveScrollView extends ScrollView {
	/**
	 * Category codes that pick how addView copies an item. Every view in the list must match the
	 * chosen type, because addView casts to it.
	 */
	public static final int S_DYNAMICINFOVIEW = 1; // DynamicInfoWidget
	public static final int S_INFOVIEW = 2; // InfoNewsWidget
	public static final int S_TEXTVIEW = 3; // TextView

	private final int MOVE_MSG = 1;
	private final int SCROLL_STOP_LISTEN_MSG = 2;
	private int mCatagory; // view的大类别

	private LinearLayout mLlytContent;
	private int mScrolH; // 滚动条滚过的像素(clip of the pixels have been rolled)
	private int mHeight; // scrollview的高度(a high degree of view scrollview)
	/**
	 * Index, into both mViewList and mViewItems_H, of the list item now at the top. It wraps
	 * modulo the list size.
	 */
	private int mDisappearViewPos = 0; // 消失item的位置索引(the subscript of the hidden item)
	private int mAddViewPos; // 增加item的位置索引(subscript of the next item taken from mViewList)
	private List<View> mViewList = null; // (a list of view will be displayed)
	/**
	 * Delay in ms between one-pixel steps. At 50 ms the content moves 20 px per second.
	 */
	private int mMoveSpeed = 50; // 每移动1像素的间隔毫秒数(delay in millis per pixel)

	/**
	 * Set only once the first layout pass has measured the items; startMove does nothing until
	 * then.
	 */
	private boolean hasInited = false;
	private int[] mViewItems_H = null;
	private OnItemClickListener mOnItemClickListener;

	/**
	 * Both scroll loops run as messages on this handler, so all item swapping happens on the
	 * thread that created the view.
	 */
	private Handler mAutoMoveHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MOVE_MSG) {
				AutoMoveScrollView.this.scrollBy(0, 1);
				mScrolH = getScrollY();
				// 如果最上面的第一个已滚动成不可见
				if (mViewItems_H != null && mScrolH >= mViewItems_H[mDisappearViewPos]) {
					// 剪切掉消失的itemView
					scrollBy(0, -mViewItems_H[mDisappearViewPos]);
					// 移除消失的Item
					mLlytContent.removeViewAt(0);
					// 添加新的Item
					addView(mAddViewPos);
					// Both indexes advance together and wrap; with 3 items, 2 becomes 0.
					mAddViewPos = (mAddViewPos + 1) % mViewList.size();
					mDisappearViewPos = (mDisappearViewPos + 1) % mViewList.size();
				}
				// 延时发送下一次移动消息
				mAutoMoveHandler.sendEmptyMessageDelayed(MOVE_MSG, mMoveSpeed);
			} else if (msg.what == SCROLL_STOP_LISTEN_MSG) {
				// An offset unchanged since the check 50 ms earlier means the fling or drag has
				// settled.
				if (mScrolH == getScrollY()) {// 滚动停止
					// 这个if块是处理拉到中间位置后会一直显示一个item的现象
					if (mViewItems_H != null) {
						// A loop rather than one check, because a fling can leave the offset
						// several items down. Each pass recycles one item and re-reads the offset
						// until it is below the new top item's height.
						while (mScrolH >= mViewItems_H[mDisappearViewPos]) {
							// 剪切掉消失的itemView
							scrollBy(0, -mViewItems_H[mDisappearViewPos]);
							// 移除消失的Item
							mLlytContent.removeViewAt(0);
							// 添加新的Item
							addView(mAddViewPos);
							mAddViewPos = (mAddViewPos + 1) % mViewList.size();
							mDisappearViewPos = (mDisappearViewPos + 1) % mViewList.size();
							mScrolH = getScrollY();
						}
					}
					// 启动自动滚动
					startMove();
				} else {
					// Still moving: remember this offset and check again in 50 ms.
					mScrolH = getScrollY();
					mAutoMoveHandler.sendEmptyMessageDelayed(SCROLL_STOP_LISTEN_MSG, 50);
				}
			}
		}
	};

	public AutoMoveScrollView(Context context) {
		super(context);
		// The layout must contain a LinearLayout with id llyt_content; all items are added to it.
		inflate(context, R.layout.layout_aotomove_scrollview, this);
		findViews();
	}

	public AutoMoveScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.layout_aotomove_scrollview, this);
		findViews();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	private void findViews() {
		mLlytContent = (LinearLayout) findViewById(R.id.llyt_content);
	}

	/** 停止滚动 */
	public void stopMove() {
		// Removes only MOVE_MSG; a pending SCROLL_STOP_LISTEN_MSG can still restart movement once
		// scrolling settles.
		mAutoMoveHandler.removeMessages(MOVE_MSG);
	}

	/** 开始滚动 */
	public void startMove() {
		if (mMoveSpeed != 0 && hasInited) {
			// 删除所有的MOVE_MSG消息
			mAutoMoveHandler.removeMessages(MOVE_MSG);
			mAutoMoveHandler.sendEmptyMessage(MOVE_MSG);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Interception sees events before the children do, so pressing on an item also pauses
		// scrolling. onTouchEvent repeats the same steps for events delivered to this view
		// directly; both return the superclass result, leaving normal scrolling intact.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			stopMove();
			mAutoMoveHandler.removeMessages(SCROLL_STOP_LISTEN_MSG);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			mScrolH = getScrollY();
			if (mViewItems_H != null && mScrolH >= mViewItems_H[mDisappearViewPos]) {
				// 剪切掉消失的itemView
				scrollBy(0, -mViewItems_H[mDisappearViewPos]);
				// 移除消失的Item
				mLlytContent.removeViewAt(0);
				// 添加新的Item
				addView(mAddViewPos);
				mAddViewPos = (mAddViewPos + 1) % mViewList.size();
				mDisappearViewPos = (mDisappearViewPos + 1) % mViewList.size();
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			// Any earlier poll is cancelled, so only one stop check runs per release.
			mAutoMoveHandler.removeMessages(SCROLL_STOP_LISTEN_MSG);
			// 发送处理滚动停止的消息
			mAutoMoveHandler.sendEmptyMessageDelayed(SCROLL_STOP_LISTEN_MSG, 50);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 按下
			stopMove();
			mAutoMoveHandler.removeMessages(SCROLL_STOP_LISTEN_MSG);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {// 滚动
			mScrolH = getScrollY();
			if (mViewItems_H != null && mScrolH >= mViewItems_H[mDisappearViewPos]) {
				// 剪切掉消失的itemView
				scrollBy(0, -mViewItems_H[mDisappearViewPos]);
				// 移除消失的Item
				mLlytContent.removeViewAt(0);
				// 添加新的Item
				addView(mAddViewPos);
				mAddViewPos = (mAddViewPos + 1) % mViewList.size();
				mDisappearViewPos = (mDisappearViewPos + 1) % mViewList.size();
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {// 停止
			mAutoMoveHandler.removeMessages(SCROLL_STOP_LISTEN_MSG);
			mAutoMoveHandler.sendEmptyMessageDelayed(SCROLL_STOP_LISTEN_MSG, 50);
		}
		return super.onTouchEvent(ev);
	}

	/** 设置移动速度 */
	public void setMoveSpeed(int speed) {
		// Speed 1 gives 119 ms and 100 gives 20 ms; anything above 100 is also 20 ms. Zero or less
		// only stops the loop and keeps the old delay, so a later startMove resumes at that pace.
		if (speed <= 0) {
			stopMove();
		} else if (speed > 100) {
			mMoveSpeed = 20;
		} else {
			// mMoveSpeed (20~119): 数值越小移动越快
			mMoveSpeed = 120 - speed;
		}
	}

	/** 添加view */
	private void addView(int pos) {
		// Always builds a fresh view rather than re-adding the list entry, since the original may
		// still be a child of mLlytContent and a view can have only one parent. An unknown
		// category adds nothing.
		switch (mCatagory) {
		case S_DYNAMICINFOVIEW:
			DynamicInfoWidget dynamicWidget = new DynamicInfoWidget(getContext());
			dynamicWidget.setTitle(((DynamicInfoWidget) mViewList.get(pos)).getTitle());
			dynamicWidget.setOldTraffic(((DynamicInfoWidget) mViewList.get(pos)).getTraffic());
			dynamicWidget.setParking(((DynamicInfoWidget) mViewList.get(pos)).getParking());
			dynamicWidget.setAir(((DynamicInfoWidget) mViewList.get(pos)).getAir());
			dynamicWidget.setOxgen(((DynamicInfoWidget) mViewList.get(pos)).getOxgen());
			dynamicWidget.setPM(((DynamicInfoWidget) mViewList.get(pos)).getPM());
			dynamicWidget.setOldCrowd(((DynamicInfoWidget) mViewList.get(pos)).getCrowd());
			// Copies forward clicks too; the listener then receives the copy, not the list entry.
			dynamicWidget.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(v);
					}
				}
			});
			mLlytContent.addView(dynamicWidget);
			break;
		case S_INFOVIEW:
			InfoNewsWidget infoWidget = new InfoNewsWidget(getContext());
			infoWidget.setTitle(((InfoNewsWidget) mViewList.get(pos)).getTitle());
			infoWidget.setOldTime(((InfoNewsWidget) mViewList.get(pos)).getTime());
			infoWidget.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(v);
					}
				}
			});
			mLlytContent.addView(infoWidget);
			break;
		case S_TEXTVIEW:
			TextView textView = new TextView(getContext());
			textView.setText(((TextView) mViewList.get(pos)).getText());
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(v);
					}
				}
			});
			mLlytContent.addView(textView);
			break;
		default:
			break;
		}
	}

	/**
	 * 记录scrollview的高度
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measured height is used as the visible height when deciding how many items to lay
		// out.
		mHeight = MeasureSpec.getSize(heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** 设置要移动的view队列 */
	public void setMoveViewList(List<View> moveViewList, int viewCatagory) {
		stopMove(); // 停止滚动
		mCatagory = viewCatagory;
		mLlytContent.removeAllViews();
		mViewList = moveViewList;
		if (mViewList != null && mViewList.size() > 0) {
			// 初始化Item条目的点击监听
			int size = mViewList.size();
			for (int i = 0; i < size; i++) {
				// Clicks on the original views are forwarded to whatever listener is set at click
				// time.
				mViewList.get(i).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnItemClickListener != null) {
							mOnItemClickListener.onItemClick(v);
						}
					}
				});
			}
			// Blocks startMove, including one from a pending stop poll, until the layout callback
			// below has measured the new items.
			hasInited = false;
			// 重新布局后最上面的是第0个item
			mDisappearViewPos = 0;
			mViewItems_H = new int[mViewList.size()];

			// Every item is added once so the layout pass can measure all heights in list order.
			for (int i = 0; i < moveViewList.size(); i++) {
				mLlytContent.addView(mViewList.get(i));
			}
			mLlytContent.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// Unregisters itself so the measuring runs once per setMoveViewList
							// call.
							mLlytContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
							int needAddItems = 0;
							// Counts items until three view heights are filled. Example: mHeight
							// 100 with eight 50px items gives tempH 300, used up after 6 items, so
							// needAddItems is 6. Heights are still recorded for all 8.
							int tempH = mHeight * 3; // 需要填充的高度为scrollview高度的3倍
							int contentHeight = mLlytContent.getHeight();

							// 测量每个条目的高度
							for (int i = 0; i < mLlytContent.getChildCount(); i++) {
								mViewItems_H[i] = mLlytContent.getChildAt(i).getHeight();
								if (tempH > 0) {
									tempH -= mViewItems_H[i];
									needAddItems++;
								}
							}
							// The content is rebuilt with only the counted originals.
							mLlytContent.removeAllViews();

							for (int i = 0; i < needAddItems; i++) {
								mLlytContent.addView(mViewList.get(i));
							}
							// 假如内容超过了scrollview的高度，且itemView队列的views被添加完
							if (contentHeight > mHeight && needAddItems == mViewList.size()) {
								needAddItems++;
								addView(0);
							}
							// Next list index to append, wrapping; with 6 of 8 items laid out it
							// is 6.
							mAddViewPos = needAddItems % mViewList.size();
							hasInited = true;
							startMove();
						}
					});
		}
	}

	/**
	 * Receives the clicked view, either an original list entry or a copy made by addView.
	 */
	public interface OnItemClickListener {
		void onItemClick(View v);
	}

}
