/*
 * Shows one travel guide fetched by its id. On the start action -10000 it sets the title and the
 * bottom button, then requests the detail as action 48 under a loading dialog; the response fills
 * the views in setData. Tapping either like view sends action 38 unless a like is already recorded
 * in memory or in SharedPreferences. A successful like stores the flag for this travel id and
 * raises the shown count locally. Other taps open the image viewer, share a text, or open comments
 * with type 12.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.DensityUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesDetailBean;
import com.e3s3.smarttourismfz.android.model.request.AddPraise;
import com.e3s3.smarttourismfz.android.model.request.GetTravelDetail;
import com.e3s3.smarttourismfz.android.view.adapter.ScenicTagAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.sharedpreferences.SharedPreferencesHelp;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;
import com.e3s3.smarttourismfz.common.widget.ScrollTagWidget;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 攻略详情
 */
public class StrategyDetailView extends BaseMainView implements ScrollTagWidget.OnTagSelectedListener {

    @ViewInject(id = R.id.tv_username)
    private TextView mTvUsername;
    @ViewInject(id = R.id.tv_travel_index)
    private TextView mTvTravelIndex;
    @ViewInject(click = "customClick", id = R.id.tv_likes)
    private TextView mTvLikes;
    @ViewInject(click = "customClick", id = R.id.tv_previous)
    private TextView mTvPrevious;
    @ViewInject(click = "customClick", id = R.id.tv_nextpage)
    private TextView mTvNextpage;
    @ViewInject(click = "customClick", id = R.id.tv_likes_left)
    private TextView mLvLikesLeft;
    @ViewInject(click = "customClick", id = R.id.img_litimg)
    private ImageView mImgLitimg;
    @ViewInject(id = R.id.scenic_tag_scroll_tag_widget)
    private ScrollTagWidget mScenicTagScrollTagWidget;
    @ViewInject(id = R.id.tv_content)
    private TextView mTvContent;
    @ViewInject(id = R.id.tv_cost)
    private TextView mTvCost;
    @ViewInject(click = "customClick", id = R.id.tv_share)
    private TextView mTvShare;
    @ViewInject(click = "customClick", id = R.id.btn_botRight)
    private TextView mBtnNext;
    /**
     * Stays null until the action 48 response arrives; setData, setLikes and the click handlers
     * all read it.
     */
    private TravelNotesDetailBean mTravelNotesListBean = null;
    private int mLineIndex = 0;
    private String mTitle;
    /**
     * Flags like
     */
    private String mTravelId;
    /**
     * Set when a like request is sent in this session and cleared if it fails. isPraise() also checks the stored per-travel
     * flag.
     */
    private boolean isPraiseAdd = false;

    /**
     * Shows the thumbnail, or bg_scenic_area when there is no thumbnail URL. The tag widget is set
     * only when scenic classes exist, with a width of screen width minus 90dp in pixels. Content
     * and cost get six leading spaces as an indent.
     */
    private void setData() {
        if (!TextUtils.isEmpty(mTravelNotesListBean.getThumbUrl())) {
            ImageLoaderHelper.displayImage(mImgLitimg, mTravelNotesListBean.getThumbUrl());
        } else {
            mImgLitimg.setImageResource(R.drawable.bg_scenic_area);
        }
        if (mTravelNotesListBean.getScenicsClasses() != null && !mTravelNotesListBean.getScenicsClasses().isEmpty()) {
            mScenicTagScrollTagWidget.setAdapter(
                    AppUtils.getScreenWidth(mActivity) - DensityUtil.dip2px(mActivity, 90.0F),
                    new ScenicTagAdapter(mActivity, mTravelNotesListBean.getScenicsClasses()));
            mScenicTagScrollTagWidget.setOnTagSelectedListener(this);
        }
        mTvUsername.setText("供献：" + mTravelNotesListBean.getUserName());
        setLikes();
        mTvContent.setText("      " + mTravelNotesListBean.getContent());
        mTvCost.setText("      " + mTravelNotesListBean.getCost());
    }

    /**
     * A negative like count is shown as 0, so a count of -1 displays "0".
     */
    public void setLikes(){
        int likes = mTravelNotesListBean.getLikes();
        if(likes < 0) {
            mTvLikes.setText("0");
        }else {
            mTvLikes.setText(String.valueOf(likes));
        }
    }

