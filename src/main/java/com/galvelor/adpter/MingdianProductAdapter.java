/*
 * Binds ProductBean items to mingdian_product_item rows in a list view, reusing each row's child
 * views through a ViewHolder stored as the view's tag. Compared with the other product adapters,
 * it binds only the image, title, current price, original price and discount, and it requests the
 * image with the argument 200. The list is held by reference, and getCount reads its live size.
 */
package com.galvelor.adpter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.nvzhuang.R;
import com.galvelor.entity.ProductBean;
import com.galvelor.util.ImageLoader;

import java.util.List;

public class MingdianProductAdapter extends BaseAdapter {
      List<ProductBean> list = null;
      Activity context = null;
      int is_end = 0;
      public com.galvelor.util.ImageLoader imageLoader;
      public MingdianProductAdapter(Activity context, List<ProductBean> bean){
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
				// Inflation and the findViewById lookups run only for a new row. A recycled row
				// takes its holder from the tag, so setTag below must stay in this branch.
				convertView = View.inflate(context, R.layout.mingdian_product_item, null);
				viewHolder = new ViewHolder();
				viewHolder.img = (ImageView)convertView.findViewById(R.id.iv_img1);
				viewHolder.miaoshu =(TextView) convertView.findViewById(R.id.miaoshu1);
				viewHolder.nowprice = (TextView) convertView.findViewById(R.id.nowprice1);
				viewHolder.zhekou = (TextView) convertView.findViewById(R.id.zhekou1);
				viewHolder.oldprice = (TextView) convertView.findViewById(R.id.oldprice1);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder)convertView.getTag();
			}
			imageLoader.DisplayImage(list.get(position).getPic_url(), context, viewHolder.img,200);	
			viewHolder.miaoshu.setText(list.get(position).getTitle());
			viewHolder.nowprice.setText(list.get(position).getNow_price());
			// The original price gets the yuan suffix "元", so "199" shows as "199元". The current
			// price is shown as it is.
			viewHolder.oldprice.setText(list.get(position).getOrigin_price()+"元");
			String zhekou = list.get(position).getDiscount();
			// A single-character discount such as "7" becomes "7.0折". A longer one such as "7.5"
			// becomes "7.5折".
			if(zhekou.length()==1){
				viewHolder.zhekou.setText(zhekou+".0折");
			}else {
				viewHolder.zhekou.setText(zhekou+"折");
			}
			return convertView;
		
		}
		
		static class ViewHolder{
			private ImageView img = null;
			private TextView miaoshu = null;
			private TextView nowprice = null;
			private TextView oldprice = null;
			private TextView zhekou = null;
			private TextView goumai = null;
		}
	    
	

}
