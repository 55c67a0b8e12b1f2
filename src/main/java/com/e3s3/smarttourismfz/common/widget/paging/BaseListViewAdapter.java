/*
 * Keeps a paged list's rows in one List, which the count, item and id lookups all read. Pages are
 * appended with addDatas, and clearDatas swaps in a fresh list, so a list taken from getList
 * earlier no longer follows the adapter. Neither method notifies observers, and each row's id is
 * its position.
 */
package com.e3s3.smarttourismfz.common.widget.paging;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表的适配器基类，数据放在arrays中，子类只需实现getView
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

	protected Context context;

	protected List<T> arrays;

	/** arrays为null时使用新的空列表 */
	public BaseListViewAdapter(Context context, List<T> arrays) {
		this.context = context;
		this.arrays = arrays == null ? new ArrayList<T>() : arrays;
	}

	public List<T> getList() {
		return arrays;
	}

	/** 追加数据，null不追加 */
	public void addDatas(List<T> datas) {
		if (datas != null) {
			arrays.addAll(datas);
		}
	}

	/** 换成新的空列表，不清空构造时传入的列表 */
	public void clearDatas() {
		arrays = new ArrayList<T>();
	}

	@Override
	public int getCount() {
		return arrays.size();
	}

	@Override
	public T getItem(int position) {
		return arrays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
