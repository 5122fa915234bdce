/*
 * Shows a list loaded from HttpUrl.mingdian_url and opens a detail page for a tapped item.
 * onCreate starts a worker thread only when NetworkUtils reports state 1 or 2. That thread fetches
 * through Source.getMingdianBean and passes the list to mHandler on the main thread, which
 * installs the adapter and hides the progress bar. A null result goes to handlerError, which opens
 * CannotConnectInternetActivity and exits the process. Back asks for confirmation before killing
 * the process.
 */
package com.galvelor.guangshangcheng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;
import com.galvelor.adpter.MingdianAdapter;
import com.galvelor.entity.ZhutiBean;
import com.galvelor.service.Source;
import com.galvelor.util.HttpUrl;
import com.galvelor.util.NetworkUtils;

import java.util.List;

@SuppressLint("HandlerLeak")
public class TabZhutiActivity extends Activity{

	private MingdianAdapter mAdapter=null;
	private ListView listView=null;
	/**
	 * Written by the worker thread and read on the UI thread by mHandler and the item click
	 * listener.
	 */
	private List<ZhutiBean> list=null;
	private ProgressBar progressBar=null;
	/**
	 * Created as a field initializer on the main thread, so handleMessage runs there. It reads
	 * neither what nor obj, so any message sent to it triggers the error screen.
	 */
	Handler handlerError = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			Intent intent=new Intent();
	        intent.putExtra("flag", 1);
	        intent.setClass(TabZhutiActivity.this,CannotConnectInternetActivity.class);
	        startActivity(intent);
	        System.exit(0);  
			
		}
		
	};
	
	/**
	 * Only what == 0 is handled and any other code is ignored. It must run on the main thread
	 * because it touches views.
	 */
	private Handler mHandler=new Handler(){
	    @SuppressWarnings("unchecked")
		@Override
	    public void handleMessage(Message msg){
	    	switch(msg.what){
	    	case 0:
	    		// obj is typed Object, so the list needs this unchecked cast back to its element
	    		// type.
	    		list=(List<ZhutiBean>) msg.obj;
	    		mAdapter= new MingdianAdapter(TabZhutiActivity.this, list);
	    		listView.setAdapter(mAdapter);	
	    		progressBar.setVisibility(View.GONE);
	    		break;
	    	
	    	}		
	    }	
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//在setContentView之前加上
		setContentView(R.layout.mingdian);
	    listView=(ListView) findViewById(R.id.listview);
	    progressBar=(ProgressBar)findViewById(R.id.main_layout);
	    
	    // For any other state no fetch starts, list stays null and nothing here hides the progress
	    // bar.
	    int networkState = NetworkUtils.getNetworkState(this);
        if (networkState == 1 || networkState == 2){
            new Thread(){

                @Override
                public void run(){
                	// Assigns the shared field directly from the worker thread before the same
                	// reference is sent through the message.
                	list=Source.getMingdianBean(HttpUrl.mingdian_url);
               		if(list!=null){
            			Message msg=new Message();
            			msg.what=0;
            			msg.obj=list;
            			mHandler.sendMessage(msg);
                	}else{
                		handlerError.sendMessage(
                				handlerError.obtainMessage(100, Integer.valueOf(1))
                				);
                	}
                }
            }.start();
        }	
	    
	    // Clicks can only occur once mHandler has set an adapter, so by then list is non-null and
	    // arg2 is a valid position in it.
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				String id=(list.get(arg2)).getId();
				// zhuti_detail is followed directly by the id, so it must end with a parameter
				// awaiting a value. With id "42" the result is zhuti_detail + "42&app_id=" + appid
				// + "&sche=" + the pashley string.
				String url=HttpUrl.zhuti_detail+id+"&app_id="+HttpUrl.appid+"&sche="+getResources().getString(R.string.pashley);
				Intent it=new Intent(TabZhutiActivity.this,ZhutiGoodsDetailActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
	    	
	    });
		
				
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Same exit confirmation as the other tab. Returning true keeps Back from finishing the
		// activity.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("您确定要退出本程序吗？").setPositiveButton("确定", 
					new DialogInterface.OnClickListener() {
				//确定做一个退出操作
				@Override
				public void onClick(DialogInterface dialog, int which) {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				}).setNegativeButton("取消", 
						new DialogInterface.OnClickListener() {
					//取消，关闭对话框
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
					}).show();
			flag=true;
		}
		else{
			flag=super.onKeyDown(keyCode, event);			
		}
		return flag;
		
	}
	
	@Override
	protected void onPause() {
		// Analytics pause and resume are tied to the activity's visible period, after super as
		// Activity requires.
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
