/*
 * Finds video links for a scenic area or one spot in a video XML that is fetched once and cached
 * in Tools.root. loadXml searches the cached root, parses a stream already in
 * Tools.xmlVideoInputStream, or downloads the XML on a new thread. After parsing fills Tools.root,
 * the search runs only if a name is set. Each outcome goes through mHandler, which passes the
 * listener mVideoUrl for a spot or mSpotsVideoList for an area, and then clears the all-URLs flag.
 */
package com.e3s3.smarttourismfz.common.util;

import com.e3s3.framework.network.BaseHttpClientHelp;
import android.os.Handler;
import android.os.Message;

import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.android.model.bean.Root;
import com.e3s3.smarttourismfz.android.model.bean.ScenicSpotVideo;
import com.e3s3.smarttourismfz.android.model.bean.SpotsVideo;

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

public class LoadVideoXmlUtil {
	public static LoadVideoXmlUtil mDownLoadUtil;
	private final int DOWNLOAD_OK = 1;
	private final int DOWNLOAD_FAIL = 2;

	private GetXmlListener mGetXmlListener;

	private String mScenicName = "";
	private String mSpotName = "";
	private boolean mIsNeedAllUrl;

	private String mVideoUrl;
	private List<SpotsVideo> mSpotsVideoList;

	public interface GetXmlListener {
		void getXmlSucessEvent(String videoUrl, List<SpotsVideo> spotsVideoList);

		void getXmlFailureEvent(String videoUrl);
	}

	private LoadVideoXmlUtil() {

	};

	public static LoadVideoXmlUtil getDownLoadUtil() {
		if (mDownLoadUtil == null) {
			mDownLoadUtil = new LoadVideoXmlUtil();
		}

		return mDownLoadUtil;
	}

	/**
	 * Unlike the 3D loader, this setter leaves mIsNeedAllUrl unchanged, so a flag set earlier
	 * still applies.
	 */
	public LoadVideoXmlUtil setScenicName(String scenicName) {
		this.mScenicName = scenicName;
		mSpotName = "";
		return this;
	}

	public LoadVideoXmlUtil setSpotName(String spotName) {
		this.mScenicName = "";
		this.mSpotName = spotName;
		return this;
	}

	public LoadVideoXmlUtil setIsNeedAllUrl(boolean isNeedAllUrl) {
		this.mIsNeedAllUrl = isNeedAllUrl;
		return this;
	}

