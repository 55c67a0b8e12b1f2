/*
 * Fragment that shows a line's introduction. getBaseView reads the title from the arguments and
 * builds a LineIntroduceFragmentView, onBaseCreate fills it from the serialized LineDetailInfoBean
 * in the arguments, and dataComplete refills it whenever a new bean arrives. Action 12 is
 * registered to parse replies as ResponseBean<CommentInfoBean>.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.CommentInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LineDetailInfoBean;
import com.e3s3.smarttourismfz.android.view.LineIntroduceFragmentView;

import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * @Description   线路详情---线路介绍
 * @Package       com.e3s3.smarttourismfz.android.controller
 */
public class LineIntroduceFragment extends BaseLineFragment {

    private String mTitle;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // getArguments() must be non-null here and in getBaseView. The cast on the next line also
        // needs mBaseView to be the LineIntroduceFragmentView that getBaseView returned.
        Bundle bundle = getArguments();
        ((LineIntroduceFragmentView) mBaseView).setContent((LineDetailInfoBean) bundle.getSerializable("info_bean"));
        initView(-10002);
    }

    @Override
    public void dataComplete(final LineDetailInfoBean infoBean) {
        ((LineIntroduceFragmentView) mBaseView).setContent(infoBean);
    }

    @Override
    protected AbsFragmentView getBaseView() {
        mTitle = getArguments().getString("line_title");
        return new LineIntroduceFragmentView(this, mTitle);
    }

    @Override
    protected void setUpViewAction() {
        register(new AbsFragment.ActionAsync<>(
                12,
                new TypeReference<ResponseBean<CommentInfoBean>>() {
                }));
    }
}
