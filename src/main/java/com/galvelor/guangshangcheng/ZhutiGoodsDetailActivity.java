/*
 * Shows one web page in a WebView using the "url" extra. Addresses that are not http or https are
 * handed to another app through ACTION_VIEW, and this activity then finishes. After every page
 * load, a script is run in the page that removes or hides some elements and strips some words from
 * titles. The script comes from the js_value online parameter, or from a built-in default. The
 * back and forward buttons track depth in backNum, and firstNum is the floor Back may not go
 * below. A message on handlerSleep 3 seconds after creation sets that floor.
 */
package com.galvelor.guangshangcheng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;

public class ZhutiGoodsDetailActivity extends Activity{
	private ImageView backone,refresh,goone;
	private WebView webview;
	/**
	 * backNum rises on each followed http(s) link and each forward step, and falls on each back
	 * step. firstNum marks the lowest depth Back may reach.
	 */
	private int backNum=0;
	private int firstNum=0;
	private String oid=null;
	private String js_value=null;
	

	private String url=null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail);
		

	    url=getIntent().getStringExtra("url");
	    
	    
		refresh = (ImageView)findViewById(R.id.refresh);
		goone = (ImageView)findViewById(R.id.goOne);
		backone = (ImageView)findViewById(R.id.backOne);
		webview=(WebView)findViewById(R.id.webview);
		
	    WebSettings websettings=webview.getSettings();
		websettings.setBuiltInZoomControls(true);
		
	
		MobclickAgent.updateOnlineConfig(this);
		// If the online parameter is missing or empty, the built-in script below is used instead.
		js_value=MobclickAgent.getConfigParams(this, "js_value");
		if(js_value==null||"".equals(js_value)){
			js_value=
			"var removead=document.getElementById('J_smartFrame');"+
            "removead.parentNode.removeChild(removead);"+
            "document.getElementById(\"smartAd\").style.visibility=\"hidden\";"+
            "document.title=document.title.replace(/折800|【天天特价】|一家网/g,'');"+
            "var tb_title1=document.querySelector(\".d-info\").innerHTML;"+
            "document.querySelector(\".d-info\").innerHTML=tb_title1.replace(/折800|【天天特价】|一家网/g,'');"+
            "document.getElementById('J_NoArea').innerHTML='<span>宝贝已抢光</span>';"+
			"var removetm=document.getElementById('-banner');"+
	        "removetm.parentNode.removeChild(removetm);";	
	}
		
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setDrawingCacheEnabled(true);
		webview.canGoBackOrForward(10);
		
		 Uri uri=Uri.parse(url);
			if(uri.getScheme().equals("http")||uri.getScheme().equals("https")){
				webview.loadUrl(url);
			}else{
				// If no app handles the scheme, the catch swallows the failure, and the activity
				// stays open with nothing loaded.
				Intent its = new Intent(Intent.ACTION_VIEW,uri);
				try{
					startActivity(its);
					finish();	
				}catch(Exception e){
					//没有处理类型
				}
						
			}
			
		webview.clearHistory();
		
		// after the first page has had time to load, treat the current position as the start of history
		new Thread(new Runnable(){

				@Override
				public void run() {
					try {
						// The delay gives the first page and any redirects time to run through
						// shouldOverrideUrlLoading before the floor is set. The message's what and
						// obj are not read.
						Thread.sleep(3000);
						handlerSleep.sendMessage(handlerSleep.obtainMessage(100, Integer.valueOf(1)));
					} catch (Exception e) {
					}
				}
				
			}).start();
		
        allListener();

	}
	/**
	 * A field initializer runs before onCreate, so this handler exists before the thread can post
	 * to it. It runs on the main thread, so both counters are only changed there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handlerSleep =new Handler(){
		
		@Override
		public void handleMessage(Message msg){
			
            // Example: a redirect in the first 3 seconds raises backNum to 1, so firstNum becomes
            // 1 and Back stops at the redirected page instead of returning to the redirect source.
            firstNum=backNum;
			
		}
	};
	
	private void allListener() {
		
		 // Any download the page starts is opened by an external app rather than saved by the
		 // WebView.
		 webview.setDownloadListener(new DownloadListener() {
	            
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				 Uri uri = Uri.parse(url);
				 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				 startActivity(intent);
					
			}
	          
	        });
		
		webview.setWebViewClient(new WebViewClient(){

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// The script runs as a javascript: URL after every finished load, including
					// reloads and back or forward steps.
					webview.loadUrl("javascript:"+js_value);
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Any address containing "tel:" anywhere is dropped. Because of the return
					// true below, it is neither loaded nor dialled.
					if(url.indexOf("tel:")<0){
						Uri uri = Uri.parse(url);
						if(uri.getScheme().equals("http")||uri.getScheme().equals("https")){
							// The count rises before loading, so it moves even if the page then
							// fails to load.
							backNum++;
							view.loadUrl(url);
						}else{
							Intent it = new Intent(Intent.ACTION_VIEW,uri);
							try{
								startActivity(it);
								finish();	
							}catch(Exception e){
								//没有处理类型
							}
									
						}
					}
					// Returning true means the WebView never loads the address by itself, so
					// http(s) pages only load through view.loadUrl above.
					return true;
				}
				
			});
			
			
			refresh.setOnClickListener(new View.OnClickListener(){
	            
				@Override
				public void onClick(View v) {
					webview.reload();
				}
	            
	        });
			goone.setOnClickListener(new View.OnClickListener(){
	            
				@Override
				public void onClick(View v) {
					if(webview.canGoForward()){
						webview.goForward();
						// Keeps backNum in step with the WebView's own history after moving
						// forward.
						backNum++;
					}else{
						Toast.makeText(ZhutiGoodsDetailActivity.this, "不能再往前了！", Toast.LENGTH_SHORT).show();
					}
					
				}
	            
	        });
			backone.setOnClickListener(new View.OnClickListener(){
	            
				@Override
				public void onClick(View v) {
					// Example: with firstNum 0 and two followed links, backNum is 2, so two back
					// presses succeed and the third shows the toast.
					if(firstNum<backNum){
						webview.goBack();
						backNum--;
					}else{
						Toast.makeText(ZhutiGoodsDetailActivity.this, "不能再往后了！", Toast.LENGTH_SHORT).show();
					}
					
				}
	            
	        });
				
		}
	
	@Override
	protected void onPause() {
		// Analytics sessions pause and resume with the activity, after super as Activity requires.
		super.onPause();
		MobclickAgent.onPause(this);
		DianJinStatisticsPlatform.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		DianJinStatisticsPlatform.onResume(this);
	}

}
