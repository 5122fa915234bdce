/*
 * Shows ProductBean items in product_list_item rows, the same layout JkjAdapter uses. Here the
 * count field holds the sold count instead of likes. A new row is inflated through the
 * LayoutInflater system service and its child views are cached in a ViewHolder tag. Recycled rows
 * reuse that holder, and each call rebinds the image, texts and discount.
 */
package com.galvelor.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.nvzhuang.R;
import com.galvelor.entity.ProductBean;
import com.galvelor.util.ImageLoader;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
      List<ProductBean> list = null;
      Activity context = null;
      /**
       * Holds the holder for the row currently being bound. It is replaced on every getView call,
       * either by a new holder or by the one read from the recycled row's tag.
       */
      ViewHolder viewHolder = null;
      public com.galvelor.util.ImageLoader imageLoader;
      public ProductAdapter(Activity context,List<ProductBean> bean){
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
		return arg0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView==null){
			viewHolder = new ViewHolder();
			// Inflating with a null parent means the row's root gets no layout params from the
			// list.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		    convertView = inflater.inflate(R.layout.product_list_item, null);
		    viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_img1);
		    viewHolder.miaoshu = (TextView) convertView.findViewById(R.id.miaoshu1);
		    viewHolder.nowprice = (TextView) convertView.findViewById(R.id.nowprice1);
		    viewHolder.oldprice = (TextView) convertView.findViewById(R.id.oldprice1);
		    viewHolder.zhekou = (TextView) convertView.findViewById(R.id.zhekou1);
		    viewHolder.number = (TextView) convertView.findViewById(R.id.number);
		    viewHolder.goumai = (TextView) convertView.findViewById(R.id.getorlove);
		    convertView.setTag(viewHolder);
		    
		}else{
			
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The activity goes with each image request, and this adapter passes 120 as the last
		// argument, where the other adapters pass 150 or 200.
		imageLoader.DisplayImage(list.get(position).getPic_url(), context, viewHolder.imageView,120);	
		viewHolder.miaoshu.setText(list.get(position).getTitle());
		viewHolder.nowprice.setText(list.get(position).getNow_price());
		viewHolder.oldprice.setText(list.get(position).getOrigin_price()+"元");
		String zhekou = list.get(position).getDiscount();
		// Pads a one-character discount: "9" becomes "9.0折", while "9.5" becomes "9.5折".
		if(zhekou.length()==1){
			viewHolder.zhekou.setText(zhekou+".0折");
		}else {
			viewHolder.zhekou.setText(zhekou+"折");
		}
		// Shows the item's sold count, followed by a fixed label meaning "people have bought".
		viewHolder.number.setText(list.get(position).getDial_num());
		viewHolder.goumai.setText("人已购买");
		return convertView;
	}
	
	static class ViewHolder{
		private ImageView imageView = null;
		private TextView miaoshu = null;
		private TextView nowprice = null;
		private TextView oldprice = null;
		private TextView zhekou = null;
		private TextView number = null;
		private TextView goumai = null;
	}
	

}
