package com.e3s3.framework.widget.listview;

/**
 * 列表项控件缓存，同ViewHolderOfKey：ViewHolder.get(convertView, id)
 */
public class ViewHolder extends ViewHolderOfKey {
}
