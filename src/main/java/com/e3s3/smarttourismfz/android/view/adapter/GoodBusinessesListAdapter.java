/*
 * Adapts a list of quality merchants to a two-column waterfall grid, with one shared picture size
 * taken from the screen at construction. getView inflates or recycles a cell and sets the picture
 * size on new cells. It then hands every thumbnail, resized through ImageHelp, to an image loader
 * that falls back to a placeholder on failure. Name and summary are written as text and the star
 * field is hidden.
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
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.BusinessBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

/**
 * Describe：优质商户列表适配器
 */
public class GoodBusinessesListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BusinessBean> mBusinesses; // 商户列表数据
    private int ivWidth = 0; // 图片宽
    private int ivHeight = 0; // 图片高

    public GoodBusinessesListAdapter(Context context, List<BusinessBean> businesses) {
        mContext = context;
        mBusinesses = businesses;
        float padding = mContext.getResources().getDimension(R.dimen.waterfall_flow_item_padding);
        // Two columns share the screen width after three paddings, and the height is a quarter of
        // the screen height. For example, a 1080 by 1920 px screen with a 12 px padding gives 522
        // by 480.
        ivWidth = (int) ((AppUtils.getScreenWidth(mContext) - 3 * padding) / 2.0f);
        ivHeight = AppUtils.getScreenHeight(mContext) / 4;
    }

    @Override
    public int getCount() {
        return mBusinesses == null ? 0 : mBusinesses.size();
    }

    @Override
    public Object getItem(int position) {
        return mBusinesses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView picIv = null;
        // Layout params are applied only here, because a recycled cell keeps those set when it was
        // inflated.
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

        BusinessBean businessBean = mBusinesses.get(position);
        String thumbUrl = businessBean.getThumbUrl();
        // Every cell goes through the loader here, with no separate empty-URL branch. The
        // placeholder resource is given as the image shown when loading fails.
        ImageLoaderHelper.displayImageAndSetFail(picIv, ImageHelp.getZCImgUrl(thumbUrl, ivWidth, ivHeight),
                R.drawable.bg_load_default);
        nameTv.setText(businessBean.getName());
        starTv.setVisibility(View.GONE);
        descTv.setText(businessBean.getFilterOverView());

        return convertView;
    }
}
