/*
 * Dialog that drops down under an anchor view and fills the screen from just below that view to
 * the bottom edge. Callers add filter content to the inner LinearLayout with setFilterView. A
 * click on that container cancels the dialog, and cancelling forwards to OnFilterCancelListener.
 * OnFilterListener is only stored here; it is protected so subclasses can report a chosen filter.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.smarttourismfz.R;

public class FilterDialog extends Dialog {

	protected OnFilterListener mOnFilterListener;
	protected OnFilterCancelListener mOnFilterCancelListener;
	private Context mContext;
	private View mContentView;
	private LinearLayout mContentLlyt;
	private Object mTag;
	/**
	 * Screen size is read once in init, so showAt uses the size measured when the dialog was
	 * constructed.
	 */
	private int mScreenWidth;
	private int mScreenHeight;
	
	public FilterDialog(Context context) {
		super(context, R.style.FilterDialog);
		mContext = context;
		init();
	}

	public void setOnFilterCancelListener(OnFilterCancelListener listener) {
		mOnFilterCancelListener = listener;
	}
	
	public void setOnFilterListener(OnFilterListener listener) {
		mOnFilterListener = listener;
	}
	
	/**
	 * Looks up the same container that init already stored in mContentLlyt.
	 */
	public ViewGroup getFilterViewParent() {
		return (ViewGroup) mContentView.findViewById(R.id.filter_dialog_llyt_content);
	}

	public void setFilterView(View view) {
		mContentLlyt.addView(view);
	}
	
	public void showAt(View anchor) {
		int[] location = new int[2]; // 获取anchor在屏幕上的位置
		anchor.getLocationOnScreen(location);
		int anchorX = location[0];
		int anchor_y = location[1];
		int anchorHeight = anchor.getHeight();

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
		lp.x = 0; // 新位置X坐标
		// Example: an anchor whose top is at 300px and whose height is 100px gives y=403. On a
		// 1920px screen the height becomes 1920-300-100-3 = 1517, which reaches the screen bottom.
		lp.y = anchor_y + anchorHeight + 3; // 新位置Y坐标
		lp.width = mScreenWidth; // 宽度
		lp.height = mScreenHeight - anchor_y - anchorHeight - 3; // 高度
		dialogWindow.setAttributes(lp);
		show();
	}
	
	public void setTag(Object tag) {
		mTag = tag;
	}
	
	public Object getTag() {
		return mTag;
	}
	
	/**
	 * This is a field initializer, so it is already set when the constructor calls init and
	 * registers it on the container.
	 */
	View.OnClickListener mCloseListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			cancel();
		}
	};

	private void init() {
		mScreenWidth = AppUtils.getScreenWidth(mContext);
		mScreenHeight = AppUtils.getScreenHeight(mContext);
		
		mContentView = View.inflate(mContext, R.layout.layout_filter_dialog, null);
		mContentLlyt = (LinearLayout) mContentView.findViewById(R.id.filter_dialog_llyt_content);
		// The bottom padding of one fifth of the screen height leaves empty space below the
		// content, and taps there still land on the container that cancels the dialog.
		mContentLlyt.setPadding(0, 0, 0, mScreenHeight / 5);
		mContentLlyt.setOnClickListener(mCloseListener);
		setContentView(mContentView);

		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if(null != mOnFilterCancelListener) {
					mOnFilterCancelListener.onFilterCancel();
				}
			}
		});
	}
	
	public interface OnFilterListener {
		void onFilter(FilterDialog dialog, Object object);
	}
	
	public interface OnFilterCancelListener {
		void onFilterCancel();
	}
}
