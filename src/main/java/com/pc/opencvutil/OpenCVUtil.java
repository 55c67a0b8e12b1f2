package com.pc.opencvutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Java front for the native routines in opencvfunc. The public wrappers return -1 for a null path
 * without calling native code.
 */
public class OpenCVUtil {
	private  static int mWidth = 0; 
	
	private static int mHeight = 0;
	
	private static int mChannels = 0;
	
	private static int mFileSize = 0;
	
	private static int mTotalSize = 0;
	
	public static int getmWidth() {
		return mWidth;
	}
	public static int getmHeight() {
		return mHeight;
	}
	public static int getmChannels() {
		return mChannels;
	}
	public static int getmFileSize() {
		return mFileSize;
	}
	public static int getmTotalSize() {
		return mTotalSize;
	}
	static {
		// Runs once, on first use of the class. If the library cannot be found, loadLibrary throws
		// UnsatisfiedLinkError and the class cannot initialize.
		System.loadLibrary("opencvfunc");
	}
	
	/** 获取图片信息
	 * @param imagePath  图片路径
	 * @return 返回成功(0)或失败(-1)
	 */
	public static int imageInfo(String imagePath) {
		// Unlike the other wrappers, this one passes the path to native code without a null check.
		int err = imageInfoForC(imagePath);
		return err;
	}
	
	/** 缩放图像
	 * @param imagePath			源图路径(文件名)
	 * @param outputPath		缩放后图像输出路径(文件名后缀一定要是图像的格式,如.JPG|.PNG|.BMP|...)
	 * @param width				输出的图像宽度(Pixels)
	 * @param height			输出的图像高度(Pixels)
	 * @param isGray			是否输出灰度图
	 * @return					返回成功(0)或失败(-1)
	 */
    public static int imageZoom(String imagePath, String outputPath, int width, int height, boolean isGray) {
    	// Only the paths are checked. Width, height and isGray go to native code unchanged.
    	return (imagePath == null || outputPath == null) ? -1 :
    		imageZoomForCA(imagePath, outputPath, width, height, isGray);
	}

    /** 缩放图像
	 * @param imagePath			源图路径(文件名)
	 * @param outputPath		缩放后图像输出路径(文件名后缀一定要是图像的格式,如.JPG|.PNG|.BMP|...)
	 * @param width				输出的图像宽度(Pixels)
	 * @param height			输出的图像高度(Pixels)
     * @param quality           质量缩放值越小图越模糊
	 * @param isGray			是否输出灰度图
	 * @return					返回成功(0)或失败(-1)
	 */
    public static int imageZoom(String imagePath, String outputPath, int width, int height, int quality, boolean isGray) {
    	// Same as the size-based zoom, with an extra quality value where lower means blurrier.
    	return (imagePath == null || outputPath == null) ? -1 :
    		imageZoomForCB(imagePath, outputPath, width, height, quality, isGray);
	}

	/** 缩放图像
	 * @param imagePath			源图路径(完整文件路径)
	 * @param outputPath		缩放后图像输出路径(完整文件路径,文件名后缀一定要是图像的格式,如.JPG|.PNG|.BMP|...)
	 * @param scale				缩放系数
	 * @param isGray			是否输出灰度图
	 * @return					返回成功(0)或失败(-1)
	 */
    public static int imageZoom(String imagePath, String outputPath, double scale, boolean isGray) {
		// Scales by a factor instead of a target size.
		return (imagePath == null || outputPath == null) ? -1 :
			imageZoomForCC(imagePath, outputPath, scale, isGray);
	}

    /** 缩放图像
	 * @param imagePath			源图路径(完整文件路径)
	 * @param outputPath		缩放后图像输出路径(完整文件路径,文件名后缀一定要是图像的格式,如.JPG|.PNG|.BMP|...)
	 * @param scale				缩放系数
	 * @param quality           质量缩放值越小图越模糊
	 * @param isGray			是否输出灰度图
	 * @return					返回成功(0)或失败(-1)
	 */
    public static int imageZoom(String imagePath, String outputPath, double scale, int quality, boolean isGray) {
		// Scales by a factor and also applies a quality value.
		return (imagePath == null || outputPath == null) ? -1 :
			imageZoomForCD(imagePath, outputPath, scale, quality, isGray);
	}

	/** 缩放图像并返回位图(经由临时文件完成)
	 * @param context			应用上下文
	 * @param imagePath			源图路径(完整文件路径)
	 * @param width				输出的图像宽度(Pixels)
	 * @param height			输出的图像高度(Pixels)
     * @param quality           质量缩放值越小图越模糊
	 * @return 					返回缩放后的的位图数据或null
	 */
    public static Bitmap imageZoom(Context context, String imagePath, int width, int height, int quality) {    	
        // Returns null for a null path, for a negative native result, or when the scaled file
        // cannot be decoded.
        Bitmap bmp = null;
        if (imagePath != null) {	
        	//构造文件路径
			StoragePathUtil storagePathUtil = new StoragePathUtil(context);
			// The file name is fixed, so every call writes to and deletes the same test.jpg under
			// the path that getSdcardPath returns.
			String fileOutput = (new StringBuilder(String.valueOf(storagePathUtil.getSdcardPath()))).append("test.jpg").toString();
			//开始缩放服务
			int err = imageZoomForCB(imagePath, fileOutput, width, height, quality, false);
	    	//解析缩放后的图像
	    	if (err >= 0) {
	        	bmp = BitmapFactory.decodeFile(fileOutput);
	        	
	        	//删掉文件
	        	File objFile = new File(fileOutput);
	            // Deleted right after decoding, once the bitmap is already in memory.
	            objFile.delete();
	    	}
        }
        return bmp;
	}
    
