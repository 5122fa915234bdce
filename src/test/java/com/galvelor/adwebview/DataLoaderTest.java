/*
 * Tests DataLoader's choice between the on-disk ad cache and the network, driven by the cache
 * file's age and the active network type. Each test starts from a cache file holding "cached",
 * ages it with setLastModified, sets the connectivity state through the Robolectric shadow, and
 * counts requests reaching the shared VendorServer. The last test reads DataParsing's banner
 * choice with the cache file removed.
 */
package com.galvelor.adwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvelor.Host;
import com.galvelor.util.HttpUrl;
import com.galvelor.util.StreamTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import vendor.VendorServer;

/** The ad cache, and the banner's choice of ad. */
@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {
	/**
	 * One minute in milliseconds; the ages below are multiples of it.
	 */
	private static final long MINUTE = 60 * 1000;
	private final Application app = RuntimeEnvironment.getApplication();
	private VendorServer server;
	private File file;

	@Before
	public void cache() throws Exception {
		// Host.server() also points the proxy back at the shared server in case an earlier test
		// left it elsewhere.
		server = Host.server();
		// The same file that DataLoader reads and writes for HttpUrl.adBPath.
		file = new FileDataCache(app).getFile(HttpUrl.adBPath);
		FileOutputStream out = new FileOutputStream(file);
		out.write("cached".getBytes());
		out.close();
		// Requests from earlier tests are dropped so each test counts only its own.
		server.requests.clear();
	}

	/**
	 * null clears the active network, modelling no connection; any other value gives a connected
	 * network of that ConnectivityManager type.
	 */
	private void network(Integer type) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				type == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
						true, NetworkInfo.State.CONNECTED));
	}

	private String load(long age) throws Exception {
		// Backdates the file so it looks age ms old; a negative age puts its time in the future.
		file.setLastModified(System.currentTimeMillis() - age);
		InputStream in = new DataLoader(app).getData(HttpUrl.adBPath);
		// A null stream from getData comes back as null rather than as text.
		return in == null ? null : new String(StreamTool.read(in));
	}

	@Test
	public void freshCacheIsUsedWithoutARequest() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		// A 1-minute-old file on Wi-Fi and a 6-minute-old one on mobile are both served from the
		// cache with no request.
		assertEquals("cached", load(MINUTE));
		network(ConnectivityManager.TYPE_MOBILE);
		assertEquals("cached", load(6 * MINUTE));
		assertTrue(server.requests.isEmpty());
	}

	@Test
	public void staleCacheOnWifiIsFetchedAgainAndStored() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		// At 6 minutes on Wi-Fi the cache is fetched again: one request, and the new body,
		// starting with a list, replaces the file.
		assertTrue(load(6 * MINUTE).startsWith("{\"list\":"));
		assertEquals(1, server.requests.size());
		assertTrue(new String(StreamTool.read(new java.io.FileInputStream(file))).startsWith("{\"list\":"));
	}

	@Test
	public void aDownloadBrokenOffMidwayLeavesNoCacheFile() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		// The body declares an 8-byte chunk and then stops with no closing chunk before the socket
		// closes, so reading it ends early and load throws an IOException.
		Host.answer("show.php", "HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n8\r\n{\"list\":\r\n");
		try {
			assertThrows(IOException.class, () -> load(6 * MINUTE));
		} finally {
			// Restores the proxy even when the assertion fails, since answer changed it for the
			// whole JVM.
			Host.server();
		}
		// The broken download must leave neither the old file nor a truncated one.
		assertFalse(file.exists());
	}

	@Test
	public void offlineUsesTheCacheAndAFutureFileGivesNull() throws Exception {
		network(null);
		// Offline, even a year-old file is served.
		assertEquals("cached", load(365 * 24 * 60 * MINUTE));
		network(ConnectivityManager.TYPE_MOBILE);
		// A modification time one minute ahead gives null on mobile.
		assertNull(load(-MINUTE));
		network(null);
		file.delete();
		// Offline with no file, getData gives null and makes no request.
		assertNull(new DataLoader(app).getData(HttpUrl.adBPath));
		assertTrue(server.requests.isEmpty());
	}

	@Test
	public void bannerTakesThisAppsAdElseTheDefaultOne() throws Exception {
		file.delete();
		DataParsing parsing = new DataParsing();
		// App "1087" gets its own ad, the unknown id "555" gets the 10086 ad, and an empty id gets
		// null.
		assertEquals("http://cloud.vendor.example/banner.php?app=1087", parsing.getAdBlinkData(app, "1087").getAdLink());
		assertEquals("http://cloud.vendor.example/banner.php?app=10086", parsing.getAdBlinkData(app, "555").getAdLink());
		assertNull(parsing.getAdBlinkData(app, ""));
	}
}
