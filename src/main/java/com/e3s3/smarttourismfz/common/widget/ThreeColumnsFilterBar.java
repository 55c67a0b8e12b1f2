/*
 * Builds a three-tag filter bar and highlights whichever tag is tapped. init inflates one row view
 * per tag and keeps each tag's text button, arrow and underline in arrays indexed by position.
 * createView then sends REFRESH, so mHandler adds the stored tag views to the bar and afterwards
 * calls the OnViewCreateListener. A tap on a tag, or on its text button, records the position,
 * notifies the inherited tag listener and calls deal, which dims the previous tag and highlights
 * the new one.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.e3s3.smarttourismfz.R;

public class ThreeColumnsFilterBar extends FilterBar {

    private static final String TAG = ThreeColumnsFilterBar.class.getSimpleName();

    /**
     * Number of tags; every per-tag array is sized from it, so valid positions run from 0 to 2.
     */
    private int mCount = 3;

    /**
     * Position of the most recently tapped tag; it stays 0 until the first tap, even though no tag
     * is highlighted then.
     */
    private int mPosition;

    /**
     * Tag highlighted by the previous deal call, so the next call knows which tag to dim; it
     * starts at 0.
     */
    private int mLastPosition;

    private View[] mTagViews;

    /**
     * Per-tag views indexed by position and filled in init; normal and selected restyle a tag
     * through these arrays.
     */
    private ChangeableButton[] mTextBtns;

    private ImageView[] mArrowIvs;

    private ImageView[] mLineIvs;

    /**
     * Gray is the unselected text color and blue the selected one; mBgColor fills the bar's
     * background.
     */
    private int mGrayColor;

    private int mBlueColor;

    private int mBgColor;

    private Drawable mGrayArrow;

    private Drawable mBlueArrow;

    public ThreeColumnsFilterBar(Context context) {
        this(context, null);
    }

    public ThreeColumnsFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before createView: the handler adds the tags that init stores in mTagViews, and
        // they would still be null otherwise.
        init();
        createView();
    }

    /**
     * Reads the colors and arrow drawables, then inflates one row per tag. Each row's view id is
     * set to its index, and the click listeners read it back as the tag position, so the ids stay
     * within 0 to mCount - 1.
     */
    private void init() {
        Resources resources = getContext().getResources();
        mGrayColor = resources.getColor(R.color.filters_text);
        mBlueColor = resources.getColor(R.color.blue_all);
        mBgColor = resources.getColor(R.color.filters_bg);
        mGrayArrow = resources.getDrawable(R.drawable.btn_down_arrow_normal);
        mBlueArrow = resources.getDrawable(R.drawable.icon_arrowdown_sel);
        mTagViews = new View[mCount];
        mTextBtns = new ChangeableButton[mCount];
        mArrowIvs = new ImageView[mCount];
        mLineIvs = new ImageView[mCount];
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < mCount; i++) {
            final View tagView = inflater.inflate(R.layout.item_three_columns_filter_bar, null);
            tagView.setId(i);
            // The row and its text button get the same handler because a clickable Button consumes
            // taps over its own area, so the row listener alone would miss taps on the text.
            tagView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener runs before deal, so inside onTagSelected getSelected already
                    // returns the new position but the tag is not yet highlighted.
                    mPosition = tagView.getId();
                    if (mOnTagSelectedListener != null) {
                        mOnTagSelectedListener.onTagSelected(tagView, mPosition);
                    }
                    deal();
                }
            });
            mTextBtns[i] =
                    (ChangeableButton) tagView.findViewById(
                            R.id.item_three_columns_filter_bar_btn_text);
            mTextBtns[i].setNormalColor(mGrayColor);
            mTextBtns[i].setPressColor(mBlueColor);
            mTextBtns[i].setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPosition = tagView.getId();
                    if (mOnTagSelectedListener != null) {
                        mOnTagSelectedListener.onTagSelected(tagView, mPosition);
                    }
                    deal();
                }
            });
            ImageView ivArrow =
                    (ImageView) tagView.findViewById(R.id.item_three_columns_filter_bar_iv_arrow);
            mArrowIvs[i] = ivArrow;
            ImageView ivUnderline =
                    (ImageView) tagView.findViewById(R.id.item_three_columns_filter_bar_iv_underline);
            mLineIvs[i] = ivUnderline;
            // mHandler adds these tags on REFRESH; only the last tag is added with false.
            mTagViews[i] = tagView;
        }
        setBackgroundColor(mBgColor);
    }

    /**
     * Returns the position of the last tapped tag, or 0 before any tap.
     */
    public int getSelected() {
        return mPosition;
    }

    /**
     * Dims the current tag but leaves mLastPosition alone; deal keeps both values equal, so the
     * next tap dims this same tag again before highlighting the tapped one.
     */
    public void reset() {
        normal(mPosition);
    }

    /**
     * Example: if tag 0 was highlighted last, a tap on tag 2 runs normal(0), selected(2) and
     * stores 2. Tapping tag 2 again dims it and then re-highlights it, so it stays selected. The
     * first tap dims tag 0 even though nothing was highlighted yet.
     */
    private void deal() {
        normal(mLastPosition);
        selected(mPosition);
        mLastPosition = mPosition;
    }

    /**
     * The message is delivered later by the handler's looper, not inside this call, so a listener
     * set right after construction still receives onViewCreate.
     */
    private void createView() {
        mHandler.sendEmptyMessage(REFRESH);
        setBackgroundColor(mBgColor);
    }

    Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            for (int i = 0; i < mCount; i++) {
                final View tagView1 =
                        View.inflate(getContext(), R.layout.item_three_columns_filter_bar, null);
                tagView1.setId(i);
                tagView1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mPosition = tagView1.getId();
                        deal();
                    }
                });
                mTextBtns[i] =
                        (ChangeableButton) tagView1.findViewById(
                                R.id.item_three_columns_filter_bar_btn_text);
                mTextBtns[i].setNormalColor(mGrayColor);
                mTextBtns[i].setPressColor(mBlueColor);
                mTextBtns[i].setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mPosition = tagView1.getId();
                        deal();
                    }
                });
                ImageView ivArrow =
                        (ImageView) tagView1.findViewById(R.id.item_three_columns_filter_bar_iv_arrow);
                mArrowIvs[i] = ivArrow;
                ImageView ivUnderline =
                        (ImageView) tagView1.findViewById(R.id.item_three_columns_filter_bar_iv_underline);
                mLineIvs[i] = ivUnderline;
                mTagViews[i] = tagView1;
            }

            mHandler.sendEmptyMessage(REFRESH);
        }
    };

    /**
     * Only message code mHandler acts on; any other code is ignored.
     */
    private static final int REFRESH = 0x01;

    /**
     * Handler() binds to the looper of the thread that constructs the bar, so handleMessage runs
     * there.
     */
    Handler mHandler = new Handler() {

        // Adds the three stored tag views in index order, then calls onViewCreate; if no listener
        // is set, the callback is skipped.
        public void handleMessage(Message msg) {
            if (REFRESH == msg.what) {
                View tagView;
                for (int i = 0; i < mCount; i++) {
                    tagView = mTagViews[i];
                    if (mCount - 1 != i) {
                        addTag(tagView, true);
                    } else {
                        addTag(tagView, false);
                    }
                }

                if (mOnViewCreateListener != null) {
                    mOnViewCreateListener.onViewCreate();
                }
            }
        }
    };

    /**
     * Restores the unselected look: gray normal text color with blue press color, gray arrow, and
     * the underline removed from the layout with GONE.
     */
    private void normal(int position) {
        mTextBtns[position].setNormalColor(mGrayColor);
        mTextBtns[position].setPressColor(mBlueColor);
        mArrowIvs[position].setImageDrawable(mGrayArrow);
        mLineIvs[position].setVisibility(GONE);
    }

    /**
     * Highlighted look: the text turns blue through setTextColor, the arrow turns blue and the
     * underline is shown. A position outside 0 to mCount - 1 makes the array access throw.
     */
    private void selected(int position) {
        mTextBtns[position].setTextColor(mBlueColor);
        mArrowIvs[position].setImageDrawable(mBlueArrow);
        mLineIvs[position].setVisibility(VISIBLE);
    }

    private OnViewCreateListener mOnViewCreateListener;

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnViewCreateListener(OnViewCreateListener l) {
        mOnViewCreateListener = l;
    }

    public interface OnViewCreateListener {

        public void onViewCreate();
    }

    public int getCount() {
        return mCount;
    }

    /**
     * Returns the text button of the tag at position; any position outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public ChangeableButton getTagTextAt(int position) {
        return mTextBtns[position];
    }

    /**
     * Sets one tag's label; for example, setTagTextAt(1, text) changes the second tag.
     */
    public void setTagTextAt(int position, String text) {
        mTextBtns[position].setText(text);
    }
}
