/*
 * Shows HTML text in a single text view. The response callbacks are empty, so the text appears
 * only when a caller passes it to setContent.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;

import net.tsz.afinal.annotation.view.ViewInject;

public class KnownCityContentFragmentView extends AbsFragmentView {
	@ViewInject(id = R.id.contentTV)
	TextView mTvContent;

	public KnownCityContentFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_citykonwn_item1;
	}

	@Override
	public <T> void response(int viewAction, ResponseBean<T> responseBean) {
	}

	@Override
	public void responseErro(int viewAction, ErrorBean error) {

	}

	/**
	 * Html.fromHtml turns the markup into styled text. The tabs are joined in front with
	 * TextUtils.concat, so they are not parsed as HTML.
	 */
	public void setContent(String content) {
		// The tabs indent the first line.
		mTvContent.setText(TextUtils.concat("\t\t", Html.fromHtml(content)));
	}

}
