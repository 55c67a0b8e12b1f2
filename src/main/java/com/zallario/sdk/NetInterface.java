/*
 * Callback contract for network changes: one method when a connection comes up, one when it drops.
 */
package com.zallario.sdk;

import android.net.NetworkInfo;

public interface NetInterface {
	/**
	 * 网络切换,连接网络时调用
	 *
	 * @param networkInfo
	 *            新连接的网络信息，可以从这里获取网络类型(WIFI|MOBILE)
	 */
	public void onConnectNet(NetworkInfo networkInfo);

	/**
	 * 网络断开时调用
	 */
	public void onDisconnectNet();
}
