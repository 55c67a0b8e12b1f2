/*
 * Shows a bus detail layout in which tapping the phone row calls the number shown in its text
 * view. No requests are made, and response and responseErro do nothing.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.smarttourismfz.R;

import net.tsz.afinal.annotation.view.ViewInject;

public class BusDetailFragmentView extends AbsFragmentView implements View.OnClickListener {


    @ViewInject(id=R.id.bus_detail_tv_tel)
    private TextView mTelTv;
    @ViewInject(id=R.id.bus_detail_llyt_tel,click = "onClick")
    private LinearLayout mTelLlyt;


    public BusDetailFragmentView(AbsFragment absFragementBase) {
        super(absFragementBase);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bus_detail;
    }

    @Override
    public <T> void response(int actionId, ResponseBean<T> responseBean) {

    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bus_detail_llyt_tel:
                // The number is read from the text view at click time, so it is whatever text is
                // displayed then.
                AppUtils.turn2Call(mActivity,mTelTv.getText().toString());
                break;
        }
    }
}
