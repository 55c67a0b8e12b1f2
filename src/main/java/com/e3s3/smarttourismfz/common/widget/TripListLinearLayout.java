/*
 * Fills a LinearLayout with one child view per adapter item. setAdapter binds right away, and
 * index remembers how many rows have been added, so a later bind appends only the new ones. init
 * removes all rows and resets index so the next bind rebuilds from row 0.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.download.sdk.util.L;

/**
 * 创建Adapter型的LinearLayout控件
 */
public class TripListLinearLayout extends  LinearLayout{
	
	/** 适配器*/
	private BaseAdapter adapter;
	
	/** 创建adpater索引*/
	private int index;
	
	private OnClickListener onClickListener = null;
	

    public TripListLinearLayout(Context context) {
        super(context);        
    }

    public TripListLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);       
    }

    @SuppressLint("NewApi")
    public TripListLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);       
       
    }
	
	public void bindLinearLayout(){

		// Needs an adapter; with none set, this call throws. Example: binding 3 items leaves index
		// at 3, and after the adapter grows to 5, another bind adds only rows 3 and 4. Rows are
		// not removed when the count shrinks.
		int count = adapter.getCount();
		
		L.e("list Llyt count="+count);
		while (index < count) {
			// Passing null for convertView and parent makes the adapter build a fresh row every
			// time.
			View v = adapter.getView(index, null, null);
			if (onClickListener != null) {
				// The listener is attached only at bind time, so rows added before
				// setOnclickLinstener is called get none.
				v.setOnClickListener(onClickListener);
			}
			addView(v,index);
			index++;
		}
		
		Log.v("countTAG", count+"");
	}
	
	public BaseAdapter getAdpater() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adpater) {
		
		this.adapter = adpater;
		//绑定设置的适配器adapter
		bindLinearLayout();
	}
	
	
	public OnClickListener getOnclickListner() {
		return onClickListener;
	}

	public void setOnclickLinstener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * 刷新界面
	 */
	public void init() {
		// Call this before binding again when items have changed or been removed.
		index = 0;
		removeAllViews();//删除所有LinearLayout下所有控件
	}

}
