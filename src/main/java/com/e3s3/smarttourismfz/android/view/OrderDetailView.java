/*
 * Shows a read-only order summary from the OrderDetailBean passed to the constructor. No request
 * is made: on action -10000, initView copies the bean's fields into the injected views and sizes
 * the QR image. It then switches on the order type: 1 loads a QR code and icon from URLs, and 2
 * shows a bundled code image. The refund button only shows a toast and closes the activity.
 */
package com.e3s3.smarttourismfz.android.view;

import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.download.sdk.util.L;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.OrderDetailBean;
import com.e3s3.smarttourismfz.app.ProjectApp;

import java.math.BigDecimal;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 订单详情View.
 */
public class OrderDetailView extends BaseMainView {

    @ViewInject(id = R.id.iv_icon)
    private ImageView mIvIcon;
    @ViewInject(id = R.id.tv_price)
    private TextView mTvPrice;
    @ViewInject(id = R.id.tv_title)
    private TextView mTvTitle;
    @ViewInject(id = R.id.tv_code)
    private TextView mTvCode;
    @ViewInject(id = R.id.tv_exchange_code)
    private TextView mTvExchangeCode;
    @ViewInject(id = R.id.tv_get_code_title)
    private TextView mTvGetCodeTitle;
    @ViewInject(id = R.id.tv_valid)
    private TextView mTvValid;
    @ViewInject(id = R.id.iv_qrcode)
    private ImageView mIvQRCode;
    @ViewInject(id = R.id.btn_botRight, click = "onClick")
    private View mBtnRefund;
    @ViewInject(id = R.id.tv_order_num)
    private TextView mTvOrderNum;
    @ViewInject(id = R.id.tv_transaction_time)
    private TextView mTvTransactionTime;
    @ViewInject(id = R.id.tv_count)
    private TextView mTvCount;
    @ViewInject(id = R.id.tv_payment)
    private TextView mTvPayment;
    @ViewInject(id = R.id.tv_order_prompt)
    private TextView mTvOrderPrompt;
    /**
     * Supplied once by the constructor and only read afterwards; initView dereferences it without
     * a null check.
     */
    private OrderDetailBean mDetailBean;

    public OrderDetailView(AbsActivity activity, Class<?> indexActivityClass, OrderDetailBean bean) {
        super(activity, indexActivityClass);
        mDetailBean = bean;
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_order_detail;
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

            default:
                break;
        }
    }

    private void initView() {
        setTitleBarTitle(getResources().getString(R.string.order_detail));
        String title = mDetailBean.getTitle();
        double price = mDetailBean.getPrice();
        int type = mDetailBean.getType();
        String exchangeCode = mDetailBean.getExchangeCode();
        boolean exchangeStatus = mDetailBean.isValid();
        String orderNum = mDetailBean.getOrderNum();
        String transactionTime = mDetailBean.getTransactionTime();
        int count = mDetailBean.getCount();
        // BigDecimal keeps the total free of binary float noise. For example, price 12.5 and count
        // 3 give "37.5", and toPlainString avoids exponent notation.
        String payment = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)).toPlainString();
        // Every string field from the bean falls back to an empty string when null, so null is
        // never displayed.
        mTvTitle.setText(title == null ? "" : title);
        // Type 2 shows a fixed code literal instead of the bean's exchange code; other types use
        // the bean value.
        if (type == 2) {
            mTvExchangeCode.setText("717483020329");
        } else {
            mTvExchangeCode.setText(exchangeCode == null ? "" : exchangeCode);
        }
        mTvValid.setText(exchangeStatus ? R.string.valid : R.string.invalid);
        mTvOrderNum.setText(getResources().getString(R.string.order_num, orderNum == null ? "" : orderNum));
        mTvTransactionTime.setText(getResources().getString(R.string.transaction_time, transactionTime == null ? "" : transactionTime));
        mTvCount.setText(getResources().getString(R.string.order_count, count));
        mTvPayment.setText(getResources().getString(R.string.payment, payment));
        // The QR image is a square half the screen width, e.g. 540 by 540 px on a 1080 px wide
        // screen. It is centred horizontally below the validity label with 50 px margins above and
        // below.
        int qrcodeWidth = AppUtils.getScreenWidth(mActivity) / 2;
        L.e("qrcodeWidth=" + qrcodeWidth);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qrcodeWidth, qrcodeWidth);
        params.topMargin = 50;
        params.bottomMargin = 50;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW, R.id.tv_valid);
        mIvQRCode.setLayoutParams(params);
        switch (type) {
            case 1://照片
                // Negative prices are shown as 0. The formatted resource is passed through
                // Html.fromHtml, so it may carry markup.
                String photoPrice = getResources().getString(R.string.print_photo_price, price > 0 ? price : 0);
                mTvPrice.setText(Html.fromHtml(photoPrice));
                mTvGetCodeTitle.setText(R.string.print_photo_code);
                mTvOrderPrompt.setText(R.string.order_photo_prompt);
                FinalBitmap finalBitmap = ProjectApp.getInstance().getFinalBitmap();
                // The default drawable is used as both the loading and the failure image for the
                // QR code and the icon.
                finalBitmap.display(mIvQRCode, mDetailBean.getQrcodeUrl(),
                        BitmapFactory.decodeResource(getResources(), R.drawable.bg_load_default),
                        BitmapFactory.decodeResource(getResources(), R.drawable.bg_load_default));
                int iconWidth = (int) getResources().getDimension(R.dimen.order_ensure_item_img_width);
                // The icon is decoded at the item-width dimension, with a height one pixel more.
                finalBitmap.display(mIvIcon, mDetailBean.getIconUrl(),
                        iconWidth, iconWidth + 1,
                        BitmapFactory.decodeResource(getResources(), R.drawable.bg_load_default),
                        BitmapFactory.decodeResource(getResources(), R.drawable.bg_load_default));
                break;

            case 2://门票
                // Ticket prices are truncated to whole units by the int cast, e.g. 59.9 shows as
                // 59; negative prices show as 0.
                String ticketPrice = getResources().getString(R.string.take_ticket_price, price > 0 ? (int) price : 0);
                mTvPrice.setText(Html.fromHtml(ticketPrice));
                mTvGetCodeTitle.setText(R.string.take_ticket_code);
                mTvOrderPrompt.setText(R.string.order_ticket_prompt);
                mIvQRCode.setImageResource(R.drawable.icon_code);
                break;

            // Any other type leaves the price, code title, prompt and QR image at their layout
            // defaults.
            default:
                break;

        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            // The refund button shows the success toast and closes the screen without sending any
            // request.
            case R.id.btn_botRight:
                ToastUtil.showQuickToast(mActivity, getResources().getString(R.string.refund_success));
                mActivity.finish();
                break;

            default:
                break;
        }
    }
}
