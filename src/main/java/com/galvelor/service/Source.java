/*
 * Wraps each server request in one static call: each get method except getVerName pulls raw bytes
 * from DataService for the given URL, turns them into a String with the platform default charset,
 * and passes that text to the matching DataService parser, whose result it returns unchanged. No
 * state is kept between calls, so the methods can be called in any order. getVerName touches no
 * network and reads the installed package's version name instead.
 */
package com.galvelor.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galvelor.entity.AdviceBean;
import com.galvelor.entity.FenleiBean;
import com.galvelor.entity.JkjBean;
import com.galvelor.entity.PinpaiBean;
import com.galvelor.entity.ProductBean;
import com.galvelor.entity.ShouyeBean;
import com.galvelor.entity.TotalProduct;
import com.galvelor.entity.ZhutiBean;

import java.util.List;

public class Source {
	/**
	 * The caller supplies the full URL, and the bytes are decoded with the default charset, so the
	 * server's text encoding has to match it for the parser to see the right characters.
	 */
	public static List<AdviceBean> getAdvices(String urlAdd) {
		byte[] bytes = DataService.getByteArrayDataFromServer(urlAdd);
		String s = new String(bytes);
		return DataService.parseAdvice(s);
	}
	
	public static List<List<ShouyeBean>> getShouye(String urlAdd){
		byte[] bytes = DataService.getByteArrayDataFromServer(urlAdd);
		String s = new String(bytes);
		return DataService.parseShouye(s);		
	}
	
	public static TotalProduct getTotalProduct(String urlAdd){
		byte[] bytes = DataService.getByteArrayDataFromServer(urlAdd);
		String s = new String(bytes);
		return DataService.parseTotalProduct(s);
	}
	
	public static TotalProduct getTotalProduct1(String urlAdd){
		byte[] bytes = DataService.getByteArrayDataFromServer(urlAdd);
		String s = new String(bytes);
		return DataService.parseTotalProduct1(s);
	}
	
	/**
	 * When the fetch yields no bytes, this returns null without calling the parser, and the next
	 * three methods do the same, so callers of these four must check for null.
	 */
	public static List<JkjBean> getJkjBean(String urlAdd) {
		List<JkjBean> s=null;
		byte[] bytes = DataService.getByteArrayDataFromServer(urlAdd);
		if (bytes != null) {
			String str = new String(bytes);
			s= DataService.parseJkjBean(str);
		}
		return s;
	}
	
	public static List<List<FenleiBean>> getFenleiBean(String urlAdd) {
		List<List<FenleiBean>> s=null;
		byte[] bytes = DataService.getByteArrayDataFromServer(urlAdd);
		if (bytes != null) {
			String str = new String(bytes);
			s= DataService.parseFenlei(str);
		}
		return s;
	}
	
	public static List<ZhutiBean> getMingdianBean(String urlAdd) {
		List<ZhutiBean> s=null;
		byte[] bytes = DataService.getByteArrayDataFromServer(urlAdd);
		if (bytes != null) {
			String str = new String(bytes);
			s= DataService.parseMingdian(str);
		}
		return s;
	}
	
	public static List<PinpaiBean> getPinpaiBean(String urlAdd) {
		List<PinpaiBean> s=null;
		byte[] bytes = DataService.getByteArrayDataFromServer(urlAdd);
		if (bytes != null) {
			String str = new String(bytes);
			s= DataService.parsePinpai(str);
		}
		return s;
	}

	public static List<List> getKeywords(String urlAdd){
		byte[] bytes = DataService.getByteArrayDataFromServer(urlAdd);
		String s = new String(bytes);
		return DataService.parseKeywords(s);
	}

	public static List<ProductBean> getProduct2(String urlAdd){
		byte[] bytes = DataService.getByteArrayDataFromServer(urlAdd);
		String s = new String(bytes);
		return DataService.parseProduct2(s);
	}
	
	/**
	 * Looks up this app's own package with flags 0 and takes its versionName; any exception, such
	 * as the package not being found, leaves the result null.
	 */
	public static String getVerName(Context context) {
		String verName = null;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			verName = info.versionName;
		} catch (Exception e) {
			// version name stays null when the package info can't be read
		}
		return verName;
	}
}
