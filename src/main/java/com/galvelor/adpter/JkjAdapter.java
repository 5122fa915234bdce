/*
 * Feeds a list of JkjBean items to an Android list view, one product_list_item row per entry. Rows
 * are recycled: the first getView for a row looks up its child views once and stores them in a
 * ViewHolder set as the row's tag. Later calls read that holder back and only rebind the image and
 * texts. The list is kept by reference, so changes the caller makes to it show on the next redraw.
 */
package com.galvelor.adpter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.nvzhuang.R;
import com.galvelor.entity.JkjBean;
import com.galvelor.util.ImageLoader;

import java.util.List;

public class JkjAdapter extends BaseAdapter {
      List<JkjBean> list = null;
      Activity context = null;
      int is_end = 0;
      public com.galvelor.util.ImageLoader imageLoader;
      /**
       * The image loader is built on the application context, while the activity itself is kept
       * for inflating rows and is passed to each image request.
       */
      public JkjAdapter(Activity context, List<JkjBean> bean){
         this.context = context;
         this.list = bean;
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
				convertView = View.inflate(context, R.layout.product_list_item, null);
				viewHolder = new ViewHolder();
				viewHolder.img = (ImageView)convertView.findViewById(R.id.iv_img1);
				viewHolder.miaoshu =(TextView) convertView.findViewById(R.id.miaoshu1);
				viewHolder.nowprice = (TextView) convertView.findViewById(R.id.nowprice1);
				viewHolder.zhekou = (TextView) convertView.findViewById(R.id.zhekou1);
				viewHolder.oldprice = (TextView) convertView.findViewById(R.id.oldprice1);
				viewHolder.number = (TextView) convertView.findViewById(R.id.number);
				viewHolder.goumai = (TextView) convertView.findViewById(R.id.getorlove);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder)convertView.getTag();
			}
			imageLoader.DisplayImage(list.get(position).getPic_url(), context, viewHolder.img,150);	
			viewHolder.miaoshu.setText(list.get(position).getTitle());
			viewHolder.nowprice.setText(list.get(position).getNow_price());
			viewHolder.oldprice.setText(list.get(position).getOrigin_price()+"元");
			String zhekou = list.get(position).getDiscount();
			// A one-character discount gets ".0" added: "8" shows as "8.0折", while "8.5" has three
			// characters and stays "8.5折".
			if(zhekou.length()==1){
				viewHolder.zhekou.setText(zhekou+".0折");
			}else {
				viewHolder.zhekou.setText(zhekou+"折");
			}
			// The count is the item's love total, followed by a fixed label meaning "people like
			// this".
			viewHolder.number.setText(list.get(position).getTotal_love_number());
			viewHolder.goumai.setText("人喜欢");
			return convertView;
		
		}
		
		static class ViewHolder{
			private ImageView img = null;
			private TextView miaoshu = null;
			private TextView nowprice = null;
			private TextView oldprice = null;
			private TextView zhekou = null;
			private TextView number = null;
			private TextView goumai = null;
		}
	    
	

}
