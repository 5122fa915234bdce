/*
 * Network and JSON layer. getByteArrayDataFromServer does a blocking GET and never throws; on any
 * failure it returns an empty array. Each public parser walks a JSON object with org.json and
 * builds beans. Any missing key, wrong type or malformed text raises JSONException, which the
 * parser turns into null for the whole result, never a partial list. The product parsers share
 * parseTotal and parseProducts, which differ only in whether dial_num is read.
 */
package com.galvelor.service;

import com.galvelor.entity.AdviceBean;
import com.galvelor.entity.FenleiBean;
import com.galvelor.entity.JkjBean;
import com.galvelor.entity.PinpaiBean;
import com.galvelor.entity.ProductBean;
import com.galvelor.entity.ShouyeBean;
import com.galvelor.entity.TotalProduct;
import com.galvelor.entity.ZhutiBean;
import com.galvelor.util.StreamTool;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the server's answers and turns their JSON into beans. Each parser returns null when the
 * text is not the JSON it expects.
 */
public class DataService {

	/**
	 * The body of a GET on url, or an empty body when the server can't be reached or doesn't answer
	 * 200, so that every parser gets text and returns null for it.
	 */
	public static byte[] getByteArrayDataFromServer(String url) {
		try {
			// Must run off the main thread; otherwise Android throws NetworkOnMainThreadException,
			// and the catch below turns that into an empty body.
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			// Allows 6 s to connect and 10 s between reads. A timeout surfaces as an exception,
			// and so as an empty array.
			conn.setConnectTimeout(6000);
			conn.setReadTimeout(10000);
			// Any status other than 200, such as 404 or 500, is treated like a network failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return new byte[0];
			}
			InputStream inputStream = conn.getInputStream();
			byte[] data = StreamTool.read(inputStream);
			inputStream.close();
			return data;
		} catch (Exception e) {
			return new byte[0];
		}
	}

	/** {"data":[{"iphoneimg","link","title"}]} */
	public static List<AdviceBean> parseAdvice(String s) {
		try {
			// A single element missing a key aborts the whole parse to null, so one bad ad hides
			// every ad.
			JSONArray array = new JSONObject(s).getJSONArray("data");
			List<AdviceBean> list = new ArrayList<AdviceBean>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				list.add(new AdviceBean(o.getString("iphoneimg"), o.getString("title"), o.getString("link")));
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}

	/** {"list":[[{"img","clickurl"}...]...]}, one inner list a floor */
	public static List<List<ShouyeBean>> parseShouye(String s) {
		try {
			JSONArray floors = new JSONObject(s).getJSONArray("list");
			List<List<ShouyeBean>> list = new ArrayList<List<ShouyeBean>>();
			for (int i = 0; i < floors.length(); i++) {
				// Each floor must itself be an array; an object in its place throws, and the whole
				// result becomes null.
				JSONArray floor = floors.getJSONArray(i);
				List<ShouyeBean> beans = new ArrayList<ShouyeBean>();
				for (int j = 0; j < floor.length(); j++) {
					JSONObject o = floor.getJSONObject(j);
					beans.add(new ShouyeBean(o.getString("img"), o.getString("clickurl")));
				}
				list.add(beans);
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}

	/** {"is_end","list":[{"num_iid","pic_url","title","origin_price","now_price","discount","dial_num"}]} */
	public static TotalProduct parseTotalProduct(String s) {
		return parseTotal(s, true);
	}

	/** The same as parseTotalProduct, for items that carry no dial_num. */
	public static TotalProduct parseTotalProduct1(String s) {
		return parseTotal(s, false);
	}

	/**
	 * Shared by both product-page parsers; withDialNum picks the ProductBean constructor. is_end
	 * is read after the list, so a missing is_end still discards a list that parsed successfully.
	 */
	private static TotalProduct parseTotal(String s, boolean withDialNum) {
		try {
			JSONObject object = new JSONObject(s);
			List<ProductBean> list = parseProducts(object.getJSONArray("list"), withDialNum);
			return new TotalProduct(object.getInt("is_end"), list);
		} catch (JSONException e) {
			return null;
		}
	}

	/** {"list":[products]} with dial_num, as in parseTotalProduct */
	public static List<ProductBean> parseProduct2(String s) {
		try {
			// The result has no is_end, so a caller cannot tell the last page from it.
			return parseProducts(new JSONObject(s).getJSONArray("list"), true);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Throws instead of returning null, so the public callers decide what a failure means. One
	 * item lacking a required key fails the whole array. For example, an item without dial_num
	 * passes when withDialNum is false but throws when it is true.
	 */
	private static List<ProductBean> parseProducts(JSONArray array, boolean withDialNum) throws JSONException {
		List<ProductBean> list = new ArrayList<ProductBean>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			if (withDialNum) {
				// In this seven-argument call, dial_num is passed before discount, the reverse of
				// the key order in the doc comment.
				list.add(new ProductBean(o.getString("num_iid"), o.getString("pic_url"), o.getString("title"),
						o.getString("origin_price"), o.getString("now_price"), o.getString("dial_num"),
						o.getString("discount")));
			} else {
				// Takes the same order, minus dial_num.
				list.add(new ProductBean(o.getString("num_iid"), o.getString("pic_url"), o.getString("title"),
						o.getString("origin_price"), o.getString("now_price"), o.getString("discount")));
			}
		}
		return list;
	}

	/** {"list":[{"id","title","pic_url","origin_price","now_price","discount","start_discount","is_vip_price","is_onsale","total_love_number"}]} */
	public static List<JkjBean> parseJkjBean(String s) {
		try {
			JSONArray array = new JSONObject(s).getJSONArray("list");
			List<JkjBean> list = new ArrayList<JkjBean>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				// All ten fields are read with getString, including the flags and counts, so
				// numeric JSON values arrive in their text form.
				list.add(new JkjBean(o.getString("id"), o.getString("title"), o.getString("pic_url"),
						o.getString("origin_price"), o.getString("now_price"), o.getString("discount"),
						o.getString("start_discount"), o.getString("is_vip_price"), o.getString("is_onsale"),
						o.getString("total_love_number")));
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}

	/** {"list":[[{"title","cat"}...]...]}, one inner list a group */
	public static List<List<FenleiBean>> parseFenlei(String s) {
		try {
			JSONArray groups = new JSONObject(s).getJSONArray("list");
			List<List<FenleiBean>> list = new ArrayList<List<FenleiBean>>();
			for (int i = 0; i < groups.length(); i++) {
				// Inner arrays map one-to-one onto groups in server order, so group i of the
				// result is the i-th JSON array.
				JSONArray group = groups.getJSONArray(i);
				List<FenleiBean> beans = new ArrayList<FenleiBean>();
				for (int j = 0; j < group.length(); j++) {
					JSONObject o = group.getJSONObject(j);
					beans.add(new FenleiBean(o.getString("title"), o.getString("cat")));
				}
				list.add(beans);
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}

	/** {"list":[{"id","title","pic_url"}]} */
	public static List<ZhutiBean> parseMingdian(String s) {
		try {
			JSONArray array = new JSONObject(s).getJSONArray("list");
			List<ZhutiBean> list = new ArrayList<ZhutiBean>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				list.add(new ZhutiBean(o.getString("id"), o.getString("title"), o.getString("pic_url")));
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}

	/** {"list":[{"title","brand"}]} */
	public static List<PinpaiBean> parsePinpai(String s) {
		try {
			JSONArray array = new JSONObject(s).getJSONArray("list");
			List<PinpaiBean> list = new ArrayList<PinpaiBean>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				// An entry missing brand nulls the whole list, and PingpaiActivity then shows its
				// error screen rather than a partial list.
				list.add(new PinpaiBean(o.getString("title"), o.getString("brand")));
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}

	/** {"list":[["keyword",...]...]}: each row a list whose element 0 is the keyword */
	public static List<List> parseKeywords(String s) {
		// Rows are returned as raw Lists to fit List<List> holders. Each element is read with
		// getString, so a number such as 7 becomes "7".
		try {
			JSONArray rows = new JSONObject(s).getJSONArray("list");
			List<List> list = new ArrayList<List>();
			for (int i = 0; i < rows.length(); i++) {
				JSONArray row = rows.getJSONArray(i);
				List<String> words = new ArrayList<String>();
				for (int j = 0; j < row.length(); j++) {
					words.add(row.getString(j));
				}
				list.add(words);
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}
}
