/*
 * Tests the push receiver's routing of notification clicks and the app's reaction to failed loads.
 * The failure tests repoint the proxy, with Host.answer or a silent socket, and install
 * Host.trapExit, so the app's System.exit becomes a SecurityException thrown out of the looper
 * inside Host.waitFor. restore() runs after every test to drop the security manager and point the
 * proxy back at the shared server, since both are JVM-wide.
 */
package com.galvelor.guangshangcheng;

import static com.galvelor.guangshangcheng.CategoryTest.products;
import static com.galvelor.guangshangcheng.CategoryTest.pullAtEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.galvelor.Host;
import com.galvelor.baidupush.PushMessageReceiver;
import com.galvelor.util.HttpUrl;
import com.galvelor.util.PullToRefreshView;
import com.ixmerex.nvzhuang.R;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The push receiver; a failed load and the no-connection screen. */
@RunWith(RobolectricTestRunner.class)
public class PushAndFailureTest {

	@After
	public void restore() throws Exception {
		System.setSecurityManager(null);
		Host.server();
	}

	/**
	 * Delivers a notification-click broadcast carrying custom as its custom-content extra straight
	 * to the receiver, and returns the Intent the receiver started from the application, or null
	 * if none.
	 */
	private static Intent click(String custom) {
		Application app = RuntimeEnvironment.getApplication();
		new PushMessageReceiver().onReceive(app, new Intent("com.baidu.android.pushservice.action.notification.CLICK")
				.putExtra("extra_extra_custom_content", custom));
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void notificationClickOpensTheScreenOfItsTag() {
		// Tag 1 opens WelcomeActivity, tag 2 opens GoodsDetail with HttpUrl.push_url, and text
		// that isn't JSON starts nothing.
		assertEquals(WelcomeActivity.class.getName(), click("{\"tag\":\"1\"}").getComponent().getClassName());
		Intent goods = click("{\"tag\":\"2\"}");
		assertEquals(GoodsDetail.class.getName(), goods.getComponent().getClassName());
		assertEquals(HttpUrl.push_url, goods.getStringExtra("url"));
		assertNull(click("not json"));
	}

	@Test
	public void failedLoadOpensNoConnectionScreenWhoseTryAgainRestarts() throws Exception {
		Host.answer(""); // every connection refused
		Host.trapExit();
		// Built but not set up yet, so the controller is still in hand when setup throws.
		ActivityController<TabShouyeActivity> controller = Robolectric.buildActivity(TabShouyeActivity.class);
		// Once the load fails, setup or the looper run inside waitFor reaches System.exit;
		// waitFor(() -> false) would otherwise end only by timing out.
		assertThrows(SecurityException.class, () -> {
			controller.setup();
			Host.waitFor(() -> false);
		});
		// the home tab's second loader fails too, and ends the process again
		assertThrows(SecurityException.class, () -> Host.waitFor(() -> false));
		// Before exiting, the failed load started CannotConnectInternetActivity from the home tab.
		Intent it = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(CannotConnectInternetActivity.class.getName(), it.getComponent().getClassName());
		CannotConnectInternetActivity screen = Robolectric.buildActivity(CannotConnectInternetActivity.class, it)
				.setup().get();
		// Try again restarts from WelcomeActivity and finishes the no-connection screen.
		screen.findViewById(R.id.tryAgain).performClick();
		assertEquals(WelcomeActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aNextPageThatFailsAfterTheEndFlagSaidMoreOpensTheNoConnectionScreen() throws Exception {
		// Starts on the shared server so the first page loads.
		Host.server();
		SousuoActivity activity = Robolectric.buildActivity(SousuoActivity.class,
				new Intent().putExtra("url", HttpUrl.ping_url + "&cat=50010850")).setup().get();
		ListView list = products(activity, 4);
		// A page whose is_end of 0 promises more, though its list is empty.
		String more = "{\"is_end\":0,\"list\":[]}";
		// Only requests whose first line holds tmall_api.php get this body; after this one
		// response the socket closes and later fetches are refused.
		Host.answer("tmall_api.php", "HTTP/1.1 200 OK\r\nContent-Length: " + more.length() + "\r\nConnection: close\r\n\r\n" + more);
		Host.trapExit();
		// The pull's fetches meet the one answer and then the closed socket; the failure ends in
		// System.exit, seen as the SecurityException below.
		pullAtEnd(list, (PullToRefreshView) activity.findViewById(R.id.main_pull_refresh_view));
		assertThrows(SecurityException.class, () -> Host.waitFor(() -> false));
		assertEquals(CannotConnectInternetActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailedLoadOfAScreenAlreadyClosedIsDropped() throws Exception {
		Host.server();
		Host.trapExit();
		JiukuaijiuActivity activity;
		try (ServerSocket held = new ServerSocket(0)) { // takes the loads' connections and answers none
			System.setProperty("http.proxyPort", String.valueOf(held.getLocalPort()));
			activity = Robolectric.buildActivity(JiukuaijiuActivity.class).setup().get();
			// Finished while its loads are still waiting for answers.
			activity.finish();
		} // closing it breaks the loads off
		long end = System.currentTimeMillis() + 10000;
		// Polls in real time because the failure reaches handlerError from a worker thread;
		// message 100 is what this wait expects the failed load to post, within 10 s.
		while (!activity.handlerError.hasMessages(100)) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		// Running the looper delivers that message; for a finished activity it must start no
		// screen and reach no exit.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
