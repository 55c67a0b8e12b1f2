/*
 * Lists the topic guides for a fixed city id and opens a guide's line detail when a row is tapped.
 * On action -10000 it sets the title from the topic_travel string, attaches the retry and
 * item-click listeners and requests the list as action 35. The reply is wrapped in a new
 * TopicGuideListAdapter, errors go to callFailureAction, and onRetry sends the request again.
 */
package com.e3s3.smarttourismfz.android.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideBean;
import com.e3s3.smarttourismfz.android.model.request.GetTopicGuideList;
import com.e3s3.smarttourismfz.android.view.adapter.TopicGuideListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class TopicGuideView extends BaseMainView
        implements AdapterView.OnItemClickListener, OnRetryListener {

    @ViewInject(id = R.id.lv_topic_guides)
    private ListView mLvTopics;

    private TopicGuideListAdapter mAdapter;

    /**
     * Set from the action 35 reply and given to the adapter as is.
     */
    private List<TopicGuideBean> mTopicGuides = null;

    public TopicGuideView(AbsActivity activity, Class<?> indexActivityClass) {
        super(activity, indexActivityClass);
    }

    private void initView() {
        setTitleBarTitle(getResources().getString(R.string.topic_travel));
        setOnRetryListener(this);
        // The failure call for action 35 is made before the request is sent, and refresh calls
        // discallFailureAction once the reply is shown.
        callFailureAction(35, "0000");
        mLvTopics.setOnItemClickListener(this);
    }

    private void initGuideList() {
        mAdapter = new TopicGuideListAdapter(mActivity, mTopicGuides);
        mLvTopics.setAdapter(mAdapter);
    }

    @Override
    public void response(int actionId, ResponseBean responseBean) {
        switch (actionId) {
            case -10000:
                initView();
                getTopicGuideList();
                break;
            case 35:
                // Each successful reply builds a fresh adapter, so a retry replaces the earlier
                // list rather than adding to it.
                mTopicGuides = (List) responseBean.getResult();
                initGuideList();
                refresh();
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 35:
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
        GetTopicGuideList request = new GetTopicGuideList();
        // The city id is fixed in code, so every list request from this view uses it.
        request.setCityId(350100);
        viewAction(35, request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // This list has no header view, so the row position maps directly to the adapter item. The
        // guide's topic id and title are passed on to IntentHelp.toLineDetail.
        TopicGuideBean guideBean = (TopicGuideBean) mAdapter.getItem(position);
        IntentHelp.toLineDetail(mActivity, guideBean.getTopicId(), guideBean.getTitle());
    }

    @Override
    public void onRetry(int actionId) {
        // Only action 35 is retried. Other ids are ignored.
        switch (actionId) {
            case 35:
                getTopicGuideList();
                break;
        }
    }
}
