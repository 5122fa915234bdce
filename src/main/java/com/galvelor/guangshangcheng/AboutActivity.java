/*
 * Shows an about screen without a title bar, labelled with the app's version name from
 * Source.getVerName followed by the suffix "版". The back image closes the screen. onPause and
 * onResume pass each lifecycle change on to two analytics SDKs.
 */
package com.galvelor.guangshangcheng;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;
import com.galvelor.service.Source;

public class AboutActivity extends Activity {
	
	private ImageView imageview;
	private TextView textview;
	private String version;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
	 	// Must come before setContentView; Android throws if a window feature is requested after
	 	// content is set.
	 	requestWindowFeature(Window.FEATURE_NO_TITLE);
	 	setContentView(R.layout.about);
	
	 	imageview = (ImageView) findViewById(R.id.back);
	 	textview = (TextView) findViewById(R.id.version);
	 	
	 	version = Source.getVerName(this);
	 	
	 	// For example, a version name of "1.2" is shown as "1.2版".
	 	textview.setText(version+"版");
	 	
	 	imageview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AboutActivity.this.finish();
			}
		});
	
	 }
	 
	 @Override
		protected void onPause() {
			super.onPause();
			// Each pause call here is matched by the resume call below, so both SDKs see paired
			// lifecycle events.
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
