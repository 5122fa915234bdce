/*
 * Builds the pages for a swiping category view by inflating eleven fixed layouts, one per page.
 * The list order is the order they are added, so index 0 is quanbu_content and index 10 is
 * qita_content.
 */
package com.galvelor.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmerex.nvzhuang.R;

import java.util.ArrayList;
import java.util.List;

public class PageDataUtil {

	public static List<View> getPageList(Context context) {
		List<View> viewList = new ArrayList<View>();
		viewList.add(createPage(context, R.layout.quanbu_content));
		viewList.add(createPage(context, R.layout.nvzhuang_content));
		viewList.add(createPage(context, R.layout.nanzhuang_content));
		viewList.add(createPage(context, R.layout.shuma_content));
		viewList.add(createPage(context, R.layout.jiaju_content));
		viewList.add(createPage(context, R.layout.muying_content));
		viewList.add(createPage(context, R.layout.peishi_content));
		viewList.add(createPage(context, R.layout.xiebao_content));
		viewList.add(createPage(context, R.layout.meizhuang_content));
		viewList.add(createPage(context, R.layout.meishi_content));
		viewList.add(createPage(context, R.layout.qita_content));
		return viewList;
	}

	/**
	 * Inflates with a null parent, so each call returns a new detached View. Its root layout
	 * attributes take effect only once a container adds it.
	 */
	private static View createPage(Context context, int layoutId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(layoutId, null);
	}
}
