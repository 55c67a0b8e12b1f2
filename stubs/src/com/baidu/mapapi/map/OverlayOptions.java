/* Stand-in for Baidu's map SDK (not served by any registry): what BaiduMap.addOverlay draws. */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class OverlayOptions {

	Bundle extraInfo;

	public OverlayOptions extraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
		return this;
	}

	/** The overlay these options describe. */
	abstract Marker newMarker();
}
