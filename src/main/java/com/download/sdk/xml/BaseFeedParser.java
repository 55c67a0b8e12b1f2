/*
 * Base for upgrade-feed parsers: it holds the feed URL, opens its stream, and names the XML tags
 * that subclasses read.
 */
package com.download.sdk.xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class BaseFeedParser implements FeedParser {
    private final URL feedUrl;

    /**
     * A malformed URL fails here, at construction, and is rethrown as an unchecked exception.
     */
    protected BaseFeedParser(String feedUrl) {
        try {
            this.feedUrl = new URL(feedUrl);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens a new connection on each call and rethrows I/O failures unchecked; the caller must
     * close the stream.
     */
    protected InputStream getInputStream() {
        try {
            return feedUrl.openConnection().getInputStream();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static final String UPDATE = "update";

    static final String STATE = "state";
    static final String VERSION = "version";
    static final String UPDATEMSG = "updateMsg";
    static final String URL = "url";
    static final String UPDATETIME = "updateTime";
    static final String APPSIZE = "appSize";
}
