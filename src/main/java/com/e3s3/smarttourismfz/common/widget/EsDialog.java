/*
 * A custom Dialog built through its static Builder: setters store texts, listeners and options,
 * and create() turns them into one inflated es_dialog layout. create() shows the header and each
 * of the four buttons only when its text was set. Every button click calls its listener, if any,
 * and then cancels the dialog. An optional single-choice list and either a message, with an
 * optional red range, or a custom content view fill the body. The second button and the list share
 * one listener field, so the last of setSecondButton and setSingleChoiceItems to be called decides
 * which listener both of them use. create() casts the context to Activity to read the screen
 * width, so the Builder needs an Activity context.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.smarttourismfz.R;

import java.util.List;

public class EsDialog extends Dialog {
	public EsDialog(Context context, int theme) {
		super(context, theme);
	}
	public EsDialog(Context context) {
		super(context);
	}
	public static class Builder {
		private String secondButtonText;
		private String negativeButtonText;
		private String positiveButtonText;
		private String neutralButtonText;
		private String title;
		/**
		 * Character range [start, end) of the message drawn in red. When both are 0, no span is
		 * applied, and every setMessage overload without a range resets them to 0.
		 */
		int	start = 0;
		int end = 0;
		private CharSequence message;
		/**
		 * Set only by create(); getLayoutView returns null before create() has run.
		 */
		View layout;
		private View contentView;
		private Context context;
		private List<String> listStr;
		
		private int width;
		private int height;
		/**
		 * Read by create(), so setCancleble must be called before create() to have an effect.
		 */
		private boolean isCancleble = true;
		private boolean issetHeight = false;
		/**显示内容的View是否隐藏*/
		private boolean isContentInvisible;

		DialogInterface.OnClickListener positiveButtonClickListener;

		DialogInterface.OnClickListener negativeButtonClickListener;
		private DialogInterface.OnClickListener secondButtonClickListener;
		private DialogInterface.OnClickListener neutralButtonClickListener;
		
		/**
		 * 0 keeps the layout's own button background; create() applies only ids greater than 0.
		 */
		int positiveButtonBgID = 0;
		int secondButtonBgID = 0;
		private Button positiveButton;

		public Builder(Context context) {
			this.context = context;
			width = ViewGroup.LayoutParams.MATCH_PARENT;
			// height becomes the content height in create(); the width there comes from the screen
			// instead.
			height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}

		public Builder(Context context, int width, int height) {
			this.context = context;
			this.width = width;
			this.height = height;
		}
		
		public boolean isContentInvisible() {
			return isContentInvisible;
		}

		public void setContentInvisible(boolean isContentInvisible) {
			this.isContentInvisible = isContentInvisible;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			start = 0;
			end = 0;
			return this;
		}

		public Builder setMessage(CharSequence message, int start, int end) {
			this.message = message;
			this.start = start;
			this.end = end;
			return this;
		}
		
		
		public Builder setMessage(int message) {
			// context.getText returns a CharSequence, so this String cast needs a plain, unstyled
			// string resource or it throws ClassCastException.
			this.message = (String) context.getText(message);
			start = 0;
			end = 0;
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
										 DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}
		public Builder setNeutralButton(String NeutralButtonText,
										 DialogInterface.OnClickListener listener) {
			this.neutralButtonText = NeutralButtonText;
			this.neutralButtonClickListener = listener;
			return this;
		}
		/**
		 * 设置文字
		 */
		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}
		public Builder setSecondButton(String secondButtonText,
									   DialogInterface.OnClickListener listener) {
			this.secondButtonText = secondButtonText;
			this.secondButtonClickListener = listener;
			return this;
		}
		public Builder setSecondButton(int secondButtonText,
									   DialogInterface.OnClickListener listener) {
			this.secondButtonText = context.getString(secondButtonText);
			this.secondButtonClickListener = listener;
			return this;
		}
		/**
		 * 设置选择项列表
		 */
		public Builder setSingleChoiceItems(List<String> listStr,
				DialogInterface.OnClickListener singleChoiceItemsListener) {
			this.listStr = listStr;
			// This overwrites the listener given to setSecondButton, because both use the same
			// field.
			this.secondButtonClickListener = singleChoiceItemsListener;
			return this;
		}
		
		public void setPositiveButtonBackgroundResource(int resId){
			positiveButtonBgID = resId;
		}
		public void setsecondButtonBackgroundResource(int resId){
			secondButtonBgID = resId;
		}
		
		public View getLayoutView() {
			return layout;
		}

		/**
		 * 根据指定的参数生成 Dialog
		 */
		public EsDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final EsDialog dialog = new EsDialog(context, R.style.dialog_style);
			if (isCancleble) {// 控制dialog是否可以取消
				dialog.setCancelable(true);
			} else {
				dialog.setCancelable(false);
			}
			// A transparent window background leaves only the inflated layout's own background
			// visible.
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取屏幕信息
			// Fraction of the screen width used for the dialog. Example: 1080 px × 0.875 gives a
			// 945 px wide dialog.
			float radio = 0.875f;
			// 初始化自定义的布局文件
			layout = inflater.inflate(R.layout.es_dialog, null);
			// 初始化标题文字
			if (title != null) {
				((TextView) layout.findViewById(R.id.tv_title)).setText(title);
			} else {
				// Without a title, the whole header is hidden, not just its text.
				layout.findViewById(R.id.header).setVisibility(View.GONE);
			}
			// 初始化"确定"布局
			if (positiveButtonText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveButtonText);
				if(positiveButtonBgID >0){
					((Button) layout.findViewById(R.id.positiveButton))
					.setBackgroundResource(positiveButtonBgID);
				}
				((Button) layout.findViewById(R.id.positiveButton))
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if (positiveButtonClickListener != null) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
								// The dialog closes after every click, whether or not a listener
								// was set.
								dialog.cancel();
							}
						});
			} else {
				layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
			}
			// 初始化"取消"布局
			if (negativeButtonText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeButtonText);
				((Button) layout.findViewById(R.id.negativeButton))
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if (negativeButtonClickListener != null) {
									negativeButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
								dialog.cancel();
							}
						});
			} else {
				layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
			}
			if (secondButtonText != null) {
				((Button) layout.findViewById(R.id.secondButton))
						.setText(secondButtonText);
				if(secondButtonBgID >0){
					((Button) layout.findViewById(R.id.secondButton))
					.setBackgroundResource(secondButtonBgID);
				}
				((Button) layout.findViewById(R.id.secondButton))
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if (secondButtonClickListener != null) {
									secondButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEUTRAL);
								}
								dialog.cancel();
							}
						});
			} else {
				layout.findViewById(R.id.secondButton).setVisibility(View.GONE);
			}
			if (neutralButtonText != null) {
				((Button) layout.findViewById(R.id.neutralButton))
						.setText(neutralButtonText);
				((Button) layout.findViewById(R.id.neutralButton))
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if (neutralButtonClickListener != null) {
									neutralButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEUTRAL);
								}
								dialog.cancel();
							}
						});
			} else {
				layout.findViewById(R.id.neutralButton).setVisibility(View.GONE);
			}
			// 选择项列表：点击某项时把它的序号交给监听
			if (listStr != null) {
				ListView list = (ListView) layout.findViewById(R.id.list);
				list.setVisibility(View.VISIBLE);
				// Single-choice mode lets the list mark the tapped row checked; the adapter shows
				// the strings in the order given.
				list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				list.setAdapter(new ArrayAdapter<String>(context,
						android.R.layout.simple_list_item_single_choice, listStr));
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						if (secondButtonClickListener != null) {
							// The tapped row's position (0, 1, …) is passed as the which value.
							// Positions are never negative, so the listener can tell them from the
							// negative BUTTON_NEUTRAL. Unlike a button, a list tap does not close
							// the dialog.
							secondButtonClickListener.onClick(dialog, position);
						}
					}
				});
			}
			// A message wins over contentView; the custom view is shown only when no message was
			// set.
			if (message != null) {
				// 内容
				if(start==0&&end==0){
					((TextView) layout.findViewById(R.id.message)).setText(message
						);
				}else{
					SpannableStringBuilder ssb = new SpannableStringBuilder(message);//SpannableStringBuilder支持对文本修改部分内容属性
					// Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. setSpan throws if end is past
					// the message length or before start. Example: message "剩余3个", start 2, end 3
					// colours "3" red.
					ssb.setSpan(new ForegroundColorSpan(Color.RED), start, end, 33);//设置特定区域文本属性
					((TextView) layout.findViewById(R.id.message)).setText(
							ssb
							);
					
				}
			} else if (contentView != null) {
				// 没有文字内容时显示自定义的View
				((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(contentView);
			}
			// The content width is always 87.5% of the screen; only the height comes from the
			// Builder.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					(int) (dm.widthPixels * radio), height));
			return dialog;
		}
		
		public void setCancleble(boolean isCancleble) {
			this.isCancleble = isCancleble;
		}

		public void setIssetHeight(boolean issetHeight) {
			this.issetHeight = issetHeight;
		}
	}
	
}
