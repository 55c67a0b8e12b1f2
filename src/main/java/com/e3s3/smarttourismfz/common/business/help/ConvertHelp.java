/*
 * Static converters that turn image paths, album entries and news images into lists of
 * AlbumImgBean for the image viewer, and parallel id and name arrays into FilterBean lists. Each
 * public method builds a new ArrayList and passes every path through toAlbumImg, which only sets
 * the path.
 */
package com.e3s3.smarttourismfz.common.business.help;

import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.android.model.bean.AlbumImgBean;
import com.e3s3.smarttourismfz.android.model.bean.FilterBean;
import com.e3s3.smarttourismfz.android.model.bean.response.AlbumsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsImgListBean;

import java.util.ArrayList;

/**
 * 数据类型转换
 */
public class ConvertHelp {

	/** 图片地址数组转图集 */
	public static ArrayList<AlbumImgBean> toAlbumImgBean(String[] paths) {
		ArrayList<AlbumImgBean> imgs = new ArrayList<AlbumImgBean>();
		// A null paths array throws NullPointerException here, and an empty one yields an empty
		// list.
		for (String path : paths) {
			imgs.add(toAlbumImg(path));
		}
		return imgs;
	}

	/** 相册列表转图集，没有LinkUrl则取ThumbUrl */
	public static ArrayList<AlbumImgBean> toAlbumImgBean(ArrayList<AlbumsListBean> albums) {
		ArrayList<AlbumImgBean> imgs = new ArrayList<AlbumImgBean>();
		for (AlbumsListBean album : albums) {
			// A non-empty LinkUrl always wins. For example, an album with an empty LinkUrl and
			// ThumbUrl "t.jpg" becomes an image whose path is "t.jpg".
			imgs.add(toAlbumImg(StringUtil.isEmpty(album.getLinkUrl()) ? album.getThumbUrl() : album.getLinkUrl()));
		}
		return imgs;
	}

	/** 活动图片转图集 */
	public static ArrayList<AlbumImgBean> toAlbumImgList(ArrayList<NewsImgListBean> newsImgs) {
		ArrayList<AlbumImgBean> imgs = new ArrayList<AlbumImgBean>();
		for (NewsImgListBean newsImg : newsImgs) {
			imgs.add(toAlbumImg(newsImg.getThumbUrl()));
		}
		return imgs;
	}

	/** ids与names按下标一一对应组成筛选项 */
	public static ArrayList<FilterBean> toFilterBeans(String[] ids, String[] names) {
		ArrayList<FilterBean> filters = new ArrayList<FilterBean>();
		// The loop runs over ids only. names must be at least as long, or names[i] throws
		// ArrayIndexOutOfBoundsException, and any extra names are ignored.
		for (int i = 0; i < ids.length; i++) {
			FilterBean filter = new FilterBean();
			filter.setId(ids[i]);
			filter.setFilter(names[i]);
			filters.add(filter);
		}
		return filters;
	}

	private static AlbumImgBean toAlbumImg(String path) {
		AlbumImgBean img = new AlbumImgBean();
		img.setPath(path);
		return img;
	}
}
