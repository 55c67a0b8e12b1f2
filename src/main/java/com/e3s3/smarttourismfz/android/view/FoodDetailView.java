/*
 * Shows one food's detail header, overview text and tabs, and loads its albums, its business list
 * and praise updates through request actions 30, 17 and 38. Callers supply either a full ItemBean
 * with setFood or only an id and name with setInfo before response action -10000, which runs
 * initView and then getAlbums. With a food in hand the page draws at once; otherwise it waits for
 * the business list response, whose result also becomes mFood. That response decides the header
 * tags: a business tab appears only when businesses came back, and choosing a tab opens either the
 * business list or the comments for mFoodId.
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
import com.e3s3.smarttourismfz.android.model.bean.response.FoodBusinessListBean;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;
import com.e3s3.smarttourismfz.android.model.request.AddPraise;
import com.e3s3.smarttourismfz.android.model.request.GetAlbumsList;
import com.e3s3.smarttourismfz.android.model.request.GetFoodBusinessList;
import com.e3s3.smarttourismfz.common.business.help.ConvertHelp;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnPraiseAddListener;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.widget.DetailHeaderView;
import com.e3s3.smarttourismfz.common.widget.TipView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FoodDetailView extends BaseMainTopSuspendView implements DetailHeaderView.OnHeaderTagSelectedListener, OnPraiseAddListener, OnRetryListener {
    @ViewInject(id = R.id.food_detail_tv_content)
    private TextView mTvContent;
    @ViewInject(id = R.id.food_detail_tip_view)
    private TipView mTipView;
    @ViewInject(id = R.id.food_detail_header)
    private DetailHeaderView mHeaderDetailView;

    private ArrayList<AlbumsListBean> mAlbums;
    /**
     * Set by setFood or by response 17; refresh, setRating and the praise response read it, so
     * they need one of those two to have happened first.
     */
    private ItemBean mFood;
    private FoodBusinessListBean mFoodBusiness;
    /**
     * Collects the businesses from response 17 and is handed to the business list screen when the
     * business tab is chosen.
     */
    private ArrayList<BusinessBean> mBusinesses;
    /**
     * Titles and icons go to the header in matching order, and response 17 always replaces both
     * together so their lengths stay equal.
     */
    private String[] mTagTitles = new String[]{"商家", "点评"};
    private int[] mTagResIds = new int[]{R.drawable.icon_business, R.drawable.icon_comment};
    private Handler mHandler;
    /**
     * Empty until setInfo or initView (copying from mFood) fills it; every request and navigation
     * uses it as the food's id.
     */
    private String mFoodId = "";
    private String mFoodName = "";

    public FoodDetailView(AbsActivity activity, Class<?> indexActivityClass) {
        super(activity, indexActivityClass);
        mAlbums = new ArrayList<>();
        mBusinesses = new ArrayList<>();
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_food_detail;
    }

    @Override
    protected int getBottomBarRightId() {
        return 0;
    }

    @Override
    public void response(int action, ResponseBean bean) {
        switch (action) {
            case -10000:
                // initView must run first: it copies the id from mFood, which getAlbums then
                // sends.
                initView();
                getAlbums();
                break;
            case 17:
                mFoodBusiness = (FoodBusinessListBean) bean.getResult();
                if (mFoodBusiness != null) {
                    // The business list result is itself an ItemBean, so it also becomes the food
                    // shown, replacing any food passed to setFood.
                    mFood = mFoodBusiness;
                    refresh();
                    List<BusinessBean> bs = mFoodBusiness.getBusinesses();
                    if (bs != null && bs.size() > 0) {
                        mBusinesses.addAll(bs);
                        mTagTitles = new String[]{"商家", "点评"};
                        mTagResIds = new int[]{R.drawable.icon_business, R.drawable.icon_comment};
                    } else {
                        mTagTitles = new String[]{"点评"};
                        mTagResIds = new int[]{R.drawable.icon_comment};
                    }
                } else {
                    // With no result, only the comment tab is shown and the tip view offers a
                    // retry bound to action 17.
                    mTagTitles = new String[]{"点评"};
                    mTagResIds = new int[]{R.drawable.icon_comment};
                    mTipView.setOnRetryAction(action);
                    mTipView.setTip("07");
                }
                refreshTags();
                break;
            case 30:
                List<AlbumsListBean> as = (List<AlbumsListBean>) bean.getResult();
                if (as != null && as.size() > 0) {
                    mAlbums.addAll(as);
                    refreshAlbum();
                }
                break;
            case 38:
                String result = (String) bean.getResult();
                // The praise is counted locally instead of refetching, e.g. 12 likes become 13 in
                // both mFood and the header.
                int praise = mFood.getLikes();
                praise++;
                mFood.setLikes(praise);
                mHeaderDetailView.addPraise();
                mHeaderDetailView.setLikes(mFoodId, String.valueOf(mFood.getLikes()));
                break;
            default:
                break;
        }
    }

    @Override
    public void responseErro(int action, ErrorBean errorBean) {
        switch (action) {
            case 17:
                // The error tip replaces the page only when nothing is shown yet; if setFood
                // already drew the food, a failed business fetch leaves the page as it is and sets
                // no tags.
                if (mFood == null) {
                    mTipView.setOnRetryAction(action);
                    mTipView.setTip(errorBean.getCode());
                }
                break;
            case 38:
                ToastUtil.showToast(mActivity, "添加点赞失败");
                break;
        }
    }

    @Override
    public void onRetry(int action) {
        switch (action) {
            case 17:
                getFoodBusinessesList();
                break;
            default:
                break;
        }
    }

    public void setFood(ItemBean food) {
        this.mFood = food;
    }

    public void setInfo(String foodId, String foodName) {
        this.mFoodId = foodId;
        this.mFoodName = foodName;
    }

    /**
     * Expects mFood to be set; it updates both the stored star value and the header.
     */
    public void setRating(float rating) {
        mFood.setStar(rating);
        mHeaderDetailView.setRating(rating);
    }

    private void initView() {
        // The handler is created before either branch because getFoodBusinessesList posts through
        // it.
        mHandler = new Handler();
        if (mFood == null) {
            getFoodBusinessesList();
        } else {
            mFoodId = mFood.getId();
            mFoodName = mFood.getName();
            refresh();
            getFoodBusinessesList();
        }
        setTitleBarTitle(mFoodName);
        mTipView.setOnRetryListener(this);
        mTipView.setTip("0000");
    }


    private void refresh() {
        mTvContent.setVisibility(View.VISIBLE);
        // Hiding the tip here lets the content replace any tip set earlier by initView or a failed
        // request.
        mTipView.setVisibility(View.GONE);
        mHeaderDetailView.setPic(R.drawable.bg_food, mFood.getImg());
        mHeaderDetailView.setRating(mFood.getStar());
        mHeaderDetailView.setLikes(mFoodId, String.valueOf(mFood.getLikes()));
        // The praise listener is attached only here, so praise clicks reach onPraiseAdd only once
        // a food has been drawn.
        mHeaderDetailView.setOnPraiseAddListener(this);
        String overView = mFood.getOverview();
        if (!TextUtils.isEmpty(overView)) {
            // The two tabs indent the first line.
            mTvContent.setText(TextUtils.concat("\t\t", Html.fromHtml(overView)));
        }
    }

    private void refreshAlbum() {
        mHeaderDetailView.showAlbum();
        mHeaderDetailView.setAlbumOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the album viewer on the first image, index 0, with the whole album list
                // converted.
                IntentHelp.toAlbums(mActivity, mFoodName, ConvertHelp.toAlbumImgBean(mAlbums), 0);
            }

        });
    }

    private void refreshTags() {
        mHeaderDetailView.setTags(mTagTitles, mTagResIds);
        mHeaderDetailView.setOnHeaderTagSelectedListener(this);
    }

    private void getAlbums() {
        GetAlbumsList albums = new GetAlbumsList();
        albums.setID(mFoodId);
        albums.setType("");
        viewAction(30, albums);
    }

    private void getFoodBusinessesList() {
        // Always asks for page 1 of 16 businesses after 500 ms, and unlike the business list
        // screen it never calls delCache.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GetFoodBusinessList businessList = new GetFoodBusinessList();
                businessList.setPageIndex(1);
                businessList.setPageSize(16);
                businessList.setFoodId(mFoodId);
                viewAction(17, businessList);
            }

        }, 500);
    }

    private void addPraise() {
        AddPraise addPraise = new AddPraise();
        addPraise.setId(mFoodId);
        addPraise.setType(1);
        viewAction(38, addPraise);
    }

    @Override
    public void onPraiseAdd(String id, boolean isAdded) {
        // When isAdded is true only a toast is shown; otherwise request 38 is sent and its
        // response raises the count.
        if (isAdded) {
            ToastUtil.showToast(mActivity, "已添加过点赞");
        } else {
            addPraise();
        }
    }

    @Override
    public void onHeaderTagSelected(int position, String text) {
        if ("商家".equals(text)) {
            IntentHelp.toFoodBusinessesList(mActivity, mFoodId, mBusinesses);
        } else if ("点评".equals(text)) {
            IntentHelp.toComments(mActivity, mFoodId, 1, mFoodName);
        }
    }
}
