/*
 * Drives the category screens against the shared server: FenleiActivity's expandable category
 * list, FenleiProductActivity's paged and sortable product list, and PingpaiActivity's brands. The
 * static helpers are shared with other tests in the package; they wait on adapter counts and
 * visible positions through Host.waitFor, because rows come from worker threads and appear only
 * once the main looper runs. Paging is a footer pull (pullAtEnd) and reloading a top pull
 * (pullAtTop); both scroll the list to that edge before dragging.
 */
package com.galvelor.guangshangcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvelor.Host;
import com.galvelor.util.PullToRefreshView;
import com.ixmerex.nvzhuang.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Categories, a category's products, its brands. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	@Before
	public void server() throws Exception {
		// Points the proxy at the shared server before each test.
		Host.server();
	}

	@Test
	public void groupsOpenOneAtATimeAndAChildOpensItsCat() {
		FenleiActivity fenlei = Robolectric.buildActivity(FenleiActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) fenlei.findViewById(R.id.elistview);
		// The adapter is set only once the categories have loaded.
		Host.waitFor(() -> list.getExpandableListAdapter() != null);
		assertEquals(4, list.getExpandableListAdapter().getGroupCount());
		tapGroup(list, 0);
		assertTrue(list.isGroupExpanded(0));
		// Expanding group 1 collapses group 0, so only one group stays open.
		tapGroup(list, 1);
		assertFalse(list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(1));
		// A child is clicked at its flat position; child 1 of group 1 is expected to start
		// FenleiProductActivity with cat 50008901.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)), 0);
		Intent it = shadowOf(fenlei).getNextStartedActivity();
		assertEquals(FenleiProductActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("50008901", it.getStringExtra("cat"));
		// Tapping an open group closes it.
		tapGroup(list, 1);
		assertFalse(list.isGroupExpanded(1));
	}

	private static void tapGroup(ExpandableListView list, int group) {
		// A group tap is an item click at the group's flat position, which shifts with the groups
		// expanded above it.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
	}

	/** The list listId of activity, once it shows count rows. */
	static ListView page(Activity activity, int listId, int count) {
		ListView list = (ListView) activity.findViewById(listId);
		// Waits for an adapter, the expected count and at least one laid-out row, since row()
		// reads laid-out children.
		Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count
				&& list.getChildCount() > 0);
		return list;
	}

	static ListView products(Activity activity, int count) {
		// R.id.listview is the product list in FenleiProductActivity, PingpaiActivity and
		// SousuoActivity as these tests use them.
		return page(activity, R.id.listview, count);
	}

	/** The products of cat 50010850: 8 rows, 2 pages. */
	private static FenleiProductActivity category() {
		// A page holds 4 rows, so the second page brings the list to 8.
		return Robolectric.buildActivity(FenleiProductActivity.class, new Intent().putExtra("cat", "50010850"))
				.setup().get();
	}

	static String row(ListView list, int position, int id) {
		// Children are only the visible rows, so position is offset by the first visible one: with
		// rows 4 to 7 on screen, position 4 is child 0. A row off screen gives a null child.
		return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id)).getText()
				.toString();
	}

	@Test
	public void productsPageOnFooterPullUntilNoMore() throws Exception {
		FenleiProductActivity activity = category();
		ListView list = products(activity, 4);
		PullToRefreshView pull = (PullToRefreshView) activity.findViewById(R.id.main_pull_refresh_view);
		// From 4 rows to 8 after one footer pull.
		nextPage(activity, R.id.listview, pull, 8);
		list.setSelection(4);
		// setSelection takes effect on layout, so the test waits for the scroll before reading row
		// 4.
		Host.waitFor(() -> list.getFirstVisiblePosition() == 4);
		assertEquals("音曼 时尚休闲连衣裙", row(list, 4, R.id.miaoshu1));
		// Clears earlier toasts so the wait below sees only the one this pull raises.
		ShadowToast.reset();
		pullAtEnd(list, pull);
		// A pull past the second page raises the no-more toast and adds no rows.
		Host.waitFor(() -> "没有更多宝贝啦 ~".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(8, list.getAdapter().getCount());
	}

	/**
	 * A footer pull that appends a page; returns the list once it shows count rows. The page
	 * reaches the adapter's list only on the UI thread, so until the main looper runs again the
	 * rows stay as they were.
	 */
	static ListView nextPage(Activity activity, int listId, PullToRefreshView pull, int count)
			throws InterruptedException {
		ListView list = (ListView) activity.findViewById(listId);
		// Row count before the pull, checked below while the main looper isn't run.
		int rows = list.getAdapter().getCount();
		pullAtEnd(list, pull);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the pull's fetch starts
		// For 1.5 real seconds the looper is left alone: the fetch may finish on its thread, but
		// the count must stay the same until page() runs the looper again.
		for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
			assertEquals(rows, list.getAdapter().getCount());
		}
		return page(activity, listId, count);
	}

	static void pullAtEnd(ListView list, PullToRefreshView pull) {
		// Scrolls to the last row before dragging; the negative dy drags upward.
		list.setSelection(list.getCount() - 1);
		Host.waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		Host.drag(pull, -200);
	}

	/** A pull down at the list's top; returns once the list has a new adapter. */
	static void pullAtTop(ListView list, PullToRefreshView pull) {
		ListAdapter before = list.getAdapter();
		dragAtTop(list, pull);
		// Compared by identity: a top pull is expected to install a new adapter, not refill the
		// old one.
		Host.waitFor(() -> list.getAdapter() != before && list.getChildCount() > 0);
	}

	static void dragAtTop(ListView list, PullToRefreshView pull) {
		list.setSelection(0);
		Host.waitFor(() -> list.getFirstVisiblePosition() == 0);
		// A positive dy drags down from the top.
		Host.drag(pull, 200);
	}

	/** The text of view id in every row, scrolling each row into sight. */
	static List<String> column(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		// getCount counts every row, not only visible ones, so each is scrolled into view before
		// reading.
		for (int i = 0; i < list.getCount(); i++) {
			final int position = i;
			list.setSelection(i);
			// Waits until position lies between the first and last visible rows, so row() finds a
			// child for it.
			Host.waitFor(() -> list.getFirstVisiblePosition() <= position && list.getLastVisiblePosition() >= position);
			texts.add(row(list, i, id));
		}
		return texts;
	}

	/** Taps option in the sort popup; returns once the list has a new adapter. */
	private static TextView sort(FenleiProductActivity activity, ListView list, int option) {
		// Kept to detect the reload, since sorting replaces the adapter.
		ListAdapter before = list.getAdapter();
		activity.findViewById(R.id.paixu).performClick();
		// The popup opened by the sort button is the latest one the shadow recorded.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		TextView view = (TextView) popup.getContentView().findViewById(option);
		view.performClick();
		Host.waitFor(() -> list.getAdapter() != before && list.getChildCount() > 0);
		return view;
	}

	private static void assertAscending(List<String> prices) {
		for (int i = 1; i < prices.size(); i++) {
			// Prices are compared as doubles, so "99" before "159.2" counts as ascending; on
			// failure the message shows the whole list.
			assertTrue(prices.toString(), Double.parseDouble(prices.get(i - 1)) <= Double.parseDouble(prices.get(i)));
		}
	}

	@Test
	public void sortAfterPagingReloadsInPriceOrderAndPullsKeepItToTheLastRow() {
		FenleiProductActivity activity = category();
		ListView list = products(activity, 4);
		PullToRefreshView pull = (PullToRefreshView) activity.findViewById(R.id.main_pull_refresh_view);
		// The second page is loaded first, so the sort below is shown to reset the list to one
		// page of 4.
		pullAtEnd(list, pull);
		products(activity, 8);
		TextView zuidi = sort(activity, list, R.id.zuidi);
		// The chosen option's background switches to its selected drawable.
		assertEquals(R.drawable.zuidix, shadowOf(zuidi.getBackground()).getCreatedFromResId());
		assertEquals(4, list.getAdapter().getCount());
		pullAtEnd(list, pull);
		products(activity, 8);
		List<String> prices = column(list, R.id.nowprice1);
		assertAscending(prices);
		// Eight distinct titles: the second sorted page repeats none of the first.
		assertEquals(8, new HashSet<String>(column(list, R.id.miaoshu1)).size());
		// A top pull reloads only the first page, in the same order, so its prices equal the first
		// four seen before.
		pullAtTop(list, pull);
		assertEquals(prices.subList(0, 4), column(list, R.id.nowprice1));
	}

	@Test
	public void rowOpensGoodsAndBrandButtonOpensBrandsOfTheCat() {
		FenleiProductActivity activity = category();
		ListView list = products(activity, 4);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Row 0's product id goes out as the id extra.
		assertEquals("100001", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
		// The brand button passes the screen's cat on to PingpaiActivity.
		activity.findViewById(R.id.mingdian).performClick();
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(PingpaiActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("50010850", it.getStringExtra("cat"));
	}

	@Test
	public void brandTapListsOnlyThatBrandUnderEverySort() {
		PingpaiActivity brands = Robolectric.buildActivity(PingpaiActivity.class,
				new Intent().putExtra("cat", "50010850")).setup().get();
		ListView list = products(brands, 2);
		// Row 1 is expected to be the brand whose key is handu.
		assertEquals("韩都衣舍", row(list, 1, R.id.title));
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent it = shadowOf(brands).getNextStartedActivity();
		assertEquals("50010850", it.getStringExtra("cat"));
		assertEquals("handu", it.getStringExtra("brand"));
		// The brand Intent is reused as it is to open the product list filtered by cat and brand.
		FenleiProductActivity activity = Robolectric.buildActivity(FenleiProductActivity.class, it).setup().get();
		ListView products = products(activity, 4);
		// 0 stands for the default order, with no sort tapped; under each order every title must
		// start with the brand name.
		for (int option : new int[] { 0, R.id.zuigao, R.id.xiaoliang }) {
			if (option != 0) {
				sort(activity, products, option);
			}
			for (String title : column(products, R.id.miaoshu1)) {
				assertTrue(title, title.startsWith("韩都衣舍 "));
			}
		}
	}
}
