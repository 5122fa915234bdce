/*
 * Turns the ConnectInternet type checks into one int code, which callers such as PingpaiActivity
 * compare with 1 or 2.
 */
package com.galvelor.util;

import android.content.Context;

public class NetworkUtils {

	/**
	 * 1 on Wi-Fi, 2 on a mobile network, 0 with no connection.
	 */
	public static int getNetworkState(Context context) {
		if (ConnectInternet.isWifiConnected(context)) {
			return 1;
		}
		if (ConnectInternet.isMobileConnected(context)) {
			return 2;
		}
		return 0;
	}
}
