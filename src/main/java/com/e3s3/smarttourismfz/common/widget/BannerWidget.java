/*
 * Shows a row of banner pages in a CarouselWidget, with a title line and a CirclesBar of page
 * dots. Callers hand in Banner items through addBanners, and each item supplies its own page view
 * and its title. Flipping is switched on with a 5000 ms interval as soon as the widget is built,
 * before any page exists. When the user picks a dot, CirclesBar calls back onCircleSelected, which
 * moves the carousel and the title to that index. mCurPageIndex is changed only there and in
 * selectBanner, not by automatic flips.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.Banner;

import java.util.List;

/**
 * 广告条
 *
 */
public class BannerWidget extends RelativeLayout implements CirclesBar.OnCircleSelectedListener{

	private CarouselWidget mCarouselWidget;
	private CirclesBar mCirclesBar;
	
	private RelativeLayout mRlytTitleAndCircles;	//标题与小圆点组合layout
	private TextView mTvTitle;
	
	/**
	 * Holds the very list passed to addBanners, so addBanner appends into the caller's list and
	 * titles are read from it by index.
	 */
	private List<Banner> mBanners;
	
	/**
	 * 当前轮播条的序号
	 */
	private int mCurPageIndex = 0;
	
	/**
	 * 轮播条个数
	 */
	private int mCount = 0;
	
	public BannerWidget(Context context) {
		this(context, null);
	}
	
	public BannerWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's children to the widget, so the lookups
		// below find them through the returned view.
		View v = inflater.inflate(R.layout.layout_banner_widget, this);

		mCarouselWidget = (CarouselWidget) v.findViewById(R.id.banner_widget_carouse_widget);
		mRlytTitleAndCircles = (RelativeLayout) v.findViewById(R.id.banner_widget_relative_layout_title_circles);
		mTvTitle = (TextView) v.findViewById(R.id.banner_widget_text_view_title);
		mCirclesBar = (CirclesBar) v.findViewById(R.id.banner_widget_circles_bar);
		
		/**
		 * 广告自动播放、自动播放间隔5s
		 */
		setAutoStart(true);
		setFlipInterval(5000);
		// Both setters above have already run, so auto start is on; the check still avoids
		// starting a carousel that is already flipping.
		if (mCarouselWidget.isAutoStart() && !mCarouselWidget.isFlipping()) {
			start();
		}
	}

	/**
	 * 为广告条添加项
	 * @param banners
	 */
	public void addBanners(List<Banner> banners) {
		// A null or empty list is ignored and leaves the current pages, dots and list untouched.
		if (null == banners || 0 == banners.size()) {
			return;
		}
		mBanners = banners;
		mCount = mBanners.size();
		// The new list replaces the old one, so its pages replace the old pages too.
		mCarouselWidget.removeAllViews();
		for (int i = 0; i < mCount; i++) {
			mCarouselWidget.addChildView(banners.get(i).getView());
		}
		// The dot count is rebuilt to match, e.g. a 3-item list gives 3 dots, and this widget is
		// passed as the listener for dot selections.
		mCirclesBar.setCircles(mCount, this);
	}
	
	/**
	 * 为广告条添加一项
	 * @param banner
	 */
	public void addBanner(Banner banner) {
		// Appends to the list last given to addBanners, so that call must come first and its list
		// must accept additions; a null banner is ignored.
		if (null == banner) {
			return;
		}
		mBanners.add(banner);
		mCount = mBanners.size();
		mCarouselWidget.addChildView(banner.getView());
		mCirclesBar.setCircles(mCount, this);
	}

	/**
	 * 选择广告条的某一项
	 * @param nPosition
	 */
	public void selectBanner(int nPosition) {
		// Only the index and the highlighted dot change here; this method does not update the page
		// or the title.
		mCurPageIndex = nPosition;
		setCurCircle();
	}
	
	/**
	 * ViewFlipper指向当前项
	 */
	private void setCurPage() {
		mCarouselWidget.setDisplayedChild(mCurPageIndex);
	}
	
	/**
	 * 显示当前项的标题
	 */
	private void setCurTitle() {
		// mCurPageIndex must lie within mBanners or get throws; it is the index most recently
		// given to selectBanner or onCircleSelected.
		mTvTitle.setText(mBanners.get(mCurPageIndex).getTitle());
	}
	
	/**
	 * 标识当前项的小圆点高亮
	 */
	private void setCurCircle() {
		mCirclesBar.select(mCurPageIndex, false);
	}
	
	/**
	 * Takes CarouselWidget.HORIZONTAL or VERTICAL, which choose the fling axis and the animations.
	 */
	public void setOrientation(int nOrientation) {
		mCarouselWidget.setOrientation(nOrientation);
	}

	public void setAutoStart(boolean isAutoStart) {
		mCarouselWidget.setAutoStart(isAutoStart);
	}

	public void start() {
		mCarouselWidget.startFlipping();
	}

	public void stop() {
		mCarouselWidget.stopFlipping();
	}

	public void setFlipInterval(int nMilliseconds) {
		mCarouselWidget.setFlipInterval(nMilliseconds);
	}
	
	/**
	 * 显示标题与小圆点
	 */
	public void showTitleAndCircles() {
		mRlytTitleAndCircles.setVisibility(View.VISIBLE);
	}
	
	/**
	 *  隐藏标题与小圆点
	 */
	public void hideTitleAndCircles() {
		mRlytTitleAndCircles.setVisibility(View.GONE);
	}
	/**
	 * 显示标题
	 */
	public void showTitles() {
		mTvTitle.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏标题
	 */
	public void hideTitles() {
		mTvTitle.setVisibility(View.GONE);
	}
	
	@Override
	public void onCircleSelected(int nPosition) {
		// Page and title both read the same index, so the shown page and title stay in step.
		mCurPageIndex = nPosition;
		setCurPage();
		setCurTitle();
	}
}
