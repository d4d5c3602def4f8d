/*
 * Writes debug text and throwables to android.util.Log, always under the tag GS-IAS.
 */
package com.getui.gs.ias.util;

import android.util.Log;

/**
 * The SDK's log, on android.util.Log.
 */
public class Logger {

	private static final String TAG = "GS-IAS";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void error(Throwable t) {
		Log.e(TAG, String.valueOf(t), t);
	}
}
