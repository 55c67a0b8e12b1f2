/*
 * Checks a server for a newer app version and drives the upgrade prompt. check() fetches and
 * parses the server's XML on a background thread into mUpgradeBean. checkAppInfo then compares its
 * version number with the configured one and posts a result code to mHandler, which runs on the
 * thread that built the manager. There, a newer version opens the configured BaseUpgradeDialog
 * with mUpgradeDialogListener, whose choices start the download, record an ignored version in
 * preferences, report to the ICheckUpgradeListener or end the process. The setters return this so
 * configuration can be chained before check().
 */
package com.download.sdk.upgrade;

import com.e3s3.framework.network.BaseHttpClientHelp;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.download.sdk.FileDownloadManager;
import com.download.sdk.upgrade.bean.AppUpgradeBean;
import com.download.sdk.upgrade.bean.AppUpgradeInfo;
import com.download.sdk.upgrade.event.ICheckUpgradeListener;
import com.download.sdk.upgrade.event.IUpgradeDialogListener;
import com.download.sdk.util.PreferenceUitl;
import com.download.sdk.xml.DomFeedParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 应用升级
 * 
 * 
 */
public class AppUpgradeManager {

	/**
	 * Used both as the preference file name and as the key under which an ignored version string
	 * is stored.
	 */
	private static final String APP_VERSION_CODE = "app_version_code";
	/**
	 * Message codes that checkAppInfo posts from the worker thread to mHandler.
	 */
	private static final int NEW_VERSION = 1;
	private static final int NO_NEW_VERSION = 0;
	private static final int FAIL = -1;

	/**
	 * Version string sent only by the JSON request in getUpgradeInfoByServer.
	 */
	private String mAppVersion;
	private String mAppId;
	/**
	 * Stays empty until setUpgradeApiURL is called; every fetch method requests this URL.
	 */
	private String mUpgradeApiURL = "";
	private Context mContext;
	private AppUpgradeBean mUpgradeBean;
	private ICheckUpgradeListener mCheckUgradeListener;
	private PreferenceUitl mPreference;
	
	/**
	 * Installed build number; checkAppInfo offers an upgrade only when the server's versionNum is
	 * larger.
	 */
	private int mAppVersionNum;
	/**
	 * When this is null, a newer version is reported to the listener as a failure because no
	 * dialog can be shown.
	 */
	private BaseUpgradeDialog mUpgradeDialog;

	public AppUpgradeManager(Context context) {
		this.mContext = context;
		this.mPreference = new PreferenceUitl(mContext, APP_VERSION_CODE,
				Context.MODE_PRIVATE);
	}

	public AppUpgradeManager setCheckUgradeListener(
			ICheckUpgradeListener checkUgradeListener) {
		this.mCheckUgradeListener = checkUgradeListener;
		return this;
	}
	public AppUpgradeManager setAppId(String appId) {
		this.mAppId = appId;
		return this;
	}
	
	public AppUpgradeManager setAppVersionNum(int appVersionNum) {
		this.mAppVersionNum = appVersionNum;
		return this;
	}

	public AppUpgradeManager setAppVersion(String appVersion) {
		this.mAppVersion = appVersion;
		return this;
	}

	public AppUpgradeManager setUpgradeApiURL(String upgradeApiURL) {
		this.mUpgradeApiURL = upgradeApiURL;
		return this;
	}

	public AppUpgradeManager setUpgradeDialog(BaseUpgradeDialog upgradeDialog) {
		this.mUpgradeDialog = upgradeDialog;
		return this;
	}

