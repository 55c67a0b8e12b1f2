/*
 * Shows the user's orders in a list, one row per order. Seller name, item name and price come from
 * the order's first child entry; order number, creation date and status come from the order
 * itself. initData swaps in a new list and triggers a redraw, and getCount treats a null list as
 * empty.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.OrderItemBean;
import com.e3s3.smarttourismfz.android.model.bean.response.OrderItemChildBean;
import com.e3s3.smarttourismfz.common.util.Tools;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter{
    private Activity mContext;
    private List<OrderItemBean> mOrderItemBeanList;

    /**
     * Stores the list reference as given rather than a copy.
     */
    public MyOrderAdapter(List<OrderItemBean> orderItemBeanList, Activity context) {
        this.mContext = context;
        this.mOrderItemBeanList = orderItemBeanList;
    }
    
    public void initData(List<OrderItemBean> orderItemBeanList) {
    	this.mOrderItemBeanList = orderItemBeanList;
    	this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mOrderItemBeanList==null?0:mOrderItemBeanList.size();
    }

    @Override
    public OrderItemBean getItem(int position) {
        // There is no null check here; it is reached only for positions below getCount, which is 0
        // for a null list.
        return mOrderItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            // Inflated without a parent, so the layout's root layout params are not applied.
            convertView = View.inflate(mContext,R.layout.item_my_order,null);
        }
        TextView tv_jq_name = ViewHolder.get(convertView, R.id.item_my_order_tv_jq_name);
        TextView tv_status = ViewHolder.get(convertView, R.id.item_my_order_tv_status);
        TextView tv_price = ViewHolder.get(convertView, R.id.item_my_order_tv_price);
        TextView tv_name = ViewHolder.get(convertView, R.id.item_my_order_tv_name);
        TextView tv_order_no = ViewHolder.get(convertView, R.id.item_my_order_tv_order_no);
        TextView tv_order_data = ViewHolder.get(convertView, R.id.item_my_order_tv_order_data);
        OrderItemBean orderItemBean = getItem(position);
        // Each order must have a non-empty child list, or get(0) throws. Only the first child is
        // shown, so an order with several children displays a single seller, name and price.
        OrderItemChildBean orderItemChildBean = orderItemBean.getOrderItemChildBeanList().get(0);
        tv_jq_name.setText(orderItemChildBean.getSellerName());
        tv_name.setText(orderItemChildBean.getName());
        // The labels read "ticket number" and "purchase date"; createdDt is shown as the raw
        // string.
        tv_order_no.setText("门票号："+orderItemBean.getOrderNo());
        tv_order_data.setText("购票日期："+orderItemBean.getCreatedDt());
        tv_status.setText(Tools.getStatus(orderItemBean.getStatus()));
        tv_price.setText(Tools.get2decimal(orderItemChildBean.getPrice()));
        return convertView;
    }

}
