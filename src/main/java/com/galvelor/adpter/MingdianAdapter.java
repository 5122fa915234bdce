/*
 * Each row is inflated once, and its two views are cached in a ViewHolder stored on the row's tag.
 * Pictures go through one ImageLoader per adapter. That loader shows a stub or a cached bitmap at
 * once and fills in the downloaded picture later.
 */
package com.galvelor.adpter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.nvzhuang.R;
import com.galvelor.entity.ZhutiBean;
import com.galvelor.util.ImageLoader;

import java.util.List;

/**
 * Binds ZhutiBean items to mingdian_list_item rows: the theme's picture and its title.
 */
public class MingdianAdapter extends BaseAdapter {
      List<ZhutiBean> list = null;
      Activity context = null;
      public ImageLoader imageLoader;
      public MingdianAdapter(Activity context, List<ZhutiBean> bean){
         this.context = context;
         this.list = bean;
         // Built on the application context, because FileDataCache only needs the cache folder;
         // the activity is still passed with each call so results can be posted to the UI thread.
         imageLoader = new ImageLoader(context.getApplicationContext());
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
			ViewHolder viewHolder = null;
			if(convertView==null)
			{
				convertView = View.inflate(context, R.layout.mingdian_list_item, null);
				viewHolder = new ViewHolder();
				viewHolder.img = (ImageView)convertView.findViewById(R.id.img);
				viewHolder.title = (TextView) convertView.findViewById(R.id.title);
				// Kept on the tag so that a recycled row skips the findViewById lookups.
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder)convertView.getTag();
			}
			// Asks for roughly 400 px per side. A reused row gets the stub or a cached bitmap at
			// once, so it never keeps the previous item's picture while the new one loads.
			imageLoader.DisplayImage(list.get(position).getPic_url(), context, viewHolder.img, 400);
			viewHolder.title.setText(list.get(position).getTitle());
			return convertView;
		}

		static class ViewHolder{
			private ImageView img = null;
			private TextView title = null;
		}
}
