/*
 * Persists SDK settings and state as rows of one SQLite table keyed by integer codes, and loads
 * them back into the static fields of SdkConfig. Save methods write either plain text through
 * putString or bytes passed through encodeBytes through putBytes, and each write replaces any
 * earlier row for the same key. restoreConfig walks every row, uses a fixed key list to choose
 * text or blob reading, and parses each value into SdkConfig. It then fills mac and imei from
 * DeviceUtils when nothing was stored. applyConfig takes a string-keyed settings map, stores or
 * deletes each entry, and updates SdkConfig, falling back to built-in defaults for absent entries.
 */
package com.getui.gs.ias.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.getui.gs.ias.core.SdkConfig;
import com.getui.gs.ias.data.local.model.PageInfo;
import com.getui.gs.ias.util.DeviceUtils;
import com.getui.gs.ias.util.Logger;

import java.util.Map;

/**
 * Each key maps to at most one row, because s is the primary key and every write uses replace; all
 * access goes through the dbHelper inherited from BaseDbHelper.
 */
public class LocalDataStore extends BaseDbHelper {

	/**
	 * Lazily created by getInstance and shared by every caller of this class.
	 */
	private static LocalDataStore instance;

	/**
	 * Private, so getInstance is the only way to obtain a store.
	 */
	private LocalDataStore() {
	}

	@Override
	String getTableName() {
		// putString and putBytes write to the literal table name r, so this value and theirs must
		// change together.
		return "r";
	}

	@Override
	String getCreateTableSql() {
		// Column s holds the integer key and column b the value; b is declared text but also holds
		// blobs from putBytes, which SQLite's dynamic typing allows.
		return "create table if not exists r(s integer primary key, b text)";
	}

	/**
	 * Removes the row for key, so restoreConfig finds nothing for it and leaves the matching field
	 * alone. The key is passed as a string selection argument, e.g. 2003 becomes "2003". Errors
	 * are logged, not thrown.
	 */
	private void deleteByKey(int key) {
		try {
			dbHelper.getWritableDatabase().delete(getTableName(),
					"s=?", new String[] { "" + key });
		} catch (Throwable t) {
			Logger.error(t);
		}
	}

	/**
	 * Stores value as text under key. replace inserts a row or overwrites the existing row with
	 * that primary key, so saving twice keeps only the latest value. A text key must also be
	 * listed in the isText group of restoreConfig, or it is read back with getBlob.
	 */
	private void putString(int key, String value) {
		try {
			ContentValues values = new ContentValues();
			values.put("s", key);
			values.put("b", value);
			dbHelper.getWritableDatabase().replace("r", null,
					values);
		} catch (Throwable t) {
			Logger.error(t);
		}
	}

	/**
	 * Stores raw bytes under key with the same overwrite rule as putString. Every caller first
	 * passes the bytes through encodeBytes, and restoreConfig reads these keys with getBlob and
	 * bytesToString, so the two must stay paired.
	 */
	private void putBytes(int key, byte[] value) {
		try {
			ContentValues values = new ContentValues();
			values.put("s", key);
			values.put("b", value);
			dbHelper.getWritableDatabase().replace("r", null,
					values);
		} catch (Throwable t) {
			Logger.error(t);
		}
	}

	public static LocalDataStore getInstance() {
		// The first check skips locking once the instance exists. The second check, inside the
		// lock, stops two threads that both saw null from each building an instance.
		if (instance == null) {
			synchronized (LocalDataStore.class) {
				if (instance == null) {
					instance = new LocalDataStore();
				}
			}
		}
		return instance;
	}

	public void saveBaseConfigs(String configs) {
		// getBytes uses the platform default charset. A null argument here, or in the other String
		// savers below, throws NullPointerException before putBytes and its catch are reached.
		putBytes(3021, encodeBytes(configs.getBytes()));
	}

	public void saveFirstBindDeviceNew(String value) {
		putString(3019, value);
	}

	public void saveBackgroundStart(String value) {
		putString(3020, value);
	}

