/*
 * Checks the three section screens JiukuaijiuActivity, TttjActivity and ChaozhigouActivity. Each
 * one is tested on the row counts its lists reach after setup, the id extra a tapped row passes to
 * GoodsDetailActivity, and the ViewPager page that a tab text selects. TttjActivity and
 * ChaozhigouActivity share pageTwoAgainAfterAPullDown, which runs a footer pull, a pull down and
 * another footer pull on nvzhuang_listview.
 */
package com.galvelor.guangshangcheng;

import static com.galvelor.guangshangcheng.CategoryTest.nextPage;
import static com.galvelor.guangshangcheng.CategoryTest.page;
import static com.galvelor.guangshangcheng.CategoryTest.pullAtEnd;
import static com.galvelor.guangshangcheng.CategoryTest.pullAtTop;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.galvelor.Host;
import com.galvelor.util.PullToRefreshView;
import com.ixmerex.nvzhuang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 9.9-yuan, daily-special and great-value sections. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

	@Before
	public void server() throws Exception {
		Host.server();
	}

	/**
	 * Taps the first laid-out row and returns the id extra of the intent it starts. It fails if
	 * that intent targets a class other than GoodsDetailActivity, and reading the intent takes it
	 * off the queue.
	 */
	private static String tapRow(Activity activity, ListView list) {
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), it.getComponent().getClassName());
		return it.getStringExtra("id");
	}

	@Test
	public void jiukuaijiuFillsItsPagesAndTabsSwitchThem() {
		JiukuaijiuActivity activity = Robolectric.buildActivity(JiukuaijiuActivity.class).setup().get();
		// quanbu_listview must reach 30 rows, while nvzhuang_listview and nanzhuang_listview each
		// reach 3.
		page(activity, R.id.quanbu_listview, 30);
		ListView nvzhuang = page(activity, R.id.nvzhuang_listview, 3);
		assertEquals("200004", tapRow(activity, nvzhuang));
		// Tapping txtnanzhuang must move the pager to page 2 before nanzhuang_listview is checked.
		activity.findViewById(R.id.txtnanzhuang).performClick();
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.vPager_Sc)).getCurrentItem());
		page(activity, R.id.nanzhuang_listview, 3);
	}

	/** Page 0's footer pull appends its second page, and does again after a pull down reloads the first. */
	private static void pageTwoAgainAfterAPullDown(Activity activity, ListView list) throws Exception {
		// Uses the pull view with suffix 0 together with nvzhuang_listview. The list argument must
		// be that same list, or the count checks read the wrong adapter.
		PullToRefreshView pull = (PullToRefreshView) activity.findViewById(R.id.main_pull_refresh_view0);
		// From 4 rows a footer pull must reach 8, which is a second batch of 4.
		nextPage(activity, R.id.nvzhuang_listview, pull, 8);
		pullAtTop(list, pull);
		// The pull down must reset the list to the first 4 rows.
		assertEquals(4, list.getAdapter().getCount());
		pullAtEnd(list, pull);
		page(activity, R.id.nvzhuang_listview, 8);
	}

	@Test
	public void tttjFillsItsPagesAndAppendsOnFooterPullAgainAfterAPullDown() throws Exception {
		TttjActivity activity = Robolectric.buildActivity(TttjActivity.class).setup().get();
		ListView list = page(activity, R.id.nvzhuang_listview, 4);
		page(activity, R.id.nanzhuang_listview, 4);
		// The first row of nvzhuang_listview must carry id 100001 in both TttjActivity and
		// ChaozhigouActivity.
		assertEquals("100001", tapRow(activity, list));
		pageTwoAgainAfterAPullDown(activity, list);
		activity.findViewById(R.id.txtqita).performClick();
		// txtqita selects pager page 9, so TttjActivity's pager must hold at least ten pages.
		assertEquals(9, ((ViewPager) activity.findViewById(R.id.vPager_Sc)).getCurrentItem());
	}

	@Test
	public void chaozhigouFillsItsPagesAndAppendsOnFooterPullAgainAfterAPullDown() throws Exception {
		ChaozhigouActivity activity = Robolectric.buildActivity(ChaozhigouActivity.class).setup().get();
		ListView list = page(activity, R.id.nvzhuang_listview, 4);
		assertEquals("100001", tapRow(activity, list));
		pageTwoAgainAfterAPullDown(activity, list);
		activity.findViewById(R.id.txtshuma).performClick();
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.vPager_Sc)).getCurrentItem());
		// After the switch to page 2, shuma_listview must be filled with 4 rows.
		page(activity, R.id.shuma_listview, 4);
	}
}
