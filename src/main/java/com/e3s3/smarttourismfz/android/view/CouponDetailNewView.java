/*
 * Shows one coupon's seller, end date, description and picture from the CouponListBean it is
 * given, and lets the user claim it. The title-bar button opens a phone-number popup, and
 * confirming it sends a ReceiveCoupon request as action 69. A message of 1 in the reply opens a
 * dialog that offers to download the coupon picture; any other value is shown as a toast. The
 * download runs through FileDownloadManager, whose status callbacks are posted through mHandler
 * before they show toasts.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.download.sdk.FileDownloadManager;
import com.download.sdk.model.DownloadHandler;
import com.download.sdk.model.FileDownloadTaskInfo;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.CouponListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.HaveCouponBean;
import com.e3s3.smarttourismfz.android.model.request.ReceiveCoupon;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.BuyTicketPop;
import com.e3s3.smarttourismfz.common.widget.EsDialog;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 *新版优惠券详情
 */
public class CouponDetailNewView extends BaseMainView {
    @ViewInject(id = R.id.activity_coupon_detail_ll_seller)
    private LinearLayout mLlSeller;

    @ViewInject(id = R.id.activity_coupon_detail_tv_store_name)
    private TextView mTvName;

    @ViewInject(id = R.id.activity_coupon_detail_effectiveTo)
    private TextView mTvEffectiveTo;

    @ViewInject(id = R.id.activity_coupon_detail_tv_description)
    private TextView mTvDescription;

    @ViewInject(id = R.id.activity_coupon_detail_img)
    private ImageView mImg;

    /**
     * Picture URL set by setData; it is displayed there and later handed to the download.
     */
    private String mUrl;

    private CouponListBean mCouponListBean;

    /**
     * Created on first use and then reused, so its prefilled phone number comes from the login
     * state at the first opening.
     */
    private BuyTicketPop mBuyTicketPop;

    /**
     * Created in startDownLoad before the task starts, because downloadHandler posts every
     * callback through it.
     */
    private Handler mHandler;

    public CouponDetailNewView(AbsActivity activity, Class<?> IndexActivityClass, CouponListBean couponListBean) {
        super(activity, IndexActivityClass);
        mCouponListBean = couponListBean;
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_coupon_detail_new;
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
        case 69:
            HaveCouponBean haveCouponBean = (HaveCouponBean) responseBean.getResult();
            int msg = haveCouponBean.getMessage();
            //判断优惠券是否领取成功
            if (1 == msg) {
                getCouponSucceedDialog();
            } else {
                ToastUtil.showToast(mActivity, Tools.getCouponMsg(msg));
            }
            break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
        case 69:
            // Shows the error's cause after a fixed failure prefix.
            ToastUtil.showToast(mActivity, "领取优惠券失败:" + error.getCause());
            break;
        }
    }

    private void initView() {
        setTitleBarTitle(getResources().getString(R.string.title_coupon));
        //根据屏幕尺寸设置显示的图片大小
        int width = AppUtils.getScreenWidth(mActivity);
        // Keeps a 2:1 picture: a 1080 px wide screen gives a 1080 x 540 image.
        int height = width / 2;
        mImg.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        showTitleRightBtn("领取优惠券", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBuyTicketPop();
            }
        });
        setData();
    }

    private void setData() {
        mTvName.setText(mCouponListBean.getSellerName());
        mTvEffectiveTo.setText(mCouponListBean.getEndDate());
        mTvDescription.setText(mCouponListBean.getRemark());
        mUrl = mCouponListBean.getLitImg();
        // An empty URL leaves the image view blank.
        if (!StringUtil.isEmpty(mUrl)) {
            ImageLoaderHelper.displayImage(mImg, mUrl);
        }
    }

    //显示输入手机号弹框
    private void showBuyTicketPop() {
        if (mBuyTicketPop == null) {
            // The prefill stays empty unless a login with user info exists, in which case that
            // user's mobile number is used.
            String userName = "";
            if (LoginInfoDP.getLoginInfoBean() != null && LoginInfoDP.getLoginInfoBean().getUserInfo() != null) {
                userName = LoginInfoDP.getLoginInfoBean().getUserInfo().getMobile();
            }
            mBuyTicketPop = new BuyTicketPop(mActivity, "领取优惠券", userName, new BuyTicketPop.BuyTicketClick() {

                @Override
                public void onOkClick(String phone) {
                    haveCoupon(phone);
                }
            });
        }
        // Later clicks reuse the same popup, centred over the activity's root view.
        mBuyTicketPop.showAtLocation(Tools.getRootView(mActivity), Gravity.CENTER, 0, 0);
    }

    //领取优惠券
    protected void haveCoupon(String phone) {
        ReceiveCoupon request = new ReceiveCoupon();
        // The claim is sent for this coupon's id with the phone number typed into the popup, which
        // may differ from the account's number.
        request.setCouponId(mCouponListBean.getCouponsId());
        request.setPhone(phone);
        viewAction(69, request);
    }
    
    //领取成功弹框
    private void getCouponSucceedDialog() {
        EsDialog.Builder builder = new EsDialog.Builder(mActivity);
        builder.setTitle("温馨提示");
        builder.setMessage("恭喜您，领取优惠券成功！您要下载优惠券到本地相册吗？");
        builder.setNegativeButton("取消", null);
        // Only the positive button starts a download; the negative button just closes the dialog.
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                startDownLoad(mUrl);
            }
        });
        builder.create().show();
    }

    //下载图片
    public DownloadHandler downloadHandler = new DownloadHandler() {

        @Override
        public void onAction(final int status, final FileDownloadTaskInfo data) {
            // Each status is posted to mHandler, so the toasts run on the thread that started the
            // download.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    switch (status) {
                    case 3: //完成
                        ToastUtil.showToast(mActivity, "优惠券已下载到您手机:"
                                + (StringUtil.isEmpty(data.saveFileName) ? "" : data.saveFileName));
                        // The saved file goes to Tools.scanFileAsync only when a file name was
                        // reported.
                        if (!StringUtil.isEmpty(data.saveFileName)) {
                            Tools.scanFileAsync(mActivity, data.saveFileName);
                        }
                        break;
                    case 7: //后台下载
                        ToastUtil.showToast(mActivity, "已在后台为您下载");
                        break;
                    // Any other status is ignored.
                    default:
                        break;
                    }
                }
            });
        }

    };

    //下载图片
    private void startDownLoad(String url) {
        // A no-argument Handler binds to the calling thread's Looper, here the dialog click's
        // thread; it must be set before startTask so the first callback finds it.
        mHandler = new Handler();
        FileDownloadManager.getInstance().startTask(url, downloadHandler);
    }
}
