/*
 * Downloads one file on a worker thread into a temporary file. It resumes from the temp file's
 * current length with an HTTP range request, and renames the temp file to the save name when the
 * received byte count matches the expected total. The status field is the shared control: pause
 * and remove change it from other threads, the copy loop stops once it leaves 1, and run picks the
 * service callback (removed, paused, error or completed) from its final value. Progress, totals
 * and status are written into the shared task info that the service callbacks receive.
 */
package com.download.sdk.common;

import com.download.sdk.model.FileDownloadTaskInfo;
import com.download.sdk.util.FileUtils;
import com.download.sdk.util.L;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.HttpStatus;
import org.apache.http.conn.HttpHostConnectException;

public class FileDownloadTask implements Runnable {
    /**
     * Shared with the service; this task updates its status, currentBytes, totalBytes and downTime
     * as it runs.
     */
    public FileDownloadTaskInfo downloadTaskInfo;

    private FileDownloadService mDownloadControl;

    // 任务状态: 0 初始, 1 下载中, 2 暂停, 3 完成, 4 出错, 6 移除
    private int mTaskStatus = 0;
    /**
     * Last whole percent reported, so progress is published only when the integer value changes.
     */
    private int percent = 0;

    public FileDownloadTask(FileDownloadService service,
                            FileDownloadTaskInfo downloadTaskInfo) {
        this.downloadTaskInfo = downloadTaskInfo;
        this.mDownloadControl = service;
    }

    /**
     * 移除下载任务
     */
    public void remove() {
        // Only sets the flag; the copy loop sees it before its next chunk, and run then asks the
        // service to remove the file.
        mTaskStatus = 6;
    }

    /**
     * 暂停下载
     */
    public void pause() {
        // Notifies at once; if the copy loop is running, it stops at the next chunk and run
        // reports the pause again.
        mTaskStatus = 2;
        downloadTaskInfo.status = mTaskStatus;
        mDownloadControl.fileDownloadPaused(downloadTaskInfo);
    }

    @Override
    public void run() {
        L.i("run");
        // Status 1 is what keeps the copy loop going; any later value ends it.
        mTaskStatus = 1;
        downloadTaskInfo.status = mTaskStatus;
        downloadProcess();
        //下载完成后的操作
        if (mTaskStatus == 6) {
            mDownloadControl.removeFile(downloadTaskInfo);
        } else if (mTaskStatus == 2) {
            mDownloadControl.fileDownloadPaused(downloadTaskInfo);
        } else if (mTaskStatus == 4) {
            L.i("fileDownloadError");
            mDownloadControl.fileDownloadError(downloadTaskInfo);
        } else if (mTaskStatus == 3
                && downloadTaskInfo.currentBytes == downloadTaskInfo.totalBytes) {
            // Reached only when the byte count equals the expected total; status 3 with fewer
            // bytes leads to no callback and leaves the temp file in place.
            downloadTaskInfo.status = mTaskStatus;
            File tempFile = new File(downloadTaskInfo.tempFileName);
            tempFile.renameTo(new File(downloadTaskInfo.saveFileName));
            mDownloadControl.fileDownloadCompleted(downloadTaskInfo);
        }
    }

    /**
     * 判断文件类型是否正确
     */
    private boolean isCorrectType(String type) {
        return "application/vnd.android.package-archive".equals(type)
                && !"application/zip".equals(type)
                && !"application/octet-stream".equals(type);
    }

