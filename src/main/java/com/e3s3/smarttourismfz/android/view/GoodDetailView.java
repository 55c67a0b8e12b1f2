/*
 * Shows one product: a header with picture, rating, like count, optional album and tabs, plus its
 * HTML overview. After the -10000 callback, it fills the header from a bean handed in through
 * setGood if there is one. It then asks for albums under action 30 and, after a 500 ms delay, for
 * page 1 of the product's businesses under action 22. That business response supplies the product
 * details when no bean was handed in, and it decides which tabs appear. Likes go out under action
 * 38 and, on success, raise the local count by one. Selecting a tab opens the business list or the
 * comments screen.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.AlbumsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.BusinessBean;
import com.e3s3.smarttourismfz.android.model.bean.response.GoodBusinessListBean;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;
import com.e3s3.smarttourismfz.android.model.request.AddPraise;
import com.e3s3.smarttourismfz.android.model.request.GetAlbumsList;
import com.e3s3.smarttourismfz.android.model.request.GetGoodBusinessList;
import com.e3s3.smarttourismfz.common.business.help.ConvertHelp;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnPraiseAddListener;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.widget.DetailHeaderView;
import com.e3s3.smarttourismfz.common.widget.TipView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 商品详细
 */

public class GoodDetailView extends BaseMainTopSuspendView implements DetailHeaderView.OnHeaderTagSelectedListener, OnPraiseAddListener, OnRetryListener {

    @ViewInject(id = R.id.good_detail_tv_content)
    private TextView mTvContent;

    @ViewInject(id = R.id.good_detail_header)
    private DetailHeaderView mHeaderDetailView;

    @ViewInject(id = R.id.good_detail_tip_view)
    private TipView mTipView;


    /**
     * Filled only by a non-empty action 30 response, and handed to the album screen when the album
     * is clicked.
     */
    private ArrayList<AlbumsListBean> mAlbums = new ArrayList<AlbumsListBean>();
    private ArrayList<BusinessBean> mBusinesses = new ArrayList<BusinessBean>();

    private GoodBusinessListBean mGoodBusiness;

    private ItemBean mGood;

    private Handler mHandler;

    /**
     * Replaced in response 22: both tabs when the product has businesses, only the comment tab
     * otherwise. Every assignment keeps the titles and icons the same length.
     */
    private String[] mTagTitles = {"商家", "点评"};
    private int[] mTagResIds = {R.drawable.icon_business, R.drawable.icon_comment};

    private String mGoodId = "";
    private String mGoodName = "";

    public GoodDetailView(AbsActivity activity, Class<?> indexActivityClass) {
        super(activity, indexActivityClass);
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_good_detail;
    }

    @Override
    protected int getBottomBarRightId() {
        return 0;
    }

    @Override
    public void response(int actionId, ResponseBean responseBean) {
        switch (actionId) {
            case -10000:
                initView();
                getAlbums();
                break;

            case 22:
                mGoodBusiness = (GoodBusinessListBean) responseBean.getResult();
                if (mGoodBusiness != null) {
                    // The business-list result is itself an ItemBean carrying the product's
                    // fields, so it becomes the displayed product and replaces any bean from
                    // setGood.
                    mGood = mGoodBusiness;
                    refresh();
                    List<BusinessBean> businesses = mGoodBusiness.getBusinesses();
                    if (businesses != null && businesses.size() > 0) {
                        mBusinesses.addAll(businesses);
                        mTagTitles = new String[]{"商家", "点评"};
                        mTagResIds = new int[]{R.drawable.icon_business, R.drawable.icon_comment};
                    } else {
                        mTagTitles = new String[]{"点评"};
                        mTagResIds = new int[]{R.drawable.icon_comment};
                    }
                } else {
                    mTagTitles = new String[]{"点评"};
                    mTagResIds = new int[]{R.drawable.icon_comment};
                    // With no result, the tip shows "07" with action 22 as its retry action, and
                    // initView registered this view as the tip's retry listener.
                    mTipView.setOnRetryAction(actionId);
                    mTipView.setTip("07");
                }
                refreshTags();
                break;

            case 30:
                List<AlbumsListBean> albums = (List<AlbumsListBean>) responseBean.getResult();
                if (albums != null && albums.size() > 0) {
                    mAlbums.addAll(albums);
                    refreshAlbum();
                }
                break;

            case 38:
                String result = (String) responseBean.getResult();
                // The count is raised locally once the server accepts the like rather than
                // reloaded, so 12 likes become 13.
                int likes = mGood.getLikes();
                ++likes;
                mGood.setLikes(likes);
                mHeaderDetailView.addPraise();
                mHeaderDetailView.setLikes(mGoodId, String.valueOf(mGood.getLikes()));
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 22:
                // A load error only shows the tip when nothing is displayed yet; with a bean from
                // setGood, the content stays visible.
                if (mGood == null) {
                    mTipView.setOnRetryAction(actionId);
                    mTipView.setTip(error.getCode());
                }
                break;

            case 38:
                ToastUtil.showToast(mActivity, "添加点赞失败");
                break;
        }
    }

