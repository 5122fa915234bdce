/*
 * Holds process-wide status in static fields: whether the network is connected, the MAC address,
 * and the user access token. Every accessor is static, so all callers share one copy, and writes
 * are not synchronized.
 */
package com.galvelor.adwebview;

/**
 *存放全局状态的flag 
 *
 */
public class AppFlag {
   //判断网络是否连接
  private static Boolean isConnectInternet = false;
  //mac地址
  private static String macAddress = null;
  //用户access_token
  private static String access_token = null;
	/**
	 * Returns a boxed Boolean that starts as false until a setter changes it.
	 */
	public static Boolean getIsConnectInternet() {
		return isConnectInternet;
	}
	public static void setIsConnectInternet(Boolean isConnectInternet) {
		AppFlag.isConnectInternet = isConnectInternet;
	}
	public static String getMacAddress() {
		return macAddress;
	}
	public static void setMacAddress(String macAddress) {
		AppFlag.macAddress = macAddress;
	}
	public static String getAccess_token() {
		return access_token;
	}
	public static void setAccess_token(String access_token) {
		AppFlag.access_token = access_token;
	}
  
}
