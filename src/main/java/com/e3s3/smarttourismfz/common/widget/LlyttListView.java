/*
 * Lays out every row an adapter produces as a direct child of this vertical LinearLayout, with no
 * view recycling. setAdapter stores the adapter and rebuilds the children at once. Each child's
 * click stores its position as the selection and passes it to the item-click listener if one is
 * set.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class LlyttListView extends LinearLayout {
    private ListAdapter mAdpater;
    private int mSelected;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public LlyttListView(Context context) {
        this(context, null);
    }

    public LlyttListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    /**
     * A null adapter throws before anything is stored, so the old rows stay.
     */
    public void setAdapter(ListAdapter adpater) {
        if (adpater == null) {
            throw new NullPointerException("adpater为空");
        }
        this.mAdpater = adpater;
        bindLinearLayout();
    }

    public ListAdapter getAdpater() {
        return this.mAdpater;
    }

    public int getSelected() {
        return this.mSelected;
    }

    /**
     * Rebuilds from scratch: old children are removed, then each position is built with no
     * convertView and no parent. Changes to the adapter's data show only after this runs again,
     * and calling it before setAdapter fails on the null adapter.
     */
    public void bindLinearLayout() {
        int count = this.mAdpater.getCount();
        removeAllViews();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View v = this.mAdpater.getView(i, null, null);
                // The id carries the position to the click handler: the row at position 3 gets id
                // 3, so a click on it sets mSelected to 3.
                v.setId(i);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LlyttListView.this.mSelected = v.getId();
                        if (LlyttListView.this.mOnItemClickListener != null) {
                            LlyttListView.this.mOnItemClickListener.onItemClick(v, LlyttListView.this.mSelected);
                        }
                    }
                });
                addView(v, i);
            }
        }
    }
}
