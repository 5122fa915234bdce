/*
 * Shows a web page named by the "url" intent extra in a WebView, with its own refresh, forward and
 * back buttons. After every page finishes loading, the script from the "js_value" online config
 * parameter (or a built-in fallback) is run against it. shouldOverrideUrlLoading routes every
 * link. backNum and firstNum are shared by the link handler, the two arrow buttons and
 * handlerSleep to decide how far back the user may step.
 */
package com.galvelor.guangshangcheng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;

public class GoodsDetail extends Activity {
	private ImageView refresh,goone,backone;
	private WebView webview;
	/**
	 * Depth in the in-app history: raised by each http/https link loaded here and each forward
	 * tap, lowered by each back tap.
	 */
	private int backNum = 0;
	/**
	 * Lowest depth the back button may return to; set once by handlerSleep, three seconds after
	 * start.
	 */
	private int firstNum = 0;
	private String id;
	private String oid = null;
	private String js_value = null;
	private String url = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.goods_detail);
		url = getIntent().getStringExtra("url");
		refresh=(ImageView)findViewById(R.id.refresh);
		goone=(ImageView)findViewById(R.id.goOne);
		backone=(ImageView)findViewById(R.id.backOne);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setBuiltInZoomControls(true);
		MobclickAgent.updateOnlineConfig(this);
		js_value = MobclickAgent.getConfigParams(this, "js_value");
		// A null or empty config value falls back to the built-in script, so onPageFinished always
		// has something to inject.
		if(js_value == null || "".equals(js_value)){
			js_value = "var removead=document.getElementById('J_smartFrame');removead.parentNode.removeChild(removead);document.getElementById(\"smartAd\").style.visibility=\"hidden\";document.title=document.title.replace(/折800|【天天特价】|一家网/g,'');var tb_title1=document.querySelector(\".d-info\").innerHTML;document.querySelector(\".d-info\").innerHTML=tb_title1.replace(/折800|【天天特价】|一家网/g,'');document.getElementById('J_NoArea').innerHTML='<span>宝贝已抢光</span>';var removetm=document.getElementById('-banner');removetm.parentNode.removeChild(removetm);";
		}
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setDrawingCacheEnabled(true);
		webview.canGoBackOrForward(10);
		webview.loadUrl(url);
		webview.clearHistory();
		
		// After three seconds this posts to handlerSleep on the main thread. Navigations counted
		// before then, such as redirects of the first page, are folded into firstNum and can't be
		// stepped back over. Example: two redirects leave backNum at 2, firstNum becomes 2, and a
		// later link tap (3) allows exactly one back tap.
		new Thread(new Runnable() {
			
			public void run() {
				try {
					Thread.sleep(3000);
					handlerSleep.sendMessage(handlerSleep.obtainMessage(100, 1));
				} catch (Exception e) {
				}
			}
		}).start();
		
		allListener();
	}

	private void allListener() {

		// Downloads are not saved here; the URL is handed to whichever app handles ACTION_VIEW for
		// it.
		webview.setDownloadListener(new DownloadListener() {

			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		webview.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);

				// Injected as a javascript: URL after every finished page, including reloads and
				// back/forward steps, because each page is built afresh.
				webview.loadUrl("javascript:" + js_value);

			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(url.indexOf("tel:") < 0){
					Uri uri = Uri.parse(url);
					if(uri.getScheme().equals("http") || uri.getScheme().equals("https")){
						backNum++;
						view.loadUrl(url);
					}else{
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						// If no app handles the scheme, startActivity throws; the exception is
						// swallowed and the screen stays on the current page.
						try{
						startActivity(it);
						finish();
						}catch (Exception e) {}
					}
				}
				return true;
				}

		});
		refresh.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				 webview.reload();
			}
		});
		goone.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Forward uses the WebView's own history and raises backNum, so the matching back
				// tap is allowed later.
				if(webview.canGoForward()){
					 webview.goForward();
					 backNum++;
				 }else {
					 // Duration 0 is Toast.LENGTH_SHORT.
					 Toast.makeText(GoodsDetail.this, "不能再往前了！", 0).show();
				}
			}
		});
		backone.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
			 // Back is judged by the counters rather than canGoBack, so pages counted before
			 // handlerSleep fired are never reached by this button.
			 if(firstNum < backNum){
				 webview.goBack();
				 backNum--;
			 }else {
				 Toast.makeText(GoodsDetail.this, "不能再往后了！", 0).show();
			}
			
			}
		});
		 
	}

	Handler handlerSleep = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Snapshots the current depth as the floor for the back button; the message's what and
			// obj are not read.
			firstNum=backNum;
		};
	};
	@Override
	protected void onPause() {
		super.onPause();
		// These analytics pauses pair with the resume calls in onResume.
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
