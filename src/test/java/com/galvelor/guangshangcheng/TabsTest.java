/*
 * Checks that the themes tab lists its entries and opens ZhutiGoodsDetailActivity with a url built
 * from HttpUrl. It also checks that each entry of the mine tab starts GengduoActivity, and that
 * settings lead through SettingActivity to AboutActivity. Only the themes test calls Host.server.
 */
package com.galvelor.guangshangcheng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvelor.Host;
import com.galvelor.util.HttpUrl;
import com.ixmerex.nvzhuang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The themes tab and the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

	@Test
	public void themeTapOpensItsPage() throws Exception {
		Host.server();
		TabZhutiActivity tab = Robolectric.buildActivity(TabZhutiActivity.class).setup().get();
		ListView list = (ListView) tab.findViewById(R.id.listview);
		Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
		// The theme list must hold 5 entries. Row 1 is both read and tapped, so its title and the
		// id in the url belong to the same theme.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("职场通勤必备", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent it = shadowOf(tab).getNextStartedActivity();
		assertEquals(ZhutiGoodsDetailActivity.class.getName(), it.getComponent().getClassName());
		// The expected url is HttpUrl.zhuti_detail, then theme id 302, then &app_id= with
		// HttpUrl.appid, then &sche=nvzhuang, in that order.
		assertEquals(HttpUrl.zhuti_detail + "302&app_id=" + HttpUrl.appid + "&sche=nvzhuang", it.getStringExtra("url"));
	}

	@Test
	public void mineEntriesOpenTheirPagesAndSettingsLeadToAbout() {
		TabWodeActivity tab = Robolectric.buildActivity(TabWodeActivity.class).setup().get();
		int[] entries = { R.id.mytaobao, R.id.dingdan, R.id.wuliu, R.id.lishi, R.id.gouwuche };
		// Each click's intent is taken off the queue inside the loop, so the next pass reads the
		// start made by its own entry.
		for (int entry : entries) {
			tab.findViewById(entry).performClick();
			Intent it = shadowOf(tab).getNextStartedActivity();
			assertEquals(GengduoActivity.class.getName(), it.getComponent().getClassName());
		}
		// gouwuche is clicked a second time because the loop already consumed its first intent,
		// and this time its url extra is checked.
		tab.findViewById(R.id.gouwuche).performClick();
		assertEquals("http://h5.m.taobao.com/awp/base/cart.htm?pds=gotocart%23h%23mytb#!/awp/base/cart.htm",
				shadowOf(tab).getNextStartedActivity().getStringExtra("url"));
		tab.findViewById(R.id.rightimg).performClick();
		Intent settings = shadowOf(tab).getNextStartedActivity();
		// The intent captured from rightimg is used to build a new SettingActivity, because
		// Robolectric records started activities but does not run them.
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
		setting.findViewById(R.id.about).performClick();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
				shadowOf(setting).getNextStartedActivity()).setup().get();
		assertEquals("1.0版", ((TextView) about.findViewById(R.id.version)).getText().toString());
	}
}
