/*
 * Screen logic for writing a travel guide with a title, linked scenic spots, an intro text, a cost
 * text and one cover picture, which it sends with status 1 from the save button or status 2 from
 * the publish button. When the framework delivers action -10000, it sets up the views and, if a
 * travel id was passed in, loads that guide through action 48 to fill the form. Picking a picture,
 * choosing scenic spots and editing the trip all go out through startActivityForResult and come
 * back in onActivityResult. Saving validates the form and copies it into the static
 * mTravelHandBook. It then either sends action 49 at once or first uploads a new cover through
 * UploadManager, whose callbacks drive a progress dialog and, on completion, send action 49.
 * initView must run before any upload callback or saveRequest, because both post to mHandler.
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
import android.text.InputFilter;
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
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.JsonUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.ScenicListActivity;
import com.e3s3.smarttourismfz.android.controller.StrategyStepActivity;
import com.e3s3.smarttourismfz.android.model.bean.TravelHandBookBean;
import com.e3s3.smarttourismfz.android.model.bean.TravelInfoIdBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicsClass;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelDetailBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesDetailBean;
import com.e3s3.smarttourismfz.android.model.bean.response.UploadTraveInfo;
import com.e3s3.smarttourismfz.android.model.bean.response.UploadTravelResultInfo;
import com.e3s3.smarttourismfz.android.model.request.AddTravelHandBook;
import com.e3s3.smarttourismfz.android.model.request.GetTravelDetail;
import com.e3s3.smarttourismfz.android.model.request.UploadTravelRequest;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.file.FileManager;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.ChoosePicPop;
import com.e3s3.smarttourismfz.common.widget.EsDialog;
import com.zallario.sdk.UploadHandler;
import com.zallario.sdk.UploadManager;
import com.zallario.sdk.bean.UploadBean;
import com.zallario.sdk.bean.UploadFileData;
import com.zallario.sdk.bean.UploadInfo;
import com.zallario.sdk.bean.UploadResultBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 游记上传
 */
@SuppressLint("NewApi")
public class StrategyUploadView extends BaseMainView implements UploadHandler {

    /**
     * Title input; initView caps it at 20 characters, and isEdtEmpty checks it first.
     */
    @ViewInject(id = R.id.et_title)
    private EditText mEtTitle;

    @ViewInject(id = R.id.et_content)
    private EditText mEtContent;

    @ViewInject(id = R.id.et_cost)
    private EditText mEtCost;

    @ViewInject(id = R.id.travel_detail_content_img)
    private ImageView mImg;

    /**
     * Left bottom button, labelled save in initView; customClick routes it to save(true), so the
     * request carries status 1.
     */
    @ViewInject(click = "customClick", id = R.id.btn_botRight1)
    private Button mBtnSubmit;

    /**
     * Right bottom button, labelled publish in initView; customClick routes it to save(false), so
     * the request carries status 2.
     */
    @ViewInject(click = "customClick", id = R.id.btn_botRight2)
    private Button mBtnPub;

    /**
     * Tapping this opens the photo chooser popup for the cover picture.
     */
    @ViewInject(click = "customClick", id = R.id.tv_scenic_index_upload)
    private TextView mTvSceniIndexUpload;

    /**
     * Shows the linked scenic names, and isEdtEmpty reads this text to decide whether any spot is
     * chosen, so clearing it blocks saving.
     */
    @ViewInject(click = "customClick", id = R.id.tv_trip_choose)
    private TextView mTvScenicJoin;

    /**
     * Shows the trip summary: either the day and picture count built from the action 48 response,
     * or the string returned by StrategyStepActivity.
     */
    @ViewInject(click = "customClick", id = R.id.tv_trip_edit)
    private TextView mTvTripEdit;

    @ViewInject(click = "customClick", id = R.id.trip_iv_choose)
    private ImageView mIvTripChoose;

    @ViewInject(click = "customClick", id = R.id.trip_iv_edit)
    private ImageView mIvTripEdit;

    /**
     * Hidden in initView; nothing here sets its text.
     */
    @ViewInject(id = R.id.tv_scenic_index_upload_time)
    private TextView mTvSceniIndexUploadTime;
    
    /**
     * Camera output path, set just before the capture intent starts and kept through
     * instance-state save and restore, so the TAKE_PHOTO_CODE result still finds the file.
     */
    private String mTakePhotoPath;