	/**
	 * The network request runs on a new thread. The bean is kept in mUpgradeBean because the
	 * handler and the dialog listener later read its URL and version.
	 */
	public void check() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				// Only the XML-over-HTTP fetch is used here, and checkAppInfo only posts messages,
				// so all UI work happens on mHandler's thread.
				mUpgradeBean = getUpgradeInfoByServerXmlHttp();
				checkAppInfo(mUpgradeBean);
			}
		}).start();
	}

	
	/**
	 * Alternative fetch that leaves the request and the parsing to DomFeedParser and returns the
	 * first parsed entry, or null when there is none.
	 */
	private AppUpgradeBean getUpgradeInfoByServerXmlUrl(){
		AppUpgradeBean appUpgradeBean = null;
		
		DomFeedParser parser = new DomFeedParser(mUpgradeApiURL);
		List<AppUpgradeBean> messages = parser.parse();
		if(messages != null && messages.size() > 0){
			appUpgradeBean = messages.get(0);
		}
		
		return appUpgradeBean;
		
	}
	/**
	 * Each update element becomes a bean, and all seven child tags are required. A missing tag
	 * makes item(0) null, and the resulting exception is caught below, so the loop ends with only
	 * the earlier entries kept. A non-200 status or an error before the first entry yields null,
	 * and only the first entry is ever returned.
	 */
	public AppUpgradeBean getUpgradeInfoByServerXmlHttp() {
		AppUpgradeBean appUpgradeBean = null;
		List<AppUpgradeBean> appUpgradeList = new ArrayList<AppUpgradeBean>();
		DefaultHttpClient httpClient = null;
		try {
			httpClient = BaseHttpClientHelp.useProxySetting(new DefaultHttpClient());
			HttpGet httpGet = new HttpGet(mUpgradeApiURL);
			
			HttpResponse httpResponse = httpClient.execute(httpGet);
			
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();			
				InputStream inputStream = httpEntity.getContent();		
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				try {
					DocumentBuilder builder = factory.newDocumentBuilder();
					Document dom = builder.parse(inputStream);
					Element root = dom.getDocumentElement();
					NodeList items = root.getElementsByTagName("update");// 查找所有update节点
					for (int i = 0; i < items.getLength(); i++) {
						AppUpgradeBean appUpdateMsg = new AppUpgradeBean();
						Element appUpdataInfoElement = (Element) items.item(i);
						// 得到state节点的值
						Element updataTypeElement = (Element) appUpdataInfoElement.getElementsByTagName("state").item(0);
						// getTextContent joins all the text under the element, so padding such as
						// " 2" makes parseInt throw and ends the loop.
						appUpdateMsg.setUpdateType(Integer.parseInt(updataTypeElement.getTextContent()));
						
						// 得到version节点的值
						Element versionElement = (Element) appUpdataInfoElement.getElementsByTagName("version").item(0);
						appUpdateMsg.setVersion(versionElement.getTextContent());
						
						// 得到versionnum节点的值
						Element versionNumElement = (Element) appUpdataInfoElement.getElementsByTagName("versionnum").item(0);
						appUpdateMsg.setVersionNum(Integer.parseInt(versionNumElement.getTextContent()));
						
						// 得到url节点的值
						Element urlElement = (Element) appUpdataInfoElement.getElementsByTagName("url").item(0);
						appUpdateMsg.setDowmloadUrl(urlElement.getTextContent());
						
						// 得到updateMsg节点的值
						Element upgradeElement = (Element) appUpdataInfoElement.getElementsByTagName("updateMsg").item(0);
						appUpdateMsg.setUpgrade(upgradeElement.getTextContent());
						
						// 得到updateTime节点的值
						Element updateTimeElemen = (Element) appUpdataInfoElement.getElementsByTagName("updateTime").item(0);
						appUpdateMsg.setUpdateTime(updateTimeElemen.getTextContent());
						
						// 得到appSize节点的值
						Element sizeElement = (Element) appUpdataInfoElement.getElementsByTagName("appSize").item(0);
						appUpdateMsg.setUpdSize(sizeElement.getTextContent());
						
						// 所有信息添加到数组中
						appUpgradeList.add(appUpdateMsg);
						
					}
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} finally {
					// Closed whether or not parsing succeeds, before the outer finally shuts the
					// connection manager down.
					inputStream.close();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				// Releases the client's connections on every path, including failures.
				httpClient.getConnectionManager().shutdown();
			}
		}
		if(appUpgradeList != null && appUpgradeList.size() > 0){
			appUpgradeBean = appUpgradeList.get(0);
		}
		
		return appUpgradeBean;
	}
	
	/**
	 * 将InputStream流转换为字符串
	 * 
	 * @param is
	 * @return
	 */
	@SuppressWarnings("unused")
	private String convertStreamToString(InputStream is) {
		// Reads with the platform default charset and adds a newline after every line, including
		// the last, so "a\nb" comes back as "a\nb\n".
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The caller's stream is closed here even when reading fails.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	/**
	 * Parses like getUpgradeInfoByServerXmlHttp, but reads each value from the element's first
	 * child node, so an empty tag gives a null child and an exception. Only
	 * ClientProtocolException and IOException are caught here; number-format or null-pointer
	 * errors propagate to the caller.
	 */
	private AppUpgradeBean getUpgradeInfoByServerXml() {
		AppUpgradeBean appUpgradeBean = null;
		AppUpgradeBean appUpdateMsg = null;
		List<AppUpgradeBean> appUpgradeList = new ArrayList<AppUpgradeBean>();

		HttpGet getMethod = new HttpGet(mUpgradeApiURL);
		HttpClient httpClient = BaseHttpClientHelp.useProxySetting(new DefaultHttpClient());
		try {
			HttpResponse httpResponse = httpClient.execute(getMethod);
			HttpEntity httpEntity = httpResponse.getEntity();

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				InputStream inputStream = httpEntity.getContent();
				try {
					DocumentBuilder builder = factory.newDocumentBuilder();
					Document dom = builder.parse(inputStream);
					Element root = dom.getDocumentElement();
					NodeList items = root.getElementsByTagName("update");// 查找所有update节点
					for (int i = 0; i < items.getLength(); i++) {
						appUpdateMsg = new AppUpgradeBean();
						Element appUpdataInfoElement = (Element) items.item(i);
						// 得到state节点的值
						Element updataTypeElement = (Element) appUpdataInfoElement.getElementsByTagName("state").item(0);
						appUpdateMsg.setUpdateType(Integer.parseInt(updataTypeElement.getFirstChild().getNodeValue()));

						// 得到versionnum节点的值
						Element versionNumElement = (Element) appUpdataInfoElement.getElementsByTagName("versionnum").item(0);
						appUpdateMsg.setVersionNum(Integer.parseInt(versionNumElement.getFirstChild().getNodeValue()));
						
						// 得到version节点的值
						Element versionElement = (Element) appUpdataInfoElement.getElementsByTagName("version").item(0);
						appUpdateMsg.setVersion(versionElement.getFirstChild().getNodeValue());
						
						// 得到url节点的值
						Element urlElement = (Element) appUpdataInfoElement.getElementsByTagName("url").item(0);
						appUpdateMsg.setDowmloadUrl(urlElement.getFirstChild().getNodeValue());
						
						// 得到updateMsg节点的值
						Element upgradeElement = (Element) appUpdataInfoElement.getElementsByTagName("updateMsg").item(0);
						appUpdateMsg.setUpgrade(upgradeElement.getFirstChild().getNodeValue());
						
						// 得到updateTime节点的值
						Element updateTimeElemen = (Element) appUpdataInfoElement.getElementsByTagName("updateTime").item(0);
						appUpdateMsg.setUpdateTime(updateTimeElemen.getFirstChild().getNodeValue());
						
						// 得到appSize节点的值
						Element sizeElement = (Element) appUpdataInfoElement.getElementsByTagName("appSize").item(0);
						appUpdateMsg.setUpdSize(sizeElement.getFirstChild().getNodeValue());					
						
						// 所有信息添加到数组中
						appUpgradeList.add(appUpdateMsg);
					}
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(appUpgradeList != null && appUpgradeList.size() > 0){
			appUpgradeBean = appUpgradeList.get(0);
		}
		return appUpgradeBean;
	}

	/**
	 * JSON variant that appends app_id and version_code with '&', so the configured URL must
	 * already carry a query string: "...?a=1" becomes "...?a=1&app_id=X&version_code=Y". The body
	 * is decoded as UTF-8 and mapped with Jackson. A null wrapper, a null result or an I/O or JSON
	 * error returns null.
	 */
	private AppUpgradeBean getUpgradeInfoByServer() {
		String result = "";

		HttpGet getMethod = new HttpGet(mUpgradeApiURL + "&app_id=" + mAppId
				+ "&version_code=" + mAppVersion);
		HttpClient httpClient = BaseHttpClientHelp.useProxySetting(new DefaultHttpClient());
		HttpResponse response;
		try {
			response = httpClient.execute(getMethod);
			result = EntityUtils.toString(response.getEntity(), "utf-8");
			ObjectMapper mapper = new ObjectMapper();
			AppUpgradeInfo upgradeInfo = null;

			upgradeInfo = mapper.readValue(result, AppUpgradeInfo.class);
			if (upgradeInfo == null || upgradeInfo.getResult() == null) {
				return null;
			} else {
				return upgradeInfo.getResult();
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This field initializer runs during construction, so the no-argument Handler binds to the
	 * constructing thread's Looper; build the manager on a thread that has one, normally the main
	 * thread, because the dialog is shown from here.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Shows mUpgradeBean, which the worker thread stored before posting this message.
			case NEW_VERSION:
				if (mUpgradeDialog != null) {
					mUpgradeDialog.showDialog(mUpgradeBean, mUpgradeDialogListener);
				} else {
					mCheckUgradeListener.onFail();
				}				
				break;
			case NO_NEW_VERSION:
				mCheckUgradeListener.onNoNewVerstion();
				break;
			case FAIL:
				mCheckUgradeListener.onFail();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Receives the user's choice from the dialog. Each path reads mUpgradeBean or calls
	 * mCheckUgradeListener, so check() must have produced a bean and a listener must be set.
	 */
	private IUpgradeDialogListener mUpgradeDialogListener = new IUpgradeDialogListener() {

		@Override
		public void onUpdate() {
			// Hands the download URL to FileDownloadManager; no check listener callback is made on
			// this path.
			FileDownloadManager.getInstance().startTaskOnDialog(mUpgradeBean.dowmloadUrl, mContext);
		}

		@Override
		public void onSkip() {
			mCheckUgradeListener.onSuccess();
		}

		@Override
		public void onQuit() {
			mCheckUgradeListener.onFail();
			// The failure callback runs first, then the whole process is terminated.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}

		@Override
		public void onIgnore() {
			// Stores the version string, so later checks that find the same version report no new
			// version.
			mPreference.putString(APP_VERSION_CODE, mUpgradeBean.version);
			mCheckUgradeListener.onSuccess();
		}
	};

	/**
	 * 判断是否需要更新 
	 * @param appBean
	 */
	private void checkAppInfo(final AppUpgradeBean appBean) {
		// Every fetch failure reaches here as null and is reported as FAIL.
		if (appBean == null) {
			mHandler.obtainMessage(FAIL).sendToTarget();
			return;
		}

		// Example: installed build 5, server versionNum 6 and version "1.6" gives NEW_VERSION
		// unless onIgnore stored "1.6" earlier. A server versionNum of 5 or less gives
		// NO_NEW_VERSION.
		if (mAppVersionNum < appBean.versionNum && !appBean.version.equals(mPreference.getString(APP_VERSION_CODE, ""))) {
			mHandler.obtainMessage(NEW_VERSION).sendToTarget();
		} else {
			mHandler.obtainMessage(NO_NEW_VERSION).sendToTarget();
		}
				
	}
	
}