    /**
     * The title may be empty; initView then falls back to the travel_detail string.
     */
    public StrategyDetailView(AbsActivity activity, Class<?> indexActivityClass, String title, String travelId) {
        super(activity, indexActivityClass);
        this.mTitle = title;
        this.mTravelId = travelId;
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_travel_handbook_index;
    }

    @Override
    protected int getBottomBarRightId() {
        return R.layout.layout_botright_btn;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void response(int actionId, ResponseBean responseBean) {
        switch (actionId) {
            // Start action: set up the bar, then load the detail.
            case -10000:
                initView();
                getTravelDetailInfo();
                break;
            case 48:
                closeLoadingDialog();
                mTravelNotesListBean = (TravelNotesDetailBean) responseBean.getResult();
                setData();
                break;
            // A successful like is recorded both in memory and in SharedPreferences under this
            // travel id, so isPraise stays true on later visits. The count is raised locally
            // rather than fetched again, for example from 7 to 8.
            case 38:
                isPraiseAdd = true;
                SharedPreferencesHelp.setAddPraise(mActivity, mTravelId, true);
                mTravelNotesListBean.setLikes(mTravelNotesListBean.getLikes()+1);
                setLikes();
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 48:
                // A failed load closes the loading dialog and passes the error code to
                // callFailureAction.
                closeLoadingDialog();
                callFailureAction(actionId, error.getCode());
                break;
            case 38:
                // Clearing the flag lets the user try again; the stored per-travel flag was never
                // written for a failed like.
                isPraiseAdd = false;
                ToastUtil.showToast(mActivity, "添加点赞失败");
                break;
        }
    }

    private void addPraise(){
        AddPraise addPraise = new AddPraise();
        addPraise.setId(mTravelId);
        // Type 12 is the same value passed to toComments for this travel.
        addPraise.setType(12);
        viewAction(38, addPraise);
    }

    private boolean isPraise() {
        return isPraiseAdd || SharedPreferencesHelp.isPraiseAdd(mActivity, mTravelId);
    }


    private void initView() {
        setTitleBarTitle(TextUtils.isEmpty(mTitle) ? getResources().getString(R.string.travel_detail) : mTitle);
        // The bottom button is found again by id and cast to Button, because setText and
        // visibility are set on it here.
        mBtnNext = (Button) findViewById(R.id.btn_botRight);
        mBtnNext.setVisibility(View.VISIBLE);
        mBtnNext.setText("点评");
    }

    private void getTravelDetailInfo() {
        showLoadingDialog("加载中...");

        GetTravelDetail getTravelDetail = new GetTravelDetail();
        getTravelDetail.setTravelId(mTravelId);
        viewAction(48, getTravelDetail);
    }

    @Override
    public void onTagSelected(int position) {
        ToastUtil.showToast(mActivity,
                "景区：" + mTravelNotesListBean.getScenicsClasses().get(position).getName());
    }

    public void customClick(View view) {
        switch (view.getId()) {
            case R.id.img_litimg:
                // Opens the image viewer at index 0 only when the detail list is non-empty.
                if (mTravelNotesListBean.getTravelDetailList() != null
                        && !mTravelNotesListBean.getTravelDetailList().isEmpty()) {
                    IntentHelp.toTravelDetailImg(mActivity, mTravelNotesListBean.getTitle(), 0,
                            mTravelNotesListBean.getTravelDetailList());
                }
                break;
            case R.id.tv_share:
                String shareDesc = mTravelNotesListBean.getTitle();
                Tools.share(mActivity, "我在遇见福州上看到了一个攻略：" + shareDesc + "---非常不错哦，快去看看吧");
                break;
            case R.id.tv_likes_left:
            // Both like views share this path. The flag is set before the request, so a second tap
            // before the response is refused; responseErro clears the flag if the like fails.
            case R.id.tv_likes:
                if (isPraise()) {
                    ToastUtil.showToast(mActivity, "已添加过点赞");
                } else {
                    isPraiseAdd = true;
                    addPraise();
                }
                break;
            case R.id.btn_botRight:
                IntentHelp.toComments(mActivity, mTravelId, 12, mTitle);
                break;
        }
    }
}
