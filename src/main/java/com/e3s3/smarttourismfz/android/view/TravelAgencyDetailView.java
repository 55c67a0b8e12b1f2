/*
 * Shows one travel agency: a header image from the seller's litImg path above a list of its travel
 * lines, and opens a line's detail when a row is tapped. On action -10000 it sets the title, adds
 * the header view, loads the image and requests the seller's lines as action 67. The reply builds
 * a LineListAdapter, errors go to callFailureAction, and onRetry sends the same request again.
 * Because the header takes list position 0, item clicks shift the position down by one before
 * reading the adapter.
 */
package com.e3s3.smarttourismfz.android.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.LineInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.SellerTravelBean;
import com.e3s3.smarttourismfz.android.model.request.GetTravelLineList;
import com.e3s3.smarttourismfz.android.view.adapter.LineListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class TravelAgencyDetailView extends BaseMainTopSuspendView
        implements AdapterView.OnItemClickListener, OnRetryListener {

    @ViewInject(id = R.id.lv_topic_guides)
    private ListView mLvTopics;

    private LineListAdapter mAdapter;

    private List<LineInfoBean> mLineInfoBeanList = null;

    /**
     * Created by initHeadView, so initView must call that before touching this image.
     */
    private ImageView mImgTop;
    private View mTopView;
    // 分页，从第一页开始
    private int mCurPage = 1;
    private SellerTravelBean mSellerTravelBean;

    public TravelAgencyDetailView(AbsActivity activity,
            Class<?> indexActivityClass, SellerTravelBean sellerTravelBean) {
        super(activity, indexActivityClass);
        mSellerTravelBean = sellerTravelBean;
    }

    private void initView() {
        setTitleBarTitle(Tools.getContent(mSellerTravelBean.getName()));
        setOnRetryListener(this);
        callFailureAction(67, "0000");
        mLvTopics.setOnItemClickListener(this);
        // The header must exist before the image branch below writes into mImgTop. It is also
        // added here, before initGuideList sets the adapter on a later reply.
        initHeadView();
        String path = mSellerTravelBean.getLitImg();
        // TextUtils.isEmpty is true for both null and "", so a missing path shows the default
        // drawable as background and skips loading.
        if (TextUtils.isEmpty(path)) {
            mImgTop.setBackgroundResource(R.drawable.bg_load_default);
        } else {
            ImageLoaderHelper.displayImage(mImgTop, path);
        }
    }

    private void initHeadView() {
        mTopView = LayoutInflater.from(mActivity)
                .inflate(R.layout.layout_list_head_travel_detail_view, null);
        mImgTop = (ImageView) mTopView.findViewById(
                R.id.layout_list_head_top_img);
        // Header before adapter: older Android versions reject addHeaderView after setAdapter.
        // Here initView runs on action -10000, before the action 67 reply calls initGuideList.
        mLvTopics.addHeaderView(mTopView);
    }

    private void initGuideList() {
        // A new adapter is built for each reply, replacing any earlier one.
        mAdapter = new LineListAdapter(mActivity, mLineInfoBeanList);
        mLvTopics.setAdapter(mAdapter);
    }

    @Override
    public void response(int actionId, ResponseBean responseBean) {
        switch (actionId) {
            case -10000:
                initView();
                getTopicGuideList();
                break;
            case 67:
                mLineInfoBeanList = (List) responseBean.getResult();
                initGuideList();
                refresh();
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 67:
                // The error's code is forwarded. Other ids are ignored.
                callFailureAction(actionId, error.getCode());
                break;
        }
    }

    private void refresh() {
        discallFailureAction();
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_topic_guide;
    }

    @Override
    protected int getBottomBarRightId() {
        return 0;
    }

    private void getTopicGuideList() {
        GetTravelLineList request = new GetTravelLineList();
        request.setSellerId(mSellerTravelBean.getSellerId());
        // mCurPage starts at 1 and nothing in this class changes it. Every request, retries
        // included, therefore asks for page 1 with page size 1111.
        request.setPageIndex(mCurPage);
        request.setPageSize(1111);
        viewAction(67, request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position 0 is the list header
        if (position - 1 >= 0) {
            // Example: a tap on position 3 reads adapter item 2. A tap on the header at position 0
            // fails the check above and does nothing.
            LineInfoBean guideBean = (LineInfoBean) mAdapter.getItem(
                    position - 1);
            IntentHelp.toLineDetail(mActivity, guideBean);
        }
    }

    @Override
    public void onRetry(int actionId) {
        // Only action 67 is retried, and it resends the same page-1 request.
        switch (actionId) {
            case 67:
                getTopicGuideList();
                break;
        }
    }
}
