/*
 * Lets the user pick a gallery photo or take a new one, uploads it through UploadManager with a
 * progress dialog, and on success opens the order confirmation screen at a fixed price per photo.
 * Each button starts an activity for result; onActivityResult resolves the file path, stores it in
 * uploadImgPath and calls upload. Progress arrives in onUpload and the outcome in onComplete, and
 * both post their widget changes to mHandler. The single UploadBean field is reused for every
 * upload, and only its id and file list change between runs.
 */
package com.e3s3.smarttourismfz.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.download.sdk.util.L;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.OrderImgItemBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TestBean;
import com.e3s3.smarttourismfz.android.model.bean.response.UploadInfo;
import com.e3s3.smarttourismfz.android.model.request.UploadPictureRequest;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.file.FileManager;
import com.zallario.sdk.UploadHandler;
import com.zallario.sdk.UploadManager;
import com.zallario.sdk.bean.UploadBean;
import com.zallario.sdk.bean.UploadFileData;
import com.zallario.sdk.bean.UploadResultBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.tsz.afinal.annotation.view.ViewInject;

public class PhotoPrintsView extends BaseMainView implements UploadHandler {

	@ViewInject(id = R.id.tv_photo_price)
	private TextView mTvPhotoPrice;

	@ViewInject(click = "customClick", id = R.id.btn_choose_photo)
	private Button mBtnChoosePhoto;

	@ViewInject(click = "customClick", id = R.id.btn_take_photo)
	private Button mBtnTakePhoto;

	// 上传的图片
	private ArrayList<String> uploadImgPath = new ArrayList<String>();
	/**
	 * Created without a Looper argument, so it posts to the thread that constructs this view;
	 * onUpload and onComplete use it for their widget changes.
	 */
	private Handler mHandler = new Handler();

	// 上传对话框
	private Dialog mDialogUpload;
	private ProgressBar mPbUpload;
	private TextView mTvUploadPercent;
	private TextView mTvUploadTitle;
	private Button mBtnUploadRetry;
	private Button mBtnUploadBack;
	/**
	 * Camera output path, chosen before the camera starts and read back in onActivityResult. It is
	 * saved with the instance state because the activity may be recreated while the camera app is
	 * in front.
	 */
	private String mTakePhotoPath;
	private final int CHOOSE_PHOTO_CODE = 1000;
	private final int TAKE_PHOTO_CODE = 2000;
	private UploadBean bean = new UploadBean();

