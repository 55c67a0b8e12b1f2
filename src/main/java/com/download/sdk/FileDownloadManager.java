/*
 * Gives the app one shared entry point to a download service: init builds the single instance,
 * which sets and creates the save folder, then starts and binds FileDownloadService. The service
 * reference arrives later through the connection callback, so until then every call here does
 * nothing and the getters return 0 or null. Task, bulk and handler calls go straight to the
 * service; single-task starts first register a handler with the service and pass on the index it
 * returns. destroy unbinds, may stop the service, and clears the instance so init can run again.
 */
package com.download.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.download.sdk.common.FileDownloadService;
import com.download.sdk.model.DownloadHandler;
import com.download.sdk.model.FileDownloadTaskInfo;
import com.download.sdk.util.FileUtils;
import com.download.sdk.util.L;
import com.download.sdk.view.UpdateDownloadDialog;

import java.util.ArrayList;

public class FileDownloadManager {

	/**
	 * Static and shared by every reader; init overwrites it whenever it is given a non-null path,
	 * and the new path then holds for all later tasks.
	 */
	public static String FILE_DIR = "/sdcard/ngw_download/"; // 文件保存路径. 默认为: /sdcard/ngw_download/

	private static FileDownloadManager instance;

	private Context mainContext;
	/**
	 * Null until onServiceConnected runs and again after onServiceDisconnected; each public method
	 * checks it before use.
	 */
	private FileDownloadService service;
	private ServiceConnection mServiceConn;

	/**
	 * When true, destroy only unbinds and leaves the service running.
	 */
	private boolean isRunBack = false; // 是否在后台运行

	/**
	 * A null path keeps the current FILE_DIR; the folder is created before binding, so it exists
	 * before the service can be reached.
	 */
	private FileDownloadManager(Context mainContext, String fileDownloaddPath, boolean isRunBack) {
		if (fileDownloaddPath != null) {
			FILE_DIR = fileDownloaddPath;
		}
		FileUtils.createDir(FILE_DIR);

		this.isRunBack = isRunBack;
		this.mainContext = mainContext;
		if (service == null) {
			bindServer();
		}
	}

	/**
	 * Only the first call takes effect; later calls log and keep the first context, path and
	 * isRunBack until destroy clears the instance.
	 */
	public static void init(Context mainContext, String fileDownloaddPath, boolean isRunBack) {
		if (instance == null) {
			instance = new FileDownloadManager(mainContext, fileDownloaddPath, isRunBack);
		} else {
			L.e("FileDownloadManager alread init, don't init again.");
		}
	}

	/**
	 * Null before init and after destroy, so callers must check it.
	 */
	public static FileDownloadManager getInstance() {
		return instance;
	}

	/**
	 * 绑定Service
	 */
	private void bindServer() {
		L.e("FileDownloadManager bindServer");
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				// Runs after bindService has returned, not inside it, so the service cannot be
				// used straight after init.
				service = ((FileDownloadService.ServiceBinder) binder).getService();
				L.e("onServiceConnected service=" + service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				L.e("onServiceDisconnected service=null");
				service = null;
			}
		};
		Intent intent = new Intent(mainContext, FileDownloadService.class);
		// Starting as well as binding keeps the service alive after unbindService, so it stops
		// only when destroy stops it.
		mainContext.startService(intent);
		mainContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	/**
	 * 销毁
	 */
	public void destroy() {
		L.e("FileDownloadManage destroy");
		unbindService();
		// Skipped when the connection never arrived, in which case the started service keeps
		// running.
		if (!isRunBack && service != null) {
			service.stopService(new Intent(mainContext, FileDownloadService.class));
		}
		// Clearing the instance lets a later init build a new manager and bind again.
		instance = null;
	}

	public void unbindService() {
		if (mServiceConn != null && mainContext != null) {
			mainContext.unbindService(mServiceConn);
		}
	}

	/**
	 * 同时执行的个数
	 * 
	 * @param downloadMaxs
	 *            最大同时执行数
	 */
	public void setDownloadMaxs(int downloadMaxs) {
		if (service != null) {
			service.setDownloadMaxs(downloadMaxs);
		}
	}

	/**
	 * 获取正在下载的任务最大同时执行数
	 */
	public int getDownloadMaxs() {
		// 0 also means the service is not connected yet.
		return service != null ? service.getDownloadMaxs() : 0;
	}

