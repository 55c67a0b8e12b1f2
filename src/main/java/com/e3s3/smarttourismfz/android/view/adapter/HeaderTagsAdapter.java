/*
 * Feeds a grid of tag buttons from two parallel arrays. The titles give the count and each
 * button's text, and the resource ID at the same index gives its left icon. getView inflates a
 * cell when none is recycled, then rebinds both icon and text for every position.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;

/**
 * Describe：GV标签适配器
 */
public class HeaderTagsAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mTagTitles; // 标签标题数组
    private int[] mTagResIds; // 标签资源ID数组

    public HeaderTagsAdapter(Context context, String[] tagTitles, int[] tagResIds) {
        mContext = context;
        mTagTitles = tagTitles;
        mTagResIds = tagResIds;
    }

    @Override
    public int getCount() {
        // The count follows the titles only, so mTagResIds must hold at least as many entries or
        // getView fails on the index.
        return mTagTitles == null ? 0 : mTagTitles.length;
    }

    @Override
    public Object getItem(int position) {
        return mTagTitles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_scroll_tag_widget_grid_view_item, null);
        }
        Button tagBtn = ViewHolder.get(convertView, R.id.scroll_tag_widget_grid_view_item_button);
        // 给Btn左侧添加图标
        Drawable drawable = mContext.getResources().getDrawable(mTagResIds[position]);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first. Without them the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 调整的图标大小
        tagBtn.setCompoundDrawables(drawable, null, null, null);
        String text = mTagTitles[position];
        tagBtn.setText(text);

        return convertView;
    }
}