    /**
     * 下载文件
     */
    private void downloadProcess() {
        HttpURLConnection conn = null;
        RandomAccessFile outputStream = null;
        InputStream inputStream = null;
        try {
            L.i("url=" + downloadTaskInfo.downloadURL);
            URL url = null;
            url = new URL(downloadTaskInfo.downloadURL);
            conn = (HttpURLConnection) url.openConnection();
            // A finished file at the save name counts as complete without any transfer; its
            // modification time becomes the download time, and run then takes no further action
            // because the status stays 1.
            if (FileUtils.fileExist(downloadTaskInfo.saveFileName)) {
                downloadTaskInfo.downTime = new File(downloadTaskInfo.saveFileName).lastModified();
                // 文件已经存在
                downloadTaskInfo.currentBytes = downloadTaskInfo.totalBytes;
                downloadTaskInfo.status = 3;
                mDownloadControl.fileDownloadCompleted(downloadTaskInfo);
                return;
            }

            // A resumed download keeps the downTime already held in the info.
            if (!FileUtils.fileExist(downloadTaskInfo.tempFileName)) {
                downloadTaskInfo.downTime = System.currentTimeMillis();
            }
            File temp = new File(downloadTaskInfo.tempFileName);
            // Bytes already on disk are the resume offset; a missing temp file gives 0, so no
            // range is requested.
            long from = temp.length();
            downloadTaskInfo.currentBytes = from;
            outputStream = new RandomAccessFile(temp, "rw");
            //RANGE表示本地现在下载的数据的下一个字节开始下载
            if (from != 0) {
                conn.setRequestProperty("RANGE", "bytes=" + from + "-");
            }
            int responseCode = conn.getResponseCode();
            L.i("responseCode=" + responseCode);
            switch (responseCode) {
                case HttpStatus.SC_PARTIAL_CONTENT:
                    // On 206, Content-Length covers only the remaining bytes, so the total adds
                    // the offset: 4000 bytes on disk plus 6000 sent gives 10000.
                    if (downloadTaskInfo.totalBytes == 0) {
                        downloadTaskInfo.totalBytes = conn.getContentLength() + from;
                    }
                    downloadTaskInfo.currentBytes = from;
                    outputStream.seek(from);
                    break;
                // A 200 means the whole file is being sent, so earlier bytes are discarded by
                // truncating the temp file to zero.
                case HttpStatus.SC_OK:
                    downloadTaskInfo.currentBytes = 0;
                    outputStream.setLength(0);
                    break;
                default:
                    L.i("下载失败");
                    // Any other code, such as 404 or 416, ends the task as an error.
                    mTaskStatus = 4;
                    
                    outputStream.close();
                    return;
            }
            L.i("responseCode=" + conn.getResponseCode());
            long totalSize = conn.getContentLength();
            L.i("totalSize=" + totalSize);
            // getContentLength returns -1 when the length is unknown, so such responses are
            // treated as errors.
            if (totalSize <= 0) {
                L.i("mTaskStatus=" + mTaskStatus);
                L.i("responseCode=" + conn.getResponseCode());
                L.i("url=" + conn.getURL());
                mTaskStatus = 4;
                outputStream.close();
                return;
            } else {
                inputStream = conn.getInputStream();

                // After a 200, the full Content-Length becomes the total if none was known.
                if (downloadTaskInfo.totalBytes == 0) {
                    downloadTaskInfo.totalBytes = totalSize;
                }

                byte[] buff = new byte[1024];
                int hasRead = 0;

                // Ends at end of stream, or as soon as pause or remove changes the status.
                while ((hasRead = inputStream.read(buff)) > 0
                        && mTaskStatus == 1) {
                    outputStream.write(buff, 0, hasRead);
                    downloadTaskInfo.currentBytes += hasRead;
                    // Whole percent of the total: 2500 of 10000 bytes gives 25.
                    int tempPercent = (int) ((float) downloadTaskInfo.currentBytes
                            / downloadTaskInfo.totalBytes * 100);
                    if (tempPercent != percent) {
                        percent = tempPercent;
                        publishProgress(percent);
                    }
                }

                outputStream.close();
                inputStream.close();
                conn.disconnect();
                // A pause or remove during the loop keeps its own status instead of becoming
                // complete.
                if (mTaskStatus == 1) {
                    mTaskStatus = 3;
                }
            }
        } catch (HttpHostConnectException e) {
            // Connection and timeout failures count as a pause, so run reports paused and the temp
            // file stays for a later resume.
            mTaskStatus = 2;
            e.printStackTrace();
            mDownloadControl.sendToastMessage(downloadTaskInfo, "网络中断,请连接网络后重试!");
        } catch (SocketException s) {
            mTaskStatus = 2;
            s.printStackTrace();
            mDownloadControl.sendToastMessage(downloadTaskInfo, "网络中断,请连接网络后重试!");
        } catch (SocketTimeoutException t) {
            mTaskStatus = 2;
            t.printStackTrace();
            mDownloadControl.sendToastMessage(downloadTaskInfo, "下载中断,请重试!");
        } catch (Exception e) {
            // Any other failure ends as an error.
            mTaskStatus = 4;
            e.printStackTrace();
            mDownloadControl.sendToastMessage(downloadTaskInfo, "下载出错!");
        } finally {
            // Closes whatever is still open on every exit path, including the early returns.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }


    /**
     * 下载进度
     */
    private void publishProgress(int percent) {
        // Progress is sent only while downloading.
        if (mTaskStatus == 1) {
            mDownloadControl.fileDownloading(downloadTaskInfo);
        }
    }

    
}
