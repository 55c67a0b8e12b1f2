/*
 * Lists travel agencies from SellerTravelBean items, each row with a small picture, the name, a
 * phone line labeled "商家电话：" and an overview. The phone and overview pass through Tools.getContent
 * before display. Rows come from the inherited arrays list through getItem.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.SellerTravelBean;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.List;

public class TravelAgencyAdapter extends BaseListViewAdapter<SellerTravelBean> {

    public TravelAgencyAdapter(Context context, List<SellerTravelBean> arrays) {
        super(context, arrays);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_travel_agency, null);
        }

        ImageView ivTravelAgencyImg = ViewHolder.get(convertView, R.id.item_travel_agency_img);
        TextView tvTravelAgencyName = ViewHolder.get(convertView, R.id.item_travel_agency_tv_name);
        TextView tvTravelAgencyTel = ViewHolder.get(convertView, R.id.item_travel_agency_tv_tel);
        TextView tvTravelAgencyContent = ViewHolder.get(convertView, R.id.item_travel_agency_tv_content);

        SellerTravelBean aellerTravelBean = getItem(position);
        String url = aellerTravelBean.getLitImg();
        if(TextUtils.isEmpty(url)) {
            // Clearing the drawable first stops a recycled row from still showing the previous
            // agency's picture over the default background.
            ivTravelAgencyImg.setImageDrawable(null);
            ivTravelAgencyImg.setBackgroundResource(R.drawable.bg_load_default);
        } else {
            // This branch leaves the background as it was, so a recycled row that had no URL
            // before still has the default background behind the loaded picture.
            ImageLoaderHelper.displayImage(ivTravelAgencyImg, url);
        }

        // The name is shown as is, without Tools.getContent, unlike the phone and overview below.
        tvTravelAgencyName.setText(aellerTravelBean.getName());
        tvTravelAgencyTel.setText("商家电话：" + Tools.getContent(aellerTravelBean.getTel()));
        tvTravelAgencyContent.setText(Tools.getContent(aellerTravelBean.getOverview()));

        return convertView;
    }

}