    /**
     * Request codes for startActivityForResult; onActivityResult tells results apart only by these
     * values, so all four must stay distinct.
     */
    private final int    CHOOSE_PHOTO_CODE  = 1000;

    /** 拍照处理 */
    private final int    TAKE_PHOTO_CODE    = 2000;

    private final int    REQUEST_CHECK_CODE = 1;

    private final int    REQUEST_MAB_CODE   = 2;

    /**
     * Created on first use in showChoosePicPop and reused afterwards.
     */
    private ChoosePicPop mChoosePicPop;

    /** 上传进度对话框 */
    private Dialog        mDialogUpload;
    private TextView      mTvUploadTitle;
    private TextView      mTvUploadPercent;
    private Button        mBtnUploadRetry;
    private Button        mBtnUploadBack;
    /**
     * Created in initView; onUpload and saveRequest post their work to it, so neither may run
     * before initView.
     */
    private Handler      mHandler;
    private ProgressBar  mPbUpload;

    /** 上传图片路径 */
    private ArrayList<String> mUploadImgPath       = new ArrayList<>();
    /**
     * Path of the picture last uploaded successfully; save compares it with the current pick to
     * avoid uploading the same file twice.
     */
    private ArrayList<String> mOldPath             = new ArrayList<>();

    private FinalBitmap       mFinalBitmap;

    /**
     * One upload descriptor reused for every attempt: the constructor fixes its URL and result
     * class, upload resets its id and files, and the back button stops the task by that id.
     */
    private UploadBean        bean;

    /**
     * Size handed to ImageHelp.getZCImgUrl for the loaded thumbnail: the width is the screen width
     * and the height is fixed at 120 by the constructor.
     */
    private int               mPicWidth            = 0;
    private int               mPicHeight           = 0;
    
    /**
     * Records which button started the save; saveRequest turns true into status 1 and false into
     * status 2.
     */
    private boolean           mIsSave              = false;

    /** 属性用于保存数据 */
    private static ArrayList<ScenicsClass> mSelList = null;

    /**
     * Static, so every instance shares it; each constructor replaces it, and it carries the form
     * copy, the travel id and the uploaded litimg between calls.
     */
    private static TravelHandBookBean mTravelHandBook = new TravelHandBookBean();

    /**
     * Resets both static holders, so a new view never sees the previous screen's selection. It
     * stores the given id, which requestData later uses to decide whether to load a guide.
     */
    public StrategyUploadView(AbsActivity activity,
            Class<?> indexActivityClass, String id) {
        super(activity, indexActivityClass);
        mSelList = new ArrayList<ScenicsClass>();
        mTravelHandBook = new TravelHandBookBean();
        mTravelHandBook.setTravelId(id);
        bean = new UploadBean();
        UploadTravelRequest request = new UploadTravelRequest();
        // The upload address is the request URL followed by ?sn= and the request's method name.
        bean.setUrl(new StringBuilder(String.valueOf(request.getUrl())).append("?sn=")
                .append(request.getMethodName()).toString());
        bean.setResultClass(UploadTraveInfo.class);
        mFinalBitmap = ProjectApp.getInstance().getFinalBitmap();

        mPicWidth = AppUtils.getScreenWidth(activity);
        mPicHeight = 120;
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_travel_hand_book;
    }

    @Override
    protected int getBottomBarRightId() {
        return R.layout.layout_botright_btn2;
    }

