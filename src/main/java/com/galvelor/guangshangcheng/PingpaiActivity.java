/*
 * Shows the brand list for the category in the "cat" extra. onCreate wires the back button and
 * item taps. Then, only on Wi-Fi or mobile, it fetches the brands on a worker thread into the list
 * field. Success posts message 0 to mHandler, which builds the title adapter on the UI thread and
 * hides the progress bar; a null result goes to handlerError instead. Because list is filled
 * before any adapter exists, rows can only be tapped after loading.
 */
package com.galvelor.guangshangcheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;
import com.galvelor.entity.PinpaiBean;
import com.galvelor.service.Source;
import com.galvelor.util.HttpUrl;
import com.galvelor.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The brands of the "cat" extra. A tap opens that cat's products of the tapped brand.
 */
public class PingpaiActivity extends Activity {
	private ListView listView = null;
	private ProgressBar progressBar = null;
	private List<PinpaiBean> list = null;
	private String cat = null;

	/**
	 * Runs on the main thread, and skips the redirect when the activity is already finishing.
	 */
	Handler handlerError = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing()) return;
			Intent intent = new Intent();
			intent.setClass(PingpaiActivity.this, CannotConnectInternetActivity.class);
			startActivity(intent);
			System.exit(0);
		}
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Titles are copied in list order, so a row's position equals its index in list,
				// which onItemClick relies on.
				List<String> titles = new ArrayList<String>();
				for (PinpaiBean bean : list) {
					titles.add(bean.getTitle());
				}
				listView.setAdapter(new ArrayAdapter<String>(PingpaiActivity.this, R.layout.pinpai_item, R.id.title, titles));
				progressBar.setVisibility(View.GONE);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingpai);
		cat = getIntent().getStringExtra("cat");
		listView = (ListView) findViewById(R.id.listview);
		progressBar = (ProgressBar) findViewById(R.id.main_layout);
		findViewById(R.id.img_netease_top).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent(PingpaiActivity.this, FenleiProductActivity.class);
				it.putExtra("cat", cat);
				it.putExtra("brand", list.get(position).getBrand());
				startActivity(it);
			}
		});
		// With state 0 (no connection), nothing is fetched and the progress bar stays visible.
		int state = NetworkUtils.getNetworkState(this);
		if (state == 1 || state == 2) {
			new Thread() {
				@Override
				public void run() {
					// A blocking network call, hence the worker thread. The UI thread reads the
					// field only after the message that this thread sends afterwards.
					list = Source.getPinpaiBean(HttpUrl.pingpai_url + cat);
					if (list != null) {
						mHandler.sendMessage(mHandler.obtainMessage(0));
					} else {
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
					}
				}
			}.start();
		}
	}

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
