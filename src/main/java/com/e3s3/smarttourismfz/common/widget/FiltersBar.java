/*
 * Three-tag filter bar whose layout is built in a posted runnable, after which the Handler passes
 * INIT_READY on to OnViewReadyListener. Each tag container's view id is replaced by its index 0 to
 * 2. A click reads the position from getId, styles the previous tag as normal and the new one as
 * selected (blue text, blue arrow, visible underline), then notifies OnTagSelectedListener.
 * mPosition and mLastPosition are the state shared by clicks, reset and getSelected.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.imp.OnViewReadyListener;

/**
 * Comment: 筛选条
 */

public class FiltersBar extends LinearLayout {
	
	private static final int INIT_READY = 1;
	private Context mContext;
	protected OnTagSelectedListener mOnTagSelectedListener;
	private OnViewReadyListener mOnViewReadyListener;
	
	/**
	 * The arrays are sized from this count, but init wires exactly three tags by hand, so
	 * positions must stay within 0 to 2.
	 */
	private int mCount = 3;
	private String[] mTagTexts = {"全部", "全城", "默认排序"};
	private ChangeableButton[] mTextBtns;
	private ImageView[] mArrowIvs;
	private ImageView[] mLineIvs;
	
	/**
	 * Both start at 0, so the first click also styles tag 0 as normal before it selects the tapped
	 * tag.
	 */
	private int mLastPosition;
	private int mPosition;
	private int mGrayColor;
	private int mBlueColor;
	private Drawable mGrayArrow;
	private Drawable mBlueArrow;
	
	public FiltersBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// init runs later on the calling thread's looper. The view arrays stay null until it finishes, so wait
		// for onViewReady before calling setTagTextAt, reset or selecting a tag.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				
				init();
				// Sent from the same runnable right after init, so the ready callback only arrives
				// once the view arrays exist. The listener must be registered before this message
				// is handled.
				mHandler.sendEmptyMessage(INIT_READY);
			}
		});

	}

	public FiltersBar(Context context) {
		this(context, null);
	}
	
	public int getCount() {
		return mCount;
	}
	
	public void setOnViewReadyListener(OnViewReadyListener listener) {
		mOnViewReadyListener = listener;
	}
	
	public void setOnTagSelectedListener(OnTagSelectedListener listener) {
		mOnTagSelectedListener = listener;
	}
	
	/**
	 * position indexes the button array directly, with no range check.
	 */
	public void setTagTextAt(int position, String text) {
		mTextBtns[position].setText(text);
	}
	
	/**
	 * 得到选中标签的位置
	 * @return
	 */
	public int getSelected() {
		return mPosition;
	}
	
	/**
	 * 重置
	 */
	public void reset() {
		// Only restyles the current tag; mPosition and mLastPosition keep their values. Example:
		// after tag 2 is tapped, reset turns tag 2 gray, but getSelected still returns 2.
		normal(mPosition);
	}
	
	/**
	 * Created without an explicit looper, so it binds to the looper of the thread that constructs
	 * the bar. As a field initializer it already exists when the constructor body posts to it.
	 */
	Handler mHandler = new Handler() {
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	            case INIT_READY:
	                if (null != mOnViewReadyListener) {
						mOnViewReadyListener.onViewReady();
					}
	                break;
	        }

	    }
	};
	
	private void init() {
		Resources resource = mContext.getResources();
		mGrayColor = resource.getColor(R.color.filters_text);
		mBlueColor = resource.getColor(R.color.blue_all);
		mGrayArrow = resource.getDrawable(R.drawable.btn_down_arrow_normal);
		mBlueArrow = resource.getDrawable(R.drawable.icon_arrowdown_sel);
		mTextBtns = new ChangeableButton[mCount];
		mArrowIvs = new ImageView[mCount];
		mLineIvs = new ImageView[mCount];

		View view = View.inflate(mContext, R.layout.layout_three_columns_filter_bar, this);

		RelativeLayout tagView1 = (RelativeLayout) view.findViewById(R.id.rlyt_tag_1);
		// Replacing the XML id with the index lets mClickListener derive the position from getId.
		// After this, the container can no longer be found through R.id.rlyt_tag_1.
		tagView1.setId(0);
		tagView1.setOnClickListener(mClickListener);
		mTextBtns[0] = (ChangeableButton) tagView1.findViewById(R.id.btn_text_1);
		mArrowIvs[0] = (ImageView) tagView1.findViewById(R.id.iv_arrow_1);
		mLineIvs[0] = (ImageView) tagView1.findViewById(R.id.iv_underline_1);

		RelativeLayout tagView2 = (RelativeLayout) view.findViewById(R.id.rlyt_tag_2);
		tagView2.setId(1);
		tagView2.setOnClickListener(mClickListener);
		mTextBtns[1] = (ChangeableButton) tagView2.findViewById(R.id.btn_text_2);
		mArrowIvs[1] = (ImageView) tagView2.findViewById(R.id.iv_arrow_2);
		mLineIvs[1] = (ImageView) tagView2.findViewById(R.id.iv_underline_2);

		RelativeLayout tagView3 = (RelativeLayout) view.findViewById(R.id.rlyt_tag_3);
		tagView3.setId(2);
		tagView3.setOnClickListener(mClickListener);
		mTextBtns[2] = (ChangeableButton) tagView3.findViewById(R.id.btn_text_3);
		mArrowIvs[2] = (ImageView) tagView3.findViewById(R.id.iv_arrow_3);
		mLineIvs[2] = (ImageView) tagView3.findViewById(R.id.iv_underline_3);
	}
	
	private final OnClickListener mClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			mPosition = view.getId();
			deal();
			
			if(null != mOnTagSelectedListener) {
				mOnTagSelectedListener.onTagSelected(view, mLastPosition, mPosition);
			}
		}
	};
	
	/**
	 * The previous tag is cleared before the new one is styled, so tapping the tag that is already
	 * selected leaves it selected.
	 */
	private void deal() {
		normal(mLastPosition);
		selected(mPosition);
		mLastPosition = mPosition;
	}
	
	private void normal(int position) {
		mTextBtns[position].setNormalColor(mGrayColor);
		mTextBtns[position].setPressColor(mBlueColor);
		mArrowIvs[position].setImageDrawable(mGrayArrow);
		mLineIvs[position].setVisibility(GONE);
	}
	
	private void selected(int position) {
		mTextBtns[position].setTextColor(mBlueColor);
		mArrowIvs[position].setImageDrawable(mBlueArrow);
		mLineIvs[position].setVisibility(VISIBLE);
	}
	
	public interface OnTagSelectedListener {
		
		/**
		 * 标签选中后的回调
		 * @param view 载体View
		 * @param lastPosition 上次选择的标签
		 * @param currentPosition 此次选择的标签
		 */
		void onTagSelected(View view, int lastPosition, int currentPosition);
	}
}
