/* Stand-in for Baidu's map SDK (not served by any registry): a plain view holding a BaiduMap. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Draws no map. A tap goes to the BaiduMap's marker or map click listener.
 */
public class MapView extends FrameLayout {

	private final BaiduMap mMap = new BaiduMap();

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The map surface and the logo, which callers remove as child 1.
		addView(new View(context));
		addView(new View(context));
	}

	public BaiduMap getMap() {
		return mMap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			mMap.onTap(event.getX(), event.getY(), getWidth(), getHeight());
		return true;
	}

	/** The real view pauses its renderer here; this one renders nothing. */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
