/*
 * Feeds a list of coupon rows, each showing one full-width banner image whose height is half its
 * width. The constructor fixes the image size once from the screen width. getView applies that
 * size when a row is first inflated, then loads the coupon's small image, or shows a placeholder
 * when it has none. Callers replace the whole list through initData, which also triggers a redraw.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.CouponListBean;
import com.e3s3.smarttourismfz.common.business.help.SizeHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

/**
 * Describe：优惠券适配器
 */
public class CouponListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CouponListBean> mCouponListBeanList;
    private int ivWidth = 0; // 图片宽
    private int ivHeight = 0; // 图片高

    public CouponListAdapter(Context context, List<CouponListBean> CouponListBeanList) {
        mContext = context;
        mCouponListBeanList = CouponListBeanList;
        // Eight dip of margin on each side. For example, if dip2px gives 24 px, padding is 48, and
        // on a 1080 px wide screen the image becomes 1032 by 516.
        int padding = SizeHelp.dip2px(mContext, 8.0F) * 2;
        ivWidth = AppUtils.getScreenWidth(mContext) - padding;
        ivHeight = ivWidth / 2;
    }

    /**
     * Stores the passed list reference as is, so later changes to that list appear on the next
     * redraw. A null list gives a count of zero.
     */
    public void initData(List<CouponListBean> CouponListBeanList) {
        mCouponListBeanList = CouponListBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCouponListBeanList == null ? 0 : mCouponListBeanList.size();
    }

    @Override
    public CouponListBean getItem(int position) {
        return mCouponListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView img = null;
        // The size is applied only on inflation, because a recycled row already carries the same
        // fixed params.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_coupon_list, null);
            img = ViewHolder.get(convertView, R.id.item_coupon_img);
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ivWidth, ivHeight);
            img.setLayoutParams(layoutParam);
        } else {
            img = ViewHolder.get(convertView, R.id.item_coupon_img);
        }

        CouponListBean couponListBean = getItem(position);
        String url = couponListBean.getLitImg();
        if (TextUtils.isEmpty(url)) {
            img.setImageDrawable(null);
            img.setBackgroundResource(R.drawable.bg_load_default);
        } else {
            ImageLoaderHelper.displayImage(img, url);
        }

        return convertView;
    }
}