    /**
     * 重试加载
     *
     * @param actionId identification
     */
    @Override
    public void onRetry(int actionId) {
        switch (actionId) {
            case 22:
                getGoodBusinessesList();
                break;
        }
    }

    public void setGood(ItemBean good) {
        mGood = good;
    }

    /**
     * Used when no bean is passed: the id feeds the album, business and like requests, and the
     * name becomes the title.
     */
    public void setInfo(String id, String name) {
        mGoodId = id;
        mGoodName = name;
    }

    /**
     * Needs mGood to be set, since the star value is stored on it as well as shown in the header.
     */
    public void setRating(float star) {
        mGood.setStar(star);
        mHeaderDetailView.setRating(star);
    }

    private void initView() {

        mHandler = new Handler();

        // Without a bean, only the delayed business request can fill the screen. With one, the
        // content shows at once and the business request still runs to decide the tabs.
        if (mGood == null) {
            getGoodBusinessesList();
        } else {
            mGoodName = mGood.getName();
            mGoodId = mGood.getId();
            refresh();
            getGoodBusinessesList();
        }

        setTitleBarTitle(mGoodName);

        mTipView.setOnRetryListener(this);
        mTipView.setTip("0000");
    }

    private void refresh() {

        // Makes the content visible and hides the tip, so an earlier loading or error tip
        // disappears once product data is shown.
        mTvContent.setVisibility(View.VISIBLE);
        mTipView.setVisibility(View.GONE);
        mHeaderDetailView.setPic(R.drawable.bg_good, mGood.getImg());
        mHeaderDetailView.setRating(mGood.getStar());
        mHeaderDetailView.setLikes(mGoodId, String.valueOf(mGood.getLikes()));
        mHeaderDetailView.setOnPraiseAddListener(this);

        String overview = mGood.getOverview();
        if (!TextUtils.isEmpty(overview)) {
            mTvContent.setText(TextUtils.concat("\t\t", Html.fromHtml(overview)));
        }
    }

    private void refreshAlbum() {
        mHeaderDetailView.showAlbum();
        mHeaderDetailView.setAlbumOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the album screen starting at index 0, passing the product name and the
                // albums converted by ConvertHelp.
                IntentHelp.toAlbums(mActivity, mGoodName, ConvertHelp.toAlbumImgBean(mAlbums), 0);
            }
        });
    }

    private void refreshTags() {
        mHeaderDetailView.setTags(mTagTitles, mTagResIds);
        mHeaderDetailView.setOnHeaderTagSelectedListener(this);
    }

    private void getAlbums() {
        GetAlbumsList getAlbumsList = new GetAlbumsList();
        getAlbumsList.setID(mGoodId);
        getAlbumsList.setType("");
        viewAction(30, getAlbumsList);
    }

    private void getGoodBusinessesList() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GetGoodBusinessList getGoodBusinessList = new GetGoodBusinessList();
                getGoodBusinessList.setPageIndex(1);
                getGoodBusinessList.setPageSize(16);
                getGoodBusinessList.setProductId(mGoodId);
                viewAction(22, getGoodBusinessList);
            }
        }, 500L);
    }

    private void addPraise() {
        AddPraise addPraise = new AddPraise();
        addPraise.setId(mGoodId);
        // Type 6 matches the value passed to the comments screen for this product in
        // onHeaderTagSelected.
        addPraise.setType(6);
        viewAction(38, addPraise);
    }

    @Override
    public void onPraiseAdd(String id, boolean isPraiseAdd) {
        // When the header reports true, only a toast is shown and no request is sent.
        if (isPraiseAdd) {
            ToastUtil.showToast(mActivity, "已添加过点赞");
        } else {
            addPraise();
        }
    }

    @Override
    public void onHeaderTagSelected(int position, String tagTitle) {
        // Tabs are matched by their titles, so these strings must stay equal to the ones placed in
        // mTagTitles.
        if ("商家".equals(tagTitle)) {
            // mBusinesses is passed along, so the list screen opens with the businesses already
            // loaded here.
            IntentHelp.toGoodBusinessesList(mActivity, mGoodId, mBusinesses);
        } else if ("点评".equals(tagTitle)) {
            IntentHelp.toComments(mActivity, mGoodId, 6, mGoodName);
        }
    }
}
