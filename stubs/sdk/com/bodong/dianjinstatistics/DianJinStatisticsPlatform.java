/*
 * Stand-in for the DianJin statistics SDK (com.bodong.dianjinstatistics), which is not served in
 * the version that has these calls. It records nothing and sends nothing.
 */
package com.bodong.dianjinstatistics;

import android.content.Context;

public class DianJinStatisticsPlatform {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
