/*
 * Builds the rows of the vertical step list from TravelDetailItemBean items. getView takes the
 * first media's small image URL and the step's overview text, and picks one of four layouts
 * depending on which of the two is present, loading any image through ImageLoaderHelper. The one
 * mIsDel flag, set through setShowDel, shows or hides the delete area on every row. initData and
 * removeOneStep change the inherited arrays list and then refresh.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.DensityUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelDetailItemBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelDetailMediasBean;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.List;

/**
 * 添加行程 下面垂直listview适配器
 */
public class StrategyStepAdapter extends BaseListViewAdapter<TravelDetailItemBean>{
    private Context mContext;
    /**
     * Screen width in pixels, used as the width of full-width image rows and text rows.
     */
    private int ivWidth = 0;
    private int ivHeight = 0;
    /**
     * Overwritten at the start of every getView call with the row being bound, so it only holds a
     * meaningful value during that call.
     */
    private TravelDetailItemBean mStepItem;//listView的Item对象
    private boolean mIsDel = false;//是否显示删除按钮

    /**
     * Replaces the contents of the inherited list with the given steps instead of appending to
     * them, then redraws.
     */
    public void initData(List<TravelDetailItemBean> lists){
        arrays.clear();
        addDatas(lists);
        notifyDataSetChanged();
    }

    public StrategyStepAdapter(Context context, List<TravelDetailItemBean> arrays) {
        super(context, arrays);
        mContext = context;
        ivWidth = AppUtils.getScreenWidth(mContext);
        ivHeight = (int) mContext.getResources().getDimension(R.dimen.allhotel_item_height);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mStepItem = arrays.get(position);
        if (convertView == null)
        {
            convertView=View.inflate(context, R.layout.item_travel_detail_step_lv, null);
        }
        TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
        ImageView img_step = ViewHolder.get(convertView, R.id.img_step);
        LinearLayout ll_del = ViewHolder.get(convertView, R.id.ll_del);

        String url = "";
        LinearLayout.LayoutParams parm = null;
        List<TravelDetailMediasBean> meidasList = mStepItem.getMedias();//获取Medias
        // Only the first media's small image is shown. A null or empty list leaves url as "", so
        // the row takes the text-only branch or the last one.
        if (meidasList != null && meidasList.size() > 0){
            TravelDetailMediasBean bean = meidasList.get(0);
            url = bean.getLitimg();
        }

        // Layouts: with image and text, a 100dp square image beside the text. With only the image,
        // full width by 100dp. With only text, the text gets full width by 100dp. With neither, the
        // image is hidden, and a recycled view keeps its other previous visibility and sizes.
        if (!StringUtil.isEmpty(url) && !StringUtil.isEmpty(mStepItem
                .getOverView())){//有图片和文字
            tv_content.setText(mStepItem.getOverView());
            tv_content.setVisibility(View.VISIBLE);
            img_step.setVisibility(View.VISIBLE);
            // 100dp is converted to pixels through DensityUtil.dip2px for both sides, giving a
            // square image.
            parm = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 100), DensityUtil
                    .dip2px(mContext, 100));
            img_step.setLayoutParams(parm);
            ImageLoaderHelper.displayImage(img_step, url);

        } else if (!StringUtil.isEmpty(url) && StringUtil.isEmpty(mStepItem
                .getOverView())){//只有图片

            tv_content.setVisibility(View.GONE);
            img_step.setVisibility(View.VISIBLE);
            parm = new LinearLayout.LayoutParams(ivWidth, DensityUtil
                    .dip2px(mContext, 100));
            img_step.setLayoutParams(parm);
            ImageLoaderHelper.displayImage(img_step, url);

        } else if (StringUtil.isEmpty(url) && !StringUtil.isEmpty(mStepItem
                .getOverView())){//只有文字
            tv_content.setText(mStepItem.getOverView());
            tv_content.setVisibility(View.VISIBLE);
            parm = new LinearLayout.LayoutParams(ivWidth, DensityUtil
                    .dip2px(mContext, 100));
            // Only this branch sets the text's layout parameters; the image branches leave them as
            // they were, so a recycled row keeps the full-width text size from an earlier
            // text-only step.
            tv_content.setLayoutParams(parm);
            img_step.setVisibility(View.GONE);
        } else {
            img_step.setVisibility(View.GONE);
        }

        // The text is set again after every branch, so even in the image-only case the hidden
        // TextView holds this step's overview.
        tv_content.setText(mStepItem.getOverView());
        // Every row reads the same adapter-wide flag, so all delete areas switch together after
        // setShowDel.
        if (mIsDel)
        {
            ll_del.setVisibility(View.VISIBLE);
        }
        else{
            ll_del.setVisibility(View.GONE);
        }
        return convertView;
    }

    //是否显示删除按钮
    public void setShowDel(boolean b){
        this.mIsDel = b;
        notifyDataSetChanged();
    }

    //删除步骤
    public void removeOneStep(int position){
        // Removes by index, so position must be within 0 to size-1, or List.remove throws
        // IndexOutOfBoundsException.
        arrays.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Only redraws; it changes neither the list nor the delete flag.
     */
    public void noti(){
        this.notifyDataSetChanged();
    }
}
