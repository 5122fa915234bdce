/*
 * Returns an InputStream for a URL and prefers a file cache whose file FileDataCache picks from
 * the URL. When online, a cached file younger than the limit for the current network type is read.
 * An older or missing file is downloaded again. When offline, the cached file is read if present,
 * or null is returned. getData stores the chosen file in a field that getDataFromWeb then writes
 * to.
 */
package com.galvelor.adwebview;

import android.content.Context;

import com.galvelor.util.ConnectInternet;
import com.galvelor.util.StreamTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DataLoader {
   private Context context = null;
   /**
    * 5 × 60 × 1000 = 300000 ms, which is five minutes. The mobile limit below is 1800000 ms, which
    * is thirty minutes.
    */
   public static final int CONFIG_CACHE_WIFI_TIMEOUT = 5*60*1000;
   public static final int CONFIG_CACHE_MOBILE_TIMEOUT =30*60*1000;
   private FileDataCache fileDataCache;
   private File file = null;
   
   public DataLoader(Context context){
	   this.context = context;
	   fileDataCache = new FileDataCache(context);
	  
   }
   
   public InputStream getData(String path) throws Exception{
	   if(path == null){
		   return null;
	   }
	   InputStream inputStream = null;
		//根据url计算出存放为本web页面的文件
		file = fileDataCache.getFile(path);
		if(ConnectInternet.isConnectInternet(context)){
		  if(file.exists() && file.isFile()){
			  //wifi和移动网络情况下的缓存相差时间
		    long timeout =  System.currentTimeMillis() - file.lastModified();
		    // A file dated later than the device clock gives a negative age, and null is returned
		    // instead of using or refreshing the cache.
		    if(timeout < 0){
			   return null;
		    }else if((ConnectInternet.isWifiConnected(context)) && timeout > CONFIG_CACHE_WIFI_TIMEOUT){//如果是wifi
			  inputStream =  getDataFromWeb(path);
		    }else if(ConnectInternet.isMobileConnected(context) && timeout > CONFIG_CACHE_MOBILE_TIMEOUT){//如果是手机网络
			  inputStream = getDataFromWeb(path);
		    }else {
			 //获取缓存的数据
			 inputStream = new FileInputStream(file);
		   }
	     }else {//文件不存在或不是文件时	 
	    	 inputStream = getDataFromWeb(path);	
	     }
	   }else {//没有网络
		 // Offline with no cached file, inputStream stays null, so callers must check for null.
		 if(file.exists() && file.isFile()){
		   inputStream = new FileInputStream(file);
		 }
	  }
	   return inputStream;
   }
   
   /**
    * Writes to the file set by the last getData call, so getData must run first. The whole
    * download is stored before the file is reopened for reading; a broken one leaves no file.
    */
   public InputStream getDataFromWeb(String path) throws Exception{
	   URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setConnectTimeout(6000);
		InputStream inputStream = conn.getInputStream();
		/**向文件的输出流*/
		OutputStream outputStream = new FileOutputStream(file);
		try {
			/**把流对象的数据从源输出*/
			StreamTool.copyStream(inputStream, outputStream);
		} catch (Exception e) {
			file.delete();
			throw e;
		} finally {
			/**释放资源*/
			outputStream.close();
			inputStream.close();
			conn.disconnect();
		}
		/**向文件的读入流*/
		return new FileInputStream(file);
   }
   
}
