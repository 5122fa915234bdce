/*
 * Holds its values in private fields with no setters; DataService.parseFenlei builds it from the
 * JSON keys title and cat, in that order.
 */
package com.galvelor.entity;

/**
 * One category: its title and the cat value that selects its products.
 */
public class FenleiBean {
	private String title;
	private String cat;

	public FenleiBean(String title, String cat) {
		super();
		this.title = title;
		this.cat = cat;
	}

	public String getTitle() {
		return title;
	}

	public String getCat() {
		return cat;
	}
}
