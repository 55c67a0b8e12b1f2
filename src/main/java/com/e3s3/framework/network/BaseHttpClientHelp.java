/*
 * Base for HTTP access built on one static AsyncHttpClient that all instances and subclasses
 * share, along with the static timeout. Before each request, asyncGet, asyncPost and getHttpEntity
 * push this instance's header map onto the shared client, set the timeout and apply any JVM proxy
 * setting. They then either hand off to the library's asynchronous get or post, or run a blocking
 * GET that get turns into a string.
 */
package com.e3s3.framework.network;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * <strong>Description: 网络访问访问抽象类</strong> <br>
 */
public abstract class BaseHttpClientHelp {

	/**
	 * Static, so headers, timeout and proxy applied through one instance stay on the client for
	 * requests from every other instance.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	private static String mUserAgent = "";
	private static int mTimeOut = 30000;
	private static String TAG = "";

	public BaseHttpClientHelp() {

	}

	/**
	 * 设置访问头
	 * 
	 * @param userAgent
	 *            用户代理
	 */
	public static void setUserAgent(String userAgent) {
		mUserAgent = userAgent;
	}

	/**
	 * Sends the client's requests through the JVM's http.proxyHost/http.proxyPort setting when it is set
	 * (as java.net's own connections do), so that a run can point every address at one server.
	 */
	public static <T extends HttpClient> T useProxySetting(T httpClient) {
		String host = System.getProperty("http.proxyHost");
		if (host != null) {
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					new HttpHost(host, Integer.getInteger("http.proxyPort", 80)));
		}
		return httpClient;
	}

	/**
	 * 设置超时时间
	 * 
	 * @param timeOut
	 *            超时时间
	 */
	public void setTimeOut(int timeOut) {
		// Writes the static field, so the new timeout applies to requests from all instances.
		mTimeOut = timeOut;
	}

	/**
	 * 获取网络访问地址
	 * 
	 * @param url
	 * @param requestParams
	 * @return 网络访问地址
	 */
	public String getUrl(String url, RequestParams requestParams) {

		// Appends the parameters to the URL as a query string; for example, /api with a=1 becomes
		// /api?a=1.
		return AsyncHttpClient.getUrlWithQueryString(url, requestParams);
	}

	/**
	 * 获取异步访问结果
	 * 
	 * @param url
	 * @param requestParams
	 * @param responseHandler
	 */
	public void asyncGet(String url, RequestParams requestParams,
			AsyncHttpResponseHandler responseHandler) {
		if (requestParams != null)
			Log.i(TAG, "asyncGet:" + url + "?" + requestParams.toString());
		addHeader();
		client.setTimeout(mTimeOut);
		useProxySetting(client.getHttpClient());
		client.get(url, requestParams, responseHandler);

	}

	public HttpEntity getHttpEntity(String url) {
		HttpContext localContext = new BasicHttpContext();
		HttpGet httpGet = new HttpGet(url);

		addHeader();
		client.setTimeout(mTimeOut);
		useProxySetting(client.getHttpClient());
		HttpEntity resEntity = null;
		try {
			HttpResponse httpResponse = client.getHttpClient().execute(httpGet,
					localContext);
			// Any status above 300 returns null after the body is consumed, which releases the
			// connection. A network error also yields null, so both cases look the same to the
			// caller.
			if (httpResponse.getStatusLine().getStatusCode() > 300) {
				if (httpResponse.getEntity() != null)
					httpResponse.getEntity().consumeContent();
				return null;
			}
			resEntity = httpResponse.getEntity();

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return resEntity;
	}

	/**
	 * 获取访问结果
	 * 
	 * @param url
	 * @return
	 */
	public String get(String url) {
		// Stays empty when getHttpEntity returns null or reading fails, since the builder's text
		// is only assigned after the whole body is read.
		String result = "";
		HttpEntity resEntity = getHttpEntity(url);

		if (resEntity != null) {
			InputStream is = null;
			try {
				is = resEntity.getContent();

				BufferedReader br = new BufferedReader(
						new InputStreamReader(is));
				StringBuilder sb = new StringBuilder();
				String line;
				// readLine strips line breaks and they aren't added back, so a body of 'a',
				// newline, 'b' comes back as 'ab'.
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				result = sb.toString();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return result;
	}

	/**
	 * 异步 POST 访问
	 * 
	 * @param url
	 * @param requestParams
	 * @param responseHandler
	 */
	public void asyncPost(String url, RequestParams requestParams,
			AsyncHttpResponseHandler responseHandler) {
		if (requestParams != null)
			Log.i(TAG, "asyncGet:" + url + "?" + requestParams.toString());
		addHeader();
		client.setTimeout(mTimeOut);
		useProxySetting(client.getHttpClient());
		client.post(url, requestParams, responseHandler);
	}

	private void addHeader() {
		// A null map, set through setHeaderMap, means no headers are added.
		if (mHeaderMap == null)
			return;
		Iterator<?> iter = mHeaderMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			// Keys and values are cast to String, and the entries go onto the shared static
			// client, not just onto this request.
			client.addHeader((String) key, (String) val);
		}

	}

	/** 自定义header的内容 **/
	private HashMap<String, String> mHeaderMap = new HashMap<String, String>();

	/**
	 * 设置Header键值对
	 * 
	 * @param headerMap
	 */
	public void setHeaderMap(HashMap<String, String> headerMap) {
		// Stores the caller's map by reference, so later changes to it show up at the next
		// request; null turns headers off.
		mHeaderMap = headerMap;
	}
}
