/*
 * Dialog base that stores the upgrade info and listener passed to showDialog and then shows
 * itself. Its four action methods forward the user's choice to that listener, so showDialog must
 * run before any action or mUpgradeListener is still null.
 */
package com.download.sdk.upgrade;

import android.app.Dialog;
import android.content.Context;

import com.download.sdk.upgrade.bean.AppUpgradeBean;
import com.download.sdk.upgrade.event.IUpgradeDialogListener;

/**
 * 应用升级提示信息对话框
 * 
 */
public class BaseUpgradeDialog extends Dialog {

	protected AppUpgradeBean mUpgradeInfo;
	protected IUpgradeDialogListener mUpgradeListener;

	public BaseUpgradeDialog(Context context) {
		super(context);
	}

	public BaseUpgradeDialog(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * Calls show(), so it runs on the thread that owns the dialog; AppUpgradeManager calls it from
	 * its Handler.
	 */
	public void showDialog(AppUpgradeBean upgradeInfo, IUpgradeDialogListener listener) {
		this.mUpgradeInfo = upgradeInfo;
		this.mUpgradeListener = listener;
		show();
	}

	public void updateAction() {
		mUpgradeListener.onUpdate();
	}

	public void skipAction() {
		mUpgradeListener.onSkip();
	}
	
	public void ignoreAction() {
		mUpgradeListener.onIgnore();
	}
	
	public void quitAction() {
		mUpgradeListener.onQuit();
	}
}
