/*
 * Plain holder for one product, with seven String fields and a getter and setter for each. Unlike
 * JkjBean it does not implement Serializable. Of its three constructors, one is empty, one sets
 * all fields, and one leaves dial_num null.
 */
package com.galvelor.entity;

public class ProductBean {
	private String num_iid;
	private String pic_url;
	private String title;
	private String origin_price;
	private String now_price;
	private String discount;
	private String dial_num;

	public String getNum_iid() {
		return num_iid;
	}

	public void setNum_iid(String num_iid) {
		this.num_iid = num_iid;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getDial_num() {
		return dial_num;
	}

	public void setDial_num(String dial_num) {
		this.dial_num = dial_num;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public ProductBean() {

	}

	/**
	 * Note the parameter order: dial_num comes before discount, the reverse of the field order. A
	 * caller passing values in field order would swap those two.
	 */
	public ProductBean(String num_iid, String pic_url, String title,
			String origin_price, String now_price, String dial_num,
			String discount) {
		super();
		this.num_iid = num_iid;
		this.pic_url = pic_url;
		this.title = title;
		this.origin_price = origin_price;
		this.now_price = now_price;
		this.dial_num = dial_num;
		this.discount = discount;
	}
	
	/**
	 * Leaves dial_num null, so getDial_num returns null unless setDial_num is called.
	 */
	public ProductBean(String num_iid, String pic_url, String title,
			String origin_price, String now_price,String discount) {
		super();
		this.num_iid = num_iid;
		this.pic_url = pic_url;
		this.title = title;
		this.origin_price = origin_price;
		this.now_price = now_price;
		this.discount = discount;
	}

}
