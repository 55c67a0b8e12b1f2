/*
 * Edits one step of a travel guide: the user can pick or shoot a single picture, edit the step
 * text, and submit. save() either sends the text at once as action 50, or first uploads the picked
 * picture through UploadManager. In that case onComplete writes the returned media id into
 * mDetails and then sends the same save. Upload progress reaches onUpload and is posted through
 * mHandler to a modal dialog, whose retry and back buttons restart or stop the task.
 * mUploadImgPath (current pick), mOldPath (last uploaded pick) and mDetails are the state shared
 * across these steps.
 */
package com.e3s3.smarttourismfz.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.download.sdk.util.L;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.JsonUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.Details;
import com.e3s3.smarttourismfz.android.model.bean.response.UploadTraveInfo;
import com.e3s3.smarttourismfz.android.model.bean.response.UploadTravelResultInfo;
import com.e3s3.smarttourismfz.android.model.request.SaveTravelDetail;
import com.e3s3.smarttourismfz.android.model.request.UploadTravelRequest;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.file.FileManager;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.ChoosePicPop;
import com.zallario.sdk.UploadHandler;
import com.zallario.sdk.UploadManager;
import com.zallario.sdk.bean.UploadBean;
import com.zallario.sdk.bean.UploadFileData;
import com.zallario.sdk.bean.UploadInfo;
import com.zallario.sdk.bean.UploadResultBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Implements UploadHandler because upload() passes this instance to UploadManager.startTask, so
 * progress and results come back through onUpload and onComplete.
 */
@SuppressLint("NewApi")
public class StrategyAddStepView extends BaseMainView implements UploadHandler {

    @ViewInject(id = R.id.et_step_content)
    private EditText mEtStepContent;
    @ViewInject(id = R.id.img_step_upload)
    private ImageView mImg;
    /**
     * The click attribute routes taps on this view and on the submit button to customClick, which
     * switches on the view id.
     */
    @ViewInject(id = R.id.iv_step_upload, click = "customClick")
    private TextView mIvStepUpload;
    @ViewInject(id = R.id.btn_botRight, click = "customClick")
    private Button mBtnSubmit;

