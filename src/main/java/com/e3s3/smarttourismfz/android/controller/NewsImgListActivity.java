/*
 * News image gallery screen: onBaseCreate passes the NewsId intent extra to the NewsImgListView
 * before calling initView(-10000). Action 41 is registered to parse replies as
 * ResponseBean<List<NewsImgListBean>>.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsImgListBean;
import com.e3s3.smarttourismfz.android.view.NewsImgListView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * @Description  资讯图片列表界面
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class NewsImgListActivity extends AbsActivity {

    @Override
    protected AbsView getBaseView() {
        return new NewsImgListView(this,HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // A missing NewsId extra gives null, which is still passed to setNewsId. The cast needs
        // mBaseView to be the NewsImgListView from getBaseView.
        String id=getIntent().getStringExtra("NewsId");
        ((NewsImgListView)mBaseView).setNewsId(id);
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        register(new ActionAsync<>
                (41,
                        new TypeReference<ResponseBean<List<NewsImgListBean>>>(){}));
    }
}
