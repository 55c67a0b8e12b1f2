/*
 * Prepares a download before it starts. It sends one request to follow redirects, takes the file
 * name from the final URL and headers and the total size from Content-Length, then settles the
 * save path and a distinct temp path. On success it hands the info to the service's startTask and
 * removes itself from the service's pending info tasks. On failure it only sends a toast message,
 * so the pending entry is not removed.
 */
package com.download.sdk.common;

import com.download.sdk.FileDownloadManager;
import com.download.sdk.model.FileDownloadTaskInfo;
import com.download.sdk.util.L;
import com.download.sdk.util.URLUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.HttpHostConnectException;

public class GetDownloadInfoTask implements Runnable {

    public FileDownloadTaskInfo downloadTaskInfo;

    private FileDownloadService mDownloadControl;

    public GetDownloadInfoTask(FileDownloadService service,
                               FileDownloadTaskInfo downloadTaskInfo) {
        this.downloadTaskInfo = downloadTaskInfo;
        this.mDownloadControl = service;
    }

    @Override
    public void run() {
        L.i("run");
        getDownloadInfo();
    }

    private void getDownloadInfo() {
        HttpURLConnection conn = null;
        try {
            L.i("url=" + downloadTaskInfo.downloadURL);
            URL url = new URL(downloadTaskInfo.downloadURL);
            conn = (HttpURLConnection) url.openConnection();
            // 发起请求以获得重定向后的地址
            conn.getResponseCode();
            URL newUrl = conn.getURL();
            downloadTaskInfo.fileName = URLUtils.guessFileName(newUrl.toString(),
            		conn.getHeaderField("Content-Disposition"),
            		conn.getHeaderField("Content-Type"));
            // A missing or non-numeric Content-Length throws here and falls through to the generic
            // failure toast.
            downloadTaskInfo.totalBytes = Long.valueOf(conn.getHeaderField("Content-Length"));
            downloadTaskInfo.currentBytes = 0;
            
            // With no save name given, a random UUID name in the download directory is used,
            // keeping the extension of the guessed file name.
            if (downloadTaskInfo.saveFileName == null || downloadTaskInfo.saveFileName.equals("")) {
            	int index = downloadTaskInfo.fileName.lastIndexOf('.');
                String name = UUID.randomUUID().toString();
                if (index < 0) {
                	downloadTaskInfo.saveFileName = FileDownloadManager.FILE_DIR + File.separator+ name;
                	downloadTaskInfo.tempFileName = downloadTaskInfo.saveFileName + ".temp";
                } else {
                	// The suffix keeps its dot: "app.apk" gives ".apk".
                	String suffix = downloadTaskInfo.fileName.substring(
                			downloadTaskInfo.fileName.lastIndexOf("."));
                	downloadTaskInfo.saveFileName = FileDownloadManager.FILE_DIR + File.separator + name + suffix;
                	// An existing .apk at the generated path is deleted before the download.
                	if (".apk".equals(suffix)) {
                		File file = new File(downloadTaskInfo.saveFileName);
                		if (file.exists()) {
                			file.delete();
                		}
                	}
                	// Replaces the word-character extension after the last dot: "dir/abc.apk"
                	// becomes "dir/abc.temp". A tail that isn't all word characters gets ".temp"
                	// appended below.
                	Pattern p = Pattern.compile("((?<=\\.)\\w+)$");
            		Matcher m = p.matcher(downloadTaskInfo.saveFileName);
            		downloadTaskInfo.tempFileName = m.replaceAll("temp");
                }
				
			}else {
				// For caller-given names, "dl/readme" has no dot and becomes "dl/readme.temp",
				// while "dl/b.tar.gz" becomes "dl/b.tar.temp".
				int index = downloadTaskInfo.saveFileName.lastIndexOf('.');
                if (index < 0) {
                	downloadTaskInfo.tempFileName = downloadTaskInfo.saveFileName + ".temp";
                } else {
                	Pattern p = Pattern.compile("((?<=\\.)\\w+)$");
            		Matcher m = p.matcher(downloadTaskInfo.saveFileName);
            		downloadTaskInfo.tempFileName = m.replaceAll("temp");
                }
			}
            // When the pattern matched nothing, as for "dl.v2/readme", the temp name would equal
            // the save name, so ".temp" is appended instead.
            if (downloadTaskInfo.tempFileName.equals(downloadTaskInfo.saveFileName)) {
            	downloadTaskInfo.tempFileName = downloadTaskInfo.saveFileName + ".temp";
            }
            // startTask runs before this task is removed from the pending list.
            mDownloadControl.startTask(downloadTaskInfo);
            mDownloadControl.removeGetInfoTask(downloadTaskInfo.downloadURL);
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            mDownloadControl.sendToastMessage(downloadTaskInfo, "网络中断,请连接网络后重试!");
        } catch (SocketException s) {
            s.printStackTrace();
            mDownloadControl.sendToastMessage(downloadTaskInfo, "网络中断,请连接网络后重试!");
        } catch (SocketTimeoutException t) {
            t.printStackTrace();
            mDownloadControl.sendToastMessage(downloadTaskInfo, "获取下载文件信息失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
            mDownloadControl.sendToastMessage(downloadTaskInfo, "获取下载文件信息失败!");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
