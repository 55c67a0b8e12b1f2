/*
 * Checks the DOM feed parser against small update feeds. Each feed is written to a temporary file
 * and read back through its file URI. One test maps a full update entry field by field onto the
 * upgrade bean, and the other requires an empty tag to read as an empty string rather than null.
 */
package com.download.sdk.xml;

import static org.junit.Assert.assertEquals;

import com.download.sdk.upgrade.bean.AppUpgradeBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric's Android environment on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class DomFeedParserTest {

	@Test
	public void readsEachUpdateOfTheFeed() throws Exception {
		File xml = File.createTempFile("update", ".xml");
		FileOutputStream out = new FileOutputStream(xml);
		// The bytes are written as UTF-8 and the stream is closed before parsing, so the parser
		// reads a complete document.
		out.write(("<updates><update><state>2</state><version>1.3</version><updateMsg>fixes</updateMsg>"
				+ "<url>http://127.0.0.1/app.apk</url><appSize>2M</appSize></update></updates>").getBytes("UTF-8"));
		out.close();
		List<AppUpgradeBean> list = new DomFeedParser(xml.toURI().toString()).parse();
		assertEquals(1, list.size());
		// The state element's text "2" comes back as the update type.
		assertEquals(2, list.get(0).getUpdateType());
		assertEquals("1.3", list.get(0).getVersion());
		assertEquals("fixes", list.get(0).getUpgrade());
		assertEquals("http://127.0.0.1/app.apk", list.get(0).getDowmloadUrl());
	}

	@Test
	public void anEmptyTagReadsAsEmptyText() throws Exception {
		File xml = File.createTempFile("update", ".xml");
		FileOutputStream out = new FileOutputStream(xml);
		out.write("<updates><update><version>1.4</version><updateTime/></update></updates>".getBytes("UTF-8"));
		out.close();
		List<AppUpgradeBean> list = new DomFeedParser(xml.toURI().toString()).parse();
		assertEquals(1, list.size());
		assertEquals("1.4", list.get(0).getVersion());
		// assertEquals against "" fails on null, so this separates an empty element from a missing
		// value.
		assertEquals("", list.get(0).getUpdateTime());
	}
}
