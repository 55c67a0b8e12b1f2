/*
 * Personal center screen. On action -10000 it sets a menu list adapter and the title, sizes the
 * header to a 16:9 box based on screen width, and shows the stored user name. The avatar is
 * downloaded on a background thread and posted back to the image view. setListensers sends the
 * first five list rows to their own activities.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.BitmapUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.ModifyPwdActivity;
import com.e3s3.smarttourismfz.android.controller.MyActionsActivity;
import com.e3s3.smarttourismfz.android.controller.MyCommentsActivity;
import com.e3s3.smarttourismfz.android.controller.MyComplaintsActivity;
import com.e3s3.smarttourismfz.android.controller.SelfInfoPerfectActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.LoginInfoBean;
import com.e3s3.smarttourismfz.android.view.adapter.SelfCenterListAdapter;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.widget.RoundImageView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * @Description
 *              <p>
 *              个人中心View
 *              </p>
 */
public class SelfCenterView extends BaseMainTopSuspendView
{
	@ViewInject(id = R.id.rlyt_selftop)
	private RelativeLayout mRlytSelftop;
	@ViewInject(id = R.id.tv_userName)
	private TextView mTvUserName;
	@ViewInject(id = R.id.roundIv_avatar)
	private RoundImageView mRoundIvAvatar;
	@ViewInject(id = R.id.lv_selfcenter)
	private ListView mLvSelfCenter;

	public SelfCenterView(AbsActivity activity, Class<?> mIndexActivityClass)
	{
		super(activity, mIndexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId()
	{
		return R.layout.activity_selfcenter;
	}

	@Override
	protected int getBottomBarRightId()
	{
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean)
	{
		switch (actionId)
		{
		case -10000:
			initView();
			break;

		default:
			break;
		}
	}

	private void initView()
	{
		mLvSelfCenter.setAdapter(new SelfCenterListAdapter(mActivity));
		setTitleBarTitle("个人中心");

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlytSelftop.getLayoutParams();
		// Height is width * 9 / 16 with integer division, e.g. a 1080 px wide display gives 607.
		params.height = mActivity.getWindowManager().getDefaultDisplay().getWidth() * 9 / 16;
		mRlytSelftop.setLayoutParams(params);

		LoginInfoBean loginInfoBean = LoginInfoDP.getLoginInfoBean();
		// With no stored login info, the name and avatar keep their layout defaults.
		if (loginInfoBean != null)
		{
			mTvUserName.setText(loginInfoBean.getUserInfo().getUserName());
			/** 头像展示 */
			if (!StringUtil.isEmpty(loginInfoBean.getUserInfo().getAvatar()))
			{
				// The download runs off the main thread, and the bitmap is applied through post so
				// that setImageBitmap runs on the UI thread.
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						try{
							// The URL is read again from LoginInfoDP on the worker thread. Any
							// exception is printed and the avatar is left unchanged.
							final Bitmap bp = BitmapUtil.getImageByUrl(LoginInfoDP.getLoginInfoBean().getUserInfo().getAvatar());
							mRoundIvAvatar.post(new Runnable()
							{
								@Override
								public void run()
								{
									mRoundIvAvatar.setImageBitmap(bp);
								}
							});
						}catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}).start();
			}
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error)
	{

	}

	@Override
	protected void setListensers()
	{
		mLvSelfCenter.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Rows are routed by position alone, so reordering the adapter's rows changes
				// which screen each row opens. Positions past 4 do nothing.
				switch (position)
				{
				case 0:
					mActivity.startActivity(new Intent(mActivity, MyActionsActivity.class));
					break;
				case 1:
					mActivity.startActivity(new Intent(mActivity, MyCommentsActivity.class));
					break;
				case 2:
					mActivity.startActivity(new Intent(mActivity, MyComplaintsActivity.class));
					break;
				case 3:
					mActivity.startActivity(new Intent(mActivity, SelfInfoPerfectActivity.class));
					break;
				case 4:
					mActivity.startActivity(new Intent(mActivity, ModifyPwdActivity.class));
					break;
				default:
					break;
				}
			}
		});
	}
}