	public void saveConfigTimestamp() {
		// Persists whatever SdkConfig.configTimestamp holds at call time as decimal text, and
		// restoreConfig parses it back with Long.parseLong.
		putString(1001, SdkConfig.configTimestamp + "");
	}

	public void saveDynamicConfig() {
		// A null or empty dynamicConfig is still written, but restoreConfig skips that row, so the
		// field is not overwritten on load.
		putString(1002, SdkConfig.dynamicConfig);
	}

	public void saveSdkEndTime(long endTimestamp) {
		// The long is stored as decimal text before encoding, e.g. 12345 becomes the bytes of
		// "12345", and restoreConfig turns it back into a long with Long.parseLong.
		putBytes(3023, encodeBytes(String.valueOf(endTimestamp).getBytes()));
	}

	public void saveSdkStartTime(long startTimestamp) {
		putBytes(3022, encodeBytes(String.valueOf(startTimestamp).getBytes()));
	}

	public void saveUploadTimestamp(long currentTimeMillis) {
		putBytes(3009, encodeBytes(String.valueOf(currentTimeMillis).getBytes()));
	}

	public void saveBindInfoTimestamp(long currentTimeMillis) {
		putBytes(3018, encodeBytes(String.valueOf(currentTimeMillis).getBytes()));
	}

	public void saveSdkTimestamp(long sdkTime) {
		putBytes(3004, encodeBytes(String.valueOf(sdkTime).getBytes()));
	}

	public void saveImei(String imei) {
		putBytes(3006, encodeBytes(imei.getBytes()));
	}

	public void saveMac(String mac) {
		putBytes(3007, encodeBytes(mac.getBytes()));
	}

	public void savePageFromName(String pageFromName) {
		putBytes(3003, encodeBytes(pageFromName.getBytes()));
	}

	public void saveCurrentPageName(String pageCurrentName) {
		putBytes(3002, encodeBytes(pageCurrentName.getBytes()));
	}

	public void saveUniqueId(String unique_id) {
		putBytes(3001, encodeBytes(unique_id.getBytes()));
	}

	public void saveFirstBindDevice(String value) {
		putString(3008, value);
	}

	public void savePageInfo(PageInfo pageInfo) {
		// Page name and isExit are always written. A null for either throws out of this method,
		// since it has no catch, and the keys after the failing one stay unwritten.
		putBytes(4001, encodeBytes(pageInfo.getPageName().getBytes()));
		// An empty from, title or webview title is not written, so the row an earlier page left
		// under that key stays, and restoreConfig loads that value.
		if (!TextUtils.isEmpty(pageInfo.getFrom())) {
			putBytes(4002, encodeBytes(pageInfo.getFrom().getBytes()));
		}
		// The enter time goes to 4004 and the exit time to 4003, and the restore cases read them
		// back in the same way.
		putBytes(4004, encodeBytes(String.valueOf(pageInfo.getEnterTime()).getBytes()));
		putBytes(4003, encodeBytes(String.valueOf(pageInfo.getExitTime()).getBytes()));
		if (!TextUtils.isEmpty(pageInfo.getTitle())) {
			putBytes(4005, encodeBytes(pageInfo.getTitle().getBytes()));
		}
		if (!TextUtils.isEmpty(pageInfo.getWebViewTitle())) {
			putBytes(4006, encodeBytes(pageInfo.getWebViewTitle().getBytes()));
		}
		putBytes(4007, encodeBytes(pageInfo.getIsExit().getBytes()));
		Logger.debug("page... setPageInfo pageName:" + pageInfo.getPageName() + ",from:" + pageInfo.getFrom()
				+ ",enterTime:" + pageInfo.getEnterTime() + ",exitTime:" + pageInfo.getExitTime()
				+ ",title:" + pageInfo.getTitle() + ",wvTitle:" + pageInfo.getWebViewTitle()
				+ ",isExit:" + pageInfo.getIsExit());
	}

