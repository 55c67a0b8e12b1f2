/*
 * Backs a two-column waterfall grid of leisure venues, each cell showing a picture, a name and an
 * optional summary. The constructor computes one picture size for all cells: half the screen width
 * after three paddings, by a quarter of the screen height. getView sets that size only on freshly
 * inflated cells and asks ImageHelp for a URL built from it. It always hides the star field, and
 * hides the summary when it is empty.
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
import com.e3s3.smarttourismfz.android.model.bean.response.FacilityBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

/**
 * Describe：娱乐商户列表适配器
 */
public class EntertainmentBusinessesListAdapter extends BaseAdapter {
    private Context mContext;
    private List<FacilityBean> mFacilitys; // 商户列表数据
    private int ivWidth = 0; // 图片宽
    private int ivHeight = 0; // 图片高

    public EntertainmentBusinessesListAdapter(Context context, List<FacilityBean> facilitys) {
        mContext = context;
        mFacilitys = facilitys;
        float padding = mContext.getResources().getDimension(R.dimen.waterfall_flow_item_padding);
        // The three paddings cover the left edge, the gap between the two columns and the right
        // edge. For example, a 1080 px width and a 12 px padding give (1080 - 36) / 2 = 522 px.
        ivWidth = (int) ((AppUtils.getScreenWidth(mContext) - 3 * padding) / 2.0f);
        // Height follows the screen height, not the column width, so a 1920 px tall screen gives
        // 480 px.
        ivHeight = AppUtils.getScreenHeight(mContext) / 4;
    }

    @Override
    public int getCount() {
        return mFacilitys == null ? 0 : mFacilitys.size();
    }

    @Override
    public Object getItem(int position) {
        return mFacilitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView picIv = null;
        // The size is set only on a new cell. A recycled cell keeps the params from its first
        // inflation, which still match because ivWidth and ivHeight never change after
        // construction.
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

        FacilityBean facility = mFacilitys.get(position);
        String thumbUrl = facility.getThumbUrl();
        // A null or empty thumbnail shows the default drawable instead of calling the loader.
        if (TextUtils.isEmpty(thumbUrl)) {
            picIv.setImageResource(R.drawable.bg_load_default);
        } else {
            thumbUrl = ImageHelp.getZCImgUrl(thumbUrl, ivWidth, ivHeight);
            ImageLoaderHelper.displayImage(picIv, thumbUrl);
        }
        nameTv.setText(facility.getName());
        starTv.setVisibility(View.GONE);
        String filterOverView = facility.getFilterOverView();
        // Visibility is set in both branches because a recycled cell may arrive with the summary
        // hidden by an earlier position.
        if (TextUtils.isEmpty(filterOverView)) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(filterOverView);
        }

        return convertView;
    }
}
