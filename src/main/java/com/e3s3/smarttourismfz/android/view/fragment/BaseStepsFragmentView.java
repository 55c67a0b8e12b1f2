/*
 * Runs a multi-step flow in which each step is a BaseStepFragment and a Bundle is kept for each
 * step. The next button asks the current fragment whether it may move on; if so, it stores that
 * fragment's data and calls OnStepChanged. The back button and the back key step backwards, and
 * stepping back from the first step finishes the activity. setStepCount must be called before any
 * navigation, since it creates the Bundle array.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.BaseStepFragment;
import com.e3s3.smarttourismfz.android.view.BaseMainTopSuspendView;
import com.e3s3.smarttourismfz.common.widget.ImageTextButton;

/**
 * 该类是分步骤填充数据的Activity的FragmentView，每一项步骤都继承于BaseStepFragment
 */
public abstract class BaseStepsFragmentView extends BaseMainTopSuspendView {

    /**
     * Set in setCurrentFragment; the next button reads it, so a fragment must be set before that
     * button is pressed.
     */
    private BaseStepFragment curFragment;
    /**
     * Holds one Bundle per step, with step n stored at index n-1.
     */
    private Bundle[] datas;
    private ImageTextButton mBtnNext;
    /**
     * 所有的步骤数
     */
    protected int stepCount = 1;
    /**
     * 当前步骤
     */
    protected int currentStep = 1;

    /**
     * 定义所有的步骤数
     */
    protected abstract void NeedSetStepCount();

    /**
     * 定义继承的构造方法
     *
     * @param mActivity
     */
    public BaseStepsFragmentView(AbsActivity mActivity,
                                 Class<?> indexActivityClass) {
        super(mActivity, indexActivityClass);
    }

    /**
     * 到下一步
     */
    protected void toNextStep(Bundle curFragmentData) {
        // Going from step 1 to 2 stores the data at datas[0], the step just left. At the last step
        // the counter is clamped, and nothing is stored or changed.
        currentStep++;
        if (currentStep > stepCount) {
            currentStep = stepCount;
        } else {
            datas[currentStep - 2] = curFragmentData;
            OnStepChanged(currentStep);
        }
    }

    /**
     * 到上一步
     */
    protected void toPreviousStep() {
        // Going back from step 3 to 2 clears datas[2], which belongs to step 3 and is no longer
        // needed.
        currentStep--;
        if (currentStep < 1) {
            // 退出此界面
            mActivity.finish();
        } else {
            if (datas[currentStep] != null) {
                datas[currentStep].clear(); // 利于释放内存
            }
            OnStepChanged(currentStep);
            if (currentStep != stepCount) { // 非最后一步时显示下一步按钮
                mBtnNext.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 每当步骤改变时调用，初始化应注意的事项
     *
     * @param step
     */
    protected abstract void OnStepChanged(int step);

    @Override
    protected int getMiddleLayoutId() {
        return 0;
    }

    @Override
    protected int getBottomBarRightId() {
        return R.layout.layout_meet_botright_btn;
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {

    }

    public void setCurrentFragment(BaseStepFragment fragment, int containerId) {
        FragmentTransaction fragmentTransaction = mActivity
                .getSupportFragmentManager().beginTransaction();
        // The new fragment receives the Bundle of the current step, so data stored by toNextStep
        // for the earlier step is not what it gets.
        fragment.setArguments(datas[currentStep - 1]);
        fragment.initArguments();
        fragmentTransaction.replace(containerId, fragment);
        fragmentTransaction.commit();
        curFragment = fragment;
    }

    /**
     * 设置步骤数
     *
     * @param stepCount
     */
    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        // Replaces every Bundle, which drops any data already stored.
        datas = new Bundle[stepCount];
        for (int i = 0; i < stepCount; i++) {
            datas[i] = new Bundle();
        }
    }

    public Bundle[] getDatas() {
        return datas;
    }

    public Bundle getFragmentData(int stepNub) {
        // An out-of-range step gets a new empty Bundle that is not stored anywhere.
        return stepNub > 0 && stepNub <= stepCount ? datas[stepNub - 1]
                : new Bundle();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Subclasses set the step count here, before the buttons are wired up.
        NeedSetStepCount();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPreviousStep();
            }
        });
        mBtnNext = (ImageTextButton) findViewById(R.id.btn_botRight);
        mBtnNext.setVisibility(View.VISIBLE);
        mBtnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (curFragment.isToNext()) {
                    toNextStep(curFragment.getData());
                }
            }
        });
        setBottomButtonText(getResources().getString(R.string.next_step));
    }

    /**
     * 设置底部按钮文字
     *
     * @param text
     */
    public void setBottomButtonText(String text) {
        mBtnNext.setText(text);
    }

    /**
     * 隐藏底部按钮
     */
    public void hiddenBottomButton() {
        mBtnNext.setVisibility(View.GONE);
    }

    /**
     * 设置底部按钮图片
     *
     * @param resourceID
     */
    public void setBottomButtonImage(int resourceID) {
        mBtnNext.setImgResource(resourceID);
    }

    @Override
    public boolean onBackPress() {
        // Always returns true, because stepping back either moves to the previous step or finishes
        // the activity.
        toPreviousStep();
        return true;
    }
}