    @Override
    public void response(int actionId, ResponseBean responseBean) {
        switch (actionId) {
            // Setup callback: views are configured first, then the guide is loaded, and from this
            // point on mHandler exists.
            case -10000:
                initView();
                requestData();
                break;
            // Response to the GetTravelDetail request sent by requestData; it refills every form
            // field from the stored guide.
            case 48:
                TravelNotesDetailBean travelNotesDetailBean = (TravelNotesDetailBean) responseBean
                        .getResult();
                String thumbUrl = travelNotesDetailBean.getThumbUrl();

                if (!StringUtil.isEmpty(thumbUrl)) {
                    // The thumbnail URL is built for the screen width by 120 before FinalBitmap
                    // loads it into mImg.
                    thumbUrl = ImageHelp.getZCImgUrl(thumbUrl, mPicWidth,
                            mPicHeight);
                    mFinalBitmap.display(mImg, thumbUrl);
                }

                mEtTitle.setText(travelNotesDetailBean.getTitle());

                // 关联景区
                mSelList.clear();
                // The spots are copied into mSelList so that a later save sends them. Their names
                // are joined with commas and the last comma is dropped, so spots A and B show
                // "A,B". The non-empty check guarantees there is a trailing comma to delete.
                if (travelNotesDetailBean.getScenicsClasses() != null && !travelNotesDetailBean.getScenicsClasses().isEmpty()) {
                    mSelList.addAll(travelNotesDetailBean.getScenicsClasses());
                    StringBuffer scenics = new StringBuffer();
                    for (ScenicsClass scenicsClass : travelNotesDetailBean.getScenicsClasses()) {
                        scenics.append(scenicsClass.getName());
                        scenics.append(",");
                    }
                    scenics.deleteCharAt(scenics.length() - 1);
                    mTvScenicJoin.setText(scenics.toString());
                } else {
                    mTvScenicJoin.setText("");
                }


                // 行程
                int day     = 0;
                int picCount = 0;
                ArrayList<TravelDetailBean> detailList = travelNotesDetailBean.getTravelDetailList();

                // The day count is the number of detail entries, and the picture count is the sum
                // of each entry's days list size. Two entries holding 3 and 0 items give "共2天，3P";
                // a null or empty list gives "共0天，0P".
                if (detailList != null && !detailList.isEmpty()) {
                    day = detailList.size();
                    for (TravelDetailBean detail : detailList) {
                        if (detail.getDays() != null && !detail.getDays().isEmpty()) {
                            picCount+=detail.getDays().size();
                        }
                    }
                }

                mTvTripEdit.setText("共" + day + "天，" + picCount + "P");

                mEtContent.setText(travelNotesDetailBean.getContent());

                mEtCost.setText(travelNotesDetailBean.getCost());
                break;
            // Response to the AddTravelHandBook request. Storing the returned id makes later saves
            // send it, and it lets customClick open trip editing instead of asking the user to
            // save first.
            case 49:
                TravelInfoIdBean result = (TravelInfoIdBean) responseBean.getResult();
                mTravelHandBook.setTravelId(result.getId());
                ToastUtil.showToast(mActivity, "提交成功");
                break;

        }
    }

