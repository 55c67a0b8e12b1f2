/*
 * Lists ticket goods, each row showing a GoodsBean's name and price; initData swaps in a new list
 * reference and redraws.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.GoodsBean;

import java.util.List;

public class TicketAdapter extends BaseAdapter{


    private Context mContext;
    private List<GoodsBean> mGoodsBeanList;

    public TicketAdapter(Context context,List<GoodsBean> GoodsBeanList){
        mContext = context;
        mGoodsBeanList = GoodsBeanList;
    }

    public void initData(List<GoodsBean> GoodsBeanList){
        // The list is stored as given, not copied, so later edits the caller makes to it appear on
        // the next refresh.
        mGoodsBeanList = GoodsBeanList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows instead of an exception.
        return mGoodsBeanList == null ? 0 : mGoodsBeanList.size();
    }

    @Override
    public GoodsBean getItem(int position) {
        // Unlike getCount, this has no null check; it is only reached for positions below
        // getCount, which is zero when the list is null.
        return mGoodsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_jq_ticket, null);
        }

        TextView tvName = ViewHolder.get(convertView, R.id.item_jq_ticket_tv_name);
        TextView tvPrice = ViewHolder.get(convertView, R.id.item_jq_ticket_tv_price);
        GoodsBean goodsBean = getItem(i);
        tvName.setText(goodsBean.getName());

        tvPrice.setText(goodsBean.getPrice());
        return convertView;
    }
}
