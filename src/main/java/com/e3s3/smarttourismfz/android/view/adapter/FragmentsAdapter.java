/*
 * Backs a view pager with a fixed array of Fragments: page i returns the fragment at index i, and
 * the page count is the array length, or zero for a null array.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 页签适配器：每页对应数组中的一个Fragment
 */
public class FragmentsAdapter extends FragmentPagerAdapter {

	private Fragment[] mFragments;

	public FragmentsAdapter(FragmentManager fm, Fragment[] fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// The same instance is returned for a position each time; the array is not copied.
		return mFragments[position];
	}

	@Override
	public int getCount() {
		return mFragments == null ? 0 : mFragments.length;
	}
}
