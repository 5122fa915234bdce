/*
 * Builds ten pages for a second swiping view, one inflated layout each. The list keeps the order
 * of the add calls, so index 0 is tejia_nvzhuang_content and index 9 is tejia_qita_content.
 */
package com.galvelor.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmerex.nvzhuang.R;

import java.util.ArrayList;
import java.util.List;

public class PageDataUtilTejia {

	public static List<View> getPageList(Context context) {
		List<View> viewList = new ArrayList<View>();
		viewList.add(createPage(context, R.layout.tejia_nvzhuang_content));
		viewList.add(createPage(context, R.layout.tejia_nanzhuang_content));
		viewList.add(createPage(context, R.layout.tejia_shuma_content));
		viewList.add(createPage(context, R.layout.tejia_jiaju_content));
		viewList.add(createPage(context, R.layout.tejia_muying_content));
		viewList.add(createPage(context, R.layout.tejia_peishi_content));
		viewList.add(createPage(context, R.layout.tejia_xiebao_content));
		viewList.add(createPage(context, R.layout.tejia_meizhuang_content));
		viewList.add(createPage(context, R.layout.tejia_meishi_content));
		viewList.add(createPage(context, R.layout.tejia_qita_content));
		return viewList;
	}

	/**
	 * A new View comes back on every call, with no parent attached. The root's layout_ attributes
	 * from the XML apply only after a container adds the page.
	 */
	private static View createPage(Context context, int layoutId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(layoutId, null);
	}
}
