/*
 * Stand-in for the Umeng statistics SDK (com.umeng.analytics.MobclickAgent), which is not served
 * in the version that has these calls. It records nothing and sends nothing. Online config has no
 * server here, so every parameter answers "" and the callers fall back to their built-in values.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
