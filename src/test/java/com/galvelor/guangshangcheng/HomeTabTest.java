/*
 * Tests TabShouyeActivity, the home tab, against the shared server. Setup waits until the carousel
 * ViewPager has an adapter and a floor entry has a click listener, since both come from loads on
 * worker threads. tap clicks a view and returns the Intent it started; the tests check which
 * screen and url each entry opens, the dots that follow the carousel, and its timed turning after
 * a restart.
 */
package com.galvelor.guangshangcheng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.galvelor.Host;
import com.galvelor.util.HttpUrl;
import com.ixmerex.nvzhuang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab's carousel, floors and icons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	/**
	 * Kept so a test can drive the lifecycle further, as the restart test does.
	 */
	private ActivityController<TabShouyeActivity> controller;
	private TabShouyeActivity home;

	@Before
	public void start() throws Exception {
		Host.server();
		controller = Robolectric.buildActivity(TabShouyeActivity.class).setup();
		home = controller.get();
		// The floor entries get listeners only once their data arrives, so hasOnClickListeners
		// marks the tab as ready.
		Host.waitFor(() -> ((ViewPager) home.findViewById(R.id.vp)).getAdapter() != null
				&& home.findViewById(R.id.firstf_nvzhuang).hasOnClickListeners());
	}

	private Intent tap(int id) {
		home.findViewById(id).performClick();
		// Null if the click started nothing.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void floorEntryOpensProductListOfItsClickurl() {
		Intent it = tap(R.id.firstf_nvzhuang);
		assertEquals(SousuoActivity.class.getName(), it.getComponent().getClassName());
		// Entries open SousuoActivity with HttpUrl.ping_url plus query parameters; a brand entry
		// adds a brand parameter after cat.
		assertEquals(HttpUrl.ping_url + "cat=50010850", it.getStringExtra("url"));
		assertEquals(HttpUrl.ping_url + "cat=50025135&brand=dafuni", tap(R.id.achette).getStringExtra("url"));
	}

	@Test
	public void carouselHasOnePageADotEachAndOpensTheSelectedAd() {
		ViewPager pager = (ViewPager) home.findViewById(R.id.vp);
		// Three ads give three pages and three dots.
		assertEquals(3, pager.getAdapter().getCount());
		ViewGroup dots = (ViewGroup) home.findViewById(R.id.lvdots);
		assertEquals(3, dots.getChildCount());
		pager.setCurrentItem(1);
		// Selecting page 1 gives dot 1 the focused background and leaves dot 0 normal.
		assertEquals(R.drawable.dot_focused, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.dot_normal, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		// Every laid-out page with a listener is clicked, whatever its order among the pager's
		// children.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.hasOnClickListeners()) {
				page.performClick();
			}
		}
		Intent it = shadowOf(home).getNextStartedActivity();
		assertEquals(GoodsDetail.class.getName(), it.getComponent().getClassName());
		// The url's app_oid is the ANDROID_ID that Robolectric reports.
		String oid = Settings.Secure.getString(home.getContentResolver(), Settings.Secure.ANDROID_ID);
		assertEquals("http://cloud.vendor.example/yunying/zt.php?id=2&app_id=" + HttpUrl.appid + "&app_oid=" + oid
				+ "&app_version=1.0&app_channel=nvzhuang&sche=nvzhuang", it.getStringExtra("url"));
	}

	@Test
	public void carouselTurnsOnceEveryFiveSecondsAfterTheTabIsStartedAgain() {
		// A full stop and restart before counting turns.
		controller.pause().stop().restart().resume();
		ViewPager pager = (ViewPager) home.findViewById(R.id.vp);
		// turns[0] counts forward steps and turns[1] remembers the last item seen; an array lets
		// the lambda change them.
		int[] turns = { 0, pager.getCurrentItem() };
		long end = System.currentTimeMillis() + 5500;
		Host.waitFor(() -> {
			// Steps forward modulo 3, the +3 keeping the difference non-negative: going from item
			// 2 to item 0 adds (0 - 2 + 3) % 3 = 1.
			turns[0] += (pager.getCurrentItem() - turns[1] + 3) % 3;
			turns[1] = pager.getCurrentItem();
			// Returning false keeps waitFor stepping until 5.5 real seconds have passed.
			return System.currentTimeMillis() > end;
		});
		// Exactly one forward step is expected in that window.
		assertEquals(1, turns[0]);
	}

	@Test
	public void iconsOpenTheirScreens() {
		assertEquals(FenleiActivity.class.getName(), tap(R.id.img_netease_top).getComponent().getClassName());
		assertEquals(JiukuaijiuActivity.class.getName(), tap(R.id.jiukuaijiu).getComponent().getClassName());
		assertEquals(TttjActivity.class.getName(), tap(R.id.tejia).getComponent().getClassName());
		assertEquals(ChaozhigouActivity.class.getName(), tap(R.id.chaozhigou).getComponent().getClassName());
		assertEquals(SousuoActivity.class.getName(), tap(R.id.secondf).getComponent().getClassName());
	}
}