    /**
     * Only action 49 failures are reported; other action ids are ignored here.
     */
    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 49:
                ToastUtil.showToast(mActivity, "提交失败");
                break;
        }
    }

    /**
     * Runs once from the -10000 callback; the Handler is bound to the thread running it.
     */
    private void initView() {
        mHandler = new Handler();
        this.setTitleBarTitle("上传攻略");
        this.mBtnSubmit.setText("保存");
        this.mBtnPub.setText("发布");
        mEtTitle.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        mEtTitle.requestFocus();
        mTvSceniIndexUploadTime.setVisibility(View.GONE);
    }

    private void showChoosePicPop() {
        if (mChoosePicPop == null) {
            mChoosePicPop = new ChoosePicPop(mActivity,
                    this.getResources().getString(R.string.choose_photo),
                    this.getResources().getString(R.string.take_photo),
                    new ChoosePicPop.ChooseItemClick() {

                        @Override
                        public void onTakePhoteClick() {
                            // The file name comes from the current time plus .jpg and sits in the
                            // camera directory.
                            String name = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                            mTakePhotoPath = FileManager.getInstance().getCameraPath() + name ;

                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.
                                    EXTRA_VIDEO_QUALITY, 1);
                            // EXTRA_OUTPUT makes the camera write the photo to this file, which is
                            // why the TAKE_PHOTO_CODE branch reads mTakePhotoPath instead of the
                            // returned intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTakePhotoPath)));
                            mActivity.startActivityForResult(intent, TAKE_PHOTO_CODE);

                        }

                        @Override
                        public void onChoosePhotoClick() {
                            // Picks from external images; the returned content URI is turned into
                            // a file path by ImageHelp.getPicturePath.
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            mActivity.startActivityForResult(intent, CHOOSE_PHOTO_CODE);
                        }
                    });
        }
        mChoosePicPop.showAtLocation(Tools.getRootView(mActivity),
                Gravity.CENTER, 0, 0);
    }

    /**
     * Receives the clicks wired by the ViewInject click attributes on the fields above.
     */
    public void customClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_scenic_index_upload:
                this.showChoosePicPop();
                break;
            case R.id.tv_trip_choose:
            case R.id.trip_iv_choose:
                // Sends the current selection under key "ee"; ScenicListActivity answers under
                // "result", which REQUEST_CHECK_CODE reads.
                intent.putExtra("ee", mSelList);
                intent.setClass(mActivity, ScenicListActivity.class);
                mActivity.startActivityForResult(intent, REQUEST_CHECK_CODE);
                break;
            case R.id.tv_trip_edit:
            case R.id.trip_iv_edit:
                // Trip editing needs a travel id, which exists only after loading a guide or a
                // successful action 49; otherwise the user is asked to save first.
                final String travelId = mTravelHandBook.getTravelId();
                if (!StringUtil.isEmpty(travelId)) {
                    intent.setClass(mActivity, StrategyStepActivity.class);
                    intent.putExtra("travelId", travelId);
                    mActivity.startActivityForResult(intent, REQUEST_MAB_CODE);
                } else {
                    showRemindDialog("提示信息", "请先保存信息");
                }
                break;
            case R.id.btn_botRight1:
                save(true);
                
                break;
            case R.id.btn_botRight2:
                save(false);
      
                break;
        }
    }

    /**
     * Copies the raw field texts into mTravelHandBook, storing the scenic selection as JSON of
     * mSelList; saveRequest later reads only this copy.
     */
    private void setBeanData() {

        this.mTravelHandBook.setTitle(mEtTitle.getText().toString());
        mTravelHandBook.setScenic(JsonUtil.toJson(mSelList));
        this.mTravelHandBook.setCost(mEtCost.getText().toString());
        this.mTravelHandBook.setContent(mEtContent.getText().toString());
    }

    /**
     * Returns true only when title, scenic names, intro and cost are all non-blank after trimming.
     * Fields are checked in that order, and the first blank one gets a toast and focus before
     * false is returned.
     */
    private boolean isEdtEmpty() {
        if (StringUtil.isEmpty(mEtTitle.getText().toString().trim())) {
            ToastUtil.showToast(mActivity, "请输入您的攻略名称");
            mEtTitle.requestFocus();
            return false;
        } else if (StringUtil.isEmpty(mTvScenicJoin.getText().toString()
                .trim())) {
            ToastUtil.showToast(mActivity, "请选择您的关联景区");
            mTvScenicJoin.requestFocus();
            return false;
        } else if (StringUtil
                .isEmpty(mEtContent.getText().toString().trim())) {
            ToastUtil.showToast(mActivity, "请输入导语内容");
            mEtContent.requestFocus();
            return false;
        } else if (StringUtil.isEmpty(mEtCost.getText().toString().trim())) {
            ToastUtil.showToast(mActivity, "请输入费用构成");
            mEtCost.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * A file that does not decode leaves both the preview and the path list unchanged. Otherwise
     * the preview is scaled to a fifth of each side, so 4000x3000 becomes 800x600, while the full
     * file path is what gets uploaded.
     */
    private void addPicPath(String picturePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        if (bitmap == null) {
            return;
        }
        Bitmap smallBitmap = Tools.zoomBitmap(bitmap, bitmap.getWidth() / 5,
                bitmap.getHeight() / 5);
        // The full-size bitmap is released right after the small copy exists, since only the copy
        // is displayed.
        bitmap.recycle();

        mImg.setImageBitmap(smallBitmap);
        // Clearing first keeps the list at one path, so a new pick replaces the old cover.
        mUploadImgPath.clear();
        mUploadImgPath.add(picturePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving the current picture, spots and trip
        // text as they were.
        if (resultCode == Activity.RESULT_OK) {
            String picturePath = null;
            switch (requestCode) {
                case CHOOSE_PHOTO_CODE:
                    picturePath = ImageHelp.getPicturePath(mActivity, data.getData());
                    addPicPath(picturePath);
                    break;
                case TAKE_PHOTO_CODE:
                    picturePath = mTakePhotoPath;
                    // The photo file is rotated on disk before it is decoded for the preview and
                    // queued for upload.
                    ImageHelp.rotaingImageView(new File(mTakePhotoPath));
                    addPicPath(picturePath);
                    break;
                case REQUEST_CHECK_CODE:
                    // The selection is replaced only when a result list came back, and the label
                    // then shows the names joined by semicolons.
                    if (data.getSerializableExtra("result") != null) {
                        mSelList.clear();
                        mSelList.addAll((ArrayList<ScenicsClass>) data.getSerializableExtra("result"));
                        mTvScenicJoin.setText(getChecked(mSelList));
                    }
                    break;
                case REQUEST_MAB_CODE:
                    // The trip summary changes only when a non-empty string comes back.
                    final String result = data.getStringExtra("result");
                    if (!StringUtil.isEmpty(result))
                        mTvTripEdit.setText(result);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Joins the names with semicolons and drops the last one, so A, B and C give "A;B;C"; a null
     * or empty list gives an empty string.
     */
    public String getChecked(final List<ScenicsClass> lists) {
        StringBuffer sb = new StringBuffer();
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                sb.append(lists.get(i).getName());
                sb.append(";");
                if (i == lists.size() - 1) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 弹出提示对话框
     */
    private void showRemindDialog(String title, String tip) {
        EsDialog.Builder builder = new EsDialog.Builder(mActivity);
        builder.setTitle(title);
        builder.setMessage(tip);
        builder.setPositiveButton("确定", null);
        builder.create().show();
    }

    /**
     * 初始化上传进度条对话框
     */
    private void initUploadDialog() {
        // Built and wired only once; every call still resets the bar, the title and the percent to
        // 0 before showing.
        if (mDialogUpload == null) {
            mDialogUpload = new Dialog(mActivity, R.style.dialog_no_fullscreen);
            mDialogUpload.setContentView(R.layout.layout_uploading);
            mPbUpload = (ProgressBar) mDialogUpload.findViewById(R.id.pb_upload);
            mTvUploadPercent = (TextView) mDialogUpload.findViewById(R.id.tv_percent);
            mBtnUploadRetry = (Button) mDialogUpload.findViewById(R.id.btn_retry);
            mBtnUploadBack = (Button) mDialogUpload.findViewById(R.id.btn_back);

            // Dismissing hides retry, so the next upload starts without it.
            mDialogUpload.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    mBtnUploadRetry.setVisibility(View.GONE);
                }
            });

            androidOnClickListener onclick = new androidOnClickListener();
            mBtnUploadRetry.setVisibility(View.GONE);
            mBtnUploadRetry.setOnClickListener(onclick);
            mBtnUploadBack.setOnClickListener(onclick);
            mTvUploadTitle = (TextView) mDialogUpload.findViewById(R.id.tv_title);
            // Not cancelable, so only the back button closes it, and that also stops the running
            // task.
            mDialogUpload.setCancelable(false);
        }
        mPbUpload.setProgress(0);
        mTvUploadTitle.setText(R.string.upload_data_picture);
        mTvUploadPercent.setText(this.getResources().getString(R.string.percent, 0));
        if (!mDialogUpload.isShowing())
            mDialogUpload.show();
    }

    private class androidOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_retry:
                    // Retry starts a fresh task with a new id, then hides itself until another
                    // error shows it.
                    upload();
                    mBtnUploadRetry.setVisibility(View.GONE);
                    break;
                case R.id.btn_back:
                    // Stops the task under the current bean id, then closes the dialog without
                    // saving.
                    UploadManager.getInstance(ProjectApp.getInstance()).stopTask(bean.getId());
                    mDialogUpload.dismiss();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Does nothing unless validation passes. With no new picture, or when the first path equals
     * the last uploaded one, it sends the save directly. Otherwise it uploads first, and
     * onComplete sends the save.
     */
    private void save(boolean isSave) {
        if (isEdtEmpty()) {
            setBeanData();
            mIsSave = isSave;
            if ((mUploadImgPath == null || mUploadImgPath.isEmpty()) || (mOldPath != null && !mOldPath.isEmpty() && (mUploadImgPath.get(0).equals(mOldPath.get(0))))) {
                saveRequest();
            } else {
                upload();
            }
        }
    }

    /**
     * Opens the progress dialog before starting, so that onUpload finds its views. Each attempt
     * takes the current time as its id, so a retry is a new task.
     */
    private void upload() {
        initUploadDialog();
        ArrayList<UploadFileData> fileDatas = new ArrayList<>();
        for (String string : mUploadImgPath) {
            L.i("上传照片path=" + string);
            fileDatas.add(new UploadFileData(new File(string)));
        }
        this.bean.setId(System.currentTimeMillis());
        bean.setFileLists(fileDatas);
        UploadManager.getInstance(ProjectApp.getInstance()).startTask(bean, this);
    }

    /**
     * Only runs when the constructor got a non-empty travel id; for a new guide, the form stays
     * empty.
     */
    protected void requestData() {
        final String travelId = mTravelHandBook.getTravelId();
        if (!StringUtil.isEmpty(travelId)) {
            GetTravelDetail request = new GetTravelDetail();
            request.setTravelId(travelId);
            this.viewAction(48, request);
        }
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void onUpload(final UploadInfo info) {
        // Posted to mHandler so the view changes run on the thread that ran initView.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int state = info.getState();
                // Bytes sent over total, as a whole percent; 50 of 200 gives 25.
                int progress = (int) (info.getProgress() / (float) info.getTotal() * 100);

                if (1 == state) {
                    // The shown value is 3 below the computed one and never below zero, so 25
                    // shows 22 and 2 shows 0.
                    int percent = progress < 3 ? 0 : progress - 3;
                    mPbUpload.setProgress(percent);
                    mTvUploadPercent.setText(StrategyUploadView.this.getResources()
                            .getString(R.string.percent, percent));
                } else if (3 == state) {
                    // State 3 forces the bar to 100 and shows the upload_success text.
                    mPbUpload.setProgress(100);
                    mTvUploadPercent.setText(StrategyUploadView.this.getResources()
                            .getString(R.string.percent, 100));
                    ToastUtil.showQuickToast(mActivity, StrategyUploadView.this.getResources()
                                    .getString(R.string.upload_success));
                } else if (2 == state) {
                    // State 2 shows the error title and reveals retry.
                    mTvUploadTitle.setText(R.string.upload_error);
                    mBtnUploadRetry.setVisibility(View.VISIBLE);
                } else if (5 == state) {
                    // States 5 and 4 only change the title and hide retry if it is visible.
                    mTvUploadTitle.setText(R.string.upload_picture);
                    if (mBtnUploadRetry.getVisibility() == View.VISIBLE)
                        mBtnUploadRetry.setVisibility(View.GONE);
                } else if (4 == state) {
                    mTvUploadTitle.setText(R.string.upload_wait);
                    if (mBtnUploadRetry.getVisibility() == View.VISIBLE)
                        mBtnUploadRetry.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onComplete(Long id, UploadResultBean response) {
        if (response.getResult() != null) {
            final UploadTravelResultInfo uploadTravelResultInfo = (UploadTravelResultInfo) response.getResult();
            mTravelHandBook.setLitimg(uploadTravelResultInfo.getLitimg());
            if (mUploadImgPath != null && !mUploadImgPath.isEmpty()) {
                mOldPath.clear();
                mOldPath.add(mUploadImgPath.get(0));
            }
            saveRequest();
        }
    }

    private void saveRequest() {
        // Posted to mHandler because onComplete calls this too, and the request is then built and
        // sent on the handler's thread.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                AddTravelHandBook request = new AddTravelHandBook();
                request.setTitle(mTravelHandBook.getTitle());
                request.setScenic(mTravelHandBook.getScenic());
                request.setCost(mTravelHandBook.getCost());
                request.setContent(mTravelHandBook.getContent());
                String travelId = mTravelHandBook.getTravelId();
                request.setStatus(mIsSave ? 1 : 2);
                // An empty travel id and an empty litimg are both sent as "" rather than null.
                if (StringUtil.isEmpty(travelId)) {
                    travelId    = "";
                }
                request.setTravelId(travelId);
                request.setLitimg(!StringUtil.isEmpty(mTravelHandBook.getLitimg()) ? mTravelHandBook.getLitimg() : "");
                viewAction(49, request);
                // The progress dialog closes once the save request is sent, not when its response
                // arrives.
                if (mDialogUpload != null && mDialogUpload.isShowing())
                    mDialogUpload.dismiss();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera path is kept, since it is needed to read the photo after a restore.
        outState.putString("take_photo_path", mTakePhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mTakePhotoPath = savedInstanceState.getString("take_photo_path");
        }
    }
}
