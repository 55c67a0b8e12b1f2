/*
 * Sets up and serves the app's folder tree on external storage, and saves and loads bitmaps there.
 * The constructor calls createAppFolder, which fills the path fields. A caller then registers the
 * object through init so that getInstance can return it. Folder paths end with a separator, so
 * file names are appended directly.
 */
package com.e3s3.smarttourismfz.common.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.e3s3.framework.file.BaseFileManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileManager extends BaseFileManager{
	private String mTempPath = "";// 文件临时转存文件夹
	private String mBasePath = "";// 文件根目录
	private String mImagePath = "";// 图片文件夹
	private String mVideoPath = "";// 视频文件夹
	private String mCameraPath = "";// 摄像头图片文件路径
	private String mCachePath = "";// 缓存文件路径


	public static final String CACHE_NAME = "cache";
	public static final String TEMP_NAME = "temp";
	public static final String IMAGES_NAME = "images";
	public static final String VIDEO_NAME = "video";
	public static final String CAMERA_NAME = "camera";

	public final static int FILEDOWNDEDMSG = 111;

	/**
	 * Set only by init; getInstance returns null until init has run.
	 */
	private static FileManager mInstance;

	public FileManager(Context context) {
		super(context);
		createAppFolder();
	}

	public static void init(FileManager fileManager) {
		mInstance = fileManager;
	}

	public static FileManager getInstance() {
		return mInstance;
	}

	public String getTempPath() {
		return mTempPath;
	}

	public String getImagePath() {
		return mImagePath;
	}

	public String getVideoPath() {
		return mVideoPath;
	}

	public String getCameraPath() {
		return mCameraPath;
	}

	public String getCachePath() {
		return mCachePath;
	}

	/**
	 * 工具方法，用来判断文件是否存在
	 * 
	 * @param dirName
	 *            文件相对路径名称
	 * @param fileName
	 *            文件名称
	 * @return
	 */
	public static boolean isFileExist(String dirName, String fileName) {
		// Joins external storage root, dirName and fileName with separators, e.g. "AAA" and
		// "b.png" give root/AAA/b.png.
		File exFile = new File(Environment.getExternalStorageDirectory()
				+ File.separator + dirName + File.separator + fileName);
		return exFile.exists();
	}

	/**
	 * 在sd卡创建目录
	 * 
	 * @param dirName
	 *            目录全路径，如：AAA/BBB/CCC
	 */
	public static void createFolderInSDCard(String dirName) {
		File dir = new File(Environment.getExternalStorageDirectory()
				+ File.separator + dirName);
		if (!dir.exists()) {
			// mkdir creates only the last directory, so for "AAA/BBB/CCC" the folders AAA/BBB must
			// already exist; the result is not checked.
			dir.mkdir();
		}
	}

	/**
	 * sd卡创建应用的文件目录,在外存储或是内存中
	 * 
	 * @return 创建是否成功
	 */
	@Override
	public Boolean createAppFolder() {
		// Without external storage, or if a step throws, the path fields keep their initial values
		// and false is returned.
		if (isSdcardExsit()) {
			try {
				mBasePath = getStoragePath() + "smarttourismfz"
						+ File.separator;
				// The base folder is created first because every subfolder path is built under it.
				createDir(mBasePath);

				mImagePath = mBasePath + IMAGES_NAME + File.separator;
				createDir(mImagePath);

				mVideoPath = mBasePath + VIDEO_NAME + File.separator;
				createDir(mVideoPath);

				mTempPath = mBasePath + TEMP_NAME + File.separator;
				createDir(mTempPath);

				mCameraPath = mBasePath + CAMERA_NAME + File.separator;
				createDir(mCameraPath);

				mCachePath = mBasePath + CACHE_NAME + File.separator;
				createDir(mCachePath);

				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * 生成随机名称的照片 全路径名（用于本地摄像产生原图后重命名）
	 * @return
	 */
	public String getRandomPhotoFilePath()
	{
		Date date = new Date(System.currentTimeMillis());
		// The name carries time down to milliseconds, so two calls in the same millisecond give
		// the same path.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmssSSS");
		return  mCameraPath+dateFormat.format(date)+".png";
	}

	/**
	 * 保存图片到指定目录,JPEG格式,质量80
	 * 
	 */
	public boolean saveImage(Bitmap mBitmap, String savePath, String name) {
		boolean resultIf = false;
		// A null bitmap returns false without touching the file system.
		if (mBitmap != null) {
			try {
				File filePath = new File(savePath);
				if (!filePath.exists()) {
					// Creates only the last folder level of savePath.
					filePath.mkdir();
				}
				File myCaptureFile = new File(savePath + File.separator + name);
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(myCaptureFile));

				try {
					resultIf = mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
					bos.flush();
				} finally {
					// Closing in finally releases the file even if compress or flush throws; such
					// errors are printed and false is returned.
					bos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return resultIf;
	}

	/**
	 * 保存图片到图片文件夹,JPEG格式,质量80
	 *
	 */
	public boolean saveImage(Bitmap mBitmap, String name) {
		boolean resultIf = false;
		if (mBitmap != null) {
			try {

				// No folder is created here; this relies on createAppFolder having made
				// mImagePath.
				File myCaptureFile = new File(mImagePath+name);
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(myCaptureFile));

				try {
					resultIf = mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
					bos.flush();
				} finally {
					bos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return resultIf;
	}

	/**
	 * 传入路径 生成bitmap
	 * @param filePath
	 * @return
	 */
	public Bitmap getBitMap(String filePath)
	{
		File file=new File(filePath);
		// Returns null for a missing file; decodeFile also returns null when the file cannot be
		// decoded.
		if(!file.exists()) return null;
		Bitmap bmp = BitmapFactory.decodeFile(filePath);
		return bmp;
	}


}
