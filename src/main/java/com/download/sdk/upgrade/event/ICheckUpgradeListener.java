/*
 * Callback for an upgrade check, reporting no newer version, success or failure.
 */
package com.download.sdk.upgrade.event;

public interface ICheckUpgradeListener {
	/**
	 * 当前没有最新版本
	 */
	public abstract void onNoNewVerstion();

	public abstract void onSuccess();

	public abstract void onFail();
}
