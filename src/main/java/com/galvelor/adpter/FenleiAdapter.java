/*
 * Feeds an ExpandableListView from a two-level String array. Each outer array is one group, which
 * is drawn only as the picture at the same index in kinds, and each inner string is the text of
 * one child row. Both get...View methods inflate a row once and then reuse it through convertView,
 * so each call only rebinds the image or the text.
 */
package com.galvelor.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.nvzhuang.R;

/**
 * Category groups and their titles. Group i shows the picture kind<i>; each child row shows one
 * title of children[group].
 */
public class FenleiAdapter extends BaseExpandableListAdapter {
	/**
	 * One picture per group, by position. Because getGroupView indexes this array with
	 * groupPosition, children may hold at most eight groups; a ninth group would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[] kinds = { R.drawable.kind0, R.drawable.kind1, R.drawable.kind2,
			R.drawable.kind3, R.drawable.kind4, R.drawable.kind5, R.drawable.kind6, R.drawable.kind7 };
	private Context context;
	private String[][] children;

	public FenleiAdapter(Context context, String[][] children) {
		this.context = context;
		this.children = children;
	}

	@Override
	public int getGroupCount() {
		return children.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return children[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children[groupPosition][childPosition];
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is unique only within its group: the first child of every group gets id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fenlei_group_item, null);
		}
		((ImageView) convertView.findViewById(R.id.img)).setImageResource(kinds[groupPosition]);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fenlei_child_item, null);
		}
		((TextView) convertView.findViewById(R.id.textview)).setText(children[groupPosition][childPosition]);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