	/**
	 * Loads every stored row into SdkConfig. Fields with no row keep whatever value they already
	 * held. Every error is logged rather than thrown, so a caller cannot tell a partial load from
	 * a full one.
	 */
	public void restoreConfig() {
		Cursor cursor = null;
		try {
			// No ORDER BY is given, so row order only matters where two keys set the same field.
			cursor = dbHelper.getReadableDatabase().rawQuery("select *from r", new String[] {});
			// moveToFirst returns false on an empty table, so the loop is skipped and only the mac
			// and imei fallback runs.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					int key = cursor.getInt(cursor.getColumnIndexOrThrow("s"));
					boolean isText = false;
					// decides whether the key's value is stored as plain text or as an encoded blob
					switch (key) {
						// Keys in this group were written with putString and are read with
						// getString. The next group holds putBytes keys that are read with
						// getBlob. Any other key is set to -1 and skipped, so a new key must be
						// added to one group and to the switch below.
						case 2003:
						case 1001:
						case 1002:
						case 2006:
						case 2007:
						case 2008:
						case 2009:
						case 2010:
						case 2011:
						case 2012:
						case 2013:
						case 2014:
						case 2015:
						case 2016:
						case 2017:
						case 2018:
						case 3008:
						case 3020:
						case 3019:
							isText = true;
							break;
						case 3006:
						case 3016:
						case 3015:
						case 3014:
						case 3002:
						case 3003:
						case 3001:
						case 3004:
						case 3017:
						case 3012:
						case 3022:
						case 3023:
						case 3011:
						case 3013:
						case 3009:
						case 3018:
						case 3007:
						case 3021:
						case 4002:
						case 4001:
						case 4004:
						case 4003:
						case 4005:
						case 4006:
						case 4007:
							break;
						default:
							key = -1;
							break;
					}
					if (key == -1) {
						// In a do-while, continue jumps to the moveToNext condition, so a skipped
						// row still advances the cursor.
						continue;
					}
					byte[] value = null;
					String stringValue = null;
					if (isText) {
						stringValue = cursor.getString(cursor
								.getColumnIndexOrThrow("b"));
					} else {
						value = cursor.getBlob(cursor.getColumnIndexOrThrow("b"));
					}
					// A text row that is null or empty, or a blob row that is null, has nothing to
					// load, so the SdkConfig field keeps its current value.
					if (TextUtils.isEmpty(stringValue) && value == null) {
						continue;
					}
					// This try covers each row separately. A value that fails to parse, e.g. "abc"
					// under 3004 for Long.parseLong, is logged and the loop moves on to the next
					// row.
					try {
						switch (key) {
							case 3014:
								SdkConfig.dynamicTagL = Integer.parseInt(bytesToString(value));
								Logger.debug("read config from db --- key:" + key
										+ "#dynamic tag, value:" + SdkConfig.dynamicTagL);
								break;
							case 3015:
								SdkConfig.dynamicTagX = bytesToString(value);
								Logger.debug("read config from db --- key:" + key
										+ "#dynamic tag, value:" + SdkConfig.dynamicTagX);
								break;
							case 3016:
								SdkConfig.dynamicTagY = bytesToString(value);
								Logger.debug("read config from db --- key:" + key
										+ "#dynamic tag, value:" + SdkConfig.dynamicTagY);
								break;
							case 3002:
								SdkConfig.dynamicTagZ = bytesToString(value);
								Logger.debug("read config from db --- key:" + key
										+ "#dynamic tag, value:" + SdkConfig.dynamicTagZ);
								break;
							case 3003:
								SdkConfig.dynamicTagAa = bytesToString(value);
								Logger.debug("read config from db --- key:" + key
										+ "#dynamic tag, value:" + SdkConfig.dynamicTagAa);
								break;
							case 3001:
								SdkConfig.uniqueId = bytesToString(value);
								Logger.debug("read config from db --- key:" + key
										+ "#dynamic tag, value:" + SdkConfig.uniqueId);
								break;
							case 3004:
								SdkConfig.sdkTimestamp = Long.parseLong(bytesToString(value));
								Logger.debug("read config from db --- key:" + key
										+ "#dynamic tag, value:" + SdkConfig.sdkTimestamp);
								break;
							case 3017:
								SdkConfig.dynamicFlag = Boolean.parseBoolean(bytesToString(value));
								Logger.debug("read config from db --- key:" + key
										+ "#dynamic tag, value:" + SdkConfig.dynamicFlag);
								break;
							case 2013:
								try {
									SdkConfig.alwaysCollectEnable = Boolean.parseBoolean(stringValue);
									Logger.debug("read upload always collect enable from db : " + SdkConfig.alwaysCollectEnable);
								} catch (Exception e) {
									Logger.error(e);
								}
								break;
							case 2014:
								try {
									SdkConfig.alwaysHookEnable = Boolean.parseBoolean(stringValue);
									Logger.debug("read upload always hook enable from db : " + SdkConfig.alwaysHookEnable);
								} catch (Exception e) {
									Logger.error(e);
								}
								break;
							case 2003:
								// Unlike the neighbouring text keys, this parse has no inner try,
								// so a bad value falls to the per-row catch, with the same effect.
								SdkConfig.reqMaxRecords = Integer.parseInt(stringValue);
								Logger.debug("read config from db --- key:" + key
										+ "#dynamic tag, value:" + SdkConfig.reqMaxRecords);
								break;
							case 1001:
								SdkConfig.configTimestamp = Long.parseLong(stringValue);
								Logger.debug("read config from db --- key:" + key
										+ "#dynamic config timestamp, value:" + SdkConfig.configTimestamp);
								break;
							case 1002:
								SdkConfig.dynamicConfig = stringValue;
								Logger.debug("read config from db --- key:" + key
										+ "#dynamic tag, value:" + SdkConfig.dynamicConfig);
								break;
							case 2015:
								try {
									SdkConfig.initGeshuEnable = Boolean.parseBoolean(stringValue);
									Logger.debug("read init geshu enable from db : " + SdkConfig.initGeshuEnable);
								} catch (Exception e) {
									Logger.error(e);
								}
								break;
							case 2016:
								try {
									SdkConfig.pageEventEnable = Boolean.parseBoolean(stringValue);
									Logger.debug("read page event enable from db : " + SdkConfig.pageEventEnable);
								} catch (Exception e) {
									Logger.error(e);
								}
								break;
							case 2017:
								try {
									SdkConfig.sdkStatEnable = Boolean.parseBoolean(stringValue);
									Logger.debug("read sdk stat enable from db : " + SdkConfig.sdkStatEnable);
								} catch (Exception e) {
									Logger.error(e);
								}
								break;
							case 2018:
								try {
									SdkConfig.sdkAppListEnable = Boolean.parseBoolean(stringValue);
									Logger.debug("read sdk applist enable from db : " + SdkConfig.sdkAppListEnable);
								} catch (Exception e) {
									Logger.error(e);
								}
								break;
							case 2006:
								try {
									SdkConfig.uploadBiInterval = Integer.parseInt(stringValue);
									Logger.debug("read upload bi interval from db : " + SdkConfig.uploadBiInterval);
								} catch (Exception e) {
									Logger.error(e);
								}
								break;
							case 2007:
								try {
									SdkConfig.uploadBiEventLimitedMaxCount = Integer.parseInt(stringValue);
									Logger.debug("read upload bi event limited max count from db : " + SdkConfig.uploadBiEventLimitedMaxCount);
								} catch (Exception e) {
									Logger.error(e);
								}
								break;
							case 2008:
								try {
									SdkConfig.uploadBiLimitedMaxByte = Integer.parseInt(stringValue);
									Logger.debug("read upload bi limited max byte from db : " + SdkConfig.uploadBiLimitedMaxByte);
								} catch (Exception e) {
									Logger.error(e);
								}
								break;
							case 2009:
								try {
									SdkConfig.uploadBiMaxCount = Integer.parseInt(stringValue);
									Logger.debug("read upload bi limited max count from db : " + SdkConfig.uploadBiMaxCount);
								} catch (Exception e) {
									Logger.error(e);
								}
								break;
							case 2010:
								try {
									SdkConfig.uploadBiStratType = Integer.parseInt(stringValue);
									Logger.debug("read upload bi strategy type from db : " + SdkConfig.uploadBiStratType);
								} catch (Exception e) {
									Logger.error(e);
								}
								break;
							case 2011:
								try {
									// The values for 2011 and 2012 were already multiplied by 1000
									// in applyConfig, so they are used as read; e.g. a stored
									// "5000" gives 5000.
									SdkConfig.uploadBiValidActiveMinTime = Long.parseLong(stringValue);
									Logger.debug("read upload bi valid active min time from db : " + SdkConfig.uploadBiValidActiveMinTime);
								} catch (Exception e) {
									Logger.error(e);
								}
								break;
							case 2012:
								try {
									SdkConfig.uploadBiValidActiveMaxTime = Long.parseLong(stringValue);
									Logger.debug("read upload bi valid active time max from db : " + SdkConfig.uploadBiValidActiveMaxTime);
								} catch (Exception e) {
									Logger.error(e);
								}
								break;
							case 3011:
								SdkConfig.tranDataE2TTimestamp = Long.parseLong(bytesToString(value));
								Logger.debug("read tranDataE2TTimestamp from db : " + SdkConfig.tranDataE2TTimestamp);
								break;
							case 3009:
								SdkConfig.uploadEventTimestamp = Long.parseLong(bytesToString(value));
								Logger.debug("read uploadEventTimestamp from db : " + SdkConfig.uploadEventTimestamp);
								break;
							case 3013:
								SdkConfig.uploadPeriodMinutes = Integer.parseInt(bytesToString(value));
								Logger.debug("read upload period minutes from db : " + SdkConfig.uploadPeriodMinutes);
								break;
							case 3018:
								SdkConfig.bindInfoTimestamp = Long.parseLong(bytesToString(value));
								Logger.debug("read bindInfoTimestamp from db : " + SdkConfig.bindInfoTimestamp);
								break;
							case 3006:
								SdkConfig.imei = bytesToString(value);
								Logger.debug("read imei from db : " + SdkConfig.imei);
								break;
							case 3007:
								SdkConfig.mac = bytesToString(value);
								Logger.debug("read mac from db :" + SdkConfig.mac);
								break;
							case 3021:
								SdkConfig.baseConfigs = bytesToString(value);
								Logger.debug("read baseConfigs from db : " + SdkConfig.baseConfigs);
								break;
							case 4002:
								SdkConfig.pageFromName = bytesToString(value);
								Logger.debug("read pageFromName from db :" + SdkConfig.pageFromName);
								break;
							case 4001:
								SdkConfig.pageCurrentName = bytesToString(value);
								Logger.debug("read pageCurrentName from db :" + SdkConfig.pageCurrentName);
								break;
							case 4004:
								SdkConfig.pageEnterTime = Long.valueOf(bytesToString(value));
								Logger.debug("read pageEnterTime from db :" + SdkConfig.pageEnterTime);
								break;
							case 4003:
								SdkConfig.pageExitTime = Long.valueOf(bytesToString(value));
								Logger.debug("read pageExitTime from db :" + SdkConfig.pageExitTime);
								break;
							case 4005:
								SdkConfig.pageTitle = bytesToString(value);
								Logger.debug("read pageTitle from db :" + SdkConfig.pageTitle);
								break;
							case 4006:
								SdkConfig.pageWebviewTitle = bytesToString(value);
								Logger.debug("read pageWebviewTitle from db :" + SdkConfig.pageWebviewTitle);
								break;
							case 4007:
								SdkConfig.pageIsExit = bytesToString(value);
								Logger.debug("read pageIsExit from db :" + SdkConfig.pageIsExit);
								break;
							case 3023:
								SdkConfig.sdkEndTimestamp = Long.parseLong(bytesToString(value));
								Logger.debug("read sdkEndTimestamp from db : " + SdkConfig.sdkEndTimestamp);
								break;
							case 3022:
								SdkConfig.sdkStartTimestamp = Long.parseLong(bytesToString(value));
								Logger.debug("read sdkStartTimestamp from db : " + SdkConfig.sdkStartTimestamp);
								break;
							case 3019:
								if (TextUtils.isEmpty(stringValue)) {
									stringValue = System.currentTimeMillis() + "";
								}
								SdkConfig.isFirstBindDeviceNew = stringValue;
								Logger.debug("read isFirstBindDevice_new from db : " + SdkConfig.isFirstBindDeviceNew);
								break;
							case 3020:
								if (TextUtils.isEmpty(stringValue)) {
									stringValue = "0";
								}
								SdkConfig.isBackgroundStart = stringValue;
								Logger.debug("read KEY_ISBACKGROUND_START from db : " + SdkConfig.isBackgroundStart);
								break;
							case 3008:
								if (TextUtils.isEmpty(stringValue)) {
									stringValue = "1";
								}
								SdkConfig.isFirstBindDevice = stringValue;
								Logger.debug("read isFirstBindDevice from db : " + SdkConfig.isFirstBindDevice);
								break;
							case 3012:
								// Both 2010 and 3012 set uploadBiStratType. With no ORDER BY,
								// whichever of the two rows the cursor returns later wins.
								SdkConfig.uploadBiStratType = Integer.parseInt(bytesToString(value));
								Logger.debug("read config from db --- key:" + key
										+ "#dynamic tag, value:" + SdkConfig.uploadBiStratType);
								break;
						}
					} catch (Throwable t) {
						Logger.error(t);
					}
				} while (cursor.moveToNext());
			}
			// Runs after the loop, so a stored mac takes precedence. Only when none was loaded is
			// the mac read from the device and saved for later loads; an empty result leaves mac
			// empty and saves nothing.
			if (TextUtils.isEmpty(SdkConfig.mac)) {
				String macStr = DeviceUtils.getMac(SdkConfig.context);
				if (!TextUtils.isEmpty(macStr)) {
					Logger.debug("db mac is null,read new mac : " + macStr);
					SdkConfig.mac = macStr;
					saveMac(SdkConfig.mac);
				}
			}
			if (TextUtils.isEmpty(SdkConfig.imei)) {
				// The imei lookup has its own try, so a failure there is logged without reaching
				// the outer catch. The mac lookup above has no such try.
				try {
					String imei = DeviceUtils.getImei(SdkConfig.context);
					if (!TextUtils.isEmpty(imei)) {
						SdkConfig.imei = imei;
						saveImei(SdkConfig.imei);
						Logger.debug("db imei is null,read new imei : " + imei);
					}
				} catch (Throwable throwable) {
					Logger.error(throwable);
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		} finally {
			// The cursor is closed whether or not reading failed, and an error while closing is
			// only logged.
			if (cursor != null)
				try {
					cursor.close();
				} catch (Throwable e) {
					Logger.error(e);
				}
		}
	}

