/*
 * Copies an app database file to the root of external storage under the same name, in 1 KB chunks.
 */
package com.e3s3.framework.util;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 导出数据库到SD卡根目录
 */
public class Database2SD {

	public static void copyDatabase2SD(Context context, String dbName) {
		File dbFile = context.getDatabasePath(dbName);
		// An existing file of that name is overwritten.
		File target = new File(Environment.getExternalStorageDirectory(), dbName);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(dbFile);
			out = new FileOutputStream(target);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			// Errors are only printed; the method returns normally, and a partly written copy may
			// remain.
			e.printStackTrace();
		} finally {
			// Runs on success and on failure, so streams opened before an error are still closed.
			closeQuietly(out);
			closeQuietly(in);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
