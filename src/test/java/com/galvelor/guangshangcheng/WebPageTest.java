/*
 * Checks the WebView screens through Robolectric's WebView shadow, which records the last URL
 * loaded. GoodsDetailActivity must build an item URL from the id extra, HttpUrl.appid, the device
 * ANDROID_ID and fixed version and channel values. Its WebViewClient is called directly to check
 * page finish and tel:, http and taobao: links. The other three screens must only load their url
 * extra.
 */
package com.galvelor.guangshangcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvelor.util.HttpUrl;
import com.ixmerex.nvzhuang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The web pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

	@Test
	public void goodsPageLoadsItemAndHandlesLinks() {
		GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class,
				new Intent().putExtra("id", "100001")).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		// The expected oid is whatever Settings.Secure gives for ANDROID_ID under Robolectric, so
		// the test does not rest on its value.
		String oid = Settings.Secure.getString(page.getContentResolver(), Settings.Secure.ANDROID_ID);
		String item = "http://cloud.shop.example/goto/item.php?app_id=" + HttpUrl.appid + "&app_oid=" + oid
				+ "&app_version=1.0&app_channel=nvzhuang&id=100001&sche=nvzhuang";
		assertEquals(item, shadowOf(web).getLastLoadedUrl());
		page.findViewById(R.id.backOne).performClick();
		// With no page history, backOne must toast instead of going back.
		assertEquals("不能再往后了！", ShadowToast.getTextOfLatestToast());
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageFinished(web, item);
		// Finishing the item page must load a javascript: URL that begins with var removead=.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:var removead="));
		// A tel: link must be consumed: the client returns true, loads a javascript: URL and
		// starts no activity.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:4008008000"));
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
		assertNull(shadowOf(page).getNextStartedActivity());
		// An http link must load in the same WebView.
		client.shouldOverrideUrlLoading(web, "http://h5.example/item.htm?id=2");
		assertEquals("http://h5.example/item.htm?id=2", shadowOf(web).getLastLoadedUrl());
		// A taobao: link must leave the WebView by starting an ACTION_VIEW intent for that URI and
		// finishing the page.
		client.shouldOverrideUrlLoading(web, "taobao://item.taobao.com/item.htm?id=2");
		Intent view = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("taobao://item.taobao.com/item.htm?id=2", view.getDataString());
		assertTrue(page.isFinishing());
	}

	@Test
	public void pagesByUrlLoadTheirUrl() {
		Class<?>[] pages = { GoodsDetail.class, ZhutiGoodsDetailActivity.class, GengduoActivity.class };
		for (Class<?> type : pages) {
			// asSubclass lets the Class<?> be passed to buildActivity. Each url ends in its class
			// name, so a page loading another page's url fails the match.
			Activity page = Robolectric.buildActivity(type.asSubclass(Activity.class),
					new Intent().putExtra("url", "http://h5.example/" + type.getSimpleName())).setup().get();
			assertEquals("http://h5.example/" + type.getSimpleName(),
					shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		}
	}
}
