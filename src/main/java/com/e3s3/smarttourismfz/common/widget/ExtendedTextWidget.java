/*
 * Combines an ExtendedTextView with an arrow ImageView so the text can be expanded and collapsed.
 * Tapping the arrow toggles the text view through extend or shrink and swaps the arrow image. The
 * widget also listens to the text view's own status callback and sets the same up or down image
 * from it. setShowLines decides after layout whether the arrow is needed at all. XML attributes
 * set the starting text color and size.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.e3s3.smarttourismfz.R;

/**
 * 附带展开和折叠按钮的文本控件
 */
public class ExtendedTextWidget extends RelativeLayout implements ExtendedTextView.OnTextStatusChangedListener {
	private ExtendedTextView mTvText;
	private ImageView mIvArrow;
	
	public ExtendedTextWidget(Context context) {
		this(context, null);
	}
	
	public ExtendedTextWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	
	/**
	 * 初始化布局
	 * @param attrs
	 */
	private void init(AttributeSet attrs) {
		// Inflating with this as root attaches the layout to the widget itself, so the lookups
		// below search the newly added children.
		View view = View.inflate(getContext(), R.layout.layout_extended_text_widget, this);
		mTvText = (ExtendedTextView) view.findViewById(R.id.extended_text_widget_extended_text_view_content);
		mTvText.setOnTextStatusChangedListener(this);
		mIvArrow = (ImageView) view.findViewById(R.id.extended_text_widget_image_view_arrow);
		mIvArrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image matches the state after the toggle: the up arrow when extended, the
				// down arrow when shrunk.
				if(mTvText.isExtended()) { // 已经展开则收缩
					mTvText.shrink();
					mIvArrow.setImageResource(R.drawable.btn_down_arrow_normal);
				} else { // 否则展开
					mTvText.extend();
					mIvArrow.setImageResource(R.drawable.icon_to_up_blue);
				}
			}
		});
		
		if(null != attrs) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExtendedTextWidget);
			// 0: 字体颜色, 1: 字体大小
			int color = typedArray.getColor(0, 
					getResources().getColor(R.color.gray_all));
			// The size attribute is read as a plain integer and applied in sp below, so the
			// default of 16 gives 16sp text.
			int size = typedArray.getInteger(1, 16);
			setTextColor(color);
			setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			typedArray.recycle();
		}
	}
	
	/**
	 * 得到mTvText
	 * @return
	 */
	public ExtendedTextView getTextView() {
		return mTvText;
	}
	
	/**
	 * 设置文本内容
	 * @param text
	 */
	public void setText(String text) {
		mTvText.setText(text);
	}
	
	/**
	 * 设置字体颜色
	 * @param color
	 */
	public void setTextColor(int color) {
		mTvText.setTextColor(color);
	}
	
	/**
	 * 设置字体大小(以sp为单位)
	 * @param size
	 */
	public void setTextSize(float size) {
		mTvText.setTextSize(size);
	}
	
	/**
	 * 设置字体大小
	 * @param unit 
	 * @param size
	 */
	public void setTextSize(int unit, float size) {
		mTvText.setTextSize(unit, size);
	}
	
	/**
	 * 设置最多显示的行数(超过该行数则带有伸缩箭头, 否则没有)
	 * @param lines
	 */
	public void setShowLines(final int lines) {
		// Posting defers the check until the text view has a layout, because getLineCount reports
		// 0 before one exists. Example: with lines=3, text that wraps to 5 lines keeps the arrow
		// and shows 3 lines; text of 2 lines hides the arrow and shows both lines.
		mTvText.post(new Runnable() {
			@Override
			public void run() {
				int lineCount = mTvText.getLineCount(); // 总行数
				if(lineCount <= lines) { // 行数不超过指定值, 则不需要显示箭头
					mIvArrow.setVisibility(View.GONE);
					mTvText.setShowLines(lineCount); // 设置显示的行数
					mTvText.setHasFun(false);
				} else {
					mTvText.setShowLines(lines);
				}
			}
		});
	}
	
	/**
	 * 文本状态监听回调(文本展开或收缩时触发该方法)
	 * @param isExtended
	 */
	@Override
	public void onTextStatusChanged(boolean isExtended) {
		if(isExtended) {
			mIvArrow.setImageResource(R.drawable.icon_to_up_blue);
		} else {
			mIvArrow.setImageResource(R.drawable.btn_down_arrow_normal);
		}
	}
}
