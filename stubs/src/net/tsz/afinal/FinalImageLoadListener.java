// Stand-in for afinal's image load callback, called on the main thread by FinalBitmap.
package net.tsz.afinal;

import android.graphics.Bitmap;
import android.view.View;

public interface FinalImageLoadListener {

	void onLoadingComplete(String uri, View view, Bitmap bitmap);

	void onLoadingFailed(String uri, View view);
}
