/*
 * Backs a list of ordered photo tickets, one row per OrderImgItemBean with a scaled photo, a
 * ticket count and minus and plus buttons. The constructor sums every item's own price and reports
 * it once through onPriceAdd; after that, each click changes one item's count by one and reports
 * the fixed unit price through onPriceAdd or onPriceReduce, so the callback receiver keeps a
 * running total. getView stores the row position and the row view on both buttons, and onClick
 * reads them back to update the bean and that row in place without a full refresh. Enabling and
 * disabling the buttons keeps each count between 1 and 5.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.OrderImgItemBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;

import java.util.List;

/**
 * 类说明：订单明细列表适配器
 */
public class OrderListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<OrderImgItemBean> mBeans;
    /**
     * Sent to the callback once per click as the amount of one ticket, independent of each bean's
     * own price.
     */
    private double mPrice;//单价
    private PriceChangeCallback mCallback;
    /**
     * Side length of the square photo, read from a dimension resource.
     */
    private int ivWidth = 0;
    /**
     * Row height is the photo plus padding above and below; for example, a 100px image with 10px
     * padding gives 120px.
     */
    private int itemHeight = 0;

    public OrderListAdapter(Context context, List<OrderImgItemBean> beans, double price, PriceChangeCallback callback) {
        mContext = context;
        mBeans = beans;
        mPrice = price;
        mCallback = callback;
        ivWidth = (int) mContext.getResources().getDimension(R.dimen.order_ensure_item_img_width);
        itemHeight = (int) (ivWidth + 2 * mContext.getResources().getDimension(R.dimen.padding));
        // Runs inside the constructor, so the callback fires before the constructor returns and
        // must already be able to take a total.
        initTotalPrice();
    }

    //计算订单总价，并通过回调通知
    private void initTotalPrice() {
        // With a null or empty list no callback is made at all, not even with 0, so the receiver's
        // total is left untouched.
        if (mBeans == null || mBeans.size() <= 0) {
            return;
        }
        double totalPrice = 0;
        for (OrderImgItemBean bean : mBeans) {
            // The starting total is the sum of each bean's own price, while later clicks add or
            // subtract mPrice.
            totalPrice += bean.getPrice();
        }
        if (mCallback != null) {
            mCallback.onPriceAdd(totalPrice);
        }
    }

    @Override
    public int getCount() {
        return mBeans == null ? 0 : mBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return mBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Log.e("getView", "position=" + i);
        ImageButton ibtn_minus, ibtn_plus;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_order_info, null);
            // Gives every row the fixed height computed in the constructor so rows match the photo
            // size.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
            ibtn_minus = (ImageButton) ViewHolder.get(convertView, R.id.ibtn_minus);
            ibtn_plus = (ImageButton) ViewHolder.get(convertView, R.id.ibtn_plus);
            // The row view is stored as the plain tag only when the row is inflated; recycled rows
            // keep the same buttons, so onClick can still find the row's other views.
            ibtn_minus.setTag(convertView);
            ibtn_plus.setTag(convertView);
            ibtn_minus.setOnClickListener(this);
            ibtn_plus.setOnClickListener(this);
        } else {
            ibtn_minus = (ImageButton) ViewHolder.get(convertView, R.id.ibtn_minus);
            ibtn_plus = (ImageButton) ViewHolder.get(convertView, R.id.ibtn_plus);
        }
        // The position is set again on every bind because a recycled row may now show a different
        // item.
        ibtn_minus.setTag(R.id.key_position, i);
        ibtn_plus.setTag(R.id.key_position, i);
        ImageView iv_img = (ImageView) ViewHolder.get(convertView, R.id.iv_img);
        TextView tv_ticketNum = (TextView) ViewHolder.get(convertView, R.id.tv_ticketNum);
        OrderImgItemBean bean = mBeans.get(i);
        // Minus is enabled only above 1 and plus only below 5; for example, a count of 5 leaves
        // minus enabled and plus disabled.
        ibtn_minus.setEnabled(bean.getCount() > 1);
        ibtn_plus.setEnabled(bean.getCount() < 5);
        tv_ticketNum.setText(String.valueOf(bean.getCount()));//票数
        // A new bitmap is produced on every bind, including binds of recycled rows.
        iv_img.setImageBitmap(ImageHelp.scaleGeometricImage(bean.getPath(), ivWidth, ivWidth + 1));//照片
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Reads the position and row view that getView stored on the clicked button.
        int position = (int) view.getTag(R.id.key_position);
        OrderImgItemBean bean = mBeans.get(position);
        View convertView = (View) view.getTag();
        TextView tv_ticketNum = (TextView) ViewHolder.get(convertView, R.id.tv_ticketNum);
        ImageButton ibtn_minus = (ImageButton) ViewHolder.get(convertView, R.id.ibtn_minus);
        ImageButton ibtn_plus = (ImageButton) ViewHolder.get(convertView, R.id.ibtn_plus);
        switch (view.getId()) {
            case R.id.ibtn_minus:
                bean.setCount(bean.getCount() - 1);
                tv_ticketNum.setText(String.valueOf(bean.getCount()));
                // After a decrement, 4 means the count just left the maximum of 5, so plus is
                // usable again; 1 means the minimum was reached, for example 2 to 1.
                if (bean.getCount() == 4) {
                    ibtn_plus.setEnabled(true);//打开加按键
                } else if (bean.getCount() == 1) {
                    ibtn_minus.setEnabled(false);//关闭减按键
                }
                // Reports a single unit price so the receiver subtracts exactly one ticket.
                mCallback.onPriceReduce(mPrice);
                break;
            case R.id.ibtn_plus:
                bean.setCount(bean.getCount() + 1);
                tv_ticketNum.setText(String.valueOf(bean.getCount()));
                // After an increment, 5 is the maximum, so plus is disabled; 2 means the count
                // just left the minimum of 1, so minus is usable again.
                if (bean.getCount() == 5) {
                    ibtn_plus.setEnabled(false);//关闭加按键
                } else if (bean.getCount() == 2) {
                    ibtn_minus.setEnabled(true);//打开减按键
                }
                mCallback.onPriceAdd(mPrice);
                break;
        }
    }

    /**
     * onPriceAdd receives both the starting total and each one-ticket increase, so a receiver
     * should add to its total rather than replace it.
     */
    public interface PriceChangeCallback {
        void onPriceAdd(double price);

        void onPriceReduce(double price);
    }
}
