/*
 * Checks how ProductAdapter fills a row's views from a ProductBean, building rows in a bare
 * Robolectric Activity and reading texts back by view id; the second row is built by reusing the
 * first as convertView.
 */
package com.galvelor.adpter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galvelor.entity.ProductBean;
import com.ixmerex.nvzhuang.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A product row: a one-digit discount gets ".0", prices and buyers are labelled. */
@RunWith(RobolectricTestRunner.class)
public class ProductAdapterTest {

	/**
	 * Reads the text of the view with this id in the row; a view that isn't a TextView makes the
	 * cast throw.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void rowsShowDiscountPriceAndBuyers() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The beans' discounts are "8" and "7.5": the first is expected back with ".0" added, the
		// second unchanged.
		ProductAdapter adapter = new ProductAdapter(activity, Arrays.asList(
				new ProductBean("1", "http://img.vendor.example/p/1.png", "a", "199", "159.2", "35", "8"),
				new ProductBean("2", "http://img.vendor.example/p/2.png", "b", "100", "75", "12", "7.5")));
		View first = adapter.getView(0, null, null);
		assertEquals("8.0折", text(first, R.id.zhekou1));
		assertEquals("199元", text(first, R.id.oldprice1));
		assertEquals("35", text(first, R.id.number));
		assertEquals("人已购买", text(first, R.id.getorlove));
		// Passing first as convertView checks that a reused row shows the new discount rather than
		// keeping the old one.
		assertEquals("7.5折", text(adapter.getView(1, first, null), R.id.zhekou1));
	}
}
