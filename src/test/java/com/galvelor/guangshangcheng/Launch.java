/*
 * Runs the app's start under Robolectric and records each screen. It warms the native bitmap
 * decoder on the test thread, starts WelcomeActivity, runs the looper two simulated seconds so it
 * starts MainActivity, then starts each tab activity with an Intent from MainActivity and waits
 * until the view its data fills is populated. show() prints every visible text in the view tree
 * and saves the decor view, drawn into a bitmap, as a PNG named after the screen.
 */
package com.galvelor.guangshangcheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvelor.Host;
import com.ixmerex.nvzhuang.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, with Robolectric as the app's host: WelcomeActivity, then the MainActivity it starts,
 * then the four tab screens that MainActivity puts into its TabHost (SDK 35 under Robolectric can't
 * embed them, so each starts alone with the same Intent). Prints what each screen shows and saves a
 * screenshot of it to target/screens/. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// Points the proxy at the shared server so the screens' loads get answers.
		Host.server();
		// The native graphics runtime looks up its Java classes on the first decode from a file, which
		// only works on the main thread: let that decode be this thread's.
		File warm = File.createTempFile("warm", ".png");
		try (FileOutputStream out = new FileOutputStream(warm)) {
			// A 1×1 PNG written to a temp file, only so there is a file to decode.
			Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		android.graphics.BitmapFactory.decodeFile(warm.getPath());
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		show("welcome", welcome);
		// Two simulated seconds let WelcomeActivity's delayed start run; the Intent it started
		// then opens MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		pictures();
		show("main", main);
		// Each tab with the view that its data fills in.
		Object[][] tabs = { { TabShouyeActivity.class, R.id.vp }, { TabZhutiActivity.class, R.id.listview },
				{ TabSousuoActivity.class, R.id.gridview }, { TabWodeActivity.class, 0 } };
		for (Object[] tab : tabs) {
			// asSubclass turns the row's Class<?> into a Class of Activity, throwing if it isn't
			// one.
			Class<? extends Activity> type = ((Class<?>) tab[0]).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, new Intent(main, type)).setup().get();
			View filled = activity.findViewById((Integer) tab[1]);
			// A ViewPager counts as filled once it has an adapter; any other view is treated as an
			// AdapterView with at least one item.
			Host.waitFor(() -> filled == null || (filled instanceof ViewPager
					? ((ViewPager) filled).getAdapter() != null : ((AdapterView<?>) filled).getCount() > 0));
			pictures();
			show(type.getSimpleName(), activity);
		}
	}

	/** Pictures come on the image loader's own threads: 2 s for them to arrive. */
	private static void pictures() throws InterruptedException {
		// A fixed 2 real seconds whether or not pictures arrive, running the looper every 50 ms so
		// their results reach the views.
		long end = System.currentTimeMillis() + 2000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	private static void show(String name, Activity activity) throws Exception {
		// Pending UI work runs first so the printout and drawing show the latest state.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + name + " ==");
		System.out.println(texts(root, new StringBuilder()));
		// The bitmap matches the decor view's laid-out size; a zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Depth-first walk that appends each shown, non-empty text and each pager's page count,
	 * separated by " | "; out is shared down the recursion and returned.
	 */
	private static StringBuilder texts(View view, StringBuilder out) {
		// isShown leaves out texts in hidden views or under hidden ancestors.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
			out.append(((ViewPager) view).getAdapter().getCount()).append(" pages | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}
}
