/*
 * DataService.parseTotal builds this from the keys is_end and list. The list it passes is never
 * null, though it can be empty.
 */
package com.galvelor.entity;

import java.util.List;

/**
 * One page of products. is_end is 1 on the last page, 0 while more pages follow.
 */
public class TotalProduct {
	private int is_end;
	private List<ProductBean> list;

	public TotalProduct(int is_end, List<ProductBean> list) {
		super();
		this.is_end = is_end;
		this.list = list;
	}

	public int getIs_end() {
		return is_end;
	}

	public List<ProductBean> getList() {
		return list;
	}
}
