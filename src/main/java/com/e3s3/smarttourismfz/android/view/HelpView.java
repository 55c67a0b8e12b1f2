/*
 * Shows the help screen from its layout, which holds a WebView. On the initial action -10000 it
 * only sets the title; no page is loaded into the WebView here.
 */
package com.e3s3.smarttourismfz.android.view;

import android.webkit.WebView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 使用帮助
 */
public class HelpView extends BaseMainView {

    /**
     * webview
     */
    @ViewInject(id = R.id.wb_help)
    private WebView mWbHelp;

    public HelpView(AbsActivity activity, Class<?> activityIndex) {
        super(activity, activityIndex);
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected int getBottomBarRightId() {
        return 0;
    }

    @Override
    public void response(int actionID, ResponseBean responseBean) {
        switch (actionID) {
            case -10000:
                initView();
                break;
        }
    }

    /**
     * Errors are ignored, since this class sends no requests of its own.
     */
    @Override
    public void responseErro(int actionID, ErrorBean error) {

    }

    /**
     * init
     */
    private void initView() {
        setTitleBarTitle("帮助");
    }
}
