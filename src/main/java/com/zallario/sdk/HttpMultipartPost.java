/*
 * Runs one upload on its own thread: builds a multipart POST from an UploadBean's headers and
 * files, sends it, parses the JSON reply with Gson and reports to the UploadService. Progress
 * comes through the entity's transferred callback. stopUpload clears isRun and shuts the
 * connection manager, which aborts the request and silences every later report. Each file entry
 * records its byte span in the body so progress can be mapped per file.
 */
package com.zallario.sdk;

import com.e3s3.framework.network.BaseHttpClientHelp;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zallario.sdk.bean.CustomMultipartEntity;
import com.zallario.sdk.bean.UploadBean;
import com.zallario.sdk.bean.UploadFileData;
import com.zallario.sdk.bean.UploadInfo;
import com.zallario.sdk.bean.UploadResultBean;

import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * 上传具体实现
 *
 */
public class HttpMultipartPost extends Thread implements CustomMultipartEntity.ProgressListener {
	/**
	 * Volatile so that stopUpload, called from another thread, sees the client the worker thread
	 * created.
	 */
	private volatile HttpClient httpClient;
	protected UploadService uploadService;
	protected UploadBean mBean;
	protected long totalSize;
	/**
	 * Checked before each report to the service; once false, no progress, completion or error is
	 * delivered.
	 */
	protected volatile boolean isRun = true;

	public HttpMultipartPost(UploadService service, UploadBean uploadBean) {
		this.mBean = uploadBean;
		this.uploadService = service;
	}

	/**
	 * 停止当前任务
	 */
	public void stopUpload() {
		isRun = false;
		if (httpClient != null && httpClient.getConnectionManager() != null)
			httpClient.getConnectionManager().shutdown();

	}

	/**
	 * The header map must hold String keys and values because of the casts; this runs before run's
	 * try block.
	 */
	private void addHeaders(HttpPost httpPost) {

		if (mBean.getmHeaderMap() != null){
			Iterator<?> iter = mBean.getmHeaderMap().entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iter.next();
				Object key = entry.getKey();
				Object val = entry.getValue();
				Log.e("upload", "addHeader key=" + key);
				httpPost.addHeader((String) key, (String) val);
			}
		}

	}

	@Override
	public void run() {
		HttpEntity responseEntity = null;
		String serverResponse = null;
		httpClient = BaseHttpClientHelp.useProxySetting(new DefaultHttpClient());
		HttpContext localContext = new BasicHttpContext();
		Log.e("upload run", "url=" + mBean.getUrl());
		HttpPost httpPost = new HttpPost(mBean.getUrl());

		addHeaders(httpPost);
		// Only the connect timeout is set here, to 3 seconds.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 3000);
		try {
			CustomMultipartEntity multipartContent = new CustomMultipartEntity(
					this);
			Iterator<UploadFileData> fileIter = mBean.getFileLists().iterator();
			while (fileIter.hasNext()) {
				UploadFileData fileData = fileIter.next();
				// Reading the body length before and after addPart gives each file its span: if
				// the body grows from 0 to 120, the file gets start 0, end 120, total 120, and the
				// next file starts at 120.
				long startIndex = multipartContent.getContentLength();
				if (fileData.getFile().exists()) {
					multipartContent.addPart(fileData.getFilePath(),
							new FileBody(fileData.getFile()));
					fileData.setState(0);
					fileData.setCurrentLength(0);
					fileData.setStartIndex(startIndex);
					fileData.setEndIndex(multipartContent.getContentLength());
					fileData.setTotalLength(multipartContent.getContentLength()
							- startIndex);
					System.err.println("multipartContent length="
							+ multipartContent.getContentLength());
				} else {
					System.out.println("upload File is NOT exists!");
					// Missing files are removed from the bean's own list, so later readers of
					// getFileLists see only the files sent.
					fileIter.remove();
				}
			}
			totalSize = multipartContent.getContentLength();
			System.out.println("上传size=" + totalSize);
			httpPost.setEntity(multipartContent);

			// A stop requested before the client was visible to stopUpload skips the request.
			if (!isRun)
				return;
			HttpResponse response = httpClient.execute(httpPost, localContext);
			responseEntity = response.getEntity();
			serverResponse = EntityUtils.toString(responseEntity);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success, exception or early return alike; after an exception serverResponse
			// stays null, which onResponse reports as an error.
			httpClient.getConnectionManager().shutdown();
		}

		onResponse(serverResponse);
	}

	/**
	 * Success needs a parsed bean whose isSuccess is true. A null or unparsable reply, or no
	 * result class, gives the fixed failure message. Error reports carry progress 0 and the total
	 * size.
	 */
	protected void onResponse(String response) {
		if (isRun) {
			UploadInfo uploadInfo = new UploadInfo(mBean.getId(), 0, totalSize);
			UploadResultBean baseBean = getResponseBean(response);
			if (baseBean != null) {
				uploadInfo.setMsg(baseBean.getResponseMsg());
				if (baseBean.isSuccess()) {
					uploadService.uploadComplete(mBean.getId(), baseBean);
					return;
				}
			} else {
				uploadInfo.setMsg("上传异常");
			}
			// 这里失败
			uploadService.uploadError(uploadInfo);
		}
	}

	/**
	 * parse server response
	 *
	 * @param result
	 *            json字符串
	 */
	private UploadResultBean getResponseBean(String result) {
		// Gson builds an instance of the bean's result class, which must be an UploadResultBean
		// type for the cast; a syntax error yields null.
		UploadResultBean beseBean = null;
		if (result != null && mBean.getResultClass() != null) {
			try {
				Gson gson = new Gson();
				beseBean = (UploadResultBean) gson.fromJson(result,
						mBean.getResultClass());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		return beseBean;
	}

	@Override
	public void transferred(long num) {
		if (isRun) {
			uploadService
					.uploading(new UploadInfo(mBean.getId(), num, totalSize));
		}
	}

}
