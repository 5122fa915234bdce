/*
 * Holds its values in private fields with no setters. The constructor takes picture, title, link
 * in that order, and parseAdvice fills the picture from the JSON key iphoneimg.
 */
package com.galvelor.entity;

/**
 * One ad of the home carousel: its picture, its title and the page it opens.
 */
public class AdviceBean {
	private String pic_url;
	private String title;
	private String link;

	public AdviceBean(String pic_url, String title, String link) {
		super();
		this.pic_url = pic_url;
		this.title = title;
		this.link = link;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}
}
