/*
 * Callbacks for the four choices an upgrade dialog offers: quit, update, ignore this version or
 * postpone.
 */
package com.download.sdk.upgrade.event;

public interface IUpgradeDialogListener {

	/**
	 * 退出应用
	 */
	public abstract void onQuit();
	
	/**
	 * 更新应用
	 */
	public abstract void onUpdate();
	
	/**
	 * 跳过（忽略此版本）
	 */
	public abstract void onIgnore();
	
	/**
	 * 推迟更新
	 */
	public abstract void onSkip();
}
