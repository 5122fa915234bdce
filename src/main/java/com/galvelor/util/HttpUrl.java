/*
 * Collects the request addresses and an app id as public static String fields shared across the
 * whole app. None of them is final, so a reassignment anywhere changes what every later reader
 * sees.
 */
package com.galvelor.util;

public class HttpUrl {

	public static String ad_url="http://cloud.vendor.example/yunying/spzt.php?";
	public static String ping_url="http://app.api.vendor.example/newapps/api/tmall_api.php?";
	public static String shouye_url="http://app.api.vendor.example/newapps/ppnz/api/index.php?model=index_an";
	
	/**
	 * Addresses that end in an empty parameter, such as cid= here, are incomplete on their own,
	 * and a value has to be appended before the request is made.
	 */
	public static String tejia_url="http://app.api.vendor.example/newapps/tttj/api/index.php?model=tttj_data&page=0&cid=";
	public static String czg_url="http://app.api.vendor.example/newapps/tbdazhe/api/index.php?model=caozhi&cid=";
			
	public static String fenlei_url="http://app.api.vendor.example/newapps/ppnz/api/index.php?model=cate_item_an";
	public static String mingdian_url="http://app.api.vendor.example/newapps/ppnz/api/index.php?model=zhuti";
	public static String pingpai_url="http://app.api.vendor.example/newapps/gsc/api/brand_new.php?cat=";
	public static String keyword_url="http://testapp.vendor.example/top_tao/";
	
	public static String md_data_url = "http://app.api.vendor.example/newapps/gsc/api/mshop.php?model=data&id=";
	public static String zhuti_detail = "http://app.api.vendor.example/newapps/show/web/cyzs_web_zt.php?cid=";
	public static String appid="YOUR_APP_ID";
	
	public static String push_url="http://app.api.partner.example/zkb/view/android_push/index.php";

	public static String adBPath="http://zhekou.vendor.example/jkjby/view/partner/api/show.php";
	
}
