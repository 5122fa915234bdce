/*
 * Gives tests control over where the app's HTTP traffic goes and how time passes. server and
 * answer both set the JVM-wide http.proxyHost and http.proxyPort properties, so whichever ran last
 * decides where every later request lands, and tests that use answer call server again to point
 * traffic back. waitFor drives the Robolectric main looper while worker threads run, drag fakes a
 * touch gesture, and trapExit turns System.exit into an exception a test can catch.
 */
package com.galvelor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import vendor.VendorServer;

/**
 * The host's part of a run: the vendor server stand-in, in-process, reached through the JVM's
 * proxy setting, or a server that answers as a test says; waiting for the app's worker threads
 * while the main looper runs; a finger's drag.
 */
public final class Host {
	/**
	 * One VendorServer per JVM, created lazily and kept across tests, so it and its recorded
	 * requests outlive a single test.
	 */
	private static VendorServer server;

	/**
	 * Synchronized so two callers can't both see null and each create a server.
	 */
	public static synchronized VendorServer server() throws IOException {
		if (server == null) {
			// Port 0 asks for any free port; the proxy port below is read back from server.port().
			server = new VendorServer(0);
		}
		// The proxy properties are set on every call, not only the first, so calling server()
		// after answer points traffic back here.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	/**
	 * From now on the proxy is a server that gives the requests whose first line holds needle these
	 * raw HTTP responses, one each, and any other request a 404; then it refuses every connection.
	 */
	public static void answer(String needle, String... responses) throws IOException {
		// Port 0 picks a free port, and the proxy is repointed before the thread starts, so the
		// very next request already reaches this socket.
		ServerSocket socket = new ServerSocket(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		new Thread(() -> {
			try (ServerSocket s = socket) {
				// given counts only matching requests; once every response is handed out the loop
				// ends and the socket closes, so later connections are refused. With no responses,
				// as in answer(""), the loop never runs and the socket closes at once.
				for (int given = 0; given < responses.length;) {
					try (Socket c = s.accept()) {
						BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));
						// The request line is kept, and the headers are read up to the blank line
						// and dropped; any body is left unread.
						String first = in.readLine(), line;
						while ((line = in.readLine()) != null && !line.isEmpty()) {
						}
						// A request whose first line lacks needle gets a 404 and uses up no
						// response: with needle "show.php" and one response, a request for another
						// path gets 404 and the server keeps waiting.
						String response = first != null && first.contains(needle) ? responses[given++]
								: "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
						c.getOutputStream().write(response.getBytes(StandardCharsets.UTF_8));
					}
				}
			} catch (IOException e) {
				// An I/O failure ends this thread with an AssertionError; it does not reach the
				// test's thread.
				throw new AssertionError(e);
			}
		}).start();
	}

	/** Runs the main looper, its clock 100 ms a step, until done holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier done) {
		// Wall-clock deadline, separate from the looper's simulated clock, so a condition that
		// never holds fails after about 10 real seconds.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Advancing the looper by 100 ms runs posted messages and delayed ones that come due,
			// which is how results posted from worker threads reach the UI.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				// The short real sleep gives worker threads time to run between looper steps.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A finger put down in the middle of view, moved dy pixels (down when positive), lifted. */
	public static void drag(View view, int dy) {
		// All four events share one timestamp and start at the view's centre.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// A 10 px move in dy's direction, then the full move: with dy = -200 from y = 400 the
		// moves go to 390 and 200, and the lift is at 200.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + Integer.signum(dy) * 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** From now on System.exit throws a SecurityException instead of ending the test JVM. */
	public static void trapExit() {
		// Installs a JVM-wide manager that allows every other permission check, so only exits are
		// stopped; it stays until a test sets it back to null.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				// The status goes into the message, so System.exit(0) throws with
				// "System.exit(0)".
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
	}
}
