/*
 * Lets the user follow two microblog accounts through ShareSDK. Each TextView's tag holds
 * "attention" or "cancel", set in initView from whether that platform is already authorised. A
 * click on an "attention" tag registers this view as the platform listener and calls followFriend.
 * Any other tag removes the account and resets the tag. The SDK's complete, error and cancel
 * callbacks are packed into a Message (arg1 1, 2, 3) and passed through UIHandler to
 * handleMessage. There the tag becomes "cancel" and a toast is shown whenever the platform is now
 * valid, whatever arg1 says.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 个人中心->关注我们
 */
public class AttentionView extends BaseMainView implements PlatformActionListener, Handler.Callback {

	/**
	 * 新浪微博
	 */
	@ViewInject(id = R.id.tv_sina)
	private TextView mTvSina;
	/**
	 * 腾讯微博
	 */
	@ViewInject(id = R.id.tv_tencent)
	private TextView mTvTencent;

	public AttentionView(AbsActivity activity,
			Class<?> indexActivityClass) {
		super(activity,indexActivityClass);
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:// 初始化
			initView();
			break;
		}

	}

	/**
	 * 初始化
	 */
	private void initView() {
		setTitleBarTitle("关注我们");

		Platform tencentWeibo = ShareSDK.getPlatform(mActivity,
				TencentWeibo.NAME);
		// isValid reflects a stored authorisation, so a user who authorised earlier starts in the
		// "cancel" state.
		if (tencentWeibo.isValid()) {
			mTvTencent.setTag("cancel");
		} else {
			mTvTencent.setTag("attention");
		}

		Platform sinaWeibo = ShareSDK.getPlatform(mActivity, SinaWeibo.NAME);
		if (sinaWeibo.isValid()) {
			mTvSina.setTag("cancel");
		} else {
			mTvSina.setTag("attention");
		}

		mTvSina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Platform sinaPlat = ShareSDK.getPlatform(mActivity,
						SinaWeibo.NAME);
				// Tags are always set in initView before this listener exists, so getTag is not
				// null here.
				if (mTvSina.getTag().equals("attention")) {
					// The listener must be set before followFriend, or the result would never
					// reach handleMessage.
					sinaPlat.setPlatformActionListener(AttentionView.this);
					sinaPlat.followFriend("1000000001");
				} else {
					sinaPlat.removeAccount();
					mTvSina.setTag("attention");
					ToastUtil.showToast(mActivity, "新浪微博已关注");
				}

			}
		});

		mTvTencent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Platform tencentPlat = ShareSDK.getPlatform(mActivity,
						TencentWeibo.NAME);
				if (mTvTencent.getTag().equals("attention")) {
					tencentPlat.setPlatformActionListener(AttentionView.this);
					tencentPlat.followFriend("example_account");
				} else {
					tencentPlat.removeAccount();
					mTvTencent.setTag("attention");
					ToastUtil.showToast(mActivity, "腾讯微博已关注");
				}
			}
		});
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	@Override
	public void onCancel(Platform plat, int action) {
		// Every callback forwards the platform and action code the same way. Only arg1 differs: 1
		// for complete, 2 for error, 3 for cancel.
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);

	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);

	}

	@Override
	public boolean handleMessage(Message msg) {
		// handleMessage tells the two platforms apart by name, and any other platform is ignored.
		Platform plat = (Platform) msg.obj;
		if (plat.getName().equals(SinaWeibo.NAME)) {
			if (plat.isValid()) {
				mTvSina.setTag("cancel");
				ToastUtil.showToast(mActivity, "旅游局新浪微博关注成功");
			}
		} else if (plat.getName().equals(TencentWeibo.NAME)) {
			if (plat.isValid()) {
				mTvTencent.setTag("cancel");
				ToastUtil.showToast(mActivity, "旅游局腾讯微博关注成功");
			}
		}
		// Returning false reports the message as not fully handled to UIHandler.
		return false;
	}
	
	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_attention;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

}
