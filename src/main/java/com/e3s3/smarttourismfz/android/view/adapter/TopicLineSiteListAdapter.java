/*
 * Lists the sites along a topic route in order, each row with a picture, a two-digit number, a
 * Chinese ordinal label and the scenic spot name. Both numbers come from the row position plus
 * one, the second through getChinese and the site_index format string. Picture width and height
 * are computed once in the constructor and passed to ImageHelp.getZCImgUrl for each URL, and
 * ImageLoaderHelper does the load. changeData swaps the list without redrawing, so a caller must
 * call notifyDataSetChanged afterwards.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.DateUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideLineSiteBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

public class TopicLineSiteListAdapter extends BaseAdapter {

    private Context mContext;
    private List<TopicGuideLineSiteBean> mLineSites;

    private int ivWidth = 0;
    private int ivHeight = 0;

    public TopicLineSiteListAdapter(Context context, List<TopicGuideLineSiteBean> sites) {
        mContext = context;
        mLineSites = sites;

        float margin = mContext.getResources().getDimension(R.dimen.topic_guide_detaili_item_image_margin);
        // Picture width is the screen width minus the image margin on both sides; for example,
        // 1080px minus 2 × 24px gives 1032px.
        ivWidth = (int) (AppUtils.getScreenWidth(mContext) - margin * 2);
        ivHeight = (int) mContext.getResources().getDimension(R.dimen.topic_guide_detaili_item_height);
    }

    public void changeData(List<TopicGuideLineSiteBean> sites) {
        mLineSites = sites;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return mLineSites == null ? 0 : mLineSites.size();
    }

    @Override
    public Object getItem(int position) {
        return mLineSites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_topic_detail_site, null);
        }

        ImageView ivSiteImg = ViewHolder.get(convertView, R.id.iv_site_img);
        TextView tvSiteNum = ViewHolder.get(convertView, R.id.tv_site_num);
        TextView tvSiteChinese = ViewHolder.get(convertView, R.id.tv_site_chinese);
        TextView tvSiteName = ViewHolder.get(convertView, R.id.tv_site_name);

        TopicGuideLineSiteBean site = mLineSites.get(position);
        String litimgUrl = site.getLitimg();
        if(TextUtils.isEmpty(litimgUrl)) {
            // With no URL the image gets the default placeholder, which also replaces any picture
            // left from a recycled row.
            ivSiteImg.setImageResource(R.drawable.bg_load_default);
        } else {
            litimgUrl = ImageHelp.getZCImgUrl(litimgUrl, ivWidth, ivHeight);
            ImageLoaderHelper.displayImage(ivSiteImg, litimgUrl);
        }

        // The number is 1-based, so the first row passes 1 to DateUtil.toTwoDigit.
        tvSiteNum.setText(DateUtil.toTwoDigit(position + 1));
        // For position 2 the index is 3, getChinese returns "三", and that string fills the
        // site_index format.
        tvSiteChinese.setText(String.format(mContext.getResources().getString(R.string.site_index), getChinese(position + 1)));
        tvSiteName.setText(site.getScenicName());

        return convertView;
    }

    /**
     * Turns 1 to 30 into Chinese numerals. Any other value, including 0, negatives and 31 or more,
     * gives an empty string, so from the 31st site on the label's numeral slot is blank.
     */
    private String getChinese(int num) {
        String str = "";

        // Each case spells out the numeral, with 14 as "十四" and 20 as "二十". There is no default
        // case, so an unmatched number leaves str at its initial empty value.
        switch (num) {
            case 1:
                str = "一";
                break;
            case 2:
                str = "二";
                break;
            case 3:
                str = "三";
                break;
            case 4:
                str = "四";
                break;
            case 5:
                str = "五";
                break;
            case 6:
                str = "六";
                break;
            case 7:
                str = "七";
                break;
            case 8:
                str = "八";
                break;
            case 9:
                str = "九";
                break;
            case 10:
                str = "十";
                break;
            case 11:
                str = "十一";
                break;
            case 12:
                str = "十二";
                break;
            case 13:
                str = "十三";
                break;
            case 14:
                str = "十四";
                break;
            case 15:
                str = "十五";
                break;
            case 16:
                str = "十六";
                break;
            case 17:
                str = "十七";
                break;
            case 18:
                str = "十八";
                break;
            case 19:
                str = "十九";
                break;
            case 20:
                str = "二十";
                break;
            case 21:
                str = "二十一";
                break;
            case 22:
                str = "二十二";
                break;
            case 23:
                str = "二十三";
                break;
            case 24:
                str = "二十四";
                break;
            case 25:
                str = "二十五";
                break;
            case 26:
                str = "二十六";
                break;
            case 27:
                str = "二十七";
                break;
            case 28:
                str = "二十八";
                break;
            case 29:
                str = "二十九";
                break;
            case 30:
                str = "三十";
                break;
        }

        return str;
    }
}
