/*
 * Builds the header of a detail page: a main picture, an album button, a rating row, a like
 * counter and a horizontal tag strip. init inflates the layout, finds the views and records the
 * picture size as the screen width and a fixed header height, which setPic passes to ImageHelp
 * when it builds the image URL. The like state is kept in two places, the counter's view tag and
 * SharedPreferences keyed by the detail id. setLikes, setPraise, addPraise and isPraise read and
 * write both, and taps on the counter go to an OnPraiseAddListener with the current state. Tags
 * come from parallel title and icon arrays through HeaderTagsAdapter, which reports taps to
 * OnHeaderTagSelectedListener.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.imp.OnPraiseAddListener;
import com.e3s3.smarttourismfz.common.sharedpreferences.SharedPreferencesHelp;

/**
 * 详情页头部视图
 * 
 * 此View控制内容； 1: 图片的显示 2: 相册按钮 3：评分 4：点赞 5：标签
 */
public class DetailHeaderView extends LinearLayout {

  private Context mContext;
  private ImageView mIvPic;

  private Button mBtnAlbum;

  private RelativeLayout mRlytRating;
  private PicSetRatingBar mRatingBar;

  // 点赞id
  private String mId = "";
  private TextView mTvLikes;
  // 点赞处理监听事件
  private OnPraiseAddListener mOnPraiseAddListener;

  /**
   * Target picture size, set once in init from the screen width and the header_detail_view_height
   * dimension.
   */
  private int mPicWidth;
  private int mPicHeight;

  private ScrollTagWidget mScrollTagWidget;

  public DetailHeaderView(Context context) {
    this(context, null);
  }

