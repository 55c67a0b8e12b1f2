/*
 * Runs file uploads as a bound Android service. A caller registers a bean with startUploadTask,
 * which saves it to the database and to mTaskQueue. startTask then either hands a new
 * HttpMultipartPost to the thread pool or marks the bean waiting when mUploadMaxNum uploads are
 * already active. The post reports back through uploading, uploadError and uploadComplete; the
 * last two drop it from mUploadingQueue and rescan mTaskQueue for waiting beans. Each state change
 * is written through UploadOpenHelper and passed to the UploadHandler whose index the bean
 * carries, while a connectivity receiver restarts unfinished beans or sends them an error event.
 */
package com.zallario.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zallario.sdk.bean.UploadBean;
import com.zallario.sdk.bean.UploadInfo;
import com.zallario.sdk.bean.UploadResultBean;
import com.zallario.sdk.orm.UploadOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * <b>自定义后台上传服务。</b>
 * <p>
 * 多文件上传数据结构设计如下：<br>
 * ConcurrentHashMap<Long, HttpMultipartPost> ：键值为{@link UploadBean#getId()}
 * 。该数据结构用于存放正在进行上传的HttpMultipartPost，仅当开始上传时才会存入正在上传队列，
 * 在上传完成、失败、停止或移除时会从正在上传队列移除。
 * <p>
 * LinkedHashMap<Long, UploadBean> ：键值为{@link UploadBean#getId()}
 * 。该数据结构用于存放要上传的UploadBean（无论正在上传或在等待中），由taskKey加锁保护。
 * 启动上传时，如果正在上传队列的数量小于最大值，则同时存入正在上传队列并启动上传任务，否则任务进入等待状态。
 * 任务上传成功或失败后，会启动队列中处于等待状态的任务。
 */
public class UploadService extends Service {
	// 该开关定义了上传完成后是否从数据库删除该记录
	private boolean COMPLETE_DEL_DATA = false;
	// 该值定义最大上传任务数，可设置该值
	private int mUploadMaxNum = 1;

	// 状态栏对象
	private NotificationManager mNotificationManager;
	// 通知对象
	private Notification mNotification;
	private RemoteViews mRemoteView;

	// 用于存放正在进行上传的HttpMultipartPost的map，键值为UploadBean#getId()
	private ConcurrentHashMap<Long, HttpMultipartPost> mUploadingQueue = new ConcurrentHashMap<Long, HttpMultipartPost>();

	// 用于存放所有上传任务的集合，包括等待中和正在上传的，按入列顺序排列，
	// 键值为UploadBean的Id，由taskKey加锁保护
	private LinkedHashMap<Long, UploadBean> mTaskQueue = new LinkedHashMap<Long, UploadBean>();
	// 已注册的UploadHandler，键值为handler的索引
	private ConcurrentHashMap<Integer, UploadHandler> mHandlerQueue;
	// 最近分配的handler索引
	private int mHandlerIndex = 0;
	// 保护上传任务队列的锁
	private Object taskKey = new Object();
	// 用于上传的线程池，在onCreate中创建
	private ThreadPoolExecutor threadPool;

	// 数据库操作类
	private UploadOpenHelper uploadHelper;
	
	// 服务绑定器
	private IBinder mBinder;

	// 网络变化接口
	private NetInterface netInterface;
	
	/**
	 * Registered in onCreate for connectivity broadcasts and unregistered in onDestroy; it is the
	 * only caller of restartTask and unexpectInterrupt.
	 */
	private BroadcastReceiver netReceiver;
	
	/**
	 * Creates the helper, pool, binder and maps before registering the receiver, so any broadcast
	 * it handles finds these fields already set.
	 */
	@Override
	public void onCreate() {
		Log.e("", "UploadService onCreate");
		super.onCreate();
		
		//定义网络监听receiver
		netReceiver = new BroadcastReceiver() {
					
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.e("","net onReceive");
								
				ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			    NetworkInfo netInfo = cm.getActiveNetworkInfo();
			    // A network that exists but is not available takes the disconnect branch, the same
			    // as having no active network.
			    if ((netInfo != null)&&(netInfo.isAvailable())) {
			    	
			    	String name = netInfo.getTypeName();
			    	Toast.makeText(UploadService.this, "当前网络名称："+name, Toast.LENGTH_SHORT).show();
			    	
			    	if(netInterface!=null){
			    		netInterface.onConnectNet(netInfo);
			    	}
							    	
			    	//发起上传任务
			    	restartTask();
				} else {
					Toast.makeText(UploadService.this, "没有可用网络", Toast.LENGTH_SHORT).show();
					
					if(netInterface!=null){
						netInterface.onDisconnectNet();
					}
					//中断上传
					unexpectInterrupt();
				}
			}
		};
		
		//数据库操作类
		uploadHelper = new UploadOpenHelper(UploadService.this);

		// 初始化上传的线程池
		threadPool = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		
		mBinder = new ServiceBinder();

		mUploadingQueue = new ConcurrentHashMap<Long, HttpMultipartPost>();
		// mHandlerQueue has no field initialiser, so registerHandler and every state callback
		// depend on this line having run.
		mHandlerQueue = new ConcurrentHashMap<Integer, UploadHandler>();

		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNotification = new Notification();
		
		IntentFilter intentFilter = new IntentFilter();  
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);  
		registerReceiver(netReceiver, intentFilter); 

	}

	// 定义Service绑定器
	public class ServiceBinder extends Binder {
		/**
		 * Returns the outer service so a bound client in the same package can call its protected
		 * methods directly.
		 */
		public UploadService getService() {
			System.err.println("ServiceBinder getService");
			return UploadService.this;
		}
	}
		
	/**
	 * 注册网络改变接口
	 * 
	 * @param netInterface
	 */
	protected void registerNetChange(NetInterface netInterface) {
		Log.e("", "registerNetChange netInterface=" + netInterface);
		// Only one listener is kept: a later call replaces the earlier one, and null turns the
		// callbacks off because onReceive checks for it.
		this.netInterface = netInterface;
	}
	
	
	@Override
	public IBinder onBind(Intent intent) {
		Log.e("", "UploadService onBind");
		return mBinder;
	}

	@Override
	public void onDestroy() {
		Log.e("", "UploadService onDestroy");
		if(netReceiver!=null){
			unregisterReceiver(netReceiver);
		}
		
		super.onDestroy();
		mBinder = null;

		// Each running post is asked to stop before shutdownNow interrupts the pool threads; then
		// the maps are cleared.
		for (HttpMultipartPost task : mUploadingQueue.values()) {
			task.stopUpload();
		}
		threadPool.shutdownNow();
		mUploadingQueue.clear();
		mHandlerQueue.clear();
		mTaskQueue.clear();

		mTaskQueue = null;
		mUploadingQueue = null;
		mHandlerQueue = null;
		mNotificationManager=null;
		mNotification=null;
		mRemoteView=null;

	}
	
	/**
	 * 实例化出上传任务对象，并且启动上传。如果正在上传队列数目小于最大数
	 * ，则将上传任务立即放到正在执行队列，否则任务处于等待状态
	 * 
	 * @param uploadBean
	 */
	private void startTask(UploadBean uploadBean) {
		Log.e("", "upload size=" + mUploadingQueue.size() + ", max="
				+ mUploadMaxNum);
		// A task runs only while fewer than mUploadMaxNum uploads are active, and a bean whose id
		// is already active is not started a second time.
		if (mUploadingQueue.size() < mUploadMaxNum) {
			// 表示还能上传任务，如果不存在该值则将其放入正在上传队列并且启动该对象
			if (!mUploadingQueue.containsKey(uploadBean.getId())) {
				// 实例化上传对象并且存入队列，刷新UI
				HttpMultipartPost task = new HttpMultipartPost(
						UploadService.this, uploadBean);
				// The entry is stored before the task runs, so the size check counts it and a
				// second start of the same id is skipped.
				mUploadingQueue.put(uploadBean.getId(), task);
				// uploadStart sets state 5 and notifies the handler before the worker thread can
				// report any progress.
				uploadStart(uploadBean);
				threadPool.execute(task);
			}
		} else {
			// When the pool is full, a bean that is already one of the active uploads is left
			// running and any other bean waits. For example, with max 1 and bean 7 active,
			// startTask(7) does nothing and startTask(8) marks 8 as waiting (4). If more uploads
			// are active than the limit, for instance after setMaxUpload lowered it, an active
			// bean is stopped without starting others and then marked waiting.
			if (mUploadingQueue.size() != mUploadMaxNum
					|| !mUploadingQueue.containsKey(uploadBean.getId())) {
				// 表示不能再上传任务了，任务进入等待状态，
				// 如果已在正在上传队列中则先停止
				if (mUploadingQueue.containsKey(uploadBean.getId())) {
					stopUploadTask(uploadBean.getId(), false);
				}
				uploadWait(uploadBean);
			}
		}
	}

	/**
	 * 设置最大上传任务数
	 * 
	 * @param maxUpload
	 */
	protected void setMaxUpload(int maxUpload) {
		// Takes effect at the next startTask check; uploads that are already running are not
		// touched here.
		this.mUploadMaxNum = maxUpload;
	}

	/**
	 * 转换对象为UploadInfo对象
	 * 
	 * @param uploadBean
	 * @return
	 */
	private UploadInfo beanToUploadInfo(UploadBean uploadBean) {
		// Only id and state are copied into a new object, so handlers receive a snapshot rather
		// than the queued bean.
		UploadInfo uploadInfo = new UploadInfo();
		uploadInfo.setId(uploadBean.getId());
		uploadInfo.setState(uploadBean.getState());
		return uploadInfo;
	}

	/**
	 * 开始上传一组
	 * 
	 * @param uploadBeans
	 * @param handler
	 */
	protected void startUploadTaskList(ArrayList<UploadBean> uploadBeans,
			UploadHandler handler) {
		Iterator<UploadBean> iter = uploadBeans.iterator();
		while (iter.hasNext()) {
			UploadBean uploadBean = iter.next();
			// Each bean goes through the same path as a single start, so immediate starts and
			// waits follow the list order.
			startUploadTask(uploadBean, handler);
		}
	}

	/**
	 * 开始上传多个上传的文件，如果正在上传数小于最大数，则直接将UploadBean加入正在上传队列并且启动之
	 * ，否则只将上传任务加入任务队列
	 * 
	 * @param uploadBeans
	 * @param handler
	 */
	protected void startUploadTasks(UploadBean[] uploadBeans, UploadHandler handler) {
		for (UploadBean uploadBean : uploadBeans) {
			startUploadTask(uploadBean, handler);
		}
	}

	/**
	 * 开始上传一个上传的文件，如果正在上传数小于最大数，则直接将UploadBean加入正在上传队列并且启动之，
	 * 否则只将上传任务加入任务队列
	 * 
	 * @param uploadBean
	 * @param handler
	 */
	protected void startUploadTask(UploadBean uploadBean, UploadHandler handler) {
		System.err.println("UploadService startUploadTask");
		// The handler index, database row and queue entry are all set under taskKey before
		// startTask runs, so the state callbacks it triggers can find the bean and its handler.
		synchronized (taskKey) {
			uploadBean.setBindHandlerIndex(registerHandler(handler));
			uploadHelper.saveUploadBean(uploadBean);
			// Putting an id that is already queued replaces the bean but keeps its original
			// position in the LinkedHashMap order.
			mTaskQueue.put(uploadBean.getId(), uploadBean);
			startTask(uploadBean);
		}
	}

	/**
	 * Stops the running post for id if there is one, then removes it from the active map, marks
	 * the bean stopped (0) and may let waiting beans start.
	 */
	private void stopTask(long id, boolean startNextTask) {
		// 如果正在上传
		if (mUploadingQueue.containsKey(id)) {
			HttpMultipartPost task = mUploadingQueue.get(id);
			task.stopUpload();
		}
		removeUploadingQueueTask(id, startNextTask);
	}

	/**
	 * 停止某个正在上传的任务
	 * 
	 * @param id
	 */
	protected void stopUploadTask(long id) {
		System.err.println("UploadService stopUploadTask");
		stopTask(id, true);
	}

	/**
	 * 停止某个正在上传的任务
	 * 
	 * @param id
	 * @param startNextTask
	 */
	protected void stopUploadTask(long id, boolean startNextTask) {
		stopTask(id, startNextTask);
	}

	/**
	 * 启动下一个待上传的任务
	 */
	private void startNextUploadTask() {
		// 启动所有处于等待状态的任务
		synchronized (taskKey) {
			// Every waiting bean (state 4) goes to startTask in queue order, and startTask keeps
			// the rest waiting once the limit is reached, so free slots are filled first-in
			// first-out.
			for (UploadBean e : mTaskQueue.values()) {
				if (e.getState() == 4) {
					startTask(e);
				}
			}
		}
	}

	/**
	 * 停止所有正在上传的任务
	 */
	protected void stopAllTask() {
		System.err.println("UploadService stopAllTask");
		synchronized (taskKey) {
			// startNextTask is false so that stopping one bean does not start waiting ones
			// mid-sweep; every queued bean, including completed ones, ends with state 0.
			for (UploadBean e : mTaskQueue.values()) {
				// 停止掉上传任务
				stopUploadTask(e.getId(), false);
			}
		}
	}

	/**
	 * 获取某个上传对象UploadBean
	 * 
	 * @param id
	 * @return
	 */
	protected UploadBean getUploadTask(long id) {
		synchronized (taskKey) {
			return mTaskQueue.get(id);
		}
	}

	/**
	 * 获取上传对象数组，数组的顺序是按照任务入列的顺序排的
	 * 
	 * @return
	 */
	protected UploadBean[] getUploadTasks() {
		UploadBean[] uploadBeans = null;
		synchronized (taskKey) {
			uploadBeans = new UploadBean[mTaskQueue.size()];
			// The array is sized and filled under the lock so its length matches the map; the
			// array is new but holds the live queued beans.
			mTaskQueue.values().toArray(uploadBeans);
		}
		return uploadBeans;
	}

	/**
	 * 进入上传等待
	 * 
	 * @param uploadBean
	 */
	protected void uploadWait(UploadBean uploadBean) {
		// Null is ignored here, unlike the other state methods.
		if (uploadBean != null) {
			// State 4 is the waiting value that startNextUploadTask and restartTask look for.
			uploadBean.setState(4);
			uploadHelper.updateUploadBeanState(uploadBean);

			// A bean registered without a handler carries index -1, which no key maps to, so no
			// callback is sent.
			UploadHandler handler = mHandlerQueue.get(uploadBean
					.getBindHandlerIndex());
			if (handler != null) {
				handler.onUpload(beanToUploadInfo(uploadBean));
			}

			Log.e("", "handler wait");
		}
	}

	/**
	 * 进入正在开始
	 * 
	 * @param uploadBean
	 */
	protected void uploadStart(UploadBean uploadBean) {
		// State 5 marks a bean handed to the pool; restartTask treats it as unfinished.
		uploadBean.setState(5);
		uploadHelper.updateUploadBeanState(uploadBean);

		UploadHandler handler = mHandlerQueue.get(uploadBean
				.getBindHandlerIndex());
		if (handler != null) {
			handler.onUpload(beanToUploadInfo(uploadBean));
		}

		Log.e("", "handler uploadStart");
	}

	/**
	 * 上传中状态
	 * 
	 * @param uploadInfo
	 */
	protected void uploading(UploadInfo uploadInfo) {
		UploadBean uploadBean = null;
		synchronized (taskKey) {
			uploadBean = mTaskQueue.get(uploadInfo.getId());
		}
		// The stored bean and the incoming info are both set to 1 so that the database and the
		// handler see the same state.
		uploadBean.setState(1);
		uploadInfo.setState(1);

		uploadHelper.updateUploadBeanState(uploadBean);

		UploadHandler handler = mHandlerQueue.get(uploadBean
				.getBindHandlerIndex());
		if (handler != null) {
			handler.onUpload(uploadInfo);
		}

		Log.e("", "handler uploading");
	}

	/**
	 * 上传失败
	 */
	protected void uploadError(UploadInfo uploadInfo) {
		// Removing the active entry before startNextUploadTask frees the slot that the rescan then
		// fills.
		if (mUploadingQueue.containsKey(uploadInfo.getId())) {
			// 如果存在此上传
			mUploadingQueue.remove(uploadInfo.getId());
		}

		UploadBean uploadBean = null;
		synchronized (taskKey) {
			uploadBean = mTaskQueue.get(uploadInfo.getId());
		}

		uploadInfo.setState(2);

		uploadBean.setState(2);
		uploadHelper.updateUploadBeanState(uploadBean);

		UploadHandler handler = mHandlerQueue.get(uploadBean
				.getBindHandlerIndex());
		if (handler != null) {
			handler.onUpload(uploadInfo);
		}

		Log.e("", "handler error");

		// Runs after the handler callback, so the handler sees the error before any waiting bean
		// starts.
		startNextUploadTask();
	}

	/**
	 * 上传停止
	 */
	protected void uploadStop(UploadBean uploadBean) {
		// restartTask does not match state 0, so a stopped bean is not resumed when the network
		// returns.
		uploadBean.setState(0);
		uploadHelper.updateUploadBeanState(uploadBean);

		UploadHandler handler = mHandlerQueue.get(uploadBean
				.getBindHandlerIndex());
		if (handler != null) {
			handler.onUpload(beanToUploadInfo(uploadBean));
		}

		Log.e("", "handler stop");
	}

	/**
	 * 上传完成
	 */
	protected void uploadComplete(Long id, UploadResultBean baseBean) {
		if (mUploadingQueue.containsKey(id)) {
			// 如果存在此上传
			mUploadingQueue.remove(id);
		}

		UploadBean uploadBean = null;
		synchronized (taskKey) {
			uploadBean = mTaskQueue.get(id);
		}
		uploadBean.setState(3);

		uploadHelper.updateUploadBeanState(uploadBean);

		// With the flag off, the completed row stays in the database with state 3.
		if (COMPLETE_DEL_DATA) {
			uploadHelper.delUploadBean(uploadBean.getId());
		}

		UploadHandler handler = mHandlerQueue.get(uploadBean
				.getBindHandlerIndex());
		if (handler != null) {
			// Completion goes to onComplete with the server result instead of onUpload.
			handler.onComplete(id, baseBean);
		}

		Log.e("", "handler complete");

		startNextUploadTask();
	}

	/**
	 * 移除某个上传对象
	 * 
	 * @param id
	 */
	protected void removeTask(long id) {
		// The entry is removed from the active map before stopUpload; no stop event is sent and no
		// waiting bean is started here.
		if (mUploadingQueue.containsKey(id)) {
			// 如果存在此上传
			HttpMultipartPost task = mUploadingQueue.remove(id);
			if (task != null) {
				task.stopUpload();
			}
		}
		synchronized (taskKey) {
			mTaskQueue.remove(id);
			uploadHelper.delUploadBean(id);
		}
	}

	/**
	 * 注册通知Handler
	 * 
	 * @param handler
	 * @return
	 */
	protected int registerHandler(UploadHandler handler) {
		// A null handler gets -1, so beans registered without one send no callbacks.
		int index = -1;
		if (handler == null) {
			return index;
		}
		// contains tests the map values, so an already registered handler keeps its first index
		// instead of getting a new one; indexes count up from 1 and the counter never goes back.
		if (!mHandlerQueue.contains(handler)) {
			mHandlerQueue.put(++mHandlerIndex, handler);
			index = mHandlerIndex;
		} else {
			index = getHandlerIndex(handler);
		}
		return index;
	}

	/**
	 * 解除注册通知Handler
	 * 
	 * @param handler
	 */
	protected void unregisterHandler(UploadHandler handler) {
		// An unknown handler gives -1, and removing key -1 leaves the map unchanged; beans still
		// bound to a removed index get no further callbacks.
		mHandlerQueue.remove(getHandlerIndex(handler));
	}

	private int getHandlerIndex(UploadHandler handler) {
		int index = -1;
		Iterator<Map.Entry<Integer, UploadHandler>> iter = mHandlerQueue.entrySet()
				.iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, UploadHandler> entry = iter.next();
			// Matches by reference and returns the first key found, or -1 when there is no match.
			if (entry.getValue() == handler) {
				index = entry.getKey();
				break;
			}
		}
		return index;
	}

	/**
	 * 通过id将某个上传任务移出正在上传队列，并通知停止状态
	 * 
	 * @param id
	 * @param startNextTask
	 */
	private void removeUploadingQueueTask(long id, boolean startNextTask) {
		if (mUploadingQueue.containsKey(id)) {
			// 如果存在此上传
			mUploadingQueue.remove(id);
		}
		UploadBean uploadBean = null;
		synchronized (taskKey) {
			uploadBean = mTaskQueue.get(id);
		}
		// uploadStop runs even when the bean was never active, so stopping a waiting bean also
		// sets it to 0 and notifies its handler.
		uploadStop(uploadBean);
		if (startNextTask) {
			startNextUploadTask();
		}
	}

	/**
	 * 网络连接恢复后，重启后台服务中未上传完或者待上传的任务
	 */
	private void restartTask() {
		// Beans in states 5, 4, 1 and 2 are passed to startTask in queue order, while stopped (0)
		// and completed (3) ones are skipped. Active ids keep running because startTask skips ids
		// already in mUploadingQueue, and the limit decides which of the rest start or wait.
		synchronized (taskKey) {
			for (UploadBean uploadBean : mTaskQueue.values()) {
				switch (uploadBean.getState()) {
				case 5:
				case 4:
				case 1:
				case 2: {
					// 如果是开始、等待、正在上传或错误状态的任务则重新开始
					startTask(uploadBean);
					break;
				}
				default: {
					break;
				}
				}
			}
		}
	}

	/**
	 * 异常中断，例如运行过程中断网
	 */
	private void unexpectInterrupt() {
		// Only handlers are told: bean state, database rows and mUploadingQueue are left
		// unchanged, so these beans keep state 5, 4 or 1 and restartTask picks them up when the
		// network returns. Beans already in error (2) get no second event.
		synchronized (taskKey) {
			for (UploadBean uploadBean : mTaskQueue.values()) {
				switch (uploadBean.getState()) {
				case 5:
				case 4:
				case 1: {
					// 如果是开始、等待或正在上传状态的任务则观察者接收一次错误
					UploadInfo uploadInfo = new UploadInfo();
					uploadInfo.setId(uploadBean.getId());
					uploadInfo.setState(2);
					uploadInfo.setMsg("网络中断");
					UploadHandler handler = mHandlerQueue.get(uploadBean
							.getBindHandlerIndex());
					if (handler != null) {
						handler.onUpload(uploadInfo);
					}
					Log.e("", "send event:error net interrupt");
					break;
				}
				default: {
					break;
				}
				}
			}
		}
	}
	
}
