/*
 * Error screen with two buttons. Try again relaunches WelcomeActivity, which reopens MainActivity
 * after its delay; exit only finishes this activity. Pause and resume are forwarded to both
 * analytics SDKs, so this screen is counted like any other page.
 */
package com.galvelor.guangshangcheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;

/**
 * Shown when a load fails. Try again starts the app anew at WelcomeActivity; exit closes it.
 */
public class CannotConnectInternetActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cannot_connect_internet);
		findViewById(R.id.tryAgain).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing right after starting keeps this screen off the back stack, so Back
				// from the new flow does not land here again.
				startActivity(new Intent(CannotConnectInternetActivity.this, WelcomeActivity.class));
				finish();
			}
		});
		findViewById(R.id.exit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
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
