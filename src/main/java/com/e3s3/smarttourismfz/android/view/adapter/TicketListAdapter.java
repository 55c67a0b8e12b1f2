/*
 * Builds ticket rows from TestBean items: a picture, title, price and category, plus a buy button.
 * Tapping the row, the price, the price label or the button opens the order confirmation screen
 * through IntentHelp.toOrderEnsure with the tapped item and the value 2. Every picture spans the
 * screen width, and the first row's picture is taller by the title bar height.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TestBean;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.List;

public class TicketListAdapter  extends BaseListViewAdapter<TestBean>{
    private Context mContext;
    private TestBean mItem;//listView的Item对象
    private int ivWidth = 0;
    private int ivHeight = 0;
    /**
     * Title bar height in pixels, added only to the first row's picture height.
     */
    private int addHeight = 0;

    public TicketListAdapter(Context context,List<TestBean> arrays) {
        super(context, arrays);
        mContext = context;
        ivWidth = AppUtils.getScreenWidth(context);
        ivHeight = (int) context.getResources().getDimension(R.dimen.ticket_pic_height);
        addHeight = (int) context.getResources().getDimension(R.dimen.titlebar_height);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        mItem = arrays.get(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_ticket, null);

        }
        ImageView ivPic = ViewHolder.get(convertView, R.id.iv_pic);
        // The first row's picture is taller; for example, with a 200px picture height and a 48px
        // title bar it becomes 248px high.
        if (position == 0)
        {
            ivPic.setLayoutParams(new LinearLayout.LayoutParams(ivWidth, ivHeight + addHeight));
        }
        else{
            // Set on every bind, not only on inflate, because a recycled view that last showed row
            // 0 would otherwise keep the taller picture.
            ivPic.setLayoutParams(new LinearLayout.LayoutParams(ivWidth, ivHeight));
        }
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
        TextView tvPrice = ViewHolder.get(convertView, R.id.tv_price);
        TextView tvCategory = ViewHolder.get(convertView, R.id.tv_catagory);
        Button btnBuy = ViewHolder.get(convertView, R.id.btn_buy);
        TextView tvPriceText = ViewHolder.get(convertView, R.id.tv_priceText);

        // Listeners are attached on every bind because convertView may be recycled from another
        // position. Each listener looks up arrays.get(position) when clicked, so it uses whatever
        // item is at that index at click time.
        tvPrice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IntentHelp.toOrderEnsure(mContext, arrays.get(position), 2);
            }
        });

        tvPriceText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IntentHelp.toOrderEnsure(mContext, arrays.get(position), 2);
            }
        });
        btnBuy.setOnClickListener(new View.OnClickListener() {

            /**
             * 购买
             */
            @Override
            public void onClick(View v) {
                IntentHelp.toOrderEnsure(mContext, arrays.get(position), 2);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {

            /**
             * item onclick
             */
            @Override
            public void onClick(View v) {
                IntentHelp.toOrderEnsure(mContext, arrays.get(position), 2);
            }
        });
        tvTitle.setText(mItem.getTitle());
        // Prefixes the price with the ¥ sign and a space, so a price of 80 shows as "¥ 80".
        tvPrice.setText("\u00A5 " + mItem.getPrice());
        tvCategory.setText(mItem.getCatagory());
        return convertView;
    }
}
