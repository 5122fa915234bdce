/*
 * Built by DataService.parseMingdian. The arguments come in the order id, title, pic_url, unlike
 * AdviceBean, which puts the picture first.
 */
package com.galvelor.entity;

/**
 * One theme: its id, title and picture.
 */
public class ZhutiBean {
	private String id;
	private String title;
	private String pic_url;

	public ZhutiBean(String id, String title, String pic_url) {
		super();
		this.id = id;
		this.title = title;
		this.pic_url = pic_url;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPic_url() {
		return pic_url;
	}
}
