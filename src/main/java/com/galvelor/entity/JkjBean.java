/*
 * Holds one product record. Every field is a String, prices and flags included, so callers parse
 * them themselves. Because it implements Serializable and holds only Strings, a whole instance can
 * go through Java serialization. A full constructor sets all ten fields, a nine-argument one
 * leaves total_love_number null, and an empty one leaves everything for the setters to fill.
 */
package com.galvelor.entity;

import java.io.Serializable;

public class JkjBean implements Serializable {
	private String id;
	private String title;
	private String pic_url;
	private String origin_price;
	private String now_price;
	private String discount;
	private String start_discount;
	/**
	 * is_vip_price and is_onsale are flags kept as text; nothing here checks their values.
	 */
	private String is_vip_price;
	private String is_onsale;
	private String total_love_number;

	/**
	 * Sets every field, total_love_number included, in the order the parameters are listed.
	 */
	public JkjBean(String id, String title, String pic_url, String origin_price,
			String now_price, String discount, String start_discount,
			String is_vip_price, String is_onsale,String total_love_number) {
		super();
		this.id = id;
		this.title = title;
		this.pic_url = pic_url;
		this.origin_price = origin_price;
		this.now_price = now_price;
		this.discount = discount;
		this.start_discount = start_discount;
		this.is_vip_price = is_vip_price;
		this.is_onsale = is_onsale;
		this.total_love_number = total_love_number;
	
	}
	
	

	/**
	 * Returns null when the object came from the nine-argument or empty constructor and the setter
	 * was never called.
	 */
	public String getTotal_love_number() {
		return total_love_number;
	}



	public void setTotal_love_number(String total_love_number) {
		this.total_love_number = total_love_number;
	}



	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getOrigin_price() {
		return origin_price;
	}

	public void setOrigin_price(String origin_price) {
		this.origin_price = origin_price;
	}

	public String getNow_price() {
		return now_price;
	}

	public void setNow_price(String now_price) {
		this.now_price = now_price;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getStart_discount() {
		return start_discount;
	}

	public void setStart_discount(String start_discount) {
		this.start_discount = start_discount;
	}

	public String getIs_vip_price() {
		return is_vip_price;
	}

	public void setIs_vip_price(String is_vip_price) {
		this.is_vip_price = is_vip_price;
	}

	public String getIs_onsale() {
		return is_onsale;
	}

	public void setIs_onsale(String is_onsale) {
		this.is_onsale = is_onsale;
	}

	/**
	 * Same as the ten-argument constructor except that total_love_number stays null.
	 */
	public JkjBean(String id, String title, String pic_url,
			String origin_price, String now_price, String discount,
			String start_discount, String is_vip_price, String is_onsale) {
		super();
		this.id = id;
		this.title = title;
		this.pic_url = pic_url;
		this.origin_price = origin_price;
		this.now_price = now_price;
		this.discount = discount;
		this.start_discount = start_discount;
		this.is_vip_price = is_vip_price;
		this.is_onsale = is_onsale;
	}

	/**
	 * Leaves every field null until the setters run.
	 */
	public JkjBean() {

	}

}
