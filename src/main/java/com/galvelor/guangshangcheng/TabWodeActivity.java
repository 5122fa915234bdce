/*
 * Shows the personal tab, where each tappable row opens GengduoActivity with a fixed mobile Taobao
 * page address under the "url" extra, and the top-right image opens SettingActivity. The Back key
 * is caught so that it asks for confirmation and then kills the whole process instead of finishing
 * only this activity. Two analytics SDKs are paused and resumed along with the activity lifecycle.
 */
package com.galvelor.guangshangcheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;
import com.galvelor.service.Source;

public class TabWodeActivity extends Activity{
	private ImageView shezhi=null;
	private TextView dingdan,wuliu,lishi,gouwuche;
	private RelativeLayout mytaobao;
	private ImageView bendi=null;
	private ImageView taobao=null;
	private String oid=null;
	private String version=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wode);
	
		oid=Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
		version=Source.getVerName(getApplicationContext());
		// findViewById returns null when R.layout.wode has no view with the id, so each of these
		// ids must exist or the setOnClickListener calls below will throw.
		shezhi=(ImageView)findViewById(R.id.rightimg);
		mytaobao=(RelativeLayout)findViewById(R.id.mytaobao);
		dingdan=(TextView)findViewById(R.id.dingdan);
		wuliu=(TextView)findViewById(R.id.wuliu);
		lishi=(TextView)findViewById(R.id.lishi);
		gouwuche=(TextView)findViewById(R.id.gouwuche);
		
		shezhi.setOnClickListener(new View.OnClickListener(){
            
			@Override
			public void onClick(View v) {
				Intent it=new Intent(TabWodeActivity.this,SettingActivity.class);
				startActivity(it);
			}
        });
		mytaobao.setOnClickListener(new View.OnClickListener(){
            
			@Override
			public void onClick(View v) {
				// Every row listener follows this pattern: it builds a new Intent on each click
				// and only the address under the "url" key changes.
				Intent it=new Intent(TabWodeActivity.this,GengduoActivity.class);
				String url="http://h5.m.taobao.com/my/index.htm#!myTaobao";
				it.putExtra("url", url);
				startActivity(it);
			}
        });
		dingdan.setOnClickListener(new View.OnClickListener(){
            
			@Override
			public void onClick(View v) {
				Intent it=new Intent(TabWodeActivity.this,GengduoActivity.class);
				// Differs from the wuliu address only in the number after orderList-, so both rows
				// open the same page with a different fragment.
				String url="http://h5.m.taobao.com/my/index.htm#!orderList-4/-Z1";
				it.putExtra("url", url);
				startActivity(it);
			}
        });
		wuliu.setOnClickListener(new View.OnClickListener(){
            
			@Override
			public void onClick(View v) {
				Intent it=new Intent(TabWodeActivity.this,GengduoActivity.class);
				String url="http://h5.m.taobao.com/my/index.htm#!orderList-5/-Z1";
				it.putExtra("url", url);
				startActivity(it);
			}
        });
		lishi.setOnClickListener(new View.OnClickListener(){
            
			@Override
			public void onClick(View v) {
				Intent it=new Intent(TabWodeActivity.this,GengduoActivity.class);
				// %23 is a percent-encoded '#', so it stays inside the pds query value instead of
				// starting a fragment.
				String url="http://my.m.taobao.com/view_items.htm?pds=viewItems%23h%23mytb";
				it.putExtra("url", url);
				startActivity(it);
			}
        });
		gouwuche.setOnClickListener(new View.OnClickListener(){
            
			@Override
			public void onClick(View v) {
				Intent it=new Intent(TabWodeActivity.this,GengduoActivity.class);
				// The first '#' is encoded as %23 inside pds, while the literal "#!" near the end
				// starts the real fragment.
				String url="http://h5.m.taobao.com/awp/base/cart.htm?pds=gotocart%23h%23mytb#!/awp/base/cart.htm";
				it.putExtra("url", url);
				startActivity(it);
			}
        });
		
	}
	
	/**
	 * Returning true for Back consumes the key, so the activity is not finished while the dialog
	 * is up; all other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("您确定要退出本程序吗？").setPositiveButton("确定", 
					new DialogInterface.OnClickListener() {
				//确定做一个退出操作
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Killing our own pid ends every activity at once, and lifecycle callbacks
					// such as onPause do not run afterwards.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				}).setNegativeButton("取消", 
						new DialogInterface.OnClickListener() {
					//取消，关闭对话框
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling only closes the dialog and leaves the activity as it was.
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
		// super runs first, as Activity requires, and each analytics pause here pairs with the
		// resume in onResume to bound a visible session.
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