	/**
	 * 重新加载任务
	 */
	public void reloadTasks() {
		if (service != null) {
			service.reloadTasks();
		}
	}

	/**
	 * 继续执行全部任务
	 */
	public void startAll() {
		if (service != null) {
			service.startAll();
		}
	}

	/**
	 * 暂停全部任务
	 */
	public void pauseAll() {
		if (service != null) {
			service.pauseAll();
		}
	}

	/**
	 * 删除全部任务
	 */
	public void removeAll() {
		if (service != null) {
			service.removeAll();
		}
	}

	/**
	 * 添加任务
	 * 
	 * @param taskInfo
	 *            任务
	 */
	public void startTask(FileDownloadTaskInfo taskInfo, DownloadHandler handler) {
		if (taskInfo == null) {
			L.e("taskInfo is null!");
			return;
		}
		if (service != null) {
			// The handler is registered first so the task can carry the returned index; a null
			// taskInfo was dropped above before any handler was registered.
			int index = service.registerTaskHandler(handler);
			taskInfo.setBindHandlerIndex(index);
			service.startTask(taskInfo, index);
		}
	}

	/**
	 * 添加任务
	 * 
	 * @param downloadUrl
	 *            下载地址
	 */
	public void startTask(String downloadUrl, DownloadHandler handler) {
		if (service != null) {
			int index = service.registerTaskHandler(handler);
			// The second argument differs by entry point: 0 here, 1 from startTaskOnNotice and 2
			// from startTaskOnDialog.
			service.startTask(downloadUrl, 0, index);
		}
	}

	/**
	 * 任务添加到弹出框,系统默认集成实现下载进度显示
	 * 
	 * @param downloadUrl
	 *            下载地址
	 * @param context
	 *            新建弹出框上下文对象
	 */
	public void startTaskOnDialog(String downloadUrl, Context context) {
		if (service != null) {
			if (context != null) {
				// The dialog supplies its own handler, so progress is shown without the caller
				// passing one; with a null context nothing is started.
				UpdateDownloadDialog dialog = new UpdateDownloadDialog(context);
				dialog.show();
				service.startTask(downloadUrl, 2, service.registerTaskHandler(dialog.downloadHandler));
			} else {
				L.e("context is null, can not show default progress.");
			}
		}
	}

	/**
	 * 添加任务到通知栏
	 * 
	 * @param downloadUrl
	 *            下载地址
	 */
	public void startTaskOnNotice(String downloadUrl, DownloadHandler handler) {
		if (service != null) {
			int index = service.registerTaskHandler(handler);
			service.startTask(downloadUrl, 1, index);
		}
	}

	/**
	 * 暂停任务
	 * 
	 * @param downloadUrl
	 *            下载地址
	 */
	public void pauseTask(String downloadUrl) {
		if (service != null) {
			service.pauseTask(downloadUrl);
		}
	}

	/**
	 * 删除任务
	 * 
	 * @param downloadUrl
	 *            下载地址
	 * @param isDelFile
	 *            是否同时删除文件
	 */
	public void removeTask(String downloadUrl, boolean isDelFile) {
		if (service != null) {
			service.removeTask(downloadUrl, isDelFile);
		}
	}

	/**
	 * 获取所有任务
	 */
	public FileDownloadTaskInfo[] getTasks() {
		// Null can mean the service is not connected yet, not only that there are no tasks.
		return service != null ? service.getTasks() : null;
	}

	/**
	 * 获取任务
	 */
	public FileDownloadTaskInfo getTask(String downloadUrl) {
		return service != null ? service.getTask(downloadUrl) : null;
	}

	/**
	 * 获取任务集合
	 */
	public ArrayList<FileDownloadTaskInfo> getTaskList(ArrayList<String> downloadUrls) {
		return service != null ? service.getTaskList(downloadUrls) : null;
	}

	/**
	 * 添加全局消息处理者
	 */
	public void registerHandler(DownloadHandler handler) {
		L.e("registerHandler service=" + service);
		if (service != null) {
			// Global handlers go through a different service method from the per-task handlers
			// registered by the startTask methods.
			service.registerOverAllHandler(handler);
		}
	}

	/**
	 * 删除被添加的消息处理者
	 */
	public void unregisterHandler(DownloadHandler handler) {
		if (service != null) {
			service.unregisterHandler(handler);
		} else {
			L.e("init not complete!");
		}
	}

}
