/*
 * Drives the search tab and the search results screen under Robolectric, with Host.server called
 * before each test. The first test checks the empty-field toast and the url extra handed to
 * SousuoActivity, once for typed text and once for a tapped keyword cell. The other two tests
 * start SousuoActivity with such a url and page through results using CategoryTest's static pull
 * helpers. One of them runs with the network and the other with the active network info set to
 * null.
 */
package com.galvelor.guangshangcheng;

import static com.galvelor.guangshangcheng.CategoryTest.pullAtEnd;
import static com.galvelor.guangshangcheng.CategoryTest.column;
import static com.galvelor.guangshangcheng.CategoryTest.dragAtTop;
import static com.galvelor.guangshangcheng.CategoryTest.nextPage;
import static com.galvelor.guangshangcheng.CategoryTest.products;
import static com.galvelor.guangshangcheng.CategoryTest.pullAtTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvelor.Host;
import com.galvelor.util.PullToRefreshView;
import com.ixmerex.nvzhuang.R;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search tab and its result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	/**
	 * Prefix of the keyword URL. The tests append the keyword percent-encoded as UTF-8 with
	 * URLEncoder, so the url extra must match byte for byte, including the encoded Chinese text.
	 */
	private static final String SEARCH = "http://app.api.shop.example/newapps/api/tmall_api.php?keyword=";

	@Before
	public void server() throws Exception {
		Host.server();
	}

	@Test
	public void emptyFieldToastsTypedAndTappedKeywordsOpenResults() throws Exception {
		TabSousuoActivity tab = Robolectric.buildActivity(TabSousuoActivity.class).setup().get();
		tab.findViewById(R.id.gosearch).performClick();
		assertEquals("您还没有输入搜索内容哦~", ShadowToast.getTextOfLatestToast());
		// An empty field must show the toast and start nothing. getNextStartedActivity takes the
		// intent off Robolectric's queue, so each later call sees only newer starts.
		assertNull(shadowOf(tab).getNextStartedActivity());
		((EditText) tab.findViewById(R.id.edit)).setText("修身");
		tab.findViewById(R.id.gosearch).performClick();
		Intent typed = shadowOf(tab).getNextStartedActivity();
		assertEquals(SousuoActivity.class.getName(), typed.getComponent().getClassName());
		assertEquals(SEARCH + URLEncoder.encode("修身", "UTF-8"), typed.getStringExtra("url"));
		GridView grid = (GridView) tab.findViewById(R.id.gridview);
		// Waits until the adapter is set and more than five cells exist, since cell 5 is read and
		// tapped next.
		Host.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 5);
		assertEquals("连衣裙", ((TextView) grid.getChildAt(5).findViewById(R.id.textview)).getText().toString());
		// Tapping a cell must give the same url form as typing, with the cell's text as the
		// keyword.
		grid.performItemClick(grid.getChildAt(5), 5, 5);
		assertEquals(SEARCH + URLEncoder.encode("连衣裙", "UTF-8"),
				shadowOf(tab).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void resultsMatchTheKeywordAndPageToTheEndAgainAfterAPullDown() throws Exception {
		SousuoActivity activity = Robolectric.buildActivity(SousuoActivity.class,
				new Intent().putExtra("url", SEARCH + URLEncoder.encode("修身", "UTF-8"))).setup().get();
		ListView list = products(activity, 4);
		PullToRefreshView pull = (PullToRefreshView) activity.findViewById(R.id.main_pull_refresh_view);
		// From 4 rows a footer pull must bring the list to 7, so the second batch adds 3 rows.
		// Every title in the miaoshu1 column must then contain the keyword.
		nextPage(activity, R.id.listview, pull, 7);
		for (String title : column(list, R.id.miaoshu1)) {
			assertTrue(title.contains("修身"));
		}
		pullAtEnd(list, pull);
		// A further pull at the end must only toast that nothing more is left, because the last
		// batch was already appended.
		Host.waitFor(() -> "没有更多宝贝了哦`".equals(ShadowToast.getTextOfLatestToast()));
		pullAtTop(list, pull);
		// The pull down must drop the list back to the first 4 rows rather than keep the appended
		// ones.
		assertEquals(4, list.getAdapter().getCount());
		// After the reload, paging must work again and reach the same 7 rows.
		pullAtEnd(list, pull);
		products(activity, 7);
		// Passing the first visible position makes the tap refer to the adapter row shown as child
		// 0, even if the list has scrolled.
		list.performItemClick(list.getChildAt(0), list.getFirstVisiblePosition(), 0);
		assertEquals(GoodsDetailActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pullsWithoutNetworkPutTheFooterAndTheHeaderBack() throws Exception {
		SousuoActivity activity = Robolectric.buildActivity(SousuoActivity.class,
				new Intent().putExtra("url", SEARCH + URLEncoder.encode("修身", "UTF-8"))).setup().get();
		ListView list = products(activity, 4);
		// A null active network info makes the shadowed ConnectivityManager report no network for
		// the pulls that follow.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PullToRefreshView pull = (PullToRefreshView) activity.findViewById(R.id.main_pull_refresh_view);
		pullAtEnd(list, pull);
		// Without network the footer must go back to idle, with its progress hidden and its
		// pull-up prompt text restored.
		assertEquals(View.GONE, pull.findViewById(R.id.pull_to_load_progress).getVisibility());
		assertEquals("上拉加载更多", ((TextView) pull.findViewById(R.id.pull_to_load_text)).getText().toString());
		dragAtTop(list, pull);
		// The header must likewise return to idle after the drag, with its progress hidden and its
		// pull-down prompt text restored.
		assertEquals(View.GONE, pull.findViewById(R.id.pull_to_refresh_progress).getVisibility());
		assertEquals("下拉刷新", ((TextView) pull.findViewById(R.id.pull_to_refresh_text)).getText().toString());
	}
}
