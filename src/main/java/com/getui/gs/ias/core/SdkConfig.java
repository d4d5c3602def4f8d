/*
 * Holds the SDK's settings and tracking state as public static fields that any code reads and
 * writes directly, with no locking. LocalDataStore saves these fields to its database and
 * restoreConfig copies them back, so a field's value after restore depends on what was last saved.
 */
package com.getui.gs.ias.core;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The SDK's in-memory settings. LocalDataStore persists them and loads them back; the base config
 * values start at the defaults that LocalDataStore.applyConfig restores.
 */
public class SdkConfig {

	/** Set by the host before LocalDataStore.getInstance() is first called. */
	@SuppressLint("StaticFieldLeak")
	public static Context context;

	/**
	 * Set from the store on restore; LocalDataStoreTest checks that baseConfigs, configTimestamp
	 * and uniqueId survive a save and restore.
	 */
	public static String baseConfigs;
	public static long configTimestamp;
	public static String dynamicConfig;
	public static int dynamicTagL;
	public static String dynamicTagX;
	public static String dynamicTagY;
	public static String dynamicTagZ;
	public static String dynamicTagAa;
	public static String uniqueId;
	public static long sdkTimestamp;
	public static boolean dynamicFlag;

	/**
	 * applyConfig puts these initial values back when a key is missing from its map, as the test
	 * shows for uploadBiInterval (10) and uploadBiValidActiveMaxTime (10800000).
	 */
	public static int reqMaxRecords = 100;
	public static int uploadBiInterval = 10;
	public static int uploadBiEventLimitedMaxCount = 10;
	public static int uploadBiLimitedMaxByte = 5120;
	public static int uploadBiMaxCount = 10;
	public static int uploadBiStratType = 0;
	/**
	 * applyConfig multiplies the configured number for these two by 1000, so 5 becomes 5000 and 60
	 * becomes 60000.
	 */
	public static long uploadBiValidActiveMinTime = 1000L;
	public static long uploadBiValidActiveMaxTime = 10800000L;
	public static boolean alwaysCollectEnable = false;
	public static boolean alwaysHookEnable = true;
	public static boolean initGeshuEnable = true;
	public static boolean pageEventEnable = true;
	public static boolean sdkStatEnable = true;
	public static boolean sdkAppListEnable = true;

	public static long tranDataE2TTimestamp;
	public static long uploadEventTimestamp;
	public static int uploadPeriodMinutes;
	public static long bindInfoTimestamp;
	public static long sdkStartTimestamp;
	public static long sdkEndTimestamp;
	public static String imei;
	/**
	 * When this is null, restoreConfig fills it from the device's Wi-Fi address and stores it, so
	 * later restores keep the first value.
	 */
	public static String mac;
	public static String isFirstBindDevice;
	public static String isFirstBindDeviceNew;
	public static String isBackgroundStart;

	/**
	 * Filled by restoreConfig from saved PageInfo rows. The latest row gives the name, times and
	 * exit flag, while an empty from or title keeps an earlier row's value.
	 */
	public static String pageCurrentName;
	public static String pageFromName;
	public static long pageEnterTime;
	public static long pageExitTime;
	public static String pageTitle;
	public static String pageWebviewTitle;
	public static String pageIsExit;
}