    /**
     * Holds at most one path, because addPicPath clears the list before adding; upload() sends
     * every entry it holds.
     */
    private ArrayList<String> mUploadImgPath;
    /**
     * Path of the last picture whose upload completed; save() compares it with the current pick so
     * the same picture is not uploaded twice.
     */
    private ArrayList<String> mOldPath;

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_travel_handbook_step_upload;
    }

    private ChoosePicPop mChoosePicPop;
    private String mTakePhotoPath;

    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    private final int CHOOSE_PHOTO_CODE = 1000;
    private final int TAKE_PHOTO_CODE = 2000;

    private Dialog mDialogUpload;
    private TextView mTvUploadPercent;
    private ProgressBar mPbUpload;
    private Button mBtnUploadRetry;
    private Button mBtnUploadBack;
    private TextView mTvUploadTitle;
    private Handler mHandler;
    private String mTravelId = "";
    private Details mDetails;
    private String mPic;

    /**
     * Normalises the incoming detail: a null detail becomes a new Details, and ids and overview
     * that StringUtil reports as empty are set to "", so the JSON in saveRequest and the overview
     * comparison in save() work on strings.
     */
    public StrategyAddStepView(AbsActivity activity, Class<?> indexActivityClass, String travelId, Details detail,
            String pic) {
        super(activity, indexActivityClass);
        this.mUploadImgPath = new ArrayList<String>();
        this.mOldPath = new ArrayList<String>();
        mHandler = new Handler();
        this.mTravelId = travelId;
        this.mDetails = detail;
        mPic = pic;
        if (mDetails == null) {
            mDetails = new Details();
        }
        if (StringUtil.isEmpty(mDetails.getDETAILID())) {
            mDetails.setDETAILID("");
        }
        if (StringUtil.isEmpty(mDetails.getMAJORID())) {
            mDetails.setMAJORID("");
        }
        if (StringUtil.isEmpty(mDetails.getOVERVIEW())) {
            mDetails.setOVERVIEW("");
        }
        // One UploadBean is reused by every upload: its URL is the request URL plus "?sn=" plus
        // the method name. upload() gives it a fresh id each time, and the back button stops the
        // task by that id.
        bean = new UploadBean();
        UploadTravelRequest request = new UploadTravelRequest();
        bean.setUrl(request.getUrl() + "?sn=" + request.getMethodName());
        bean.setResultClass(UploadTraveInfo.class);
    }

    @Override
    protected int getBottomBarRightId() {
        return R.layout.layout_botright_btn;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera writes to mTakePhotoPath, so the path is kept across recreation of the
        // activity while the camera is open; otherwise onActivityResult could not find the file.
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
        // -10000 starts the screen; 50 is the id that saveRequest passes to viewAction.
        switch (actionId) {
            case -10000:
                initView();
                break;
            case 50:
                ToastUtil.showToast(mActivity, "提交成功");
                // On a successful save the caller gets RESULT_OK and this screen closes.
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 50:
                ToastUtil.showToast(mActivity, "提交失败");
                break;
        }
    }

    /**
     * Shows the step's existing picture from mPic, if one was given, and fills the editor with the
     * stored overview after Tools.getContent.
     */
    private void initView() {
        setTitleBarTitle("上传攻略");
        mBtnSubmit.setText("完成");
        if (!StringUtil.isEmpty(mPic)) {
            ProjectApp.getInstance().getFinalBitmap().display(mImg, mPic);
        }
        mEtStepContent.setText(Tools.getContent(mDetails.getOVERVIEW()));
    }

    public void customClick(View view) {
        switch (view.getId()) {
            case R.id.iv_step_upload:
                showChoosePicPop();
                break;
            case R.id.btn_botRight:
                save();
                break;
        }
    }

    private void showChoosePicPop() {
        // The popup is built on first use and reused afterwards.
        if (mChoosePicPop == null) {
            mChoosePicPop = new ChoosePicPop(mActivity, getResources().getString(R.string.choose_photo),
                    getResources().getString(R.string.take_photo), new ChoosePicPop.ChooseItemClick() {

                        @Override
                        public void onTakePhoteClick() {
                            // 启动系统相机
                            String pictureName = DateFormat.format("yyyyMMdd_hhmmss",
                                    Calendar.getInstance(Locale.CHINA)) + ".jpg";
                            mTakePhotoPath = FileManager.getInstance().getCameraPath() + pictureName;

                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // 视频质量,0为低，1为高
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            // EXTRA_OUTPUT makes the camera write the full image to this file, so
                            // onActivityResult reads it from mTakePhotoPath rather than from the
                            // returned Intent.
                            Uri photoUri = Uri.fromFile(new File(mTakePhotoPath));
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                            mActivity.startActivityForResult(intent, TAKE_PHOTO_CODE);
                        }

                        @Override
                        public void onChoosePhotoClick() {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            mActivity.startActivityForResult(intent, CHOOSE_PHOTO_CODE);
                        }
                    });
        }

        mChoosePicPop.showAtLocation(Tools.getRootView(mActivity), Gravity.CENTER, 0, 0);
    }

    /**
     * Only text is saved when there is no picked picture, or when the picked picture is the one
     * already uploaded. For example, picture A uploads and sets mOldPath to [A], then the save
     * fails; tapping again with A still picked skips the upload. In that branch the trimmed text
     * must be non-empty and differ from the stored overview.
     */
    private void save() {
        if (mUploadImgPath == null || mUploadImgPath.isEmpty()
                || (mOldPath != null && !mOldPath.isEmpty() && mUploadImgPath.get(0).equals(mOldPath.get(0)))) {
            String content = mEtStepContent.getText().toString().trim();
            if (StringUtil.isEmpty(content) || content.equals(mDetails.getOVERVIEW())) {
                ToastUtil.showToast(mActivity, "您还未修改内容");
                mEtStepContent.requestFocus();
                return;
            }
            saveRequest();
        } else {
            upload();
        }
    }

    private void saveRequest() {
        SaveTravelDetail saveTravel = new SaveTravelDetail();
        saveTravel.setTravelId(mTravelId);
        // The new text is written into the request only. mDetails keeps the stored overview so a
        // failed save can be submitted again with the same text.
        String oldOverview = mDetails.getOVERVIEW();
        mDetails.setOVERVIEW(mEtStepContent.getText().toString().trim());
        saveTravel.setDetails(JsonUtil.toJson(mDetails));
        mDetails.setOVERVIEW(oldOverview);
        viewAction(50, saveTravel);
        // When the save follows an upload, this closes the progress dialog once the request has
        // been issued.
        if (mDialogUpload != null && mDialogUpload.isShowing()) {
            mDialogUpload.dismiss();
        }
    }

    // --------------------上传--------------------
    private UploadBean bean;

    /**
     * Builds the dialog and its views only once. Every call then resets the bar and the percent to
     * 0, resets the title, and shows the dialog if it is hidden.
     */
    private void initUploadDialog() {
        if (mDialogUpload == null) {
            mDialogUpload = new Dialog(mActivity, R.style.dialog_no_fullscreen);
            mDialogUpload.setContentView(R.layout.layout_uploading);
            mPbUpload = (ProgressBar) mDialogUpload.findViewById(R.id.pb_upload);
            mTvUploadPercent = (TextView) mDialogUpload.findViewById(R.id.tv_percent);
            mBtnUploadRetry = (Button) mDialogUpload.findViewById(R.id.btn_retry);
            mBtnUploadBack = (Button) mDialogUpload.findViewById(R.id.btn_back);
            // Hiding retry on dismiss means the next showing starts without it.
            mDialogUpload.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    mBtnUploadRetry.setVisibility(View.GONE);
                }
            });

            View.OnClickListener dialogLintener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.btn_back:
                            // The dialog is not cancelable, so this button is the only way out; it
                            // stops the running task by the bean id before closing.
                            UploadManager.getInstance(ProjectApp.getInstance()).stopTask(bean.getId());
                            mDialogUpload.dismiss();
                            break;
                        case R.id.btn_retry:
                            // Retry runs the whole upload again, which also assigns a new task id.
                            upload();
                            mBtnUploadRetry.setVisibility(View.GONE);
                            break;
                    }
                }
            };
            mBtnUploadRetry.setVisibility(View.GONE);
            mBtnUploadRetry.setOnClickListener(dialogLintener);
            mBtnUploadBack.setOnClickListener(dialogLintener);
            mTvUploadTitle = (TextView) mDialogUpload.findViewById(R.id.tv_title);
            mDialogUpload.setCancelable(false);
        }
        mPbUpload.setProgress(0);
        mTvUploadTitle.setText(R.string.upload_picture);
        mTvUploadPercent.setText(getResources().getString(R.string.percent, 0));
        if (!mDialogUpload.isShowing()) {
            mDialogUpload.show();
        }
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void onUpload(final UploadInfo info) {
        // Posting to mHandler, created in the constructor, runs the view updates on that thread's
        // looper rather than on whatever thread delivers the callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int state = info.getState();
                // Progress is a float ratio times 100, truncated: 512 of 1024 gives 50. A total of
                // 0 with progress 0 gives NaN, which the int cast turns into 0.
                int percent = (int) (((float) info.getProgress() / info.getTotal()) * 100);
                // In state 1 the shown value lags the real one by 3 and is floored at 0, so 50
                // shows 47 and 2 shows 0; only state 3 sets the bar to 100.
                if (1 == state) {
                    if (percent < 3) {
                        percent = 0;
                    } else {
                        percent = percent - 3;
                    }
                    mPbUpload.setProgress(percent);
                    mTvUploadPercent.setText(getResources().getString(R.string.percent, percent));
                } else if (3 == state) {
                    percent = 100;
                    mPbUpload.setProgress(percent);
                    mTvUploadPercent.setText(getResources().getString(R.string.percent, percent));
                    ToastUtil.showQuickToast(mActivity, getResources().getString(R.string.upload_success));
                } else if (2 == state) {
                    mTvUploadTitle.setText(R.string.upload_error);
                    mBtnUploadRetry.setVisibility(View.VISIBLE);
                } else if (5 == state) {
                    mTvUploadTitle.setText(R.string.upload_picture);
                    if (mBtnUploadRetry.getVisibility() == View.VISIBLE) {
                        mBtnUploadRetry.setVisibility(View.GONE);
                    }
                } else if (4 == state) {
                    mTvUploadTitle.setText(R.string.upload_wait);
                    if (mBtnUploadRetry.getVisibility() == View.VISIBLE) {
                        mBtnUploadRetry.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onComplete(Long id, UploadResultBean response) {
        if (response.getResult() != null) {
            UploadTravelResultInfo uploadTravelResultInfo = (UploadTravelResultInfo) response.getResult();
            mDetails.setMAJORID(uploadTravelResultInfo.getMediaId());
            if (mUploadImgPath != null && !mUploadImgPath.isEmpty()) {
                mOldPath.clear();
                mOldPath.add(mUploadImgPath.get(0));
            }
            saveRequest();
        }
    }

    private void addPicPath(String picturePath) {
        // A file that cannot be decoded returns null and is ignored, so the previous pick and
        // preview stay.
        Bitmap img = BitmapFactory.decodeFile(picturePath);
        if (img == null) {
            return;
        }
        // The preview is scaled to a fifth of each side, so 4000x3000 becomes 800x600; the
        // full-size bitmap is recycled once the scaled copy exists.
        Bitmap bitmap = Tools.zoomBitmap(img, img.getWidth() / 5, img.getHeight() / 5);
        img.recycle();
        mImg.setImageBitmap(bitmap);
        mUploadImgPath.clear();
        mUploadImgPath.add(picturePath);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled pick or shot leaves the current
        // selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PHOTO_CODE:
                    // 去图库选择图片
                    // The gallery URI is resolved to a file path through the DATA column, because
                    // upload() needs a File.
                    addPicPath(ImageHelp.getPicturePath(mActivity, data.getData()));
                    break;
                case TAKE_PHOTO_CODE:
                    // select from camera
                    File file = new File(mTakePhotoPath);
                    // The captured file goes through ImageHelp.rotaingImageView before it is
                    // previewed and queued for upload.
                    ImageHelp.rotaingImageView(file);
                    addPicPath(mTakePhotoPath);
                    break;
            }
        }
    }

    /**
     * Shows or resets the progress dialog, then wraps each picked path in UploadFileData. It
     * stamps the shared bean with the current time in milliseconds as its id and starts the task
     * with this view as the handler.
     */
    private void upload() {
        initUploadDialog();
        ArrayList<UploadFileData> fileDatas = new ArrayList<UploadFileData>();
        for (String path : mUploadImgPath) {
            L.i("上传照片path=" + path);
            fileDatas.add(new UploadFileData(new File(path)));
        }
        bean.setId(System.currentTimeMillis());
        bean.setFileLists(fileDatas);
        UploadManager.getInstance(ProjectApp.getInstance()).startTask(bean, this);
    }
}
