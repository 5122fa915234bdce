/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each page's key object is the view
 * itself, which is why isViewFromObject compares by identity and destroyItem can remove the key
 * directly.
 */
package com.galvelor.adpter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pages through the given views, one page a view, in list order.
 */
public class MyPageAdapter extends PagerAdapter {
	private List<View> pageList;

	public MyPageAdapter(List<View> pageList) {
		this.pageList = pageList;
	}

	@Override
	public int getCount() {
		return pageList.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pageList.get(position));
		// Returned as the page key, so it must be the same view that was just added.
		return pageList.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