  public DetailHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init();
  }

  public void setOnHeaderTagSelectedListener(OnHeaderTagSelectedListener l) {

    mOnHeaderTagSelectedListener = l;

  }

  private OnHeaderTagSelectedListener mOnHeaderTagSelectedListener;

  public interface OnHeaderTagSelectedListener {

    void onHeaderTagSelected(int position, String text);
  }

  public void setTags(String[] titles, int[] resIds) {
    // titles and resIds must be the same length, because getView indexes both arrays with one
    // position.
    mScrollTagWidget.setAdapter(-1, new HeaderTagsAdapter(titles, resIds));
  }

  public void showTags() {
    mScrollTagWidget.setVisibility(VISIBLE);
  }

  public void hideTags() {
    mScrollTagWidget.setVisibility(GONE);
  }

  public void setAlbumOnClickListener(View.OnClickListener l) {

    mBtnAlbum.setOnClickListener(l);

  }

  public void showAlbum() {

    mBtnAlbum.setVisibility(VISIBLE);
  }

  public void hideAlbum() {

    mBtnAlbum.setVisibility(GONE);
  }

  /**
   * 显示图片
   * 
   * @param id url为空时显示的图片资源id
   * @param url 图片url
   */
  public void setPic(int id, String url) {

    // A null or empty url falls back to the local resource id.
    if (TextUtils.isEmpty(url)) {

      mIvPic.setImageResource(id);

    } else {

      // 获取展示的合适是图片url
      String path = ImageHelp.getZCImgUrl(url, mPicWidth, mPicHeight);
      ImageLoaderHelper.displayImage(mIvPic, path);
    }
  }

  /**
   * 设置rating，仅供显示服务端返回值
   * 
   * @param rating
   */
  public void setRating(float rating) {

    // 有rating才显示
    if (0.0f != rating) {
      mRlytRating.setVisibility(VISIBLE);
      mRatingBar.setRating(rating);
    }

  }

  public void setOnPraiseAddListener(OnPraiseAddListener l) {
    this.mOnPraiseAddListener = l;
  }

  /**
   * 设置点赞数据
   * 
   * @param id 详情id
   * @param likes 点赞值
   */
  public void setLikes(String id, String likes) {
    this.mId = id;
    // The string "-1" hides the counter; any other value is shown as given.
    if ("-1".equals(likes)) {
      mTvLikes.setVisibility(GONE);
    } else {
      mTvLikes.setVisibility(VISIBLE);
      // setPraise must run before any tap is handled, because isPraise reads the tag it sets.
      setPraise();
      mTvLikes.setText(likes);
      mTvLikes.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnPraiseAddListener != null) {
            // Passes the detail id and whether the item is already liked at the moment of the tap.
            mOnPraiseAddListener.onPraiseAdd(mId, isPraise());
          }
        }
      });
    }
  }

  private void setPraise() {
    // 在tag也存一份点赞状态
    mTvLikes.setTag("not");
    if (isPraise()) {
      mTvLikes.setBackgroundResource(R.drawable.bg_tran_black);
      mTvLikes.setTag("yes");
    } else {
      mTvLikes.setBackgroundResource(R.drawable.bg_red);
      mTvLikes.setTag("not");
    }
  }

  public void addPraise() {
    // Stores the like for mId in SharedPreferences, then redraws the counter from that stored
    // state.
    SharedPreferencesHelp.setAddPraise(getContext(), mId, true);
    setPraise();
  }

  private boolean isPraise() {
    // True when either the tag says "yes" or SharedPreferences has the id marked. The tag must be
    // set before this runs, since getTag is dereferenced.
    return ("yes".equals(mTvLikes.getTag().toString()) || SharedPreferencesHelp
        .isPraiseAdd(getContext(), mId)) ? true : false;
  }

  private void init() {

    View view =
        View.inflate(mContext, R.layout.layout_detail_header_view, this);

    mIvPic = (ImageView) view.findViewById(R.id.detail_header_iv_pic);

    mBtnAlbum = (Button) view.findViewById(R.id.detail_header_view_btn_album);
    mRlytRating =
        (RelativeLayout) view.findViewById(R.id.detail_header_view_rlyt_rating);
    mRatingBar =
        (PicSetRatingBar) view.findViewById(R.id.detail_header_view_rating_bar);
    // The rating bar is drawn with the unselected and selected heart icons.
    mRatingBar.setRedifineDrawableId(R.drawable.icon_love_unsel,
        R.drawable.icon_love_sel);
    mTvLikes = (TextView) view.findViewById(R.id.detail_header_view_tv_likes);

    mScrollTagWidget =
        (ScrollTagWidget) view.findViewById(R.id.detail_header_view_scroll_tag_widget);

    // 获取详情页图片的宽高
    mPicWidth = AppUtils.getScreenWidth(mContext);
    mPicHeight =
        (int) mContext.getResources().getDimension(R.dimen.header_detail_view_height);
  }

  class HeaderTagsAdapter extends BaseAdapter {

    private String[] mTagTitles;
    private int[] mTagResIds;

    public HeaderTagsAdapter(String[] titles, int[] resIds) {
      mTagTitles = titles;
      mTagResIds = resIds;
    }

    @Override
    public int getCount() {

      // A null titles array gives zero items.
      return (null == mTagTitles) ? 0 : mTagTitles.length;
    }

    @Override
    public Object getItem(int position) {

      return mTagTitles[position];
    }

    @Override
    public long getItemId(int position) {

      return position;
    }

    @Override
    public View getView(final int position, View convertView,
 ViewGroup parent) {

      if (convertView == null) {
        // Views are reused when offered, and ViewHolder.get finds the button in a reused view.
        convertView = View.inflate(mContext, R.layout.layout_scroll_tag_widget_grid_view_item, null);
      }
      Button tagBtn = (Button) ViewHolder.get(convertView, R.id.scroll_tag_widget_grid_view_item_button);

      Drawable drawable =
          getResources().getDrawable(mTagResIds[position]);
      // setCompoundDrawables draws nothing without bounds, so they are taken from the drawable's
      // minimum size.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(),
          drawable.getMinimumHeight());
      tagBtn.setCompoundDrawables(drawable, null, null, null);
      final String text = mTagTitles[position];
      tagBtn.setText(text);

      // The listener is set again on each bind so a reused view reports its current position and
      // text.
      convertView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (null != mOnHeaderTagSelectedListener) {

            mOnHeaderTagSelectedListener.onHeaderTagSelected(position, text);
          }
        }
      });
      return convertView;
    }
  }

}
