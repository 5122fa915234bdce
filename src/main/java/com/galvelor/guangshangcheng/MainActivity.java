/*
 * Hosts four tab screens under a bottom row of radio buttons, and shows an ad banner for its first
 * four seconds. On start the banner views are bound and their clicks wired. A timer thread is
 * started to hide the banner, and a second thread loads the ad data. Both threads report through
 * handler, which hides the banner or draws the ad image on the main thread. The radio group's
 * listener switches tabs by tag and swaps button backgrounds, and the back key asks before killing
 * the process.
 */
package com.galvelor.guangshangcheng;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;
import com.galvelor.adwebview.ADBean;
import com.galvelor.adwebview.DataParsing;
import com.galvelor.adwebview.SomeFlagCode;
import com.galvelor.util.ImageLoader;

public class MainActivity extends TabActivity {
	TabHost tabHost;
	RadioGroup radioGroup;
	TabHost.TabSpec tabSpec;
	private RadioButton shouye, mingdian, sousuo, wode;
	ImageView img;
	int width, startLeft;
	RelativeLayout bottom_layout;
	private static final String INFO = "info";
	private int phoneWidth;

	private ImageView adblink_iv = null;
	private ImageView closed_iv = null;
	private RelativeLayout adb_rl = null;
	/**
	 * Written by the loader thread and read on the main thread by handler and the banner click
	 * listener. It stays null until loading finishes or if loading fails; both readers do nothing
	 * while it is null.
	 */
	private ADBean adBean = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// Screen width in pixels; each of the four bottom buttons gets a quarter of it, e.g. 720
		// gives 180 each.
		phoneWidth = getWindowManager().getDefaultDisplay().getWidth();
		// 广告条事件
		adBlink();
		bottom_layout = (RelativeLayout) findViewById(R.id.layoutbottom);
		shouye = (RadioButton) bottom_layout.findViewById(R.id.radio_shouye);
		mingdian = (RadioButton) bottom_layout
				.findViewById(R.id.radio_mingdian);
		sousuo = (RadioButton) bottom_layout.findViewById(R.id.radio_sousuo);
		wode = (RadioButton) bottom_layout.findViewById(R.id.radio_wode);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				phoneWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
		shouye.setLayoutParams(layoutParams);
		mingdian.setLayoutParams(layoutParams);
		sousuo.setLayoutParams(layoutParams);
		wode.setLayoutParams(layoutParams);

		width = getApplicationContext().getSharedPreferences(INFO,
				Context.MODE_PRIVATE).getInt("width", 0) / 4;

		img = new ImageView(this);

		tabHost = getTabHost();
		// These tags are the ones checkedChangeListener passes to setCurrentTabByTag, so both
		// places must agree.
		tabHost.addTab(tabHost
				.newTabSpec("Shouye")
				.setIndicator("Shouye")
				.setContent(
						new Intent(MainActivity.this, TabShouyeActivity.class)));

		tabHost.addTab(tabHost
				.newTabSpec("Mingdian")
				.setIndicator("Mingdian")
				.setContent(
						new Intent(MainActivity.this, TabZhutiActivity.class)));

		tabHost.addTab(tabHost
				.newTabSpec("Sousuo")
				.setIndicator("Sousuo")
				.setContent(
						new Intent(MainActivity.this, TabSousuoActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("Wode")
				.setIndicator("Wode")
				.setContent(
						new Intent(MainActivity.this, TabWodeActivity.class)));
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);

	}

	/**
	 * The views must be found before listeners and visibility are set on them. The timer and the
	 * loader then run side by side, so the image may arrive after the banner is already hidden.
	 */
	private void adBlink() {
		adBInit();
		adBListener();
		delayed(4000);
		adBLoad();
	}

