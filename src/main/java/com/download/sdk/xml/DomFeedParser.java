/*
 * Reads the upgrade feed with a DOM parser and turns each update element into an AppUpgradeBean.
 * parse opens the stream from the base class and maps each update element's child elements to bean
 * fields by tag name. It returns the beans in document order, rethrows any parse or I/O failure
 * unchecked, and closes the stream in finally. parseInt and checkNum turn the state text into an
 * int, giving -1 when it is not a plain integer.
 */
package com.download.sdk.xml;

import com.download.sdk.upgrade.bean.AppUpgradeBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class DomFeedParser extends BaseFeedParser {

    public DomFeedParser(String feedUrl) {
        super(feedUrl);
    }

    @Override
    public List<AppUpgradeBean> parse() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        List<AppUpgradeBean> messages = new ArrayList<AppUpgradeBean>();
        InputStream in = null;
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Never load external entities or DTDs referenced by the remote feed
            builder.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            in = this.getInputStream();
            Document dom = builder.parse(in);
            Element root = dom.getDocumentElement();
            // Finds update elements at any depth below the root. This lookup is case-sensitive,
            // while the child tags below are matched ignoring case.
            NodeList items = root.getElementsByTagName(UPDATE);
            for (int i = 0; i < items.getLength(); i++) {
                AppUpgradeBean message = new AppUpgradeBean();
                Node item = items.item(i);
                // Children include whitespace text nodes; their names match no tag, so they are
                // skipped.
                NodeList properties = item.getChildNodes();
                for (int j = 0; j < properties.getLength(); j++) {
                    Node property = properties.item(j);
                    String name = property.getNodeName();
                    if (name.equalsIgnoreCase(STATE)) {
                        // A non-numeric state becomes -1 through parseInt.
                        message.setUpdateType(parseInt(property.getTextContent()));
                    } else
                        if (name.equalsIgnoreCase(VERSION)) {
                            message.setVersion(property.getTextContent());
                        } else
                            if (name.equalsIgnoreCase(UPDATEMSG)) {
                                // Joins the values of the direct child nodes, so text split across
                                // several text or CDATA nodes stays whole.
                                StringBuilder text = new StringBuilder();
                                NodeList chars = property.getChildNodes();
                                for (int k = 0; k < chars.getLength(); k++) {
                                    text.append(chars.item(k).getNodeValue());
                                }
                                message.setUpgrade(text.toString());
                            } else
                                if (name.equalsIgnoreCase(URL)) {
                                    message.setDowmloadUrl(property.getTextContent());
                                } else
                                    if (name.equalsIgnoreCase(UPDATETIME)) {
                                        message.setUpdateTime(property.getTextContent());
                                    } else
                                    if (name.equalsIgnoreCase(APPSIZE)) {
                                        message.setUpdSize(property.getTextContent());
                                    }
                }
                // Added even when no child matched, so every update element yields one bean.
                messages.add(message);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return messages;
    }

    /**
     * Returns -1 unless checkNum accepts the text and it fits an int. For example, " 42 " gives 42
     * and "4a" gives -1. A lone "-" passes checkNum, but Integer.parseInt throws, so -1 remains.
     */
    public static int parseInt(String value) {
        int i = -1;
        try {
            if (checkNum(value)) {
                i = Integer.parseInt(value.trim());
            } else {
                i = -1;
            }

        } catch (Exception e) {
        }
        return i;
    }

    /**
     * After trimming, accepts an optional leading minus followed by digits; null, empty and the
     * literal text null are rejected. For example, "-12" passes, while "1-2" fails at its second
     * character.
     */
    public static boolean checkNum(String field) {
        // 检验是否是数字 返回true 否则false
        boolean flag = true;
        try {
            char in[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                    '9' };
            char num[] = { '-', '0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9' };
            String c = "";
            if (field != null && !field.equals("") && !field.equals("null")) {
                // Whitespace-only input trims to an empty string, so substring(0, 1) throws and
                // the catch returns false.
                field = field.trim();
                c = c + field.substring(0, 1);
                if (String.valueOf(num).indexOf(c) == -1) {
                    flag = false;
                } else {
                    // The loop does not stop at the first bad character; once flag turns false it
                    // never turns back to true.
                    for (int i = 1; i < field.length(); i++) {
                        c = "";
                        c = c + field.substring(i, i + 1);
                        if (String.valueOf(in).indexOf(c) == -1) {
                            flag = false;
                        }
                    }
                }
            } else {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }
}
