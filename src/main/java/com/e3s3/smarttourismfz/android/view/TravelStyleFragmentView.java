/*
 * A step fragment where the user picks one of two travel styles, stored as checkTypeId 1 for the
 * first row and 2 for the second. Each row is a RelativeLayout whose click goes to customClick,
 * which checks that row's radio button and unchecks the other. findViews fills in both rows'
 * labels and backgrounds, and action -10000 preselects the first row. isToNext blocks moving on
 * while nothing is chosen, and saveData stores the choice under "travel_style".
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.download.sdk.util.L;
import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;

import net.tsz.afinal.annotation.view.ViewInject;

public class TravelStyleFragmentView extends BaseStepFragmentView {

    /**
     * -1 means no choice yet. isToNext refuses to advance while it holds -1, and any other value
     * is 1 or 2.
     */
    private int checkTypeId = -1;
    private RadioButton mRbWithGroup, mRbSelfHelp;

    /**
     * The click attribute names customClick, so renaming that method breaks both row bindings.
     */
    @ViewInject(click = "customClick", id = R.id.rlyt_with_group)
    private RelativeLayout mRlytWithGroup;
    @ViewInject(click = "customClick", id = R.id.rlyt_self_help)
    private RelativeLayout mRlytSelfHelp;

    public TravelStyleFragmentView(AbsFragment activity, Bundle data) {
        super(activity, data);
    }

    @Override
    protected void findViews() {
        L.e("findViews");
        super.findViews();
        // Both rows contain a child with the same id, rb_select. Searching inside each row gives
        // two separate buttons.
        mRbWithGroup = (RadioButton) mRlytWithGroup.findViewById(R.id.rb_select);
        mRbSelfHelp = (RadioButton) mRlytSelfHelp.findViewById(R.id.rb_select);
        mRlytWithGroup.setBackgroundResource(R.drawable.bg_item_with_group);
        mRlytSelfHelp.setBackgroundResource(R.drawable.bg_item_self_help);
        ((TextView) mRlytWithGroup.findViewById(R.id.tv_travel_style_name)).setText(R.string.line_recommend);
        ((TextView) mRlytWithGroup.findViewById(R.id.tv_travel_style_introduce)).setText(R.string.line_recommend_introduce);
        ((TextView) mRlytSelfHelp.findViewById(R.id.tv_travel_style_name)).setText(R.string.tour_obligate);
        ((TextView) mRlytSelfHelp.findViewById(R.id.tv_travel_style_introduce)).setText(R.string.tour_obligate_introduce);
    }

    @Override
    public Bundle saveData() {
        // The choice is written into the bundle this view was built with, and that same bundle is
        // returned.
        data.putInt("travel_style", checkTypeId);
        return data;
    }

    @Override
    public boolean isToNext() {
        if (checkTypeId != -1) {
            return true;
        } else {
            ToastUtil.showQuickToast(mActivity,
                    getResources().getString(R.string.select_travel_type));
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_travel_style;
    }

    @Override
    protected int getRightLayoutId() {
        return 0;
    }

    @Override
    public <T> void response(int actionId, ResponseBean<T> responseBean) {
        switch (actionId) {
            case -10000:
                initView();
                break;
            default:
                break;
        }
    }

    private void initView() {
        L.e("initView");
        // The first row is preselected, so isToNext passes even without a tap.
        checkTypeId = 1;
        mRbSelfHelp.setChecked(false);
        mRbWithGroup.setChecked(true);
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
    }

    public void customClick(View view) {
        switch (view.getId()) {
            // Each click sets both buttons, so only one stays checked, and it updates checkTypeId
            // to match.
            case R.id.rlyt_with_group:
                mRbSelfHelp.setChecked(false);
                mRbWithGroup.setChecked(true);
                checkTypeId = 1;
                break;
            case R.id.rlyt_self_help:
                mRbWithGroup.setChecked(false);
                mRbSelfHelp.setChecked(true);
                checkTypeId = 2;
                break;
            default:
                break;
        }
    }

}
