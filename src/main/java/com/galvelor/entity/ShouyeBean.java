/*
 * Holds its values in private fields with no setters; DataService.parseShouye builds one per JSON
 * entry from the keys img and clickurl.
 */
package com.galvelor.entity;

/**
 * One entry of a home floor: its picture and the query that opens its product list.
 */
public class ShouyeBean {
	private String img;
	private String clickurl;

	public ShouyeBean(String img, String clickurl) {
		super();
		this.img = img;
		this.clickurl = clickurl;
	}

	public String getImg() {
		return img;
	}

	public String getClickurl() {
		return clickurl;
	}
}
