/*
 * Opens the URL from the Intent in a WebView and adds refresh, forward and back buttons. Its own
 * counter decides how far back the user may go. backNum rises with each link followed inside the
 * view and each forward step, and falls with each back step. Three seconds after creation a
 * background thread posts to handlerSleep, which copies backNum into firstNum. Back works only
 * while backNum exceeds that floor, so it cannot return to pages reached in the first three
 * seconds.
 */
package com.galvelor.guangshangcheng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;

public class GengduoActivity extends Activity{
	private WebView webview;
	private ImageView refresh; // 刷新
	
	private ImageView goone;  //往前点下一个页面
	private ImageView backone;   //返回的一个页面    
	private int backNum = 0;      
	private int firstNum = 0;    //往前或往后走的时候   
	
	/**
	 * 初始化总用
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.goods_detail);
		webview = (WebView) findViewById(R.id.webview);
		refresh = (ImageView) findViewById(R.id.refresh);
		goone = (ImageView) findViewById(R.id.goOne);
		backone = (ImageView) findViewById(R.id.backOne);
		
		webview.getSettings().setBuiltInZoomControls(true);
		String url = getIntent().getStringExtra("url");
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setDrawingCacheEnabled(true);
		webview.canGoBackOrForward(10);
		webview.loadUrl(url);
		webview.clearHistory();
		
		
		// The 3000 ms sleep runs off the UI thread, and handlerSleep then sets the back floor on
		// the UI thread.
		new Thread(new Runnable(){
			public void run() {
				try{
					Thread.sleep(3000);
					handlerSleep.sendMessage(handlerSleep.obtainMessage(100, 1));
				}catch(Exception e){}
			}
		}).start();
		
		allListener();
	}
	Handler handlerSleep = new Handler(){
		public void handleMessage(Message msg) {
			firstNum = backNum;
		};
	};
	
	
	/**
	 * 所有监听器
	 */
	private void allListener() {
		// 页面跳转
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// URLs containing tel: are not loaded and, since true is returned, not handled at
				// all. Example: a redirect in the first three seconds makes backNum 1 and the
				// floor 1. A later link makes it 2; one back step returns it to 1, and a second
				// shows the toast.
				if (url.indexOf("tel:") < 0) {
					backNum ++;
					view.loadUrl(url);
				}
				return true;
			}
		});
		// 页面刷新
		refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				webview.reload();
			}
		});
		// 往前点
		goone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// backNum grows only when the WebView really has a forward page, keeping the count
				// in step with its history.
				if(webview.canGoForward()){
					webview.goForward();
					backNum ++;
				}else{
					Toast.makeText(GengduoActivity.this, "不能再往前了！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// 往后顿
		backone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(firstNum < backNum){
					webview.goBack();
					backNum --;
				}else{
					Toast.makeText(GengduoActivity.this, "不能再往后了！", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	
	// 友盟统计界面
	@Override
	protected void onPause() {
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
