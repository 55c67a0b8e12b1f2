/*
 * Contract for turning the upgrade feed into a list of AppUpgradeBean entries.
 */
package com.download.sdk.xml;

import com.download.sdk.upgrade.bean.AppUpgradeBean;

import java.util.List;

public interface FeedParser {
    List<AppUpgradeBean> parse();
}
