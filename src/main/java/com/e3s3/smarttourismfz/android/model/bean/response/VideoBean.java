/*
 * Scenic-area camera or video entry with no fields of its own, only a fixed serialization UID.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

/**
 * 景区摄像头/影像
 */
public class VideoBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