	public void loadXml(GetXmlListener getXmlListener) {
		mVideoUrl = "";
		// A new list is created on every call. The listener therefore gets an empty list in spot
		// mode and only the matched area's videos in area mode.
		mSpotsVideoList = new ArrayList<SpotsVideo>();
		mGetXmlListener = getXmlListener;
		// The root counts as cached only once its list has been set.
		if (null != Tools.root && null != Tools.root.getScenicSpotVideoList()) {
			toParseVideoXml();
		} else if (null != Tools.xmlVideoInputStream) {
			setRoot();
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					getNetVideoXml();
				}
			}).start();
		}
	}

	// 连接网络获取xml
	public void getNetVideoXml() {
		DefaultHttpClient httpClient = null;
		try {
			httpClient = BaseHttpClientHelp.useProxySetting(new DefaultHttpClient());
			HttpGet httpGet = new HttpGet("http://www.tourism-city.example/fullvideo/video.xml");
			HttpResponse httpResponse = httpClient.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();

				Tools.xmlVideoInputStream = httpEntity.getContent();

				setRoot();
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
		} catch (Exception e) {
			// Any other exception during fetching or parsing is also reported as a failure.
			e.printStackTrace();
			mHandler.obtainMessage(DOWNLOAD_FAIL).sendToTarget();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	private void setRoot() {
		Tools.root = new Root();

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
			Document document = documentBuilder.parse(Tools.xmlVideoInputStream);
			Element guideElement = document.getDocumentElement();
			// Each list element is one area, named by its name attribute. Its item children hold
			// the spot name in jingdian and the video address in url.
			NodeList scenicSpotVideoNodeList = guideElement.getElementsByTagName("list");

			List<ScenicSpotVideo> scenicSpotVideoList = new ArrayList<ScenicSpotVideo>();

			for (int i = 0; i < scenicSpotVideoNodeList.getLength(); i++) {
				ScenicSpotVideo scenicSpotVideo = new ScenicSpotVideo();
				Element spotsVideoListElement = (Element) scenicSpotVideoNodeList.item(i);
				String scenicName = spotsVideoListElement.getAttribute("name");
				scenicSpotVideo.setName(scenicName);

				NodeList scenicNodeList = spotsVideoListElement.getElementsByTagName("item");
				List<SpotsVideo> spotsVideoList = new ArrayList<SpotsVideo>();
				for (int j = 0; j < scenicNodeList.getLength(); j++) {
					SpotsVideo spotsVideo = new SpotsVideo();
					Element element = (Element) scenicNodeList.item(j);
					spotsVideo.setJingdian(element.getAttribute("jingdian"));
					spotsVideo.setUrl(element.getAttribute("url"));
					// Every spot records its area's name, which toParseVideoXml uses to move from
					// a spot to its area.
					spotsVideo.setName(scenicName);
					spotsVideoList.add(spotsVideo);
				}
				scenicSpotVideo.setSpotsVideoList(spotsVideoList);
				scenicSpotVideoList.add(scenicSpotVideo);
			}

			Tools.root.setScenicSpotVideoList(scenicSpotVideoList);

			Tools.xmlVideoInputStream = null;

			// If no name is set, only the cache is filled and the listener is not called.
			if (!StringUtil.isEmpty(mScenicName) || !StringUtil.isEmpty(mSpotName)) {
				toParseVideoXml();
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
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.obtainMessage(DOWNLOAD_FAIL).sendToTarget();
		} finally {
			// The stream is cleared on every path, so loadXml never parses a consumed or broken
			// stream again.
			Tools.xmlVideoInputStream = null;
		}
	}

	private void toParseVideoXml() {
		List<ScenicSpotVideo> scenicSpotVideoList = Tools.root.getScenicSpotVideoList();
		for (int i = 0; i < scenicSpotVideoList.size(); i++) {
			ScenicSpotVideo scenicSpotVideo = scenicSpotVideoList.get(i);
			List<SpotsVideo> spotsVideoList = scenicSpotVideo.getSpotsVideoList();
			// The requested name must contain the stored area name, and the first match wins. An
			// area with no items still reports success, with an empty list.
			if (!StringUtil.isEmpty(mScenicName) && mScenicName.contains(scenicSpotVideo.getName())) {
				if (spotsVideoList != null && !spotsVideoList.isEmpty()) {
					mSpotsVideoList.addAll(spotsVideoList);
				}
				mHandler.obtainMessage(DOWNLOAD_OK).sendToTarget();
				return;
			} else if (!StringUtil.isEmpty(mSpotName)) {
				for (int j = 0; spotsVideoList != null && j < spotsVideoList.size(); j++) {
					SpotsVideo spotsVideo = spotsVideoList.get(j);
					// A spot matches when the requested name equals or contains its jingdian, so
					// "Old Tower West Gate" matches "West Gate". Areas are scanned in document
					// order.
					if (mSpotName.equals(spotsVideo.getJingdian()) || mSpotName.contains(spotsVideo.getJingdian())) {
						if (mIsNeedAllUrl) {
							// All-URLs mode reruns the search by area name, so every video in the
							// spot's area is returned.
							mScenicName = spotsVideo.getName();
							mSpotName = null;
							toParseVideoXml();
							return;
						} else {
							mVideoUrl = spotsVideo.getUrl();
							mHandler.obtainMessage(DOWNLOAD_OK).sendToTarget();
							return;
						}
					}
				}
			}
		}
		// This is reached when nothing matched, including when the root list is empty.
		mHandler.obtainMessage(DOWNLOAD_FAIL).sendToTarget();
	}

	/**
	 * The Handler uses the creating thread's looper. In area mode mVideoUrl is "", and in spot
	 * mode the list is empty.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWNLOAD_OK:
					mGetXmlListener.getXmlSucessEvent(mVideoUrl, mSpotsVideoList);
					break;

				case DOWNLOAD_FAIL:
					mGetXmlListener.getXmlFailureEvent(mVideoUrl);
					break;

			}
			mIsNeedAllUrl = false;
		}
	};
}
