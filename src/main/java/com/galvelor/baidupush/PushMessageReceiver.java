/*
 * Handles broadcasts from the Baidu push service, branching on the intent's action string. The
 * message and receive branches only read their extras into local variables. A notification click
 * parses the custom-content JSON, reads its "tag" field and uses that to pick which activity to
 * start.
 */
package com.galvelor.baidupush;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galvelor.guangshangcheng.GoodsDetail;
import com.galvelor.guangshangcheng.WelcomeActivity;
import com.galvelor.util.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {
	/** TAG to Log */
	public static final String TAG = PushMessageReceiver.class.getSimpleName();

	AlertDialog.Builder builder;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.MESSAGE")) {
			String message = intent.getExtras().getString("message_string");
			
		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.RECEIVE")) {
			String method = intent.getStringExtra("method");
			int errorCode = intent.getIntExtra("error_msg", 0);
			String content = new String(intent.getByteArrayExtra("content"));
		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.notification.CLICK")) {
		
			//接受消息内容
			String jsonstring = intent.getExtras().getString(
					"extra_extra_custom_content");
			try {
				JSONObject jsonObject = new JSONObject(jsonstring);
				// If the JSON has no "tag" key, getString throws a JSONException, which the catch
				// below logs, and no screen opens.
				String tag = jsonObject.getString("tag");
			// The intent gets its target class later, in the switch, so an unknown tag can return
			// before anything is started.
			Intent it =new Intent();
			// A receiver's context is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
			// to start an activity from such a context.
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			// Tag 1 opens the welcome screen. Tag 2 opens the goods detail page at the fixed push
			// address. Any other tag opens nothing.
			switch (Integer.valueOf(tag)) {
			case 1:
				it.setClass(context, WelcomeActivity.class);
				break;
			case 2:
				it.setClass(context, GoodsDetail.class);
				it.putExtra("url", HttpUrl.push_url);
				break;
			default:
				return;
			}
			// Reached only for tags 1 and 2, because the default case returns first.
			context.startActivity(it);
			}catch(JSONException ex){
				Log.d(TAG, "parse message as json exception " + ex);
			}
		}
	}
}
