/*
 * Tests PullToRefreshView on its own: the sousuo_product layout goes on a plain Activity, its list
 * gets 40 text rows, and both refresh listeners append a word to calls. Each test compares the
 * whole call history as one string. height is the pull threshold. Drags just under it, drags
 * against the edge and drags away from the top or end must add nothing. A second pull before the
 * matching complete call must not refresh again.
 */
package com.galvelor.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvelor.Host;
import com.ixmerex.nvzhuang.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pull past the header's (footer's) height at the list's top (end) refreshes; anything less does not. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {
	private PullToRefreshView pull;
	private ListView list;
	private int height;
	/**
	 * Records each listener call in order. Its toString gives strings such as [header, footer],
	 * which the asserts compare.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void layout() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.sousuo_product);
		pull = (PullToRefreshView) activity.findViewById(R.id.main_pull_refresh_view);
		list = (ListView) activity.findViewById(R.id.listview);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 40; i++) {
			rows.add("row " + i);
		}
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		pull.setOnHeaderRefreshListener(view -> calls.add("header"));
		pull.setOnFooterRefreshListener(view -> calls.add("footer"));
		// Drags are only tried once rows exist, so setup waits for the list's first child.
		Host.waitFor(() -> list.getChildCount() > 0);
		// Reads the set layout height of the first child rather than a measured one. Each drag
		// below is this value plus or minus a margin, e.g. height - 5 or height + 20.
		height = pull.getChildAt(0).getLayoutParams().height;
	}

	/** Shows the row at position, all of it, at the list's top or end. */
	private void show(int position) {
		list.setSelection(position);
		// setSelection may leave the row at either edge, so either match counts; row 39 ends up as
		// the last visible row.
		Host.waitFor(() -> list.getFirstVisiblePosition() == position || list.getLastVisiblePosition() == position);
	}

	@Test
	public void pullDownAtTheTop() {
		// Five pixels short of the threshold must not fire the header listener.
		Host.drag(pull, height - 5);
		assertEquals("[]", calls.toString());
		// An upward drag at the top must fire neither listener.
		Host.drag(pull, -(height + 20));
		assertEquals("[]", calls.toString());
		// From row 20 the list is not at its top, so a full downward drag must not refresh.
		show(20);
		Host.drag(pull, height + 20);
		assertEquals("[]", calls.toString());
		show(0);
		Host.drag(pull, height + 20);
		assertEquals("[header]", calls.toString());
		// While a header refresh is pending, another pull must not fire. Only
		// onHeaderRefreshComplete allows the next one.
		Host.drag(pull, height + 20);
		assertEquals("[header]", calls.toString());
		pull.onHeaderRefreshComplete();
		Host.drag(pull, height + 20);
		assertEquals("[header, header]", calls.toString());
	}

	@Test
	public void pullUpAtTheEnd() {
		show(39);
		// At the end, an upward drag 5 pixels short of the threshold must not fire the footer
		// listener.
		Host.drag(pull, -(height - 5));
		assertEquals("[]", calls.toString());
		Host.drag(pull, -(height + 20));
		assertEquals("[footer]", calls.toString());
		// While a footer refresh is pending, another pull must not fire. Only
		// onFooterRefreshComplete allows the next one.
		Host.drag(pull, -(height + 20));
		assertEquals("[footer]", calls.toString());
		pull.onFooterRefreshComplete();
		Host.drag(pull, -(height + 20));
		assertEquals("[footer, footer]", calls.toString());
	}
}
