/*
 * Fills an inflated activity card from a NewsListBean: thumbnail, title, sponsor, date range,
 * address, post time and a status icon. In detail mode it also shows the registration and interest
 * counts. The interest button's state lives in two places: its view tag ("yes"/"not") and a
 * per-activity flag in SharedPreferences. A click on the button only reports the activity id and
 * current state to the listener. addInterest then stores the new count, persists the flag and
 * redraws the button. setActivityInfo must run before addInterest or any click, since both read
 * mActivity.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.framework.util.DateUtil;
import com.e3s3.framework.util.DensityUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.imp.OnInterestAddListener;
import com.e3s3.smarttourismfz.common.sharedpreferences.SharedPreferencesHelp;

/**
 * 活动信息View
 * 
 */
public class ActivityInfoView extends RelativeLayout {
	private Context mContext;
	private NewsListBean mActivity;
	private OnInterestAddListener mOnInterestAddListener;
	private RelativeLayout mActivityInfoView;
	private ImageView mIvPic;
	private TextView mTvTitle;
	private TextView mTvSponsor;
	private TextView mTvActivityDate;
	private TextView mTvAddress;
	private TextView mTvCreateTime;
	private LinearLayout mLlytInterest;
	private TextView mTvRegisters;
	private TextView mTvInterests;
	private ImageView mIvStatus;

	/**
	 * Square thumbnail size in pixels (120dp converted), passed to ImageHelp so the requested
	 * image URL carries this size.
	 */
	private int mPicWidth;
	private int mPicHeight;

	public ActivityInfoView(Context context) {
		this(context, null);
	}

	public ActivityInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		// With a non-null root, View.inflate attaches the layout to this view and returns the
		// root, so mActivityInfoView is this view itself and show/hide toggle the whole card.
		mActivityInfoView = (RelativeLayout) View.inflate(mContext,
				R.layout.layout_activity_info_view, this);
		mIvPic = (ImageView) mActivityInfoView
				.findViewById(R.id.activity_info_iv_pic);
		mTvTitle = (TextView) mActivityInfoView
				.findViewById(R.id.activity_info_tv_title);
		mTvSponsor = (TextView) mActivityInfoView
				.findViewById(R.id.activity_info_tv_sponsor);
		mTvActivityDate = (TextView) mActivityInfoView
				.findViewById(R.id.activity_info_tv_activity_date);
		mTvAddress = (TextView) mActivityInfoView
				.findViewById(R.id.activity_info_tv_address);
		mTvCreateTime = (TextView) mActivityInfoView
				.findViewById(R.id.activity_info_tv_create_time);
		mLlytInterest = (LinearLayout) mActivityInfoView
				.findViewById(R.id.activity_info_llyt_interests);
		mTvRegisters = (TextView) mActivityInfoView
				.findViewById(R.id.activity_info_tv_registers);
		mTvInterests = (TextView) mActivityInfoView
				.findViewById(R.id.activity_info_tv_interests);
		mIvStatus = (ImageView) mActivityInfoView
				.findViewById(R.id.activity_info_iv_status);

		// 固定图片width和height相同
		mPicWidth = DensityUtil.dip2px(mContext, 120.0F);
		mPicHeight = mPicWidth;
	}

	public void show() {
		mActivityInfoView.setVisibility(VISIBLE);
	}

	public void hide() {
		mActivityInfoView.setVisibility(GONE);
	}

	public void setOnInterestAddListener(
			OnInterestAddListener onInterestAddListener) {
		mOnInterestAddListener = onInterestAddListener;
	}

	public void setActivityInfo(NewsListBean activity, boolean isDetail) {
		mActivity = activity;
		// Begin and end are formatted as month-day, the post time as year-month-day, each through
		// DateUtil.
		String begin = DateUtil.getMmDd_Cn(mActivity.getBegin());
		String end = DateUtil.getMmDd_Cn(mActivity.getEnd());
		String postTime = DateUtil
				.getYyyyMmDd_Cn(mActivity.getPostTime());

		String thumbUrl = mActivity.getThumbUrl();
		// A null or empty URL shows the default placeholder instead of starting a load.
		if (TextUtils.isEmpty(thumbUrl)) {
			mIvPic.setImageResource(R.drawable.bg_load_default);
		} else {
			thumbUrl = ImageHelp.getZCImgUrl(thumbUrl, mPicWidth, mPicHeight);
			ImageLoaderHelper.displayImage(mIvPic, thumbUrl);
		}
		mTvTitle.setText(mActivity.getTitle());
		mTvSponsor.setText("主办单位：" + mActivity.getSponsor());
		mTvActivityDate.setText(begin + "--" + end);
		mTvAddress.setText("活动地址：" + mActivity.getAddress());
		mTvCreateTime.setText("发布时间：" + postTime);

		// List mode hides the interest row entirely; the interest button is only wired up in
		// detail mode.
		if (!isDetail) {
			mLlytInterest.setVisibility(View.GONE);
		} else {
			// Resets the tag before reading state, so a "yes" left from a previously shown
			// activity does not carry over; only the stored preference for this id decides.
			mTvInterests.setTag("not");
			setInterest();
			mTvRegisters.setText(mActivity.getRegisters() + " 参加");

			// Passes the state at click time, e.g. true when already marked, so the listener can
			// tell a repeat click from a new one.
			mTvInterests.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 如果被监听了
					if (mOnInterestAddListener != null) {
						mOnInterestAddListener.onInterestAdd(
								mActivity.getId(), isInterest());
					}
				}
			});
		}

		// Status 1 and 2 get their own icons; every other value, including 0, falls back to
		// icon_status_not.
		int status = mActivity.getStatus();
		if (1 == status) {
			mIvStatus.setImageResource(R.drawable.icon_status_ing);
		} else if (2 == status) {
			mIvStatus.setImageResource(R.drawable.icon_status_over);
		} else {
			mIvStatus.setImageResource(R.drawable.icon_status_not);
		}
	}

	/** 清除图片 */
	public void clear() {
		// Drops only the thumbnail; text fields keep their values until the next setActivityInfo.
		mIvPic.setImageDrawable(null);
	}

	/**
	 * Interested gives a gray background and tag "yes"; otherwise red and "not". The label always
	 * shows the bean's current interest count.
	 */
	private void setInterest() {
		if (isInterest()) {
			mTvInterests.setBackgroundResource(R.drawable.bg_gray);
			mTvInterests.setTag("yes");
		} else {
			mTvInterests.setBackgroundResource(R.drawable.bg_red);
			mTvInterests.setTag("not");
		}
		mTvInterests.setText(mActivity.getInterests() + " 感兴趣");
	}

	/**
	 * The count string replaces the bean's value as given, and the id is stored as interested.
	 * After this, isInterest returns true through both the tag and the preference.
	 */
	public void addInterest(String interests) {
		mActivity.setInterests(interests);
		SharedPreferencesHelp.setAddInterest(getContext(), mActivity.getId(),
				true);
		setInterest();
	}

	/**
	 * True if either the tag says "yes" or the preference recorded this id, so a stored flag wins
	 * even when the tag was reset to "not".
	 */
	private boolean isInterest() {
		boolean isInterest = false;
		// 如果记录了
		if ("yes".equals(mTvInterests.getTag().toString())
				|| SharedPreferencesHelp.isInterestAdd(getContext(),
						mActivity.getId())) {
			isInterest = true;
		}
		return isInterest;
	}
}
