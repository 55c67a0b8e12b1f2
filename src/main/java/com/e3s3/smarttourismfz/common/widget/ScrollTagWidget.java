/*
 * Lays out an adapter's tags as a single-row grid that splits a width evenly. setAdapter takes an
 * optional width and the adapter, then refresh sizes the grid to one column per item. It also sets
 * the adapter and forwards item clicks, as a position, to the tag-selected listener. The width
 * defaults to the screen width read at construction.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.smarttourismfz.R;

public class ScrollTagWidget extends LinearLayout {
    private static final String TAG = "ScrollTagWidget";
    private GridView mGridView;
    private int mCount;
    private int mWidgetWidth;


    private ListAdapter mAdapter;
    private int mTagWidth;
    private OnTagSelectedListener mOnTagSelectedListener;

    public ScrollTagWidget(Context context) {
        this(context, null);
    }

    public ScrollTagWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    //标签选中回调
    public interface OnTagSelectedListener {
        public void onTagSelected(int position);
    }

    public void setOnTagSelectedListener(OnTagSelectedListener l) {
        this.mOnTagSelectedListener = l;
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_scroll_tag_widget, this);
        mGridView = (GridView) view.findViewById(R.id.scroll_tag_widget_grid_view);
        mWidgetWidth = AppUtils.getScreenWidth(getContext());
    }

    private void refresh() {
        mCount = mAdapter.getCount();
        // Integer division: 1080 / 7 gives 154 per tag and a 1078-wide grid. An empty adapter
        // gives a zero tag width.
        mTagWidth = mCount > 0 ? mWidgetWidth / mCount : 0;
        // One column per item keeps all tags on a single row.
        mGridView.setNumColumns(mCount);
        mGridView.setColumnWidth(mTagWidth);
        // With STRETCH_COLUMN_WIDTH, GridView adjusts the column width so that the columns and the
        // 5 px gaps fit the grid's width.
        mGridView.setHorizontalSpacing(5);
        mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // The grid is the tag width times the count, not the full width, so the remainder of the
        // integer division is left empty.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                mTagWidth * mCount, LinearLayout.LayoutParams.WRAP_CONTENT);
        mGridView.setLayoutParams(params);
        mGridView.setAdapter(mAdapter);
        // The callback reads the listener field at click time, so a listener set after setAdapter
        // still receives clicks.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnTagSelectedListener != null) {
                    mOnTagSelectedListener.onTagSelected(position);
                }
            }
        });
    }

    /**
     * A width of -1 keeps the current width, and any other value replaces it for later calls too.
     * A null adapter is ignored and leaves the grid as it was.
     */
    public void setAdapter(int nWidgetWidth, ListAdapter adapter) {
        if (adapter != null) {
            if (-1 != nWidgetWidth) {
                mWidgetWidth = nWidgetWidth;
            }
            mAdapter = adapter;
            refresh();
        }
    }
}
