/*
 * Turns input streams into JSON objects, arrays or text, and builds ADBean objects from two ad
 * feeds fetched through DataLoader. Either feed may come from the file cache instead of the
 * network. getAdBlinkData picks a single matching ad. getNewAd turns the "data" array into a list.
 */
package com.galvelor.adwebview;

import android.content.Context;

import com.galvelor.util.HttpUrl;
import com.galvelor.util.StreamTool;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataParsing {
   
   public JSONObject inputStream2JSONObject(InputStream inputStream) throws Exception{
	   byte[] data = StreamTool.read(inputStream);
	   // The bytes are decoded with the platform default charset.
	   String json = new String(data);
	   return new JSONObject(json);
   }

   public JSONArray inputStream2JSONArray(InputStream inputStream) throws Exception{
	   byte[] data = StreamTool.read(inputStream);
	   String json = new String(data);
	   return new JSONArray(json);
   }
   
   public String inputStream2String(InputStream inputStream) throws Exception{
	  byte[] data = StreamTool.read(inputStream);
	  return new String(data);
  }
    
   public ADBean getAdBlinkData(Context context,String app_id) throws Exception{
	   ADBean adBean = null;
	   // A null or empty app_id returns null before any network or cache access.
	   if(app_id==null || "".equals(app_id)){
		   return adBean;
	   }
	   DataLoader dataLoader = new DataLoader(context);
	   InputStream inputStream = dataLoader.getData(HttpUrl.adBPath);
	   // DataLoader returns null when offline with no cache, or when the cached file is dated in
	   // the future.
	   if(inputStream == null){
		   return adBean;
	   }
	   // This uses StreamTool's parser, not inputStream2JSONObject in this class.
	   JSONObject jsonObject = StreamTool.inputStream2JSONObject(inputStream);
	   JSONArray jsonArray = jsonObject.getJSONArray("list");
	   //先按app_id查找brand为2的广告
	   //如果没有，使用app_id为10086的默认广告
	   for(int i=0;i<jsonArray.length();i++){
		   JSONObject jsonOb = jsonArray.getJSONObject(i);
		   // The first entry matching both app_id and brand "2" wins. getString throws if a key is
		   // missing, which aborts the whole call.
		   if(app_id.equals(jsonOb.getString("app_id")) && "2".equals(jsonOb.getString("brand"))){
		      adBean = new ADBean(jsonOb.getString("img"), jsonOb.getString("url"), jsonOb.getString("advertisement"),jsonOb.getString("packagename"));
		      break;
		    }
	    }
	   // The second pass runs only when no entry matched the given app_id.
	   if(adBean == null){
	       for(int i=0;i<jsonArray.length();i++){
	    	  JSONObject jsonOb = jsonArray.getJSONObject(i);
		   if("10086".equals(jsonOb.getString("app_id")) && "2".equals(jsonOb.getString("brand"))){
		       adBean = new ADBean(jsonOb.getString("img"), jsonOb.getString("url"), jsonOb.getString("advertisement"),jsonOb.getString("packagename"));
		        break;
		     }
	       }
	    }
	   return adBean;
    }
    
   /**
    * 获取广告数据列表
    */
   public List<ADBean> getNewAd(Context context,String url) throws Exception{
	   DataLoader dataLoader = new DataLoader(context);
	   InputStream inputStream = dataLoader.getData(url);
	   if(inputStream != null){
		JSONObject jsonObject = StreamTool.inputStream2JSONObject(inputStream);
		List<ADBean> adBeans = new ArrayList<ADBean>();
	    ADBean adBean = null;
	    JSONArray jsonArray = jsonObject.getJSONArray("data");
	    int jsonArrayLen = jsonArray.length();
	    for(int i=0;i<jsonArrayLen;i++){
		   JSONObject jsonOb = jsonArray.getJSONObject(i);
		   // Each entry needs all three keys. The "iphoneimg" value becomes the ad image.
		   adBean = new ADBean(jsonOb.getString("iphoneimg"),jsonOb.getString("link"),jsonOb.getString("title"));
		   adBeans.add(adBean);
	   }	
	  // adBean is null only when the array was empty, so an empty feed returns null rather than an
	  // empty list.
	  if(adBean != null){
		 return adBeans;
	  }
	}
	return null;
   }
   
}
