/*
 * Fills a two-column waterfall grid with goods stored as ItemBean records, each cell showing an
 * image, a name and a summary. The constructor fixes the image size from the screen dimensions and
 * padding. That size is applied as layout params when a cell is inflated, and passed to ImageHelp
 * to build the URL loaded into the picture. Missing image paths fall back to a default drawable.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

/**
 * Describe：商品列表适配器
 */
public class GoodsListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ItemBean> mGoods; // 商品列表数据
    private int ivWidth = 0; // 图片宽
    private int ivHeight = 0; // 图片高

    public GoodsListAdapter(Context context, List<ItemBean> goods) {
        mContext = context;
        mGoods = goods;
        float padding = mContext.getResources().getDimension(R.dimen.waterfall_flow_item_padding);
        // For example, a 1080 px wide screen with a 12 px padding leaves 1044 px after the two
        // edges and the gap, so each column image is 522 px wide.
        ivWidth = (int) ((AppUtils.getScreenWidth(mContext) - 3 * padding) / 2.0f);
        ivHeight = AppUtils.getScreenHeight(mContext) / 4;
    }

    @Override
    public int getCount() {
        return mGoods == null ? 0 : mGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView picIv = null;
        // A null convertView means no view is available to recycle, so a cell is inflated and its
        // picture sized once.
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

        ItemBean good = mGoods.get(position);
        String thumbUrl = good.getImg();
        // StringUtil.isEmpty decides here whether the cell shows the placeholder or loads the
        // resized URL.
        if (StringUtil.isEmpty(thumbUrl)) {
            picIv.setImageResource(R.drawable.bg_load_default);
        } else {
            thumbUrl = ImageHelp.getZCImgUrl(thumbUrl, ivWidth, ivHeight);
            ImageLoaderHelper.displayImage(picIv, thumbUrl);
        }
        nameTv.setText(good.getName());
        // The star field is hidden on every cell, so the layout's star view never shows in this
        // grid.
        starTv.setVisibility(View.GONE);
        descTv.setText(good.getFilterOverview());

        return convertView;
    }
}
