/*
 * Covers the launch path and MainActivity. The welcome screen must start MainActivity and finish,
 * the radio buttons must switch TabHost tabs and swap drawables, the ad banner must load a
 * picture, open its ad and hide, and Back must ask before leaving. Robolectric only records
 * started activities and shown dialogs, so each test reads them from shadows instead of running
 * the next screen.
 */
package com.galvelor.guangshangcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.galvelor.Host;
import com.ixmerex.nvzhuang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The welcome screen, then the main screen's tabs, ad banner and Back. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void server() throws Exception {
		Host.server();
	}

	@Test
	public void welcomeStartsMainAndFinishes() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Polls until the welcome screen is finishing, then reads the intent it started.
		Host.waitFor(() -> welcome.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void radioTapSelectsItsTabAndSwapsBackgrounds() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.radio_sousuo).performClick();
		assertEquals("Sousuo", main.getTabHost().getCurrentTabTag());
		// The selected button takes the drawable whose name ends in x, and the previously selected
		// one goes back to its plain drawable.
		assertEquals(R.drawable.sousuox, background(main, R.id.radio_sousuo));
		assertEquals(R.drawable.shouye, background(main, R.id.radio_shouye));
		main.findViewById(R.id.radio_wode).performClick();
		assertEquals("Wode", main.getTabHost().getCurrentTabTag());
		assertEquals(R.drawable.wodex, background(main, R.id.radio_wode));
		assertEquals(R.drawable.sousuo, background(main, R.id.radio_sousuo));
	}

	private static int background(MainActivity main, int id) {
		// Returns the resource id that a view's background drawable was created from, read through
		// Robolectric's drawable shadow, so the tests compare ints rather than Drawable objects.
		return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void bannerShowsThisAppsPictureOpensItsAdThenHidesAfterFourSeconds() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View banner = main.findViewById(R.id.adb_rl);
		assertEquals(View.VISIBLE, banner.getVisibility());
		ImageView picture = (ImageView) main.findViewById(R.id.adblink_iv);
		// Waits until a drawable other than R.drawable.stub is set on the banner picture.
		Host.waitFor(() -> picture.getDrawable() != null
				&& shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.stub);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The click is repeated inside the poll because it may start nothing until the banner data
		// is in. peekNextStartedActivity does not consume the intent, so the next line can still
		// take it.
		Host.waitFor(() -> {
			main.findViewById(R.id.adblink_iv).performClick();
			return shadowOf(main).peekNextStartedActivity() != null;
		});
		Intent ad = shadowOf(main).getNextStartedActivity();
		assertEquals(GoodsDetail.class.getName(), ad.getComponent().getClassName());
		assertEquals("http://cloud.vendor.example/banner.php?app=1087", ad.getStringExtra("url"));
		// Later, with no further input, the banner must hide itself.
		Host.waitFor(() -> banner.getVisibility() == View.GONE);
	}

	@Test
	public void closeIconHidesBannerAndBackAsksFirst() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.closed_iv).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.adb_rl).getVisibility());
		// onKeyDown must consume Back by returning true and show the confirm dialog instead of
		// finishing the activity.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("您确定要退出本程序吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(!main.isFinishing());
	}
}