	/**
	 * Each entry of baseConfig is handled the same way. A non-empty value is stored as text and
	 * applied to SdkConfig. A missing or empty one deletes the stored row and sets the built-in
	 * default, so restoreConfig no longer overrides that field.
	 */
	public void applyConfig(Map baseConfig) {
		// One try covers all the keys. A failed cast, a failed parse or a null map stops
		// processing, so that key and every later key keep their previous stored and in-memory
		// values; the summary log below still runs.
		try {
			String dConfReqMaxRecord = (String) baseConfig.get("sdk.ias.one.req.max.records");
			if (!TextUtils.isEmpty(dConfReqMaxRecord)) {
				// The raw string is stored before parseInt runs, so for this key and for 2007,
				// 2009 and 2010 a non-numeric value is saved and the throw then ends the method.
				// 2006 and 2008 parse first, so such a value is never stored for them.
				putString(2003, dConfReqMaxRecord);
				SdkConfig.reqMaxRecords = Integer.parseInt(dConfReqMaxRecord);
			} else {
				deleteByKey(2003);
				SdkConfig.reqMaxRecords = 100;
			}
			String dConfUploadBIInterval = (String) baseConfig.get("sdk.ias.upload.bi.interval");
			if (!TextUtils.isEmpty(dConfUploadBIInterval)) {
				// Storing String.valueOf(Integer.parseInt(...)) normalises the text, e.g. "+10" is
				// stored as "10".
				putString(2006, String.valueOf(Integer.parseInt(dConfUploadBIInterval)));
				SdkConfig.uploadBiInterval = Integer.parseInt(dConfUploadBIInterval);
			} else {
				deleteByKey(2006);
				SdkConfig.uploadBiInterval = 10;
			}
			String dConfUploadBIEventLimitedMaxCount = (String) baseConfig.get("sdk.ias.upload.bi.event.limited.max.count");
			if (!TextUtils.isEmpty(dConfUploadBIEventLimitedMaxCount)) {
				putString(2007, dConfUploadBIEventLimitedMaxCount);
				SdkConfig.uploadBiEventLimitedMaxCount = Integer.parseInt(dConfUploadBIEventLimitedMaxCount);
			} else {
				deleteByKey(2007);
				SdkConfig.uploadBiEventLimitedMaxCount = 10;
			}
			String dConfUploadBILimitedMaxByte = (String) baseConfig.get("sdk.ias.upload.bi.limited.max.byte");
			if (!TextUtils.isEmpty(dConfUploadBILimitedMaxByte)) {
				putString(2008, String.valueOf(Integer.parseInt(dConfUploadBILimitedMaxByte)));
				SdkConfig.uploadBiLimitedMaxByte = Integer.parseInt(dConfUploadBILimitedMaxByte);
			} else {
				deleteByKey(2008);
				SdkConfig.uploadBiLimitedMaxByte = 5120;
			}
			String dConfUploadBILimitedMaxCount = (String) baseConfig.get("sdk.ias.upload.bi.max.count");
			if (!TextUtils.isEmpty(dConfUploadBILimitedMaxCount)) {
				putString(2009, dConfUploadBILimitedMaxCount);
				SdkConfig.uploadBiMaxCount = Integer.parseInt(dConfUploadBILimitedMaxCount);
			} else {
				deleteByKey(2009);
				SdkConfig.uploadBiMaxCount = 10;
			}
			String dConfUploadBIStratType = (String) baseConfig.get("sdk.ias.upload.strat.type");
			if (!TextUtils.isEmpty(dConfUploadBIStratType)) {
				putString(2010, dConfUploadBIStratType);
				SdkConfig.uploadBiStratType = Integer.parseInt(dConfUploadBIStratType);
			} else {
				deleteByKey(2010);
				SdkConfig.uploadBiStratType = 0;
			}
			String dConfUploadBiValidActiveMinTime = (String) baseConfig.get("sdk.ias.upload.bi.valid.active.min.time");
			if (!TextUtils.isEmpty(dConfUploadBiValidActiveMinTime)) {
				// The value is stored and applied as the input times 1000, e.g. "30" becomes
				// 30000, and restoreConfig reads that product back without multiplying again.
				putString(2011, String.valueOf(Long.parseLong(dConfUploadBiValidActiveMinTime) * 1000));
				SdkConfig.uploadBiValidActiveMinTime = Long.parseLong(dConfUploadBiValidActiveMinTime) * 1000;
			} else {
				deleteByKey(2011);
				// The default of 1000 equals an input of 1, and the max-time default of 10800000
				// below equals an input of 10800.
				SdkConfig.uploadBiValidActiveMinTime = 1000L;
			}
			String dConfUploadBiValidActiveMaxTime = (String) baseConfig.get("sdk.ias.upload.bi.valid.active.max.time");
			if (!TextUtils.isEmpty(dConfUploadBiValidActiveMaxTime)) {
				putString(2012, String.valueOf(Long.parseLong(dConfUploadBiValidActiveMaxTime) * 1000));
				SdkConfig.uploadBiValidActiveMaxTime = Long.parseLong(dConfUploadBiValidActiveMaxTime) * 1000;
			} else {
				deleteByKey(2012);
				SdkConfig.uploadBiValidActiveMaxTime = 10800000L;
			}
			String dConfAlwaysCollectEnable = (String) baseConfig.get("sdk.component.always.collect.enable");
			if (!TextUtils.isEmpty(dConfAlwaysCollectEnable)) {
				// Boolean.parseBoolean yields true only for "true" in any letter case, so inputs
				// such as "yes" or "1" are stored as "false".
				putString(2013, String.valueOf(Boolean.parseBoolean(dConfAlwaysCollectEnable)));
				SdkConfig.alwaysCollectEnable = Boolean.parseBoolean(dConfAlwaysCollectEnable);
			} else {
				deleteByKey(2013);
				SdkConfig.alwaysCollectEnable = false;
			}
			String dConfAlwaysHookEnable = (String) baseConfig.get("sdk.component.always.hook.enable");
			if (!TextUtils.isEmpty(dConfAlwaysHookEnable)) {
				putString(2014, String.valueOf(Boolean.parseBoolean(dConfAlwaysHookEnable)));
				SdkConfig.alwaysHookEnable = Boolean.parseBoolean(dConfAlwaysHookEnable);
			} else {
				deleteByKey(2014);
				// When the entry is absent this flag defaults to true, while an absent
				// always-collect entry sets its flag to false.
				SdkConfig.alwaysHookEnable = true;
			}
			String dConfInitGeshuEnable = (String) baseConfig.get("sdk.ias.init.geshu.enable");
			if (!TextUtils.isEmpty(dConfInitGeshuEnable)) {
				// String.valueOf(Boolean.valueOf(...)) produces the same "true" or "false" text as
				// the parseBoolean form used above.
				putString(2015, String.valueOf(Boolean.valueOf(dConfInitGeshuEnable)));
				SdkConfig.initGeshuEnable = Boolean.parseBoolean(dConfInitGeshuEnable);
			} else {
				deleteByKey(2015);
				SdkConfig.initGeshuEnable = true;
			}
			String dConfPageEventEnable = (String) baseConfig.get("sdk.ias.page.event.enable");
			if (!TextUtils.isEmpty(dConfPageEventEnable)) {
				putString(2016, String.valueOf(Boolean.valueOf(dConfPageEventEnable)));
				SdkConfig.pageEventEnable = Boolean.parseBoolean(dConfPageEventEnable);
			} else {
				deleteByKey(2016);
				SdkConfig.pageEventEnable = true;
			}
			String dConfReportSdkStatEnable = (String) baseConfig.get("sdk.ias.upload.sdk.stat.enable");
			if (!TextUtils.isEmpty(dConfReportSdkStatEnable)) {
				putString(2017, String.valueOf(Boolean.valueOf(dConfReportSdkStatEnable)));
				SdkConfig.sdkStatEnable = Boolean.parseBoolean(dConfReportSdkStatEnable);
			} else {
				deleteByKey(2017);
				SdkConfig.sdkStatEnable = true;
			}
			String dConfReportSdkAppListEnable = (String) baseConfig.get("sdk.ias.upload.sdk.applist.enable");
			if (!TextUtils.isEmpty(dConfReportSdkAppListEnable)) {
				putString(2018, String.valueOf(Boolean.valueOf(dConfReportSdkAppListEnable)));
				SdkConfig.sdkAppListEnable = Boolean.parseBoolean(dConfReportSdkAppListEnable);
			} else {
				deleteByKey(2018);
				SdkConfig.sdkAppListEnable = true;
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		// This log runs even after a failure above and shows whatever values SdkConfig holds at
		// that point.
		Logger.debug(
				"reqMaxRecord:" + SdkConfig.reqMaxRecords
						+ ",uploadBIInterval" + SdkConfig.uploadBiInterval
						+ ",uploadBILimitedMacCount" + SdkConfig.uploadBiMaxCount
						+ ",uploadBIEventLimitedMaxCount" + SdkConfig.uploadBiEventLimitedMaxCount
						+ ",uploadBILimitedMaxByte" + SdkConfig.uploadBiLimitedMaxByte
						+ ",uploadBILimitedMaxCount" + SdkConfig.uploadBiMaxCount
						+ ",dConfUploadBIStratType" + SdkConfig.uploadBiStratType);
	}
}
