/*
 * Profile edit form. On action -10000 it styles the header and four input boxes, fills a two-entry
 * sex spinner, and loads the stored user info into the fields. Save checks that the name is not
 * empty and the mobile number is valid, then sends an Update as action 39. A successful 39
 * response copies the form values into the stored UserInfoBean, saves it through LoginInfoDP and
 * finishes the activity. A failed one shows a toast with the error code.
 */
package com.e3s3.smarttourismfz.android.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.BitmapUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.framework.util.VerificationUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.LoginInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.UserInfoBean;
import com.e3s3.smarttourismfz.android.model.request.Update;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.widget.ChangedInputBox;
import com.e3s3.smarttourismfz.common.widget.RoundImageView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * @Description
 *              <p>
 *              个人信息完善View
 *              </p>
 */
public class SelfInfoPerfectView extends BaseMainTopSuspendView
{
	@ViewInject(id = R.id.rlyt_selftop)
	private RelativeLayout mRlytSelftop;
	@ViewInject(id = R.id.tv_userName)
	private TextView mTvUserName;
	@ViewInject(id = R.id.roundIv_avatar)
	private RoundImageView mRoundIvAvatar;
	@ViewInject(id = R.id.inputBox_name)
	private ChangedInputBox mInputBoxName;
	@ViewInject(id = R.id.inputBox_mobile)
	private ChangedInputBox mInputBoxMobile;
	@ViewInject(id = R.id.sp_sex)
	private Spinner mSpSex;
	@ViewInject(id = R.id.inputBox_province)
	private ChangedInputBox mInputBoxProvince;
	@ViewInject(id = R.id.inputBox_city)
	private ChangedInputBox mInputBoxCity;
	@ViewInject(id = R.id.btn_botRight)
	private Button mBtnSave;

	public SelfInfoPerfectView(AbsActivity activity, Class<?> mIndexActivityClass)
	{
		super(activity, mIndexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId()
	{
		return R.layout.activity_selfinfo_perfect;
	}

	@Override
	protected int getBottomBarRightId()
	{
		return R.layout.layout_botright_btn;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean)
	{
		switch (actionId)
		{
		case -10000:
			initView();
			break;
		case 39:
			ToastUtil.showToast(mActivity, "用户信息修改成功");
			// The saved values are read from the form when the response arrives, not when the
			// request was sent. This relies on login info being stored.
			LoginInfoBean loginInfoBean = LoginInfoDP.getLoginInfoBean();
			UserInfoBean userInfoBean = loginInfoBean.getUserInfo();
			userInfoBean.setRealName(mInputBoxName.getInputText());
			userInfoBean.setMobile(mInputBoxMobile.getInputText());
			// Spinner index plus one becomes the stored string: index 0 ("男") gives "1" and index
			// 1 gives "2".
			userInfoBean.setSex((mSpSex.getSelectedItemPosition()+1)+"");
			userInfoBean.setProvince(mInputBoxProvince.getInputText());
			userInfoBean.setCity(mInputBoxCity.getInputText());
			loginInfoBean.setUserInfo(userInfoBean);
			LoginInfoDP.setLoginInfoBean(loginInfoBean);
			mActivity.finish();
			break;

		default:
			break;
		}
	}

	private void initView()
	{
		mBtnSave.setText("保存");
		setTitleBarTitle("个人信息完善");

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlytSelftop.getLayoutParams();
		// Same 16:9 header sizing as the personal center: height = width * 9 / 16, integer
		// division.
		params.height = mActivity.getWindowManager().getDefaultDisplay().getWidth() * 9 / 16;
		mRlytSelftop.setLayoutParams(params);

		mInputBoxName.getInputEt().setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		mInputBoxName.getInputEt().setTextColor(getResources().getColor(R.color.blue_all));
		mInputBoxMobile.getInputEt().setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		mInputBoxMobile.getInputEt().setTextColor(getResources().getColor(R.color.blue_all));
		mInputBoxProvince.getInputEt().setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		mInputBoxProvince.getInputEt().setTextColor(getResources().getColor(R.color.blue_all));
		mInputBoxCity.getInputEt().setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		mInputBoxCity.getInputEt().setTextColor(getResources().getColor(R.color.blue_all));

		// The entry order fixes the sex encoding used in initData, in response and in the save
		// handler.
		mSpSex.setAdapter(new ArrayAdapter<String>(mActivity, R.layout.item_sp_text, R.id.tv_name, new String[]{"男", "女"}));
		initData();
	}
	
	private void initData()
	{
		LoginInfoBean loginInfoBean = LoginInfoDP.getLoginInfoBean();
		if (loginInfoBean != null)
		{
			UserInfoBean userInfoBean = loginInfoBean.getUserInfo();
			mTvUserName.setText(userInfoBean.getUserName());
			// Empty stored values leave each box with its layout text.
			if (!StringUtil.isEmpty(userInfoBean.getRealName()))
			{
				mInputBoxName.setInputText(userInfoBean.getRealName());
			}
			if (!StringUtil.isEmpty(userInfoBean.getMobile()))
			{
				mInputBoxMobile.setInputText(userInfoBean.getMobile());
			}
			if (!StringUtil.isEmpty(userInfoBean.getSex()))
			{
				// Any sex value other than "1" or "2" leaves the spinner at its default selection.
				if (userInfoBean.getSex().equals("1"))
				{
					mSpSex.setSelection(0);
				}else if(userInfoBean.getSex().equals("2"))
				{
					mSpSex.setSelection(1);
				}
			}
			if (!StringUtil.isEmpty(userInfoBean.getProvince()))
			{
				mInputBoxProvince.setInputText(userInfoBean.getProvince());
			}
			if (!StringUtil.isEmpty(userInfoBean.getCity()))
			{
				mInputBoxCity.setInputText(userInfoBean.getCity());
			}
			/** 头像展示 */
			if (!StringUtil.isEmpty(userInfoBean.getAvatar()))
			{
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						try{
							// The avatar URL is read again from LoginInfoDP on the worker thread.
							// Failures are printed and the image stays as it is.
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
		switch (actionId)
		{
		case 39:
			// The server's error code is appended directly to the message.
			ToastUtil.showToast(mActivity, "用户信息修改失败"+error.getCode());
			break;

		default:
			break;
		}
	}

	@Override
	protected void setListensers()
	{
		mBtnSave.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The name is checked first and the mobile number only when the name is present;
				// province and city are not checked.
				if (TextUtils.isEmpty(mInputBoxName.getInputText()))
				{
					ToastUtil.showToast(mActivity, "姓名不能为空");
				}else if(!VerificationUtil.isMobileNum(mInputBoxMobile.getInputText()))
				{
					ToastUtil.showToast(mActivity, "电话号码格式不正确");
				}else
				{
					Update request = new Update();
					request.setMobile(mInputBoxMobile.getInputText());
					// The request carries sex as the int index plus one, while response stores the
					// same number as a string.
					request.setSex((mSpSex.getSelectedItemPosition()+1));
					request.setRealName(mInputBoxName.getInputText());
					request.setProvince(mInputBoxProvince.getInputText());
					request.setCity(mInputBoxCity.getInputText());
					// Email is copied from the stored login, so it is sent unchanged; this needs
					// login info to be present.
					request.setEmail(LoginInfoDP.getLoginInfoBean().getUserInfo().getEmail());
					// Action 39 links this request to the matching cases in response and
					// responseErro.
					viewAction(39, request);
				}
			}
		});
	}
}
