/*
 * Lists food merchants in a two-column waterfall grid, each cell with a picture, a name and a
 * summary line. The constructor works out the picture size once. Every cell reuses it, both for
 * the ImageView's layout params on inflation and for the image URL requested from ImageHelp. Cells
 * with no thumbnail get a placeholder, and the summary is hidden when empty.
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
import com.e3s3.smarttourismfz.android.model.bean.response.BusinessBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

/**
 * Describe：美食商户列表适配器
 */
public class FoodBusinessesListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BusinessBean> mBusinesses; // 商户列表数据
    private int ivWidth = 0; // 图片宽
    private int ivHeight = 0; // 图片高

    public FoodBusinessesListAdapter(Context context, List<BusinessBean> businesses) {
        mContext = context;
        mBusinesses = businesses;
        float padding = mContext.getResources().getDimension(R.dimen.waterfall_flow_item_padding);
        // Width is half of what remains after three paddings (two outer edges and the middle gap).
        // Height is a quarter of the screen height, so a 2400 px tall screen gives 600 px.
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
        // Only a newly inflated cell needs the size. A recycled one keeps its params because
        // ivWidth and ivHeight never change after construction.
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

        BusinessBean business = mBusinesses.get(position);
        String thumbUrl = business.getThumbUrl();
        if (TextUtils.isEmpty(thumbUrl)) {
            picIv.setImageResource(R.drawable.bg_load_default);
        } else {
            // ImageHelp receives the cell size along with the original thumbnail URL, and the
            // returned URL is what gets loaded.
            thumbUrl = ImageHelp.getZCImgUrl(thumbUrl, ivWidth, ivHeight);
            ImageLoaderHelper.displayImage(picIv, thumbUrl);
        }
        nameTv.setText(business.getName());
        starTv.setVisibility(View.GONE);
        String filterOverView = business.getFilterOverView();
        // Both branches set visibility, so a recycled cell that hid its summary for an earlier
        // merchant shows it again when this merchant has one.
        if (TextUtils.isEmpty(filterOverView)) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(filterOverView);
        }

        return convertView;
    }
}
