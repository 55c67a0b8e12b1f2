/*
 * Fetches app upgrade information from a server in one of two formats and returns a single
 * AppUpgradeBean, or null. getUpgradeInfoByServer appends app id and version to the URL, maps the
 * JSON body with Jackson into AppUpgradeInfo and returns its result. getUpgradeInfoByServerXmlHttp
 * downloads an XML document, builds one bean per <update> element and returns the first. Both
 * methods print caught exceptions instead of rethrowing them, so callers see failure only as a
 * null return. Each method shuts down its own HTTP client's connection manager in a finally block.
 */
package com.e3s3.smarttourismfz.common.upgrade;

import com.e3s3.framework.network.BaseHttpClientHelp;
import com.download.sdk.upgrade.bean.AppUpgradeBean;
import com.download.sdk.upgrade.bean.AppUpgradeInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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

public class AppCheckUtil{
	 /**
     * 请求服务器，获取更新信息，若无更新信息则返回空
     */
    public static AppUpgradeBean getUpgradeInfoByServer(String upgradeApiURL,String appId,String appVersion)
    {
	    // Parameters are appended with "&", so upgradeApiURL must already carry a query part; a
	    // URL ending in "?t=1" with appId "a" and appVersion "3" becomes
	    // "?t=1&app_id=a&version_code=3".
	    HttpGet getMethod = new HttpGet(upgradeApiURL+"&app_id="+appId+"&version_code="+appVersion);
        HttpClient httpClient = BaseHttpClientHelp.useProxySetting(new DefaultHttpClient());
        HttpResponse response;
        //服务器响应的报文信息
        StringBuilder entityStringBuild = new StringBuilder();
        try
        {
            response = httpClient.execute(getMethod);
            // The body is read whatever the HTTP status; a non-JSON reply makes readValue throw a
            // Jackson exception, which is an IOException, so the method ends with null.
            entityStringBuild.append(EntityUtils.toString(response.getEntity(), "utf-8"));
            ObjectMapper objectMapper = new ObjectMapper();
            AppUpgradeInfo upgradeInfo = objectMapper.readValue(entityStringBuild.toString(), AppUpgradeInfo.class);
            // A reply without a result object falls through to the null return.
            if (null != upgradeInfo && null != upgradeInfo.getResult())
            {
            	
                return upgradeInfo.getResult();
            }
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs on every path, including after the return inside the try, so the client is shut
            // down before the bean reaches the caller.
            httpClient.getConnectionManager().shutdown();
        }
        return null;
	    
    }
    
    /**
     * 请求服务器，获取更新信息，若无更新信息则返回空
     */
    public static AppUpgradeBean getUpgradeInfoByServerXmlHttp(String upgradeApiURL)
    {
	    	// Collects every parsed <update>, though only the first is returned.
	    	List<AppUpgradeBean> appUpgradeList=new ArrayList<AppUpgradeBean>();

             DefaultHttpClient client = null;
             try {
                client = BaseHttpClientHelp.useProxySetting(new DefaultHttpClient());			//获取网络请求
                HttpGet get = new HttpGet(upgradeApiURL);										//根据新版本地址请求XML文件

                HttpResponse response = client.execute(get);							//获取返回值

                // Any status other than 200 skips parsing, leaving the list empty, so the method
                // returns null.
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity entity = response.getEntity();

                    InputStream input = entity.getContent();//获取到下载的xml文件

                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();//解析xml文件工厂
                    // 禁止DTD，防止外部实体注入
                    try {
                        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    } catch (ParserConfigurationException e) {
                        // Fallback for parsers that reject the feature name: only entity-reference
                        // expansion is switched off then.
                        factory.setExpandEntityReferences(false);
                    }
                    DocumentBuilder builder = null;
                    try {
                        builder = factory.newDocumentBuilder();
                        Document xmldoc = builder.parse(input);//解析获取到的XML输入流

                        Element element = xmldoc.getDocumentElement();
                        // Matches <update> elements at any depth below the root, in document
                        // order.
                        NodeList nl = element.getElementsByTagName("update");	//获取每个节点的标签名字为update的值
                        // Each <update> must hold all seven child tags. A missing one
                        // throws NullPointerException, and a non-numeric state or versionnum
                        // throws NumberFormatException. Entries added before the failure are kept.
                        for (int i = 0; i < nl.getLength(); i++) {
                            AppUpgradeBean appBean = new AppUpgradeBean();//每次循环创建一个bean
                            Element updateElement = (Element) nl.item(i);
                            // item(0) takes the first matching descendant, so if an entry holds
                            // several <state> tags only the first is read.
                            Element nl_type = (Element) updateElement.getElementsByTagName("state").item(0);//获取update下的标签名字为state的值
                            appBean.setUpdateType(Integer.parseInt(nl_type.getTextContent()));
                            Element nl_version = (Element) updateElement.getElementsByTagName("version").item(0);//获取update下的标签名字为version的值
                            appBean.setVersion(nl_version.getTextContent());
                            Element nl_versionNum = (Element) updateElement.getElementsByTagName("versionnum").item(0);//获取update下的标签名字为versionnum的值
                            appBean.setVersionNum(Integer.parseInt(nl_versionNum.getTextContent()));
                            Element nl_url = (Element) updateElement.getElementsByTagName("url").item(0);//获取update下的标签名字为url的值
                            appBean.setDowmloadUrl(nl_url.getTextContent());
                            Element nl_msg = (Element) updateElement.getElementsByTagName("updateMsg").item(0);//获取update下的标签名字为updateMsg的值
                            appBean.setUpgrade(nl_msg.getTextContent());
                            Element nl_updateTime = (Element) updateElement.getElementsByTagName("updateTime").item(0);//获取update下的标签名字为updateTime的值
                            appBean.setUpdateTime(nl_updateTime.getTextContent());
                            Element nl_appSize = (Element) updateElement.getElementsByTagName("appSize").item(0);//获取update下的标签名字为appSize的值
                            appBean.setUpdSize(nl_appSize.getTextContent());
                            appUpgradeList.add(appBean);//添加一个bean
                        }
                    } catch (ParserConfigurationException e) {
                        e.printStackTrace();
                    } catch (SAXException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }
        // The list is never null here; with two <update> entries the first in document order is
        // returned, and versionnum values are not compared.
        if (appUpgradeList!=null&&appUpgradeList.size()>0){
            return appUpgradeList.get(0);
        }
	    return null;
	    
    }
}
