/*
 * Hosts a two-step fragment flow in which only step 1 builds a fragment, a TravelLineFragment made
 * from the flow's collected data. Action -10000 shows step 1. toNextStep at the last step wraps
 * back to step 1 instead of moving past the end, and both steps get the same title with the bottom
 * button hidden.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Bundle;
import android.util.SparseArray;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.BaseStepFragment;
import com.e3s3.smarttourismfz.android.controller.TravelLineFragment;
import com.e3s3.smarttourismfz.android.view.fragment.BaseStepsFragmentView;

public class TravelLineView extends BaseStepsFragmentView {

    public TravelLineView(AbsActivity activity, Class<?> indexActivityClass) {
        super(activity, indexActivityClass);
    }

    private SparseArray<BaseStepFragment> fragments = new SparseArray<BaseStepFragment>();

    @Override
    protected void toNextStep(Bundle curFragmentData) {
        // At the last step the flow wraps around: with stepCount 2, moving on from step 2 goes
        // back to step 1 and rebuilds it.
        if (currentStep == stepCount) {
            currentStep = 1;
            // 重置流程步骤
            OnStepChanged(1);
        } else {
            super.toNextStep(curFragmentData);
        }
    }

    private BaseStepFragment getFragment(int stepNub) {
        // For step 1 the cached value is replaced, so a new TravelLineFragment is built on every
        // visit. Any other step puts back whatever was cached, which may be null.
        BaseStepFragment frag = fragments.get(stepNub);
        switch (stepNub) {
            case 1:
                frag = new TravelLineFragment(getDatas());
                break;

            default:
                break;
        }
        fragments.put(stepNub, frag);
        return frag;
    }

    @Override
    protected void OnStepChanged(int stepNub) {
        setCurrentFragment(getFragment(stepNub), R.id.fl_content);
        switch (stepNub) {
            case 1:
            case 2:
                getTitleBarTitle().setText(getResources().getString(R.string.line_recommend));
                hiddenBottomButton();
                break;

            default:
                break;
        }
    }

    @Override
    protected void NeedSetStepCount() {
        // This count is what toNextStep compares currentStep against to decide when to wrap.
        this.setStepCount(2);
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_travel_line;
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
    }

    @Override
    public void response(int actionId, ResponseBean responseBean) {
        switch (actionId) {
            case -10000:
                OnStepChanged(1);
                break;
            default:
                break;
        }
    }


}