	private void adBLoad() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					DataParsing dataParsing = new DataParsing();
					// Fetching and parsing run off the main thread. Message 1002 is sent on
					// success and failure alike, and a failure leaves adBean null so nothing is
					// drawn.
					adBean = dataParsing.getAdBlinkData(MainActivity.this,getResources().getString(R.string.app_id));
					handler.sendMessage(handler.obtainMessage(1002));
				} catch (Exception e) {
					adBean = null;
					handler.sendMessage(handler.obtainMessage(1002));
				}
			}
		}).start();
	}
	private void adBListener() {
		adblink_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps before the ad data arrives do nothing. Of the extras set here, the detail
				// screen reads only "url".
				if(adBean != null){
					Intent intent = new Intent(MainActivity.this,
							GoodsDetail.class);
					intent.putExtra("flag", SomeFlagCode.WEB_ADB);
					intent.putExtra("url", adBean.getAdLink());
					intent.putExtra("titleContent", adBean.getAdName());
					intent.putExtra("adb", adBean.getAdName());
					startActivity(intent);
				}
			}
		});
		closed_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the banner at once; the timer's later hide then has no visible effect.
				adb_rl.setVisibility(View.GONE);
			}
		});
	}
	private void adBInit() {
		adblink_iv = (ImageView) findViewById(R.id.adblink_iv);
		closed_iv = (ImageView) findViewById(R.id.closed_iv);
		adb_rl = (RelativeLayout) findViewById(R.id.adb_rl);
	}

	/**
	 * Shows the banner and posts HANDLE_SLEEP after time milliseconds. If the sleep is
	 * interrupted, HANDLE_ERROR is posted, which handler leaves to its default case, so the banner
	 * stays up.
	 */
	private void delayed(final int time) {
		adb_rl.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(time);
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_SLEEP));
				} catch (Exception e) {
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_ERROR));
				}
			}
		}).start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SomeFlagCode.HANDLE_SLEEP:
				adb_rl.setVisibility(View.GONE);
				break;
			// Loader finished; the image is drawn only when data came back, loaded into the banner
			// view.
			case 1002:
				if (adBean != null) {
					new ImageLoader(MainActivity.this).DisplayImage(
							adBean.getAdImage(), MainActivity.this, adblink_iv, 200);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the resume calls in onResume for both analytics libraries.
		MobclickAgent.onPause(this);
		DianJinStatisticsPlatform.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		DianJinStatisticsPlatform.onResume(this);
	}

	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		public void onCheckedChanged(RadioGroup group, int checkId) {

			// Each case selects its tab and gives that button its highlighted drawable (the name
			// ending in x), resetting the other three to their plain ones.
			switch (checkId) {
			case R.id.radio_shouye:
				tabHost.setCurrentTabByTag("Shouye");
				shouye.setBackgroundResource(R.drawable.shouyex);
				mingdian.setBackgroundResource(R.drawable.zhuti);
				sousuo.setBackgroundResource(R.drawable.sousuo);
				wode.setBackgroundResource(R.drawable.wode);
				break;
			case R.id.radio_mingdian:
				tabHost.setCurrentTabByTag("Mingdian");
				mingdian.setBackgroundResource(R.drawable.zhutix);
				shouye.setBackgroundResource(R.drawable.shouye);
				sousuo.setBackgroundResource(R.drawable.sousuo);
				wode.setBackgroundResource(R.drawable.wode);
				break;
			case R.id.radio_sousuo:
				tabHost.setCurrentTabByTag("Sousuo");
				sousuo.setBackgroundResource(R.drawable.sousuox);
				shouye.setBackgroundResource(R.drawable.shouye);
				mingdian.setBackgroundResource(R.drawable.zhuti);
				wode.setBackgroundResource(R.drawable.wode);
				break;
			case R.id.radio_wode:
				tabHost.setCurrentTabByTag("Wode");
				wode.setBackgroundResource(R.drawable.wodex);
				shouye.setBackgroundResource(R.drawable.shouye);
				sousuo.setBackgroundResource(R.drawable.sousuo);
				mingdian.setBackgroundResource(R.drawable.zhuti);
				break;
			}
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true, so the activity is not finished by default.
		// Confirming kills the whole process; cancelling only closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setMessage("您确定要退出本程序吗？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									android.os.Process.killProcess(android.os.Process.myPid());
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							}).show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