	/** 高斯模糊图像
	 * @param imagePath			源图路径(完整文件路径)
	 * @param outputPath		高斯模糊后图像输出路径(完整文件路径,文件名后缀一定要是图像的格式,如.JPG|.PNG|.BMP|...)
	 * @param xLeftPoint		区域左上角X坐标(单位：Pixels)
	 * @param yLeftPoint		区域左上角Y坐标(单位：Pixels)
	 * @param xRightPoint		区域右下角X坐标(单位：Pixels)
	 * @param yRightPoint		区域右下角Y坐标(单位：Pixels)
	 * @return 					返回成功(0)或失败(-1) 
	 */
    public static int imageGaussianBlur(String imagePath, String outputPath, int xLeftPoint, int yLeftPoint, int xRightPoint, int yRightPoint) {
		// Null paths return -1. The corner coordinates are not checked here.
		return (imagePath == null || outputPath == null) ? -1 :
			imageGaussianBlurForC(imagePath, outputPath, xLeftPoint, yLeftPoint, xRightPoint, yRightPoint);
	}
    
	/** 图像旋转<br>
	 * @param imagePath			源图路径(完整文件路径)
	 * @param outputPath		旋转后图像输出路径(完整文件路径,文件名后缀一定要是图像的格式,如.JPG|.PNG|.BMP|...)
	 * @return                 	返回成功(0)或失败(-1)
	 */
    public static int imageRomate(String imagePath, String outputPath) {
		// Null paths return -1 without calling native code.
		return (imagePath == null || outputPath == null) ? -1 :
			imageRomateForC(imagePath, outputPath);
	}

    //----------------------------------------------------------------
    //私有函数
    //----------------------------------------------------------------
	/*获取图像大小信息*/
    private static native int imageInfoForC(String inputPath);
    
    /** 缩放图像
	 * @param inputPath			源图路径(文件名)
	 * @param outputPath		缩放后图像输出路径(文件名后缀一定要是图像的格式,如.JPG|.PNG|.BMP|...)
	 * @param width				输出的图像宽度(Pixels)
	 * @param height			输出的图像高度(Pixels)
	 * @param isGray			是否输出灰度图
	 * @return					返回成功(0)或失败(-1)
	 */
    private static native int imageZoomForCA(String inputPath, String outputPath, int width, int height, boolean isGray);
    
    /** 缩放图像
	 * @param inputPath			源图路径(文件名)
	 * @param outputPath		缩放后图像输出路径(文件名后缀一定要是图像的格式,如.JPG|.PNG|.BMP|...)
	 * @param width				输出的图像宽度(Pixels)
	 * @param height			输出的图像高度(Pixels)
     * @param quality           质量缩放值越小图越模糊
	 * @param isGray			是否输出灰度图
	 * @return					返回成功(0)或失败(-1)
	 */
    private static native int imageZoomForCB(String inputPath, String outputPath, int width, int height, int quality, boolean isGray);
    
    /** 缩放图像
	 * @param inputPath			源图路径(完整文件路径)
	 * @param outputPath		缩放后图像输出路径(完整文件路径,文件名后缀一定要是图像的格式,如.JPG|.PNG|.BMP|...)
	 * @param scale				缩放系数
	 * @param isGray			是否输出灰度图
	 * @return					返回成功(0)或失败(-1)
	 */
    private static native int imageZoomForCC(String inputPath, String outputPath, double scale, boolean isGray);

    /** 缩放图像
	 * @param inputPath			源图路径(完整文件路径)
	 * @param outputPath		缩放后图像输出路径(完整文件路径,文件名后缀一定要是图像的格式,如.JPG|.PNG|.BMP|...)
	 * @param scale				缩放系数
	 * @param quality           质量缩放值越小图越模糊
	 * @param isGray			是否输出灰度图
	 * @return					返回成功(0)或失败(-1)
	 */
    private static native int imageZoomForCD(String inputPath, String outputPath, double scale, int quality, boolean isGray);

	/** 高斯模糊图像
	 * @param inputPath			源图路径(完整文件路径)
	 * @param outputPath		高斯模糊后图像输出路径(完整文件路径,文件名后缀一定要是图像的格式,如.JPG|.PNG|.BMP|...)
	 * @param xLeftPoint		区域左上角X坐标(单位：Pixels)
	 * @param yLeftPoint		区域左上角Y坐标(单位：Pixels)
	 * @param xRightPoint		区域右下角X坐标(单位：Pixels)
	 * @param yRightPoint		区域右下角Y坐标(单位：Pixels)
	 * @return 					返回成功(0)或失败(-1) 
	 */
	private static native int imageGaussianBlurForC(String inputPath, String outputPath, int xLeftPoint, int yLeftPoint, int xRightPoint, int yRightPoint);

	/** 图像旋转<br>
	 * @param imagePath			源图路径(完整文件路径)
	 * @param outputPath		旋转后图像输出路径(完整文件路径,文件名后缀一定要是图像的格式,如.JPG|.PNG|.BMP|...)
	 * @return                 	返回成功(0)或失败(-1)
	 */
	private static native int imageRomateForC(String imagePath, String outputPath);
}
