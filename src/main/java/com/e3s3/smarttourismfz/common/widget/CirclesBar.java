/*
 * Draws a horizontal row of dot images inside a GridView, one column per dot, with one dot shown
 * as selected. setCircles builds the adapter and stores a listener, and select then moves the
 * highlight and, on request, notifies the listener. Tapping a dot calls select with callback on,
 * so user taps and moves made from code share one path.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.e3s3.smarttourismfz.R;

/**
 * 横向小圆点条，显示当前位置
 * 
 */

public class CirclesBar extends LinearLayout {

	private GridView mGridView;
	private Context mContext;
	private CirclesAdapter mAdapter;

	private OnCircleSelectedListener mOnCircleSelectedListener;
	
	public CirclesBar(Context context) {
		this(context, null);
	}

	public CirclesBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {

		View view = View.inflate(mContext, R.layout.layout_circles_bar, this);
		mGridView = (GridView) view.findViewById(R.id.circles_bar_grid_view);
		// A transparent selector keeps the grid from drawing its own highlight over a tapped dot.
		mGridView.setSelector(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));

	}

	/**
	 * 配置小圆点条
	 * @param count 小圆点数目
	 */
	public void setCircles(int count, OnCircleSelectedListener l) {

		// A new adapter replaces any earlier one, so the highlight goes back to index 0 on each
		// call.
		mAdapter = new CirclesAdapter(count);
		mGridView.setAdapter(mAdapter);
		// Column count equals dot count so all dots stay on one row; a count of 5 gives five
		// columns.
		mGridView.setNumColumns(count);

		mOnCircleSelectedListener = l;
	}

    /**
     * Before setCircles there is no adapter and no listener, so nothing happens; pass callBack
     * false when the move comes from code that must not be echoed back to the listener.
     */
    public void select(int pos, boolean callBack) {
        if (null != mAdapter) {
            mAdapter.refresh(pos);
        }
        if (null != mOnCircleSelectedListener && callBack) {
            mOnCircleSelectedListener.onCircleSelected(pos);
        }
    }

	public interface OnCircleSelectedListener {

		void onCircleSelected(int position);
	}
	
	
	/**
	 * 小圆点条数据适配器
	 */
	private class CirclesAdapter extends BaseAdapter {
		
		private int mCount;
		/**
		 * Starts at 0, so the first dot shows as selected until refresh is called.
		 */
		private int mCurIndex;

		public CirclesAdapter(int count) {
			this.mCount = count;
		}
		
		public void refresh(int nPosition) {
			
			mCurIndex = nPosition;
			notifyDataSetChanged();
		}


		@Override
		public int getCount() {

			return mCount;
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new item view is inflated on every call; convertView is not reused.
			View view = View.inflate(mContext,
					R.layout.layout_circles_bar_grid_view_item, null);

			ImageView imageView = (ImageView) view.findViewById(R.id.circles_bar_grid_view_item_image_view);
			
			imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					select(position, true);
				}
			});

			// An index outside 0 to count-1 leaves every dot in the normal image.
			if(mCurIndex == position) {

				imageView.setImageResource(R.drawable.icon_small_circle_pressing);
				
			} else {

				imageView.setImageResource(R.drawable.icon_small_circle_normal);
			}
			
			return view;
		}

	}
}
