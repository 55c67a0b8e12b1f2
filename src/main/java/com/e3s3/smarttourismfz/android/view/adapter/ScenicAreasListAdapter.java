/*
 * Builds the waterfall-flow cards for scenic areas, one per ScenicAreaBean, with a picture, name,
 * optional star label and overview text. The constructor fixes the picture size once from the
 * screen: width is half the screen width left after three paddings, and height is a quarter of the
 * screen height. getView applies that size when a card is inflated, requests the picture URL for
 * that size, or shows a default drawable when the bean has no URL, and hides the star label when
 * there is no star text.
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
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.util.DataChangeUtil;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

/**
 * 类说明：景区列表适配器
 */
public class ScenicAreasListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ScenicAreaBean> mScenicAreas;
    private int mPicWidth;//景区图片宽度
    private int mPicHeight;//景区图片高度

    public ScenicAreasListAdapter(Context context, List<ScenicAreaBean> scenicAreas) {
        mContext = context;
        mScenicAreas = scenicAreas;
        //View_Width=(Screen_Width-padding*3)/2
        mPicWidth = (int) ((AppUtils.getScreenWidth(mContext) - 3 * mContext
                .getResources().getDimension(R.dimen.waterfall_flow_item_padding)) / 2);
        //图片高度为屏幕高度的1/4
        mPicHeight = (AppUtils.getScreenHeight(mContext) / 4);
    }

    @Override
    public int getCount() {
        return mScenicAreas == null ? 0 : mScenicAreas.size();
    }

    @Override
    public Object getItem(int i) {
        return mScenicAreas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView iv_pic;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_waterfall_flow_cs, null);
            iv_pic = (ImageView) ViewHolder.get(view, R.id.item_waterfall_flow_cs_iv_pic);
            // Layout params are set only on inflation; recycled cards keep the size they already
            // have.
            iv_pic.setLayoutParams(new LinearLayout.LayoutParams(mPicWidth, mPicHeight));
        } else {
            iv_pic = (ImageView) ViewHolder.get(view, R.id.item_waterfall_flow_cs_iv_pic);
        }
        TextView tv_name = (TextView) ViewHolder.get(view, R.id.item_waterfall_flow_cs_tv_name);
        TextView tv_star = (TextView) ViewHolder.get(view, R.id.item_waterfall_flow_cs_tv_star);
        TextView tv_desc = (TextView) ViewHolder.get(view, R.id.item_waterfall_flow_cs_tv_desc);
        ScenicAreaBean scenicArea = mScenicAreas.get(i);
        String picUrl = scenicArea.getLitImg();//图片
        // A null or empty URL shows the default drawable, which also replaces any picture a
        // recycled card still holds.
        if (TextUtils.isEmpty(picUrl)) {//默认图片
            iv_pic.setImageResource(R.drawable.bg_load_default);
        } else {
            // The URL is rebuilt with the computed width and height before loading, so the
            // requested picture matches the display size.
            picUrl = ImageHelp.getZCImgUrl(picUrl, mPicWidth, mPicHeight);
            ImageLoaderHelper.displayImage(iv_pic, picUrl);
        }
        tv_name.setText(scenicArea.getName());//名称
        //星级
        String star = DataChangeUtil.toScenicStar(scenicArea.getStar());
        // The label is shown or hidden on every bind so a recycled card does not keep the previous
        // area's star.
        if (!TextUtils.isEmpty(star)) {
            tv_star.setText(star);
            tv_star.setVisibility(View.VISIBLE);
        } else {
            tv_star.setVisibility(View.GONE);
        }
        tv_desc.setText(scenicArea.getOverView());//简介
        return view;
    }

}
