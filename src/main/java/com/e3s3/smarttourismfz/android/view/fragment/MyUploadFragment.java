/*
 * Hosts the upload list view, built with the status stored in its arguments. It registers two
 * async actions: 45 for a list of travel notes and 52 for a list of strings. A receiver for S_DEL,
 * registered in setUpViewAction and removed in onDestroy, tells the view to update its delete
 * button. delStrategy passes a deletion on to the view.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesListBean;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class MyUploadFragment extends AbsFragment {
	public static final String S_DEL = "com.intent.del";
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(S_DEL)) {
				// The broadcast can arrive before the view exists, so it is skipped when mBaseView
				// is null.
				if (mBaseView != null) {
					((MyUploadFragmentView) mBaseView).setDelBtnVisi();
				}
			}
		}
	};

	public MyUploadFragment() {
	}

	/**
	 * The status is kept in the arguments Bundle and read back in getBaseView.
	 */
	public MyUploadFragment(int status) {
		Bundle args = new Bundle();
		args.putInt("status", status);
		setArguments(args);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10002);
	}

	@Override
	protected AbsFragmentView getBaseView() {
		return new MyUploadFragmentView(this, getArguments().getInt("status"));
	}

	@Override
	protected void setUpViewAction() {
		getActivity().registerReceiver(mReceiver, new IntentFilter(S_DEL));
		// The TypeReference gives the parser the full generic response type.
		register(new ActionAsync<>(45,
				new TypeReference<ResponseBean<List<TravelNotesListBean>>>() {
				}));
		register(new ActionAsync<>(52,
				new TypeReference<ResponseBean<List<String>>>() {
				}));
	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered before super.onDestroy, matching its registration in
		// setUpViewAction.
		getActivity().unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	public void delStrategy(String strategyId) {
		((MyUploadFragmentView) mBaseView).delStrategy(strategyId);
	}
}
