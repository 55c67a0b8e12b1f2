/*
 * Finds 3D guide links for a scenic area or for one named spot in a guide XML that is fetched once
 * and cached in Tools.guide. A caller sets a name on the shared instance and then calls loadXml.
 * loadXml does one of three things: it searches the cached guide, it parses a stream already held
 * in Tools.xml3DInputStream, or it downloads the XML on a new thread and parses it there. Each
 * outcome is posted through mHandler, which passes the listener either mUrl for a spot or mNames
 * and mUrls for an area.
 */
package com.e3s3.smarttourismfz.common.util;

import com.e3s3.framework.network.BaseHttpClientHelp;
import android.os.Handler;
import android.os.Message;

import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.android.model.bean.Guide;
import com.e3s3.smarttourismfz.android.model.bean.Scenic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Load3DXmlUtil {
	/**
	 * This instance is created lazily and shared, so names and flags set for one lookup persist
	 * until a setter changes them.
	 */
	public static Load3DXmlUtil mDownLoadUtil;
	private final int DOWNLOAD_OK = 1;
	private final int DOWNLOAD_FAIL = 2;

	private Get3dXmlListener mGet3dXmlListener;

	private String mScenicName = "";
	private String mSpotName = "";
	private boolean mIsNeedAllUrl;

	private String mUrl;
	private String[] mNames;
	private String[] mUrls;

	public interface Get3dXmlListener {
		void get3dXmlSucessEvent(String url, String[] names, String[] urls);

		void get3dXmlFailureEvent(String url);
	}

	private Load3DXmlUtil() {

	};

	public static Load3DXmlUtil getDownLoadUtil() {
		if (mDownLoadUtil == null) {
			mDownLoadUtil = new Load3DXmlUtil();
		}

		return mDownLoadUtil;
	}

	/**
	 * Choosing an area also clears the spot name and the all-URLs flag, so setIsNeedAllUrl must be
	 * called after this setter.
	 */
	public Load3DXmlUtil setScenicName(String scenicName) {
		this.mScenicName = scenicName;
		mSpotName = "";
		mIsNeedAllUrl = false;
		return this;
	}

	/**
	 * Clearing the scenic name sends toParseXml into its spot branch; mIsNeedAllUrl is left
	 * unchanged.
	 */
	public Load3DXmlUtil setSpotName(String spotName) {
		this.mScenicName = "";
		this.mSpotName = spotName;
		return this;
	}

	public Load3DXmlUtil setIsNeedAllUrl(boolean isNeedAllUrl) {
		this.mIsNeedAllUrl = isNeedAllUrl;
		return this;
	}

	public void loadXml(Get3dXmlListener get3dXmlListener) {
		// These fields are reset on every call. In area mode mUrl stays "", and in spot mode
		// mNames and mUrls stay null.
		mUrl = "";
		mUrls = null;
		mNames = null;
		mGet3dXmlListener = get3dXmlListener;
		if (null != Tools.guide && !StringUtil.isEmpty(Tools.guide.getGuideUrl())) {
			toParseXml();
		} else if (null != Tools.xml3DInputStream) {
			setGuide();
		} else {
			// Parsing and the search also run on this background thread; only the listener call
			// returns through mHandler.
			new Thread(new Runnable() {
				@Override
				public void run() {
					getNetXml();
				}
			}).start();
		}
	}

	// 连接网络获取xml
	public void getNetXml() {
		DefaultHttpClient httpClient = null;
		try {
			httpClient = BaseHttpClientHelp.useProxySetting(new DefaultHttpClient());
			HttpGet httpGet = new HttpGet("http://www.tourism-city.example/phone3d/guide.xml");
			HttpResponse httpResponse = httpClient.execute(httpGet);
			// Any status other than 200 is reported as a failure, and the body is never read.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();

				Tools.xml3DInputStream = httpEntity.getContent();

				setGuide();
			} else {
				mHandler.obtainMessage(DOWNLOAD_FAIL).sendToTarget();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			mHandler.obtainMessage(DOWNLOAD_FAIL).sendToTarget();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			mHandler.obtainMessage(DOWNLOAD_FAIL).sendToTarget();
		} catch (IOException e) {
			e.printStackTrace();
			mHandler.obtainMessage(DOWNLOAD_FAIL).sendToTarget();
		} finally {
			if (null != httpClient) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	private void setGuide() {
		Tools.guide = new Guide();

		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		try {
			documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// 解析器不支持该特性时继续解析
		}
		documentBuilderFactory.setExpandEntityReferences(false);
		DocumentBuilder documentBuilder;

		try {
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document document = documentBuilder.parse(Tools.xml3DInputStream);
			Element rootElement = document.getDocumentElement();
			// Only the first scenicList element is read. Its http attribute is the base URL that
			// every link is built on.
			Element guideElement = (Element) rootElement.getElementsByTagName("scenicList").item(0);
			NodeList scenicNodeList = guideElement.getElementsByTagName("scenic");
			Tools.guide.setGuideUrl(guideElement.getAttribute("http"));

			List<Scenic> scenicList = new ArrayList<Scenic>();

			for (int i = 0; i < scenicNodeList.getLength(); i++) {
				Scenic scenic = new Scenic();
				Element element = (Element) scenicNodeList.item(i);
				// A scenic with no text has no spots to look up, so it is skipped.
				if (null == element.getFirstChild()) {
					continue;
				}
				scenic.setJingdian(element.getAttribute("jingdian"));
				scenic.setScenicName(element.getAttribute("name"));
				// The text is a comma-separated list of link:name pairs, which toParseXml splits.
				scenic.setSpots(element.getFirstChild().getNodeValue().trim());

				scenicList.add(scenic);
			}
			Tools.guide.setScenicList(scenicList);

			Tools.xml3DInputStream = null;

			// If no name is set, the guide is only cached, no message is sent, and the listener is
			// not called.
			if (!StringUtil.isEmpty(mScenicName) || !StringUtil.isEmpty(mSpotName)) {
				toParseXml();
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			mHandler.obtainMessage(DOWNLOAD_FAIL).sendToTarget();
		} catch (SAXException e) {
			e.printStackTrace();
			mHandler.obtainMessage(DOWNLOAD_FAIL).sendToTarget();
		} catch (IOException e) {
			e.printStackTrace();
			mHandler.obtainMessage(DOWNLOAD_FAIL).sendToTarget();
		} finally {
			Tools.xml3DInputStream = null;
		}
	}

	private void toParseXml() {
		List<Scenic> scenicList = Tools.guide.getScenicList();
		for (int i = 0; i < scenicList.size(); i++) {
			Scenic scenic = scenicList.get(i);

			// A match needs the requested name to contain the stored one, so a request "North Park
			// Gate" matches a scenic "North Park". The first match in list order wins.
			if (!StringUtil.isEmpty(mScenicName) && mScenicName.contains(scenic.getScenicName())) {
				String[] spotsStr = scenic.getSpots().split(",");
				mNames = new String[spotsStr.length];
				mUrls = new String[spotsStr.length];
				for (int j = 0; j < spotsStr.length; j++) {
					// For spots "a:Gate,b:Hall" and jingdian J, this yields names Gate and Hall,
					// with URLs base?jingdian=J&url=a and base?jingdian=J&url=b.
					String[] spot = spotsStr[j].split(":");
					mNames[j] = spot[1];
					mUrls[j] = Tools.guide.getGuideUrl() + "?jingdian=" + scenic.getJingdian() + "&url=" + spot[0];
				}
				mHandler.obtainMessage(DOWNLOAD_OK).sendToTarget();
				return;
			} else if (!StringUtil.isEmpty(mSpotName)) {
				String[] spotsStr = scenic.getSpots().split(",");
				for (int j = 0; j < spotsStr.length; j++) {
					String[] spot = spotsStr[j].split(":");
					if (mSpotName.equals(spot[1])) {
						// With the all-URLs flag set, a found spot switches to its area's name and
						// restarts the search, so every spot in that area is returned.
						if (mIsNeedAllUrl) {
							mScenicName = scenic.getScenicName();
							mSpotName = null;
							toParseXml();
							return;
						} else {
							mUrl = Tools.guide.getGuideUrl() + "?jingdian=" + scenic.getJingdian() + "&url=" + spot[0];
							mHandler.obtainMessage(DOWNLOAD_OK).sendToTarget();
							return;
						}
					}
				}
			}
		}
		// This is reached when nothing matched, including when the scenic list is empty.
		mHandler.obtainMessage(DOWNLOAD_FAIL).sendToTarget();
	}

	/**
	 * The Handler is bound to the looper of the thread that first built the instance, so listener
	 * calls run there. Resetting mIsNeedAllUrl after each message limits the flag to a single
	 * lookup.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWNLOAD_OK:
					mGet3dXmlListener.get3dXmlSucessEvent(mUrl, mNames, mUrls);
					break;

				case DOWNLOAD_FAIL:
					mGet3dXmlListener.get3dXmlFailureEvent(mUrl);
					break;

			}
			mIsNeedAllUrl = false;
		}
	};
}
