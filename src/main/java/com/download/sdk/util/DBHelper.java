/*
 * Stores download task records in one SQLite table and reads them back as FileDownloadTaskInfo
 * objects. Public overloads take either a task object or its separate fields, turn them into
 * ContentValues, and pass them to private helpers. Those helpers reopen the shared db handle when
 * it is null and do nothing when it is closed. The update paths act as upserts: they look the row
 * up by url or by _id and insert when none exists. Write and delete failures are printed and
 * swallowed, so callers get no error signal.
 */
package com.download.sdk.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.download.sdk.model.FileDownloadTaskInfo;

import java.util.ArrayList;

/**
 * @Description: 数据缓存类
 */

public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Schema version passed to SQLiteOpenHelper; raising it runs onUpgrade, which leaves the table
	 * as it is.
	 */
	private final static int VER_INT = 1;
	private final static String DB_NAME = "download";

	private final String KEY_ID = "_id";// id
	private final String KEY_FILE_NAME = "fn";
	private final String KEY_URL = "url";// url
	private final String KEY_STATUS = "status";// 状态
	private final String KEY_SAVE_PATH = "spath";
	private final String KEY_TEMP_PATH = "tpath";
	private final String KEY_TOTAL_SIZE = "tsize";// 总文件大小
	private final String KEY_CURRENT_SIZE = "csize";// 已下载的大小
	private final String KEY_TIME = "time";// 下载时间

	private final String TABLE_NAME = "download_data";// 表名

	/**
	 * The column order here fixes the cursor indexes used by getTaskInfo: _id 0, fn 1, url 2,
	 * status 3, spath 4, tpath 5, tsize 6, csize 7, time 8.
	 */
	private final String CREATE_APP_TABLE = " create table " + TABLE_NAME
			+ "(" + KEY_ID
			+ " integer primary key autoincrement," + KEY_FILE_NAME + " text,"
			+ KEY_URL + " text," + KEY_STATUS
			+ " integer," + KEY_SAVE_PATH + " text,"
			+ KEY_TEMP_PATH + " text," + KEY_TOTAL_SIZE + " integer,"
			+ KEY_CURRENT_SIZE + " integer," + KEY_TIME + " integer) ";

	/**
	 * Shared handle set by the constructors; close sets it to null, and the data methods then
	 * reopen it through getWritableDatabase.
	 */
	private SQLiteDatabase db;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, VER_INT);
		// Opening here runs onCreate on first use, so the table exists before any other call.
		db = this.getWritableDatabase();
	}
	
	public DBHelper(Context context, String dbName) {
		super(context, dbName, null, VER_INT);
		db = this.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		this.db = db;
		db.execSQL(CREATE_APP_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Inserts without checking, so calling it twice for one url leaves two rows, and query(url)
	 * then returns whichever row the cursor yields first.
	 */
	public void insert(FileDownloadTaskInfo info) {
		ContentValues cv = createContentValues(info);
		insert(cv);
	}

	public void insert(String fileName, String url, String saveFilePath,
			String tempFilePath, long totalSize, long currentSize, int status,
			long time) {
		ContentValues cv = createContentValues(fileName, url, saveFilePath,
				tempFilePath, totalSize, currentSize, status, time);
		insert(cv);
	}

	private void insert(ContentValues cv) {
		try {
			if (db == null) {
				db = this.getWritableDatabase();
			}
			if (db.isOpen()) {
				db.insert(TABLE_NAME, null, cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches on info.downloadURL, so every row with that url is overwritten.
	 */
	public void updateForUrl(FileDownloadTaskInfo info) {
		ContentValues cv = createContentValues(info);
		updateForUrl(info.downloadURL, cv);
	}
	
	/**
	 * When no row has info.id, a new row is inserted under a fresh autoincremented _id, because
	 * the values never carry _id.
	 */
	public void updateForId(FileDownloadTaskInfo info) {
		ContentValues cv = createContentValues(info);
		updateForId(info.id, cv);
	}

	public void updateForUrl(String fileName, String url, String saveFilePath,
			String tempFilePath, long totalSize, long currentSize, int status,
			long time) {
		ContentValues cv = createContentValues(fileName, url, saveFilePath,
				tempFilePath, totalSize, currentSize, status, time);
		updateForUrl(url, cv);
	}
	
	public void updateForId(long id, String fileName, String url, String saveFilePath,
			String tempFilePath, long totalSize, long currentSize, int status,
			long time) {
		ContentValues cv = createContentValues(fileName, url, saveFilePath,
				tempFilePath, totalSize, currentSize, status, time);
		updateForId(id, cv);
	}

	private void updateForUrl(String url, ContentValues cv) {
		try {
			if (db == null) {
				db = this.getWritableDatabase();
			}
			// Locking on the handle keeps the existence check and the update or insert together
			// against other locked code such as close; methods that do not lock, like del, are not
			// held back.
			synchronized (db) {
				if (db.isOpen()) {
					if (hasRecord(url)) {
						db.update(TABLE_NAME, cv, KEY_URL + "=?",
								new String[] { url });
					} else {
						insert(cv);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void updateForId(long id, ContentValues cv) {
		try {
			if (db == null) {
				db = this.getWritableDatabase();
			}
			synchronized (db) {
				if (db.isOpen()) {
					if (hasRecord(id)) {
						db.update(TABLE_NAME, cv, KEY_ID + "=?",
								new String[] { String.valueOf(id) });
					} else {
						insert(cv);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public FileDownloadTaskInfo query(String url) {
		Cursor cursor = queryUrl(url);
		return query(cursor);
	}
	
	public FileDownloadTaskInfo query(long id) {
		Cursor cursor = queryId(id);
		return query(cursor);
	}

	/**
	 * Reads only the first row and closes any cursor it gets; returns null when no row matches or
	 * the database was closed.
	 */
	private FileDownloadTaskInfo query(Cursor cursor) {
		FileDownloadTaskInfo fdti = null;
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			fdti = getTaskInfo(cursor);
		}
		if (cursor != null) {
			cursor.close();
		}

		return fdti;
	}

	/**
	 * Returns null instead of a cursor when the handle is closed, which query and hasRecord read
	 * as not found.
	 */
	private Cursor queryUrl(String url) {
		if (db == null) {
			db = this.getWritableDatabase();
		}

		if (!db.isOpen()) {
			return null;
		}

		return db.rawQuery("select * from " + TABLE_NAME + " where " + KEY_URL
				+ "=?", new String[] { url });
	}
	
	private Cursor queryId(long id) {
		if (db == null) {
			db = this.getWritableDatabase();
		}

		if (!db.isOpen()) {
			return null;
		}

		return db.rawQuery("select * from " + TABLE_NAME + " where " + KEY_ID
				+ "=?", new String[] { String.valueOf(id) });
	}

	public void del(long id) {
		try {
			if (db == null) {
				db = this.getWritableDatabase();
			}
			if (db.isOpen()) {
				db.delete(TABLE_NAME, KEY_ID + "=?", new String[] { String.valueOf(id) });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void del(String url) {
		try {
			if (db == null) {
				db = this.getWritableDatabase();
			}
			if (db.isOpen()) {
				db.delete(TABLE_NAME, KEY_URL + "=?", new String[] { url });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empties the table without resetting the AUTOINCREMENT counter, so new rows keep getting
	 * higher ids.
	 */
	public void delAll() {
		try {
			if (db == null) {
				db = this.getWritableDatabase();
			}
			if (db.isOpen()) {
				db.delete(TABLE_NAME, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 所有
	public ArrayList<FileDownloadTaskInfo> getTaskInfos() {
		// Returns null, not an empty list, when the table is empty or closed; rows come sorted by
		// status descending, and moveToNext from the initial position visits each row starting at
		// the first.
		ArrayList<FileDownloadTaskInfo> lists = null;
		Cursor cursor = queryAllTasks();
		if (cursor != null && cursor.getCount() > 0) {
			lists = new ArrayList<FileDownloadTaskInfo>();
			while (cursor.moveToNext()) {
				lists.add(getTaskInfo(cursor));
			}
		}
		if (cursor != null) {
			cursor.close();
		}

		return lists;
	}

	private Cursor queryAllTasks() {
		Cursor cursor = null;
		if (db == null) {
			db = this.getWritableDatabase();
		}
		if (db.isOpen()) {
			cursor = db.rawQuery("select * from " + TABLE_NAME
					+ " ORDER BY " + KEY_STATUS + " DESC", null);
		}
		return cursor;
	}

	/**
	 * True when at least one row has this url; a closed database reads as false.
	 */
	private boolean hasRecord(String url) {
		Cursor cursor = queryUrl(url);
		boolean result = false;
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				result = true;
			}
			cursor.close();
		}

		return result;
	}
	
	private boolean hasRecord(long id) {
		Cursor cursor = queryId(id);
		boolean result = false;
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				result = true;
			}
			cursor.close();
		}

		return result;
	}

	/**
	 * Leaves _id out, so inserts get a fresh key and updates never change it.
	 */
	private ContentValues createContentValues(FileDownloadTaskInfo info) {
		ContentValues cv = new ContentValues();
		cv.put(KEY_FILE_NAME, info.fileName);
		cv.put(KEY_URL, info.downloadURL);
		cv.put(KEY_SAVE_PATH, info.saveFileName);
		cv.put(KEY_TEMP_PATH, info.tempFileName);
		cv.put(KEY_TOTAL_SIZE, Long.valueOf(info.totalBytes));
		cv.put(KEY_CURRENT_SIZE, Long.valueOf(info.currentBytes));
		cv.put(KEY_STATUS, Integer.valueOf(info.status));
		cv.put(KEY_TIME, Long.valueOf(info.downTime));
		return cv;
	}

	private ContentValues createContentValues(String fileName, String url,
			String saveFilePath, String tempFilePath, long totalSize,
			long currentSize, int status, long time) {
		ContentValues cv = new ContentValues();
		cv.put(KEY_FILE_NAME, fileName);
		cv.put(KEY_URL, url);
		cv.put(KEY_SAVE_PATH, saveFilePath);
		cv.put(KEY_TEMP_PATH, tempFilePath);
		cv.put(KEY_TOTAL_SIZE, totalSize);
		cv.put(KEY_CURRENT_SIZE, currentSize);
		cv.put(KEY_STATUS, status);
		cv.put(KEY_TIME, time);
		return cv;
	}

	/**
	 * Indexes follow the column order of CREATE_APP_TABLE; the _id at index 0 is not copied into
	 * info.
	 */
	private FileDownloadTaskInfo getTaskInfo(Cursor cursor) {
		FileDownloadTaskInfo info = new FileDownloadTaskInfo();
		info.fileName = cursor.getString(1);
		info.downloadURL = cursor.getString(2);
		info.status = cursor.getInt(3);
		info.saveFileName = cursor.getString(4);
		info.tempFileName = cursor.getString(5);
		info.totalBytes = cursor.getLong(6);
		info.currentBytes = cursor.getLong(7);
		info.downTime = cursor.getLong(8);
		return info;
	}

	@Override
	public void close() {
		// Locks the same handle as the update paths, so an upsert already in progress finishes
		// first; setting db to null makes the next data call reopen it.
		if (db != null) {
			synchronized (db) {
				if (db.isOpen()) {
					db.close();
				}
				db = null;
			}
		}
	}

}
