/*
 * Shows parking lots, one row per ParkBean with name, total spaces, remaining spaces and address.
 * The list passed to the constructor is kept by reference; upDate replaces its contents in place
 * and refreshes the view, and getList hands out that same list.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.ParkBean;

import java.util.List;

/**
 * 类说明：停车场列表适配器
 */
public class ParkListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ParkBean> mParkBeanList;

    public ParkListAdapter(List<ParkBean> mPoiInfoList, Context context) {
        mContext = context;
        mParkBeanList = mPoiInfoList;
    }

    /**
     * Clears and refills the list the constructor received, so the caller's list and the getList
     * result change too. If parkBeans is that same list, it is emptied by clear before addAll
     * runs, which leaves it empty.
     */
    public void upDate(List<ParkBean> parkBeans) {
        mParkBeanList.clear();
        mParkBeanList.addAll(parkBeans);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so changes to it affect what the adapter shows.
     */
    public List<ParkBean> getList() {
        return mParkBeanList;
    }

    @Override
    public int getCount() {
        return mParkBeanList == null ? 0 : mParkBeanList.size();
    }

    @Override
    public ParkBean getItem(int i) {
        return mParkBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_park_list, null);
        }
        TextView tv_name = (TextView) ViewHolder.get(view, R.id.item_park_list_tv_name);
        TextView tv_sum = (TextView) ViewHolder.get(view, R.id.item_park_list_tv_sum);
        TextView tv_remain = (TextView) ViewHolder.get(view, R.id.item_park_list_tv_remain);
        TextView tv_address = (TextView) ViewHolder.get(view, R.id.item_park_list_tv_address);
        ParkBean poiInfo = getItem(i);
        tv_name.setText(poiInfo.getParkName());//标题
        tv_sum.setText("车位总数：" + poiInfo.getParkTotal());//总数
        // The remaining count is shown as a bare number, while the total carries a text label.
        tv_remain.setText(String.valueOf(poiInfo.getParkRemain()));//剩余
        tv_address.setText("地址：" + poiInfo.getParkAddress());//地址
        return view;
    }

}
