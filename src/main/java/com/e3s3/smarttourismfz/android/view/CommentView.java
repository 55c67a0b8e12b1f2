/*
 * Lets a user rate and review an item and publish the result. The constructor fixes the item's id,
 * type and display name. On action -10000, initView fills in the title, the heart-style rating
 * icons and the avatar, while setListensers ties the edit box to its hint, its border and the
 * remaining-character count. Publishing checks the text and the rating, then sends an AddReview as
 * action 14. On success it broadcasts "com.intent.comments" and closes; on failure it only shows a
 * toast.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.request.AddReview;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;
import com.e3s3.smarttourismfz.common.widget.PicSetRatingBar;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 评论界面View
 */
public class CommentView extends BaseMainView {

	/**
	 * Item name placed into the prompt text by initView.
	 */
	private final String NAME;
	/**
	 * ID and TYPE are copied into the AddReview as the review's target id and type.
	 */
	private final String ID;
	private final int TYPE;

	/*
	 * UI ————————————————————————————————————————————————————————
	 */

	// 标题
	@ViewInject(id = R.id.tv_title)
	private TextView mTvTitle;

	// 内容
	@ViewInject(id = R.id.rlyt_content)
	private RelativeLayout mRlytContent;

	// et
	@ViewInject(id = R.id.et_content)
	private EditText mEtContent;

	// 提示文字
	@ViewInject(id = R.id.tv_hint)
	private TextView mTvHint;

	// 铅笔图标
	@ViewInject(id = R.id.iv_icon)
	private ImageView mIvIcon;

	// 评论字数
	@ViewInject(id = R.id.tv_wordNum)
	private TextView mTvWordNum;

	/**
	 * Cancel: closes the screen without sending anything.
	 */
	@ViewInject(click = "onClick", id = R.id.btn_botRight1)
	private Button mBtnCancel;

	/**
	 * Publish: onClick runs the text and rating checks before submitComment.
	 */
	@ViewInject(click = "onClick", id = R.id.btn_botRight2)
	private Button mBtnPublication;

	// 评论打分
	@ViewInject(id = R.id.picRB_comment)
	private PicSetRatingBar mPicRBComment;

	// 头像
	@ViewInject(id = R.id.iv_avatar)
	private ImageView mIvAvatar;

	/*
	 * Init ————————————————————————————————————————————————————————
	 */

	/**
	 * 
	 * @param activity
	 *            上下文
	 * @param name
	 *            点评名称
	 */
	public CommentView(AbsActivity activity, Class<?> indexActivityClass, String id, int type,
			String name) {
		super(activity, indexActivityClass);
		this.ID = id;
		this.TYPE = type;
		this.NAME = name;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_comment;
	}

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_botright_btn;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			break;
		case 14:
			// The broadcast goes out before finish, so receivers of that action learn of the new
			// review; the screen then closes.
			ToastUtil.showToast(mActivity, "发布成功");
			mActivity.sendBroadcast(new Intent("com.intent.comments"));
			mActivity.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 14:
			// Only a failed publish gets a message; the screen stays open so the user can send
			// again.
			ToastUtil.showToast(mActivity, "发布失败");
			break;

		default:
			break;
		}
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		setTitleBarTitle("评论");
		hideBottomBar();
		mTvTitle.setText("给" + NAME + "打个分吧!");
		mPicRBComment.setRedifineDrawableId(R.drawable.icon_love_unsel, R.drawable.icon_love_sel);
		// 头像
		if (LoginInfoDP.getLoginInfoBean() != null) {
			ImageLoaderHelper.displayImage(mIvAvatar, LoginInfoDP.getLoginInfoBean().getUserInfo()
					.getAvatar());
		}
	}

	/*
	 * OnClick ————————————————————————————————————————————————————————
	 */

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_botRight1:
			// 取消
			mActivity.finish();
			break;
		case R.id.btn_botRight2:
			// The text check comes first, so an empty review with no rating shows only the content
			// prompt. Text made only of spaces is not equal to "" and passes.
			if (mEtContent.getText().toString().equals("")) {
				ToastUtil.showToast(mActivity, "请输入点评内容");
			} else if (mPicRBComment.getRating() == 0) {
				ToastUtil.showToast(mActivity, "请进行评分");
			} else {
				submitComment();
			}
			break;
		default:
			break;
		}
	}

	/*
	 * Response ————————————————————————————————————————————————————————
	 */

	/**
	 * 提交评论
	 */
	private void submitComment() {
		AddReview request = new AddReview();
		request.setContent(mEtContent.getText().toString());
		// The (int) cast drops any fraction, so a rating of 3.5 is sent as 3.
		request.setStar((int) mPicRBComment.getRating());
		request.setId(ID);
		request.setType(TYPE);
		// Id 14 pairs this request with case 14 in both response and responseErro.
		viewAction(14, request);
	}

	@Override
	protected void setListensers() {

		// 焦点监听
		mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Blue border while the box has focus, gray once focus leaves.
				if (hasFocus) {
					mRlytContent.setBackgroundResource(R.drawable.selector_input_box_blue);
				} else {
					mRlytContent.setBackgroundResource(R.drawable.selector_input_box_gray);// 失去焦点时恢复背景
				}

			}
		});

		// 内容改变监听
		mEtContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The hint and pencil icon show only while the text is empty. INVISIBLE keeps the
				// icon's space, while GONE removes the hint's.
				if (s.toString().length() == 0) {
					mIvIcon.setVisibility(View.VISIBLE);
					mTvHint.setVisibility(View.VISIBLE);
				} else {
					mIvIcon.setVisibility(View.INVISIBLE);
					mTvHint.setVisibility(View.GONE);
				}
				// Remaining count against a limit of 300: 12 typed characters shows 288.
				mTvWordNum.setText(300 - s.toString().length() + "");
			}
		});

		// The superclass's setListensers runs after this view's own listeners are registered.
		super.setListensers();
	}
}
