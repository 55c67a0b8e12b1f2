/*
 * Shows Baidu map PoiInfo search results with name, address and, when the result has one, a phone
 * number. Rows with a phone number show a call icon, a separator line and the phone text. getView
 * stores the row position on the icon, and a tap on the icon reads it back, fetches that result
 * and passes its number to Tools.callPhone.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.util.Tools;

import java.util.List;

/**
 * 类说明：Poi列表适配器
 */
public class PoiListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<PoiInfo> mPoiInfoList;

    public PoiListAdapter(List<PoiInfo> mPoiInfoList, Context context) {
        mContext = context;
        this.mPoiInfoList = mPoiInfoList;
    }

    @Override
    public int getCount() {
        return mPoiInfoList == null ? 0 : mPoiInfoList.size();
    }

    @Override
    public PoiInfo getItem(int i) {
        return mPoiInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_poi_list, null);
        }
        ImageView img_call = (ImageView) ViewHolder.get(view, R.id.item_poi_list_img_call);
        View v = ViewHolder.get(view, R.id.item_poi_list_line);
        TextView tv_name = (TextView) ViewHolder.get(view, R.id.item_poi_list_tv_name);
        TextView tv_address = (TextView) ViewHolder.get(view, R.id.item_poi_list_tv_address);
        TextView tv_phone = (TextView) ViewHolder.get(view, R.id.item_poi_list_tv_phone);

        PoiInfo poiInfo = getItem(i);
        // All three views are set both ways because a recycled row may still carry the visibility
        // from the item it showed before.
        if (StringUtil.isEmpty(poiInfo.phoneNum)) {//电话号码
            img_call.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
        } else {
            img_call.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.VISIBLE);
            // The position tag and click listener are set only when a number exists; without one
            // the icon is GONE and cannot be tapped.
            img_call.setTag(i);
            img_call.setOnClickListener(this);
            tv_phone.setText("电话：" + poiInfo.phoneNum);
        }
        // Removes every literal '?' from the name before showing it.
        tv_name.setText(poiInfo.name.replace("?", ""));//标题
        tv_address.setText("地址：" + poiInfo.address);//地址
        return view;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the position from the most recent bind; the cast unboxes the stored
        // Integer.
        int id = (int) view.getTag();
        switch (view.getId()) {
            case R.id.item_poi_list_img_call:
                // The item is looked up again at click time, so the number dialled is the one at
                // that position now.
                PoiInfo poiInfo = getItem(id);
                Tools.callPhone(mContext, poiInfo.phoneNum);//电话
                break;
        }
    }

}
