package com.e3s3.smarttourismfz;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tourserver.TourServer;

/** A test of the app against the server replacement, which the app reaches through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	protected static TourServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new TourServer(0).start().useAsProxy();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}
}
