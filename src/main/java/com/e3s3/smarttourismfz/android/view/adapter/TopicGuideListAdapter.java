/*
 * Shows topic guide cards, each with a background picture, title, tag line and overview. Card
 * width and height are computed once in the constructor. They are used both to size every newly
 * inflated row and to build the image URL through ImageHelp.getZCImgUrl. Pictures are loaded
 * through the application-wide FinalBitmap instance into the RelativeLayout, not into an
 * ImageView.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideBean;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class TopicGuideListAdapter extends BaseAdapter {

    private Context mContext;
    private List<TopicGuideBean> mTopicGuides;
    private FinalBitmap mFinalBitmap;
    private int ivWidth = 0;
    private int ivHeight = 0;

    public TopicGuideListAdapter(Context context, List<TopicGuideBean> topicGuides) {
        mContext = context;
        mTopicGuides = topicGuides;
        mFinalBitmap = ProjectApp.getInstance().getFinalBitmap();

        float margin = mContext.getResources().getDimension(R.dimen.topic_guide_item_padding);
        // Width is the screen width minus the item padding on both sides; with a 1080px screen and
        // 30px padding, a card is 1020px wide.
        ivWidth = (int) (AppUtils.getScreenWidth(mContext) - margin * 2);
        ivHeight = (int) mContext.getResources().getDimension(R.dimen.topic_guide_item_height);
    }

    @Override
    public int getCount() {
        return mTopicGuides == null ? 0 : mTopicGuides.size();
    }

    @Override
    public Object getItem(int position) {
        return mTopicGuides.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_topic_guide, null);
            // Size is set only on first inflation; a recycled view keeps it, which works because
            // every card has the same size.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ivWidth, ivHeight));
        }

        RelativeLayout rlytLitimg = ViewHolder.get(convertView, R.id.rlyt_litimg);
        TextView tvTopicGuideName = ViewHolder.get(convertView, R.id.tv_topic_guide_name);
        TextView tvTopicGuideTag = ViewHolder.get(convertView, R.id.tv_topic_guide_tag);
        TextView tvTopicGuideIntroduce = ViewHolder.get(convertView, R.id.tv_topic_guide_introduce);

        TopicGuideBean topicGuideBean = mTopicGuides.get(position);

        String litimgUrl = topicGuideBean.getLitimg();
        // A missing URL sets the default loading background instead of starting a load.
        if(TextUtils.isEmpty(litimgUrl)) {
            rlytLitimg.setBackgroundResource(R.drawable.bg_load_default);
        } else {
            // The URL is passed through ImageHelp.getZCImgUrl with the card's pixel width and
            // height before loading.
            litimgUrl = ImageHelp.getZCImgUrl(litimgUrl, ivWidth, ivHeight);
            mFinalBitmap.display(rlytLitimg, litimgUrl);
        }

        tvTopicGuideName.setText(topicGuideBean.getTitle());
        // trip_highlight is a format string resource, and the tag is filled in as its argument.
        tvTopicGuideTag.setText(mContext.getResources().getString(R.string.trip_highlight, topicGuideBean.getTag()));
        tvTopicGuideIntroduce.setText(topicGuideBean.getOverview());

        return convertView;
    }
}
