/*
 * Gives apps a process-wide front for UploadService: it starts and binds the service, then
 * forwards task and handler calls to it. Binding is asynchronous, so until onServiceConnected
 * fires, each forwarding call is skipped or returns null or -1. The concurrency limit goes to the
 * service on each connect. release unbinds, stops the service and clears the singleton, so the
 * next getInstance binds again.
 */
package com.zallario.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.zallario.sdk.bean.UploadBean;

import java.util.ArrayList;

/**
 * 上传管理器，如果你的应用里有多个通道上传，请使用getInstance(Context,int)方法传入
 * 最大并发数。
 *
 */
public class UploadManager {
	private Context mainContext;
	private UploadService service;
	private static UploadManager uploadManager;
	/**
	 * Sent to setMaxUpload on each connect; the one-argument getInstance makes it 1.
	 */
	private int max;

	public UploadManager(Context context, int max_num) {
		this.max = max_num;
		this.mainContext = context;
		bindServer();
	}

	// Service 绑定
	private ServiceConnection mServiceConn;

	private void bindServer() {
		Log.e("upload", "bindServer");
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder iBinder) {
				// 获取服务对象
				service = ((UploadService.ServiceBinder) iBinder).getService();
				// Set here rather than in the constructor because the service object exists only
				// once the bind completes.
				service.setMaxUpload(max);
				Log.e("upload", "onServiceConnected service=" + service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				Log.e("upload", "onServiceDisconnected service=null");
				service = null;
			}
		};

		// Starting before binding keeps the service running after an unbind until stopService;
		// with BIND_AUTO_CREATE alone its life would follow the binding.
		Intent intent = new Intent(mainContext, UploadService.class);
		mainContext.startService(intent);
		boolean b = mainContext.bindService(intent, mServiceConn,
				Context.BIND_AUTO_CREATE);
		Log.e("upload", "UploadManager b=" + b);
	}

	/**
	 * Only the first call's context and limit count; later calls with another limit get the
	 * existing manager unchanged.
	 */
	public static UploadManager getInstance(Context context, int max_num) {
		if (uploadManager == null) {
			uploadManager = new UploadManager(context, max_num);
		}
		return uploadManager;
	}

	public static UploadManager getInstance(Context context) {
		if (uploadManager == null) {
			uploadManager = new UploadManager(context, 1);
		}
		return uploadManager;
	}

	/**
	 * 注册网络变化监听
	 */
	public void registerNetChange(NetInterface netInterface) {
		if (service != null)
			service.registerNetChange(netInterface);
	}


	/**
	 * 同时开启多个任务
	 * @param arrayList
	 * @param uploadHandler
	 */
	public void startUploadTaskList(ArrayList<UploadBean> arrayList,
			UploadHandler uploadHandler) {
		if (service != null)
			service.startUploadTaskList(arrayList, uploadHandler);
	}

	/**
	 * 同时开启多个任务
	 * @param uploadBeans
	 * @param uploadHandler
	 */
	public void startUploadTasks(UploadBean[] uploadBeans,
			UploadHandler uploadHandler) {
		if (service != null)
			service.startUploadTasks(uploadBeans, uploadHandler);
	}

	/**
	 * 开启一个上传任务
	 *
	 * @param uploadBean
	 *            上传的信息
	 * @param uploadHandler
	 *            上传信息回调
	 */
	public void startTask(UploadBean uploadBean, UploadHandler uploadHandler) {
		Log.e("upload", "service=" + service);
		if (service != null)
			service.startUploadTask(uploadBean, uploadHandler);
	}

	/**
	 * 停止任务
	 *
	 * @param id
	 */
	public void stopTask(long id) {
		if (service != null)
			service.stopUploadTask(id);
	}

	/**
	 * remove指定id的任务
	 * @param id
	 */
	public void removeTask(long id) {
		if (service != null)
			service.removeTask(id);
	}



	/**
	 * 停止所有正在上传的任务
	 */
	public void stopAllTask() {
		if (service != null)
			service.stopAllTask();
	}

	/**
	 * 获取指定id的上传任务
	 *
	 * @param id
	 * @return bean
	 */
	public UploadBean getUploadTask(long id) {
		if (service != null)
			return service.getUploadTask(id);
		else
			return null;
	}

	/**
	 * 获取所有上传任务
	 *
	 * @return
	 */
	public UploadBean[] getUploadTasks() {
		if (service != null)
			return service.getUploadTasks();
		else
			return null;
	}

	public int registerHandler(UploadHandler uploadHandler) {
		if (service != null) {
			return service.registerHandler(uploadHandler);
		}
		// -1 means the service is not bound yet.
		return -1;
	}

	public void unregisterHandler(UploadHandler uploadHandler) {
		if (service != null) {
			service.unregisterHandler(uploadHandler);
		}
	}

	public void release() {
		Log.e("", "UploadManager release");
		// unbindService clears mServiceConn, so remember whether it was bound
		boolean wasBound = mServiceConn != null;
		unbindService();
		// Stops the service only if this manager still held a connection, so a second release
		// skips stopService.
		if (wasBound && mainContext != null) {
			mainContext.stopService(new Intent(mainContext, UploadService.class));
		}
		uploadManager = null;
	}

	public void unbindService() {
		// 注意卸载服务
		if (mServiceConn != null && mainContext != null)
			mainContext.unbindService(mServiceConn);
		// Cleared even without a context, so a repeat call won't unbind the same connection twice,
		// which Android rejects for an unregistered connection.
		mServiceConn = null;
	}
}
