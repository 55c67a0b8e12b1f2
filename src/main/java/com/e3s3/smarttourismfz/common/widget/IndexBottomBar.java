/*
 * Bottom bar with a back button, a home-index button and an empty custom container. It attaches no
 * listeners, so callers wire the buttons and add their own views to getCustomLayout.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.e3s3.smarttourismfz.R;

public class IndexBottomBar extends LinearLayout {
    private Button backBtn, indexBtn;
    private LinearLayout customLayout;

    public IndexBottomBar(Context context) {
        this(context, null);
    }

    public IndexBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the layout to the bar, so the returned view is the bar
        // itself and the lookups search its children.
        View view = inflater.inflate(R.layout.layout_index_bottom_bar, this);

        backBtn = (Button) view.findViewById(R.id.index_bottom_bar_btn_back);

        indexBtn = (Button) view.findViewById(R.id.index_bottom_bar_btn_index);

        customLayout = (LinearLayout) view
                .findViewById(R.id.index_bottom_bar_linear_layout_custom);
    }

    /**
     * 得到backBtn
     *
     * @return
     */
    public Button getBackButton() {
        return backBtn;
    }

    /**
     * 得到indexBtn
     *
     * @return
     */
    public Button getIndexButton() {
        return indexBtn;
    }

    public LinearLayout getCustomLayout() {
        return customLayout;
    }
}
