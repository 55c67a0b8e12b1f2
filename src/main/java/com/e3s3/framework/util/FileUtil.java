/*
 * Static helpers for files: classifying a file by extension into a wildcard MIME type, appending
 * text to files either under external storage or at a given path, reading an asset as one string,
 * and formatting sizes and names for display. The methods share no state and can be called in any
 * order, and every I/O failure is printed and swallowed rather than thrown.
 */
package com.e3s3.framework.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

public class FileUtil {

	public static String getMimeType(File file){
		
		 
		String t_type = null;
        String t_fileName = file.getName();
 
        t_type = t_fileName.substring(t_fileName.lastIndexOf(".") + 1,t_fileName.length()).toLowerCase();
        
        if (t_type.equals("m4a") || t_type.equals("mp3") || t_type.equals("wav"))
            t_type = "audio";
        else if (t_type.equals("mp4") || t_type.equals("3gp"))
            t_type = "video";
        else if (t_type.equals("jpg") || t_type.equals("png") || t_type.equals("jpeg") || t_type.equals("bmp")|| t_type.equals("gif"))
            t_type = "image";
        else
            t_type = "*";
        t_type += "/*";
        
        return t_type;
	}

	public static void writeFile(String fileName, String writestr) {
		try {
			// Writes only when external storage is mounted; otherwise the call silently does
			// nothing.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File sdCardDir = Environment.getExternalStorageDirectory();
				File targetFile = new File(sdCardDir.getCanonicalPath() + "/"
						+ fileName);

				// Mode "rw" creates the file if it is absent, and seeking to its current length
				// makes each call append, with the bytes in the platform default charset.
				RandomAccessFile raf = new RandomAccessFile(targetFile, "rw");
				try {
				raf.seek(targetFile.length());
				
				raf.write(writestr.getBytes());
				} finally {
					raf.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void writeToSDCard(Context context, String fileName,
			String fileContent) {
		// The path is used as given, not joined to the external storage directory, and the stream
		// opens in append mode.
		File file = new File(fileName);

		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(file, true);
			fos.write(fileContent.getBytes());
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 从assets中读取文本内容
	 * 
	 * @param context
	 * @param zhFilePath
	 * @return 文件内容，出错时返回空字符串
	 */
	public static String readFileFromAssets(Context context, String zhFilePath) {

		try {
			InputStreamReader inputReader = new InputStreamReader(context
					.getResources().getAssets().open(zhFilePath), "UTF-8");

			BufferedReader bufReader = new BufferedReader(inputReader);
			try {

			String zhLine = "", zhStr = "";

			// readLine strips line terminators, so the lines are joined with no separator between
			// them.
			while ((zhLine = bufReader.readLine()) != null) {
				zhStr += zhLine;
			}

			return zhStr;
			} finally {
				bufReader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				return "";
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return "";
	}

	
	/**
	 * 将文件大小转换为显示字符串
	 * @param FileSize
	 * @return
	 */
	public static String getFileSizeString( long FileSize) {
		DecimalFormat mdf;
		// Boundaries are inclusive: 1024 gives "1024 字节", 1536 gives "1 K" because integer
		// division truncates, and 3145728 gives "3.00 M".
		if (FileSize <= 1024) {
			return FileSize + " 字节";
		} else if (FileSize <= 1048576) {
			return FileSize / 1024 + " K";
		} else {
			mdf = new DecimalFormat("0.00");
			return mdf.format(FileSize / 1024.0 / 1024.0) + " M";
		}
	}
	/**
	 * 获取不带扩展名的文件名
	 * @param filename
	 * @return
	 */
	public static String getFileNameNoEx(String filename) { 
		if ((filename != null) && (filename.length() > 0)) { 
			// Cuts at the last dot, so "a.tar.gz" gives "a.tar" and ".hidden" gives an empty name;
			// a name with no dot, or a null or empty one, comes back unchanged.
			int dot = filename.lastIndexOf('.'); 
			if ((dot >-1) && (dot < (filename.length()))) { 
				return filename.substring(0, dot); 
			} 
		} 
		return filename; 
	} 
}
