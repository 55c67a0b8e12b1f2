/*
 * Runs a bound Android service that manages file downloads keyed by URL. mTaskQueue holds every
 * known task and is loaded from DBHelper at creation. mRuningQueue holds the tasks that occupy one
 * of mDownloadTaskMaxCount slots, and mGetInfoQueue holds pending info fetches. A new URL first
 * goes through a GetDownloadInfoTask; a known one goes to start(), which either runs a
 * FileDownloadTask on the pool or marks it waiting. The protected fileDownload* methods set a
 * numeric status, persist it and notify handlers; the paused, completed and error ones also free a
 * slot and start waiting tasks.
 */
package com.download.sdk.common;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.download.sdk.NotificeManager;
import com.download.sdk.SettingDataProvider;
import com.download.sdk.model.DownloadHandler;
import com.download.sdk.model.FileDownloadTaskInfo;
import com.download.sdk.util.DBHelper;
import com.download.sdk.util.L;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class FileDownloadService extends Service{
	private IBinder mBinder;
	private NotificeManager mNotificeManager;
	
	/**
	 * Default of 2, used until initDatas reads the stored "max_num" setting.
	 */
	private int mDownloadTaskMaxCount=2;
	private ThreadPoolExecutor threadPool;
	/**
	 * Every known task, whatever its status, keyed by download URL; its entries have matching DB
	 * rows.
	 */
	private ConcurrentHashMap<String, FileDownloadTaskInfo> mTaskQueue;
	/**
	 * Tasks holding a running slot; start() compares its size against mDownloadTaskMaxCount.
	 */
	private ConcurrentHashMap<String, FileDownloadTask> mRuningQueue;
	/**
	 * Keeps a second info fetch for the same URL from starting; entries leave through
	 * removeGetInfoTask.
	 */
	private ConcurrentHashMap<String, GetDownloadInfoTask> mGetInfoQueue;

	/**
	 * Per-task handlers keyed by the index returned from registerTaskHandler; a task stores that
	 * index with setBindHandlerIndex.
	 */
	private ConcurrentHashMap<Integer, DownloadHandler> mHandlerQueue;
	/**
	 * Global handlers, told about the actions of every task.
	 */
	private CopyOnWriteArrayList<DownloadHandler> mOverAllHandlerQueue;
    /**
     * Last issued handler index; it is pre-incremented, so the first index is 1 and -1 can mean
     * "none".
     */
    private int mHandlerIndex=0;

	public void onCreate(){
		L.e("FileDownloadService onCreate");
		super.onCreate();
		mBinder=new ServiceBinder();
		// The cached pool does not bound concurrency. Only download tasks are limited, by the
		// mDownloadTaskMaxCount check in start(); info fetches are not counted.
		threadPool=(ThreadPoolExecutor) Executors.newCachedThreadPool();
		mTaskQueue=new ConcurrentHashMap<String, FileDownloadTaskInfo>();
		mRuningQueue=new ConcurrentHashMap<String, FileDownloadTask>();
		mGetInfoQueue= new ConcurrentHashMap<String, GetDownloadInfoTask>();
		mHandlerQueue=new ConcurrentHashMap<Integer, DownloadHandler>();
		mOverAllHandlerQueue= new CopyOnWriteArrayList<DownloadHandler>();
		mNotificeManager=new NotificeManager(this);
		// Runs after the maps exist, because initDatas fills mTaskQueue.
		init();
	}
	
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	public void onDestroy(){
		L.e("FileDownloadService onDestroy");
		super.onDestroy();
		// Must run before the maps are nulled, since pauseTask reads mRuningQueue and mTaskQueue.
		pauseAll();
		mBinder=null;
		mNotificeManager.release();
		// shutdown() refuses new work but lets tasks already submitted keep running.
		threadPool.shutdown();
		threadPool=null;
		mTaskQueue.clear();
		mTaskQueue=null;
		mRuningQueue.clear();
		mRuningQueue=null;
		mGetInfoQueue.clear();
		mGetInfoQueue=null;
		mHandlerQueue.clear();
		mHandlerQueue=null;
	}
	
	public IBinder onBind(Intent intent){
		return mBinder;
	}
	
	private void init(){
		L.e("FileDownloadService init");
		initDatas();
	}
	
	private DBHelper dataProvider;
	private SettingDataProvider settingProvider;
	private void initDatas(){
		dataProvider=new DBHelper(this);
		settingProvider=SettingDataProvider.getInstance(this);
		// Restored tasks keep their saved status; only those saved as 0 are picked up later by
		// startNextWatingTask.
		ArrayList<FileDownloadTaskInfo> savedList=dataProvider.getTaskInfos();
		if(savedList!=null&&savedList.size()>0){
			for(FileDownloadTaskInfo fileDownloadTaskInfo :savedList )
				mTaskQueue.put(fileDownloadTaskInfo.downloadURL, fileDownloadTaskInfo);
		}
		// A stored value below 1 is replaced by the current default, so 0 stores and keeps 2,
		// while a stored 3 becomes the limit.
		int tempMaxNum=settingProvider.getInt("max_num");
		if(tempMaxNum <1){
			settingProvider.saveInt("max_num", mDownloadTaskMaxCount);
		}else{
			mDownloadTaskMaxCount=tempMaxNum;
		}
	}
	
	public int getDownloadMaxs(){
		return mDownloadTaskMaxCount;
	}
	
	/**
	 * The new limit is not applied to running tasks here; it takes effect at the next call to
	 * start().
	 */
	public void setDownloadMaxs(int max){
		settingProvider.saveInt("max_num", max);
		mDownloadTaskMaxCount=max;
	}
	
	/**
	 * Each start() rechecks the limit, so with a limit of 2 and five tasks, two run and the rest
	 * become waiting.
	 */
	public void startAll(){
		for(FileDownloadTaskInfo fileDownloadTaskInfo:mTaskQueue.values())
			start(fileDownloadTaskInfo);
	}

	public void pauseAll(){
		for(FileDownloadTaskInfo fileDownloadTaskInfo:mTaskQueue.values()){
			pauseTask(fileDownloadTaskInfo.downloadURL);
		}
	}
	
	/**
	 * Stops running tasks, then deletes DB rows and files for each known task; unlike removeTask,
	 * it sends no handler messages.
	 */
	public void removeAll(){
		for(FileDownloadTask downloadTasker:mRuningQueue.values())
			downloadTasker.remove();
		mRuningQueue.clear();
		for(FileDownloadTaskInfo fileDownloadTaskInfo:mTaskQueue.values()){
			dataProvider.del(fileDownloadTaskInfo.downloadURL);
			removeFile(fileDownloadTaskInfo);
		}
		mTaskQueue.clear();
	}
	
	/**
	 * After removeAll, also deletes files and rows for any tasks still in the DB but not in
	 * memory.
	 */
	protected void clear(){
		removeAll();
		ArrayList<FileDownloadTaskInfo> savedList=dataProvider.getTaskInfos();
		if(savedList==null || savedList.size()==0)
			return;
		for(FileDownloadTaskInfo fileDownloadTaskInfo:savedList)
			removeFile(fileDownloadTaskInfo);
		dataProvider.delAll();
	}
	
	/**
	 * For a known URL only the handler index is copied onto the stored entry, so the other fields
	 * of the passed object are ignored. A new task is saved with status 0, announced as waiting
	 * and then offered a slot.
	 */
	protected void startTask(FileDownloadTaskInfo fileDownloadTaskInfo){
		if(mTaskQueue.containsKey(fileDownloadTaskInfo.downloadURL)){
			FileDownloadTaskInfo taskInfo= mTaskQueue.get(fileDownloadTaskInfo.downloadURL);
			taskInfo.setBindHandlerIndex(fileDownloadTaskInfo.getBindHandlerIndex()); 
			start(taskInfo);
		}else{
			fileDownloadTaskInfo.status=0;
			insertFileDownloadTaskInfo(fileDownloadTaskInfo);
			mTaskQueue.put(fileDownloadTaskInfo.downloadURL, fileDownloadTaskInfo);
			sendDownloadTaskMessage(0,fileDownloadTaskInfo);
			start(fileDownloadTaskInfo);
		}
	}

	/**
	 * A known URL reuses its entry with the new handler and notice type; an unknown URL starts an
	 * info fetch first.
	 */
	public void startTask(String url,int notify_type,int handlerIndex){
		FileDownloadTaskInfo fileDownloadTaskInfo=mTaskQueue.get(url);
		L.i("startTask fileDownloadTaskInfo="+fileDownloadTaskInfo);
		if(fileDownloadTaskInfo!=null){  
			fileDownloadTaskInfo.setBindHandlerIndex(handlerIndex);
			fileDownloadTaskInfo.setNotice_type(notify_type);
			start(fileDownloadTaskInfo);
		}else{    
			FileDownloadTaskInfo newTaskInfo=new FileDownloadTaskInfo(url);
			newTaskInfo.setBindHandlerIndex(handlerIndex);
			newTaskInfo.setNotice_type(notify_type);
			startGetInfoTask(newTaskInfo);
		}
	}

	/**
	 * Always refetches info: an existing entry is removed with its files kept, which sends action
	 * 6 and may start waiting tasks.
	 */
	public void startTask(FileDownloadTaskInfo taskInfo,int handlerIndex){
		if(mTaskQueue.containsKey(taskInfo.downloadURL)){
			removeTask(taskInfo.downloadURL,false);
		}
		taskInfo.setBindHandlerIndex(handlerIndex);
		startGetInfoTask(taskInfo);
	}
	
	/**
	 * A fetch already pending for this URL makes the call a no-op.
	 */
	private void startGetInfoTask(FileDownloadTaskInfo taskInfo){
		if(!mGetInfoQueue.containsKey(taskInfo.downloadURL)){
			GetDownloadInfoTask geInfoTask= new GetDownloadInfoTask(this, taskInfo);
			mGetInfoQueue.put(taskInfo.downloadURL, geInfoTask);
			threadPool.execute(geInfoTask);
		}
	}
	
	protected void removeGetInfoTask(String url){
		mGetInfoQueue.remove(url);
	}
	
	/**
	 * With free slots, a URL that is already running is left alone and any other URL starts. At
	 * the limit, a task that is running while the count equals the limit is also left alone.
	 * Otherwise a running task is paused and re-marked waiting, for example after the limit drops
	 * from 3 to 2 with three running. A task that is not running just becomes waiting.
	 */
	private void start(FileDownloadTaskInfo fileDownloadTaskInfo){
		L.e("mRuningQueue.size():"+mRuningQueue.size());
		if(mRuningQueue.size()<mDownloadTaskMaxCount){
			if(mRuningQueue.containsKey(fileDownloadTaskInfo.downloadURL)){
				L.i("task has running "+fileDownloadTaskInfo.fileName);
				return;
			}else{
				FileDownloadTask downloadTask=new FileDownloadTask(this,fileDownloadTaskInfo);
				// The slot is reserved before the task is submitted, so the count includes it
				// before the worker runs.
				mRuningQueue.put(fileDownloadTaskInfo.downloadURL, downloadTask);
				L.i("saveFileDownloadTaskInfo");
				fileDownloadStart(fileDownloadTaskInfo);
				threadPool.execute(downloadTask);
			}
		}else{
			// queue is full: put the task in the waiting state
			if(mRuningQueue.size()!=mDownloadTaskMaxCount || !mRuningQueue.containsKey(fileDownloadTaskInfo.downloadURL)){
				if(mRuningQueue.containsKey(fileDownloadTaskInfo.downloadURL)){
					pauseTask(fileDownloadTaskInfo.downloadURL);
				}
				fileDownloadWait(fileDownloadTaskInfo);
			}
		}
	}
	
	/**
	 * A running task is told to pause and its slot is freed. A task that is not running is marked
	 * paused only if its status is 0, 1 or 2; statuses 3, 4, 6 and 7 stay as they are.
	 */
	public void pauseTask(String url){
		if(mRuningQueue.containsKey(url)){
			FileDownloadTask  downloadTasker= mRuningQueue.get(url);
			downloadTasker.pause();
			mRuningQueue.remove(url);
		}else{
			FileDownloadTaskInfo fileDownloadTaskInfo=mTaskQueue.get(url);
			if(fileDownloadTaskInfo!=null&&fileDownloadTaskInfo.status< 3){
				fileDownloadTaskInfo.status = 2;
				fileDownloadPaused(fileDownloadTaskInfo);
			}
		}
	}
	
	/**
	 * The slot is dropped first, then the entry and DB row, and only then is the freed slot
	 * refilled.
	 */
	public void removeTask(String url,boolean isDelFile){
		if(mRuningQueue.containsKey(url)){
			FileDownloadTask downloadTasker= mRuningQueue.get(url);
			downloadTasker.remove();
			mRuningQueue.remove(url);
		}
		removeFormTaskQueue(url,isDelFile);
		startNextWatingTask();
	}
	
	/**
	 * Deletes both the partial temp file and the saved file, skipping any that do not exist.
	 */
	protected void removeFile(FileDownloadTaskInfo fileDownloadTaskInfo){
		File file=new File(fileDownloadTaskInfo.tempFileName);
		if(file.exists()) file.delete();
		file=new File(fileDownloadTaskInfo.saveFileName);
		if(file.exists()) file.delete();
	}
	
	/**
	 * The DB row is deleted even for an unknown URL; the removal message (6) is sent only when an
	 * entry existed.
	 */
	private void removeFormTaskQueue(String url,boolean removeFile){
		FileDownloadTaskInfo fileDownloadTaskInfo=mTaskQueue.get(url);
		if(fileDownloadTaskInfo!=null){ 
			mTaskQueue.remove(url);
			if(removeFile) removeFile(fileDownloadTaskInfo);
			sendDownloadTaskMessage(6,fileDownloadTaskInfo);
		}
		dataProvider.del(url);
	}
	
	/**
	 * Freeing the slot before startNextWatingTask lets a waiting task take it.
	 */
	private void removeFormRuningQueue(FileDownloadTaskInfo fileDownloadTaskInfo){
		L.e("removeFormRuningQueue mRuningQueue="+mRuningQueue);
		if(mRuningQueue.containsKey(fileDownloadTaskInfo.downloadURL)){
			mRuningQueue.remove(fileDownloadTaskInfo.downloadURL);
		}
		startNextWatingTask();
	}
	
	/**
	 * Every waiting task is offered a slot; once the slots fill, the rest are re-marked waiting,
	 * which rewrites their row and resends action 0.
	 */
	private void startNextWatingTask(){
		for(FileDownloadTaskInfo fileDownloadTaskInfo:  mTaskQueue.values()){
			if(fileDownloadTaskInfo.status==0){
				start(fileDownloadTaskInfo);
			}
		}
	}
	
	/**
	 * A notification is built only for notice type 1.
	 */
	protected void fileDownloadStart(FileDownloadTaskInfo fileDownloadTaskInfo){
		fileDownloadTaskInfo.status=7;
		updateFileDownloadTaskInfo(fileDownloadTaskInfo);
		sendDownloadTaskMessage(7,fileDownloadTaskInfo);
		if(fileDownloadTaskInfo.getNotice_type()==1)
			mNotificeManager.buildNotification(fileDownloadTaskInfo);
	}

	
	protected void fileDownloadWait(FileDownloadTaskInfo fileDownloadTaskInfo){
		fileDownloadTaskInfo.status=0;
		updateFileDownloadTaskInfo(fileDownloadTaskInfo);
		sendDownloadTaskMessage(0,fileDownloadTaskInfo);
	}
	
	/**
	 * Frees the slot and starts waiting tasks before the handlers receive action 3.
	 */
	protected void fileDownloadCompleted(FileDownloadTaskInfo fileDownloadTaskInfo){
		fileDownloadTaskInfo.status=3;
		updateFileDownloadTaskInfo(fileDownloadTaskInfo);
		removeFormRuningQueue(fileDownloadTaskInfo);
		sendDownloadTaskMessage(3,fileDownloadTaskInfo);
		if(fileDownloadTaskInfo.getNotice_type()==1){
			mNotificeManager.showNotifice(fileDownloadTaskInfo);
		}
	}

	
	/**
	 * With notice type 1, the notification is refreshed on every call.
	 */
	protected void fileDownloading(FileDownloadTaskInfo fileDownloadTaskInfo){
		fileDownloadTaskInfo.status=1;
		updateFileDownloadTaskInfo(fileDownloadTaskInfo);
		sendDownloadTaskMessage(1,fileDownloadTaskInfo);
		if(fileDownloadTaskInfo.getNotice_type()==1)
			mNotificeManager.showNotifice(fileDownloadTaskInfo);
	}
	
	protected void fileDownloadPaused(FileDownloadTaskInfo fileDownloadTaskInfo){
		fileDownloadTaskInfo.status=2;
		updateFileDownloadTaskInfo(fileDownloadTaskInfo);
		removeFormRuningQueue(fileDownloadTaskInfo);
		sendDownloadTaskMessage(2,fileDownloadTaskInfo);
		if(fileDownloadTaskInfo.getNotice_type()==1)
			mNotificeManager.removeNotifice(fileDownloadTaskInfo.downloadURL);
	}
	
	protected void fileDownloadError(FileDownloadTaskInfo fileDownloadTaskInfo){
		fileDownloadTaskInfo.status=4;
		updateFileDownloadTaskInfo(fileDownloadTaskInfo);
		removeFormRuningQueue(fileDownloadTaskInfo);
		sendDownloadTaskMessage(4,fileDownloadTaskInfo);
		if(fileDownloadTaskInfo.getNotice_type()==1)
			mNotificeManager.removeNotifice(fileDownloadTaskInfo.downloadURL);
	}
	
	/**
	 * Running URLs are already counted, so start() leaves them alone unless the count exceeds the
	 * limit; then free slots are filled.
	 */
	public void reloadTasks(){
		for(String url:mRuningQueue.keySet()){
			System.out.println("reloadTask url="+url);
			start(mTaskQueue.get(url));
		}
		startNextWatingTask();
	}
	
	/**
	 * Returns a snapshot array; later changes to the map do not change it.
	 */
	public FileDownloadTaskInfo[] getTasks(){
		return mTaskQueue.values().toArray(new FileDownloadTaskInfo[mTaskQueue.size()]);
	}
	
	/**
	 * URLs with no task are skipped, and the result follows the order of urls.
	 */
	public ArrayList<FileDownloadTaskInfo> getTaskList(ArrayList<String> urls){
		ArrayList<FileDownloadTaskInfo> taskInfos =new ArrayList<FileDownloadTaskInfo>();
		for(String url :urls){
			FileDownloadTaskInfo taskInfo= mTaskQueue.get(url);
			if(taskInfo!=null){
				taskInfos.add(taskInfo);
			}
		}
		return taskInfos; 
	}
	
	public FileDownloadTaskInfo getTask(String url){
		return mTaskQueue.containsKey(url)?mTaskQueue.get(url):null;
	}
	
	/**
	 * Linear scan comparing by identity; returns -1 when the handler is not registered.
	 */
	private int getHandlerIndex(DownloadHandler handler){
		Iterator<Map.Entry<Integer, DownloadHandler>> iter= mHandlerQueue.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, DownloadHandler> entry=	iter.next();
			if(entry.getValue()==handler){
				return entry.getKey();
			}
		}
		return -1;
    }  
	
	/**
	 * ConcurrentHashMap.contains checks values, so registering the same handler again returns its
	 * existing index. A null handler gets -1, which matches no key.
	 */
	public int registerTaskHandler(DownloadHandler handler){
	    int  index;
	    if(handler==null)
	    {
	    	index=-1;
	    }else{
			if(!mHandlerQueue.contains(handler)){
				mHandlerQueue.put(++mHandlerIndex, handler);
				index= mHandlerIndex;
			}else{
				index=getHandlerIndex(handler);
			}
	    }
		return index;
	}
	
	/**
	 * Uses equals-based contains, so a duplicate is logged and not added.
	 */
	public void registerOverAllHandler(DownloadHandler handler){
		if(handler!=null){ 
			if(!mOverAllHandlerQueue.contains(handler)){
				mOverAllHandlerQueue.add(handler);
			}else{
				L.e("handler already register!");
			}
		}
	}
	
	/**
	 * Removes the handler from both the per-task map and the global list.
	 */
	public void unregisterHandler(DownloadHandler handler){
		int key=getHandlerIndex(handler);
		if(key!=-1){
			mHandlerQueue.remove(key);
		}
		mOverAllHandlerQueue.remove(handler);
	}

	
	/**
	 * Also overwrites status with the action, so a removed task ends with status 6. An index of -1
	 * or an unregistered index finds no handler, and only the global handlers hear the action.
	 */
	protected void sendDownloadTaskMessage(int action,FileDownloadTaskInfo fileDownloadTaskInfo){
		fileDownloadTaskInfo.status=action;   
		DownloadHandler handler=mHandlerQueue.get(fileDownloadTaskInfo.getBindHandlerIndex());
		L.e("sendDownloadTaskMessage action="+action+", handler="+handler);
		if(handler!=null)
			handler.onAction(action,fileDownloadTaskInfo);
		// notify global handlers, skipping the task's own handler already notified above
		for(DownloadHandler overAllHandler :mOverAllHandlerQueue){
			if(overAllHandler!=handler)
				overAllHandler.onAction(action, fileDownloadTaskInfo);
		}
	}
	
	/**
	 * Does nothing; callers get no toast.
	 */
	protected void sendToastMessage(FileDownloadTaskInfo fileDownloadTaskInfo,String message){
	}


	/**
	 * Returns the outer service itself, so a client in the same process calls its public methods
	 * directly.
	 */
	public class ServiceBinder extends Binder{
		public FileDownloadService getService(){ 
			System.err.println("ServiceBinder getService");
			return FileDownloadService.this;
		}
	}

	protected void insertFileDownloadTaskInfo(FileDownloadTaskInfo fileDownloadTaskInfo){
		dataProvider.insert(fileDownloadTaskInfo);
	}
	
	/**
	 * Rewrites the stored row whose URL matches this task.
	 */
	protected void updateFileDownloadTaskInfo(FileDownloadTaskInfo fileDownloadTaskInfo){
		dataProvider.updateForUrl(fileDownloadTaskInfo);
	}
}
