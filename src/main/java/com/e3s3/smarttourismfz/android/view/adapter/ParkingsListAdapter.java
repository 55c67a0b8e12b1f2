/*
 * Shows parking lots on the scenic area dynamic page, one row per ParkingBean with name, remaining
 * spaces and address. The remaining count is coloured by DataChangeUtil.toRemainColor using both
 * the remaining and the total spaces, with resources fetched once in the constructor.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.ParkingBean;
import com.e3s3.smarttourismfz.common.util.DataChangeUtil;

import java.util.List;

/**
 * 类说明：景区动态 停车场列表适配器
 */
public class ParkingsListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ParkingBean> mParkings;
    private String mScenicAreaId;
    private Resources mResources;

    /**
     * The list is held by reference, so changes the caller makes show up on the next refresh.
     */
    public ParkingsListAdapter(Context context, List<ParkingBean> parkings) {
        mContext = context;
        // Kept once so every bind can resolve the remaining-count colour without fetching
        // resources again.
        mResources = mContext.getResources();
        mParkings = parkings;
    }

    public void setScenicAreaId(String id) {
        mScenicAreaId = id;
    }

    @Override
    public int getCount() {
        return mParkings == null ? 0 : mParkings.size();
    }

    @Override
    public Object getItem(int i) {
        return mParkings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_scenic_dynamic_parkings, null);
        }
        ImageView iv_pic = (ImageView) ViewHolder.get(view, R.id.item_scenic_dynamic_parkings_iv_pic);
        TextView tv_name = (TextView) ViewHolder.get(view, R.id.item_scenic_dynamic_parkings_tv_name);
        TextView tv_remain = (TextView) ViewHolder.get(view, R.id.item_scenic_dynamic_parkings_tv_remain);
        TextView tv_address = (TextView) ViewHolder.get(view, R.id.item_scenic_dynamic_parkings_tv_address);
        // getCount returns 0 for a null list, so this lookup is reached only when a list exists.
        ParkingBean bean = mParkings.get(i);
        tv_name.setText(bean.getName());
        int remain = bean.getRemain();
        int total = bean.getTotal();
        tv_remain.setText(String.valueOf(remain));//余量
        //设置余量的颜色
        tv_remain.setTextColor(DataChangeUtil.toRemainColor(mResources, remain, total));
        tv_address.setText(bean.getAddress());//地址
        return view;
    }

}
