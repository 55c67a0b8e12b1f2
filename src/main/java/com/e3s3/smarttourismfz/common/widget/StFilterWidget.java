/*
 * Feeds a FiltersBar with filter lists: star ratings and areas parsed from asset JSON, plus a
 * fixed sort-order list. It opens a ThreeColumnsFilterDialog for the tag the user picks. init
 * starts a worker thread that builds the lists and then posts INIT_READY; the bar's own ready
 * callback posts the same message. The caller's view-ready listener fires on the second message.
 * Dialogs are built once per tag and cached, and cancelling one resets the bar.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.JsonUtil;
import com.e3s3.smarttourismfz.android.model.bean.FilterBean;
import com.e3s3.smarttourismfz.android.model.bean.response.AreaFiltersListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.StarFiltersListBean;
import com.e3s3.smarttourismfz.common.config.AssetConfig;
import com.e3s3.smarttourismfz.common.imp.OnViewReadyListener;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class StFilterWidget extends FiltersBar implements FiltersBar.OnTagSelectedListener, FilterDialog.OnFilterCancelListener {

    private FilterDialog.OnFilterListener mOnFilterListener;

    private OnViewReadyListener mOnViewReadyListener;

    private int mCount;

    /**
     * The handler counts two of these: one from the worker thread and one from the bar's ready
     * callback.
     */
    private static final int INIT_READY = 0x01;

    private int mReadyParts;

    /**
     * Ids and texts are parallel arrays matched by index; index 0 is the default order and has an
     * empty id.
     */
    private String[] mOrderByIds = new String[]{"", "LIKES_DESC", "LIKES_ASC", "STARS_DESC", "STARS_ASC", "PRICE_DESC", "PRICE_ASC"};
    private String[] mOrderByTexts = new String[]{"默认排序", "热度从高到低", "热度从低到高", "评价从高到低", "评价从低到高", "价格从高到低", "价格从低到高"};

    private ArrayList<FilterBean> mStarFilters = new ArrayList<FilterBean>();
    private ArrayList<FilterBean> mAreaFilters = new ArrayList<FilterBean>();
    private ArrayList<FilterBean> mOrderByFilters = new ArrayList<FilterBean>();

    public StFilterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StFilterWidget(Context context) {
        this(context, null);
    }

    /**
     * 初始化完成的监听
     */
    @Override
    public void setOnViewReadyListener(OnViewReadyListener l) {
        this.mOnViewReadyListener = l;
        // The bar inflates its tags later on the looper: ready only when both parts are done.
        super.setOnViewReadyListener(new OnViewReadyListener() {
            @Override
            public void onViewReady() {
                mHandler.sendEmptyMessage(INIT_READY);
            }
        });
    }

    /**
     * 过滤器监听
     */
    public void setOnFilterListener(FilterDialog.OnFilterListener l) {
        this.mOnFilterListener = l;
    }

    /**
     * 初始化布局、设置监听器等工作
     */
    private void init() {
        // The dialog array gets one slot per tag reported by getCount().
        mFilterBeans = new ArrayList<ArrayList<FilterBean>>();
        mCount = getCount();
        mFilterDialogs = new ThreeColumnsFilterDialog[mCount];

        setOnTagSelectedListener(this);

        // Assets are parsed off the UI thread. The message is sent only after readFilters returns,
        // so it counts once every list is built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                readFilters();
                mHandler.sendEmptyMessage(INIT_READY);
            }
        }).start();
    }

    private ArrayList<ArrayList<FilterBean>> mFilterBeans;

    private void readFilters() {
        // 星级评估
        String starFilters = AssetConfig.getStarFilters();
        try {
            ResponseBean<List<StarFiltersListBean>> responseBean = JsonUtil.mapper.readValue(
                    starFilters,
                    new TypeReference<ResponseBean<List<StarFiltersListBean>>>() {
                    }
            );
            if (responseBean != null) {
                List<StarFiltersListBean> filters = responseBean.getResult();
                // A null result, an empty result or a parse error skips the star list. The lists
                // after it then move up one index in mFilterBeans.
                if (filters != null && filters.size() > 0) {
                    int size = filters.size();
                    FilterBean fb = new FilterBean();
                    // A "全部" entry with id "11" is put before the parsed star entries.
                    fb.setId("11");
                    fb.setFilter("全部");
                    mStarFilters.add(fb);
                    for (int i = 0; i < size; i++) {
                        StarFiltersListBean sflb = filters.get(i);
                        fb = new FilterBean();
                        fb.setId(sflb.getId());
                        fb.setFilter(sflb.getStar());
                        mStarFilters.add(fb);
                    }
                    mFilterBeans.add(mStarFilters);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 区域
        String areaFilters = AssetConfig.getAreaFilters();
        try {
            ResponseBean<List<AreaFiltersListBean>> responseBean = JsonUtil.mapper.readValue(
                    areaFilters,
                    new TypeReference<ResponseBean<List<AreaFiltersListBean>>>() {
                    }
            );
            if (responseBean != null) {
                List<AreaFiltersListBean> filters = responseBean.getResult();
                if (filters != null && filters.size() > 0) {
                    int size = filters.size();
                    FilterBean fb = new FilterBean();
                    // The first entry is the "全城" choice with id 0, no area.
                    fb.setId("0");
                    fb.setFilter("全城");
                    mAreaFilters.add(fb);
                    for (int i = 0; i < size; i++) {
                        AreaFiltersListBean aflb = filters.get(i);
                        fb = new FilterBean();
                        fb.setId(aflb.getId());
                        fb.setFilter(aflb.getName());
                        mAreaFilters.add(fb);
                    }
                    mFilterBeans.add(mAreaFilters);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sort list is always appended last, even when both parses fail, so mFilterBeans holds
        // one to three lists.
        int i, size = mOrderByTexts.length;
        //排序
        for (i = 0; i < size; i++) {
            FilterBean fb = new FilterBean();
            fb.setId(mOrderByIds[i]);
            fb.setFilter(mOrderByTexts[i]);
            mOrderByFilters.add(fb);
        }
        mFilterBeans.add(mOrderByFilters);
    }

    public void setFiltersAt(int position, ArrayList<FilterBean> newFilters) {
        // Replaces the list in place. The position must already exist, or remove throws. A dialog
        // already opened is given the new items as well.
        mFilterBeans.remove(position);
        mFilterBeans.add(position, newFilters);
        if (position < mFilterDialogs.length && mFilterDialogs[position] != null) {
            mFilterDialogs[position].setItems(newFilters);
        }
    }

    /**
     * Created with no looper, this handler runs on the thread that built the widget, so listener
     * calls happen there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_READY:
                    // The first message raises the count to 1 and the second to 2, which fires the
                    // listener; a later message makes 3 and fires nothing.
                    if (++mReadyParts == 2 && mOnViewReadyListener != null) {
                        mOnViewReadyListener.onViewReady();
                    }
                    break;
            }
        }
    };

    ThreeColumnsFilterDialog[] mFilterDialogs;

    @Override
    public void onTagSelected(View tag, int last, int now) {
        // Each dialog keeps the filter listener current when it was built; a listener set
        // afterwards reaches only dialogs built later.
        if (mFilterDialogs[now] == null) {
            mFilterDialogs[now] = new ThreeColumnsFilterDialog(getContext());
            mFilterDialogs[now].setItems(mFilterBeans.get(now));
            mFilterDialogs[now].setOnFilterListener(mOnFilterListener);
            mFilterDialogs[now].setOnFilterCancelListener(this);
        }
        mFilterDialogs[now].showAt(tag);
    }

    @Override
    public void onFilterCancel() {
        reset();
    }
}
