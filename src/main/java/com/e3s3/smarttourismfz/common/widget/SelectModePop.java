/*
 * A full-screen popup listing ModeBean items in a grid through ModelAdapter. Each constructor
 * stores a context and runs init. init inflates the layout, binds the adapter to mModeBeanList,
 * and sets size, animation, focus and a transparent background. Clicking an item passes the click
 * to the stored listener and then dismisses the popup.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.ModeBean;
import com.e3s3.smarttourismfz.android.view.adapter.ModelAdapter;

import java.util.List;

public class SelectModePop extends PopupWindow {
    private Context mContext;
    private List<ModeBean> mModeBeanList;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public SelectModePop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public SelectModePop(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SelectModePop(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * The given view only supplies the context; init then sets its own inflated layout as the
     * content.
     */
    public SelectModePop(View contentView, int width, int height) {
        super(contentView, width, height);
        mContext = contentView.getContext();
        init();
    }

    /**
     * Only this constructor sets the list and the listener, and both are assigned before init so
     * the adapter receives the list.
     */
    public SelectModePop(Context context, List<ModeBean> modeBeanList, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        mContext = context;
        mModeBeanList = modeBeanList;
        mOnItemClickListener = onItemClickListener;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contentView = inflater.inflate(R.layout.pop_select_mode, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.pop_select_mode_gridview);
        gridView.setAdapter(new ModelAdapter(mContext, mModeBeanList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismiss, while the popup is still showing.
                mOnItemClickListener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(contentView);
        setAnimationStyle(R.style.PopupAnimation_up);
        // Being focusable and outside-touchable, with a fully transparent ColorDrawable(0)
        // background, lets a touch outside the content close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
