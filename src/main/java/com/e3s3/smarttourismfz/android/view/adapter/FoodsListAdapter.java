/*
 * Provides the cells of a two-column waterfall grid of food items held as ItemBean records. The
 * constructor derives one picture size from the screen. getView uses that size both for the
 * picture's layout params on new cells and for the image URL it builds. Each cell shows the image
 * or a default placeholder, the name and the filtered summary, with the star field hidden.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

/**
 * Describe：美食列表适配器
 */
public class FoodsListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ItemBean> mFoods; // 美食列表数据
    private int ivWidth = 0; // 图片宽
    private int ivHeight = 0; // 图片高

    public FoodsListAdapter(Context context, List<ItemBean> foods) {
        mContext = context;
        mFoods = foods;
        float padding = mContext.getResources().getDimension(R.dimen.waterfall_flow_item_padding);
        // The padding stays a float, so the subtraction is exact before the single truncating
        // cast. With a 1440 px screen and a 16 px padding, the width is (1440 - 48) / 2 = 696.
        ivWidth = (int) ((AppUtils.getScreenWidth(mContext) - 3 * padding) / 2.0f);
        ivHeight = AppUtils.getScreenHeight(mContext) / 4;
    }

    @Override
    public int getCount() {
        return mFoods == null ? 0 : mFoods.size();
    }

    @Override
    public Object getItem(int position) {
        return mFoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView picIv = null;
        // Inflation happens only when the list has no view to recycle, and this is the one place
        // the picture's layout params are set.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_waterfall_flow_cs, null);
            picIv = ViewHolder.get(convertView, R.id.item_waterfall_flow_cs_iv_pic);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ivWidth, ivHeight);
            picIv.setLayoutParams(lp);
        } else {
            picIv = ViewHolder.get(convertView, R.id.item_waterfall_flow_cs_iv_pic);
        }
        TextView nameTv = ViewHolder.get(convertView, R.id.item_waterfall_flow_cs_tv_name);
        TextView starTv = ViewHolder.get(convertView, R.id.item_waterfall_flow_cs_tv_star);
        TextView descTv = ViewHolder.get(convertView, R.id.item_waterfall_flow_cs_tv_desc);

        ItemBean food = mFoods.get(position);
        String thumbUrl = food.getImg();
        // Null and empty image paths both count as missing and show the placeholder.
        if (TextUtils.isEmpty(thumbUrl)) {
            picIv.setImageResource(R.drawable.bg_load_default);
        } else {
            thumbUrl = ImageHelp.getZCImgUrl(thumbUrl, ivWidth, ivHeight);
            ImageLoaderHelper.displayImage(picIv, thumbUrl);
        }
        nameTv.setText(food.getName());
        starTv.setVisibility(View.GONE);
        // The summary comes from getFilterOverview, and its visibility is never changed here.
        descTv.setText(food.getFilterOverview());

        return convertView;
    }
}
