/*
 * Built by DataService.parsePinpai. PingpaiActivity lists the title and passes the brand, together
 * with its cat extra, to FenleiProductActivity.
 */
package com.galvelor.entity;

/**
 * One brand of a category: its title and the brand value that selects its products.
 */
public class PinpaiBean {
	private String title;
	private String brand;

	public PinpaiBean(String title, String brand) {
		super();
		this.title = title;
		this.brand = brand;
	}

	public String getTitle() {
		return title;
	}

	public String getBrand() {
		return brand;
	}
}
