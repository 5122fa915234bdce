/*
 * Rows are raw Lists and are cast only at bind time. A reused convertView keeps its layout and
 * only has its text replaced.
 */
package com.galvelor.adpter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmerex.nvzhuang.R;

import java.util.List;

/**
 * Binds the hot keywords to sousuo_item cells. Element 0 of each row is the keyword shown.
 */
public class SousuoAdapter extends BaseAdapter {
      List<List> list = null;
      Activity context = null;
      public SousuoAdapter(Activity context, List<List> list){
         this.context = context;
         this.list = list;
      }

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			if(convertView==null)
			{
				convertView = View.inflate(context, R.layout.sousuo_item, null);
			}
			((TextView) convertView.findViewById(R.id.textview)).setText((String) list.get(position).get(0));
			return convertView;
		}
}
