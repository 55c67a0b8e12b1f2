/*
 * Holds one page of items of type T with the total line count and page size, and derives the page
 * count from those two.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import java.util.List;

public class BasePagingBean<T> {
	private int mSumPage = 0;
	private int mPageSize = 0;
	private long mSumLine = 0;
	private List<T> mList;

	public int getSumPage() {
		// Rounds up: 25 lines at page size 10 give 25 % 10 = 5 > 0, so 2 + 1 = 3; the page size
		// must be set nonzero first, or the division throws ArithmeticException.
		return (int) (mSumLine % mPageSize > 0 ? mSumLine / mPageSize + 1 : mSumLine / mPageSize);
	}

	public int getPageSize() {
		return mPageSize;
	}

	public void setPageSize(int pageSize) {
		this.mPageSize = pageSize;
	}

	public long getSumLine() {
		return mSumLine;
	}

	public void setSumLine(long sumLine) {
		this.mSumLine = sumLine;
	}

	public List<T> getList() {
		return mList;
	}

	public void setList(List<T> list) {
		this.mList = list;
	}
	
	
}
