/*
 * Checks DataService's static parsers in three ways. Each parser reads a small valid JSON text and
 * one field of its result is checked. Every parser must give null on a set of broken texts.
 * Fetching a page the server does not have must give a zero-length byte array. PRODUCT feeds the
 * three product parsers, which differ in keeping dial_num and in requiring is_end.
 */
package com.galvelor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvelor.Host;
import com.galvelor.entity.ProductBean;
import com.galvelor.entity.TotalProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsers of each feed, on good and on broken text, and a failed fetch. */
@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {
	/**
	 * Holds every field the product parsers read, all as JSON strings, so each parser can be
	 * checked for the fields it keeps or drops from the same input.
	 */
	private static final String PRODUCT = "{\"num_iid\":\"7\",\"pic_url\":\"p.png\",\"title\":\"t\",\"origin_price\":\"10\","
			+ "\"now_price\":\"8\",\"discount\":\"8\",\"dial_num\":\"5\"}";

	@Test
	public void parsersReadTheirFeeds() {
		assertEquals("l", DataService.parseAdvice("{\"data\":[{\"iphoneimg\":\"i\",\"link\":\"l\",\"title\":\"t\"}]}")
				.get(0).getLink());
		assertEquals("cat=1", DataService.parseShouye("{\"list\":[[{\"img\":\"i\",\"clickurl\":\"cat=1\"}],[]]}")
				.get(0).get(0).getClickurl());
		TotalProduct total = DataService.parseTotalProduct("{\"is_end\":1,\"list\":[" + PRODUCT + "]}");
		assertEquals(1, total.getIs_end());
		ProductBean bean = total.getList().get(0);
		// Joining four fields checks them in one assertion: 7, 8, 8 and 5 are num_iid, now_price,
		// discount and dial_num in that order.
		assertEquals("7|8|8|5", bean.getNum_iid() + "|" + bean.getNow_price() + "|" + bean.getDiscount() + "|"
				+ bean.getDial_num());
		// parseTotalProduct1 must leave dial_num null even though the input holds it, unlike
		// parseProduct2 on the next line.
		assertNull(DataService.parseTotalProduct1("{\"is_end\":0,\"list\":[" + PRODUCT + "]}").getList().get(0)
				.getDial_num());
		assertEquals("5", DataService.parseProduct2("{\"list\":[" + PRODUCT + "]}").get(0).getDial_num());
		assertEquals("99", DataService.parseJkjBean("{\"list\":[{\"id\":\"1\",\"title\":\"t\",\"pic_url\":\"p\","
				+ "\"origin_price\":\"20\",\"now_price\":\"9.9\",\"discount\":\"5\",\"start_discount\":\"5\","
				+ "\"is_vip_price\":\"0\",\"is_onsale\":\"1\",\"total_love_number\":\"99\"}]}").get(0).getTotal_love_number());
		// Groups must keep their order: index 1 is the second inner array, whose cat is 2.
		assertEquals("2", DataService.parseFenlei("{\"list\":[[{\"title\":\"a\",\"cat\":\"1\"}],[{\"title\":\"b\",\"cat\":\"2\"}]]}")
				.get(1).get(0).getCat());
		assertEquals("t", DataService.parseMingdian("{\"list\":[{\"id\":\"1\",\"title\":\"t\",\"pic_url\":\"p\"}]}")
				.get(0).getTitle());
		assertEquals("b", DataService.parsePinpai("{\"list\":[{\"title\":\"t\",\"brand\":\"b\"}]}").get(0).getBrand());
		assertEquals("k", DataService.parseKeywords("{\"list\":[[\"k\"]]}").get(0).get(0));
	}

	@Test
	public void parsersGiveNullOnBrokenText() {
		// "" is what a failed fetch answers
		String[] broken = { "", "<html>502</html>", "{\"list\":{}}", "{\"data\":[{\"title\":\"no link\"}]}" };
		// Every parser must give null for each of these: empty text, an HTML error page, list
		// given as an object instead of an array, and a data item without link.
		for (String s : broken) {
			assertNull(DataService.parseAdvice(s));
			assertNull(DataService.parseShouye(s));
			assertNull(DataService.parseTotalProduct(s));
			assertNull(DataService.parseTotalProduct1(s));
			assertNull(DataService.parseProduct2(s));
			assertNull(DataService.parseJkjBean(s));
			assertNull(DataService.parseFenlei(s));
			assertNull(DataService.parseMingdian(s));
			assertNull(DataService.parsePinpai(s));
			assertNull(DataService.parseKeywords(s));
		}
		// parseTotalProduct also needs is_end, so a well-formed list alone must give null.
		assertNull(DataService.parseTotalProduct("{\"list\":[" + PRODUCT + "]}"));
	}

	@Test
	public void fetchGivesAnEmptyBodyWhenTheServerHasNoSuchPage() throws Exception {
		Host.server();
		// A missing page must give an empty array rather than null or an exception.
		assertEquals(0, DataService.getByteArrayDataFromServer("http://app.api.vendor.example/no/such/page.php").length);
	}
}
