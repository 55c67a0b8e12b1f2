/*
 * Caches a list row's child views in a SparseArray stored as the row's tag under key_view_holder,
 * so each id goes through findViewById once per row and later calls hit the cache.
 */
package com.e3s3.framework.widget.listview;

import android.util.SparseArray;
import android.view.View;

import com.e3s3.R;

public class ViewHolderOfKey {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag(R.id.key_view_holder);
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(R.id.key_view_holder, viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
