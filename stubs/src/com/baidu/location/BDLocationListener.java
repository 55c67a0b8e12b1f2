/* Stand-in for Baidu's location SDK (not served by any registry): listener of LocationClient fixes. */
package com.baidu.location;

public interface BDLocationListener {

	/** Called on the main thread with each fix. */
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
