/*
 * Shows one business passed in through setGoodBusiness: a full-width header picture, its HTML
 * overview text, and the business name as the title. Everything is filled in when the base view
 * delivers action -10000, so setGoodBusiness must be called before then. Other actions and all
 * errors are ignored.
 */
package com.e3s3.smarttourismfz.android.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.DensityUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.BusinessBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 商品(商家)详细界面
 */

public class GoodBusinessDetailView extends BaseMainTopSuspendView {

    @ViewInject(id = R.id.good_business_detail_iv_pic)
    private ImageView mIvPic;

    @ViewInject(id = R.id.good_business_detail_tv_content)
    private TextView mTvContent;

    private BusinessBean mBusiness;

    private int mPicWidth;
    private int mPicHeight;

    public GoodBusinessDetailView(AbsActivity activity, Class<?> indexActivityClass) {
        super(activity, indexActivityClass);
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_good_business_detail;
    }

    @Override
    protected int getBottomBarRightId() {
        return 0;
    }

    @Override
    public void response(int actionId, ResponseBean responseBean) {
        switch (actionId) {
            case -10000:
                initView();
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {

    }

    /**
     * initView reads the name, thumbnail and overview from this bean without a null check, so it
     * must be set before the -10000 callback.
     */
    public void setGoodBusiness(BusinessBean business) {
        mBusiness = business;
    }

    private void initView() {
        // The picture spans the screen width and is as tall as the scenic spot item height plus 45
        // dp. The same width and height go to ImageHelp, so the requested image matches the box it
        // fills.
        mPicWidth = AppUtils.getScreenWidth(mActivity);
        mPicHeight = (int) getResources().getDimension(R.dimen.scenic_spots_item_height) + DensityUtil.dip2px(mActivity, 45.0F);

        ViewGroup.LayoutParams layoutParams = mIvPic.getLayoutParams();
        layoutParams.width = mPicWidth;
        layoutParams.height = mPicHeight;
        mIvPic.setLayoutParams(layoutParams);

        setTitleBarTitle(mBusiness.getName());

        String picUrl = mBusiness.getThumbUrl();
        // An empty thumbnail URL skips the load and leaves the image view sized but empty.
        if (!TextUtils.isEmpty(picUrl)) {
            picUrl = ImageHelp.getZCImgUrl(picUrl, mPicWidth, mPicHeight);
            ImageLoaderHelper.displayImage(mIvPic, picUrl);
        }
        String overview = mBusiness.getOverView();
        // Html.fromHtml turns the overview markup into styled text; an empty overview leaves the
        // text view as the layout defines it.
        if (!TextUtils.isEmpty(overview)) {
            // The two tabs indent the first line.
            mTvContent.setText(TextUtils.concat("\t\t", Html.fromHtml(overview)));
        }
    }
}