	public PhotoPrintsView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
		UploadPictureRequest request = new UploadPictureRequest();
		/**这里需要根据服务器返回来组合url*/
		bean.setUrl(request.getUrl() + "?sn=" + request.getMethodName());
		// The upload response is parsed into UploadInfo. onComplete only checks that a result came
		// back and passes it on as the order object.
		bean.setResultClass(UploadInfo.class);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_photo_prints;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("take_photo_path", mTakePhotoPath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			mTakePhotoPath = savedInstanceState.getString("take_photo_path");
		}
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			break;
		}
	}

	private void initView() {
		L.i("initView");
		setTitleBarTitle(getResources().getString(R.string.photo_prints));

		// 价格
		String price = getResources().getString(R.string.photo_prints_price,
				Double.valueOf(2.5));
		mTvPhotoPrice.setText(Html.fromHtml(price));

	}

	/**
	 * 显示上传对话框
	 */
	private void initUploadDialog() {
		// The dialog and its widgets are built once. Later calls only reset the title, progress
		// and percent to their starting values and show the dialog again.
		if (mDialogUpload == null) {
			mDialogUpload = new Dialog(mActivity, R.style.dialog_no_fullscreen);
			mDialogUpload.setContentView(R.layout.layout_uploading);

			mPbUpload = (ProgressBar) mDialogUpload.findViewById(R.id.pb_upload);
			mTvUploadPercent = (TextView) mDialogUpload
					.findViewById(R.id.tv_percent);

			mBtnUploadRetry = (Button) mDialogUpload.findViewById(R.id.btn_retry);
			mBtnUploadBack = (Button) mDialogUpload.findViewById(R.id.btn_back);

			mDialogUpload.setOnDismissListener(new DialogInterface.OnDismissListener() {

				// Hiding retry on dismiss means a reopened dialog starts without it.
				public void onDismiss(DialogInterface dialog) {
					mBtnUploadRetry.setVisibility(View.GONE);
				}
			});
			
			View.OnClickListener listener = new View.OnClickListener() {

				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.btn_retry:
						upload();
						mBtnUploadRetry.setVisibility(View.GONE);
						break;
					case R.id.btn_back:
						// Stops the task by the bean's current id, which upload set for the latest
						// attempt. This button is the only way to close the dialog because
						// setCancelable(false) is set below.
						UploadManager.getInstance(ProjectApp.getInstance())
								.stopTask(bean.getId());
						mDialogUpload.dismiss();
						break;
					}
				}
			};
			mBtnUploadRetry.setVisibility(View.GONE);
			mBtnUploadRetry.setOnClickListener(listener);
			mBtnUploadBack.setOnClickListener(listener);
			mTvUploadTitle = (TextView) mDialogUpload.findViewById(R.id.tv_title);

			mDialogUpload.setCancelable(false);
		}

		mPbUpload.setProgress(0);
		mTvUploadTitle.setText(R.string.upload_picture);
		mTvUploadPercent.setText(getResources().getString(R.string.percent,
				0));

		if (!mDialogUpload.isShowing()) {
			mDialogUpload.show();
		}

	}

	@Override
	public void clear() {
		super.clear();
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	@Override
	public void onUpload(final com.zallario.sdk.bean.UploadInfo info) {
		mHandler.post(new Runnable() {

			public void run() {
				int uploadStatus = info.getState();
				// Progress as a share of the total: 512 of 1024 gives 0.5 and then 50.
				int percent = (int) ((info.getProgress() / (float) info
						.getTotal()) * 100);
				if (1 == uploadStatus) {//上传中
					// For example, 50 shows as 47 and 2 shows as 0, so the bar reaches 100 only
					// when the success state arrives.
					percent = (percent >= 3 ? percent - 3 : 0);//进度少显示3%
					mPbUpload.setProgress(percent);
					mTvUploadPercent.setText(getResources().getString(
							R.string.percent, percent));
				} else if (3 == uploadStatus) {//上传成功
					mPbUpload.setProgress(100);
					mTvUploadPercent.setText(getResources().getString(
							R.string.percent, 100));
					ToastUtil.showQuickToast(mActivity, getResources()
							.getString(R.string.upload_success));
				} else if (2 == uploadStatus) {//上传出错
					mTvUploadTitle.setText(R.string.upload_error);
					mBtnUploadRetry.setVisibility(View.VISIBLE);
				} else if (5 == uploadStatus) {//开始上传
					mTvUploadTitle.setText(R.string.upload_picture);
					if(mBtnUploadRetry.getVisibility()==View.VISIBLE){
						mBtnUploadRetry.setVisibility(View.GONE);
					}
				} else if (4 == uploadStatus) {//等待上传
					mTvUploadTitle.setText(R.string.upload_wait);
					if(mBtnUploadRetry.getVisibility()==View.VISIBLE){
						mBtnUploadRetry.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	@Override
	public void onComplete(Long id, UploadResultBean response) {
		Log.i("upload onComplete", "UploadResultBean=" + response);
		// A null result counts as a failed upload: the dialog stays up with the error title and
		// the retry button.
		if (response.getResult() != null) {
			// 跳到待确认订单页面
			TestBean bean = new TestBean();
			bean.setPrice(2.5);
			ArrayList<OrderImgItemBean> itemBeanList = new ArrayList<OrderImgItemBean>();
			for (String path : uploadImgPath) {
				// Each uploaded path becomes one order item with arguments 1 and 2.5, so the order
				// lists one entry per photo.
				OrderImgItemBean imgItemBean = new OrderImgItemBean(path, 1,
						2.5);
				itemBeanList.add(imgItemBean);
			}
			bean.setmItemBeanList(itemBeanList);
			bean.setCatagory(getResources().getString(R.string.price_title));
			bean.setObject(response.getResult());
			IntentHelp.toOrderEnsure(mActivity, bean, 1);

			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					mDialogUpload.dismiss();
				}
			});

		} else {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mTvUploadTitle.setText(R.string.upload_error);
					mBtnUploadRetry.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		String picturePath = null;

		// Cleared on every result, including cancelled ones, so an earlier path is never sent
		// again.
		uploadImgPath.clear();
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			case CHOOSE_PHOTO_CODE:
				// Gallery results carry a content Uri that ImageHelp turns into a file path.
				picturePath = ImageHelp.getPicturePath(mActivity, data.getData());
				break;
			case TAKE_PHOTO_CODE:
				picturePath = mTakePhotoPath;
				L.i("picturePath=" + picturePath);
				ImageHelp.rotaingImageView(new File(picturePath));
				break;
			}

			// Also covers request codes other than the two above, which leave the path null, so
			// nothing is uploaded.
			if (picturePath == null) {
				return;
			}
			uploadImgPath.add(picturePath);
			upload();
		}

	}

	private void upload() {
		initUploadDialog();
		ArrayList<UploadFileData> fileDatas = new ArrayList<UploadFileData>();
		for (String path : uploadImgPath) {
			L.i("上传照片path="+path);
			fileDatas.add(new UploadFileData(new File(path)));
		}
		// A fresh id for each call gives every attempt, including retries, its own task, and the
		// back button stops whichever id was set last.
		bean.setId(System.currentTimeMillis());
		bean.setFileLists(fileDatas);
		UploadManager.getInstance(ProjectApp.getInstance()).startTask(bean,
				PhotoPrintsView.this);

	}

	public void customClick(View v) {

		switch (v.getId()) {
		case R.id.btn_choose_photo:
			Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			mActivity.startActivityForResult(choosePhotoIntent, CHOOSE_PHOTO_CODE);
			break;
		case R.id.btn_take_photo:
			// The file name is the current time to the second, placed under the camera directory
			// from FileManager.
			String titleStr = DateFormat.format(
					"yyyyMMdd_kkmmss",
					Calendar.getInstance(Locale.CHINA)).toString();
			String fileName = titleStr + ".jpg";
			mTakePhotoPath = FileManager.getInstance().getCameraPath()
					+ fileName;
			L.i("take photo path =" + mTakePhotoPath);
			Intent takePhotoIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			takePhotoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			// EXTRA_OUTPUT makes the camera app write the image to mTakePhotoPath, and
			// onActivityResult reads that path instead of the returned Intent.
			takePhotoIntent.putExtra(
					MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(mTakePhotoPath)));
			mActivity.startActivityForResult(takePhotoIntent, TAKE_PHOTO_CODE);
			break;
		}
	}

}
