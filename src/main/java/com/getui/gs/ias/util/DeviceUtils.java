package com.getui.gs.ias.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Device identifiers from the system services; null when a service is missing or the permission is
 * not granted.
 */
public class DeviceUtils {

	public static String getMac(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			return info == null ? null : info.getMacAddress();
		} catch (Throwable t) {
			Logger.error(t);
			return null;
		}
	}

	public static String getImei(Context context) {
		try {
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return telephony == null ? null : telephony.getImei();
		} catch (Throwable t) {
			Logger.error(t);
			return null;
		}
	}
}
