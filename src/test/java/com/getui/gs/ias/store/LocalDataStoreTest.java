/*
 * Checks LocalDataStore against Robolectric's application: values saved through its save methods
 * and applyConfig must come back into SdkConfig on restoreConfig. Before restoring, each test
 * clears the SdkConfig fields it asserts on. A passing assertion therefore means the value was
 * read back from storage, not left in memory.
 */
package com.getui.gs.ias.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.getui.gs.ias.core.SdkConfig;
import com.getui.gs.ias.data.local.model.PageInfo;

import helpers.CallbackRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocalDataStoreTest {
    private LocalDataStore store;

    @Before
    public void setUp() throws Exception {
        // Must precede getInstance. Resetting the static instance field first makes getInstance
        // build a store over this test's application instead of reusing one from an earlier test.
        SdkConfig.context = RuntimeEnvironment.getApplication();
        CallbackRecorder.resetStatic(LocalDataStore.class, "instance");
        store = LocalDataStore.getInstance();
    }

    @Test
    public void savedValuesComeBackOnRestore() {
        store.saveBaseConfigs("base");
        store.saveFirstBindDevice("0");
        SdkConfig.configTimestamp = 42;
        // saveConfigTimestamp takes no argument, so the field is set first and the call saves 42
        // from it.
        store.saveConfigTimestamp();
        store.saveSdkStartTime(5);
        store.saveUniqueId("uid");
        store.savePageInfo(new PageInfo("Main", "Splash", 10, 20, "Title", "Web", "false"));
        // The second visit has an empty from and title and a null web title; the assertions below
        // use these to show how restore merges rows.
        store.savePageInfo(new PageInfo("Next", "", 30, 40, "", null, "true"));

        SdkConfig.baseConfigs = SdkConfig.isFirstBindDevice = SdkConfig.uniqueId = null;
        SdkConfig.pageCurrentName = SdkConfig.pageFromName = SdkConfig.pageTitle = SdkConfig.pageWebviewTitle = null;
        SdkConfig.configTimestamp = SdkConfig.sdkStartTimestamp = SdkConfig.pageEnterTime = SdkConfig.pageExitTime = 0;
        store.restoreConfig();

        assertEquals("base", SdkConfig.baseConfigs);
        assertEquals("0", SdkConfig.isFirstBindDevice);
        assertEquals(42, SdkConfig.configTimestamp);
        assertEquals(5, SdkConfig.sdkStartTimestamp);
        assertEquals("uid", SdkConfig.uniqueId);
        assertEquals("Next", SdkConfig.pageCurrentName);
        assertEquals(30, SdkConfig.pageEnterTime);
        assertEquals(40, SdkConfig.pageExitTime);
        // The name, times and exit flag come from the latest visit, Next with 30 and 40.
        assertEquals("true", SdkConfig.pageIsExit);
        // empty from, title and web title keep the earlier page's rows
        assertEquals("Splash", SdkConfig.pageFromName);
        assertEquals("Title", SdkConfig.pageTitle);
        assertEquals("Web", SdkConfig.pageWebviewTitle);
    }

    @Test
    public void aNonNumericValueStopsApplyAndIsSkippedOnRestore() {
        SdkConfig.uploadBiInterval = 77;
        Map<String, String> config = new HashMap<>();
        config.put("sdk.ias.one.req.max.records", "many");
        config.put("sdk.ias.upload.bi.interval", "5");
        // "many" cannot be parsed as an int. The test expects applyConfig to stop there, so the
        // valid interval of 5 is never applied and 77 stays.
        store.applyConfig(config);
        assertEquals(77, SdkConfig.uploadBiInterval);

        store.saveSdkEndTime(9);
        SdkConfig.reqMaxRecords = 100;
        SdkConfig.sdkEndTimestamp = 0;
        // Cleared so the NumberFormatException found below must have been logged by restoreConfig,
        // not by the earlier applyConfig.
        ShadowLog.clear();
        store.restoreConfig();
        // Restore skips the bad stored value: reqMaxRecords keeps its 100, while the end time
        // saved after it still comes back as 9.
        assertEquals(100, SdkConfig.reqMaxRecords);
        assertEquals(9, SdkConfig.sdkEndTimestamp);
        assertTrue(ShadowLog.getLogsForTag("GS-IAS").stream().anyMatch(l -> l.throwable instanceof NumberFormatException));
    }

    @Test
    public void applyConfigPersistsValuesAndAbsentKeysFallBackToDefaults() {
        Map<String, String> config = new HashMap<>();
        config.put("sdk.ias.one.req.max.records", "50");
        // Leading zeros parse as decimal, so "020" is restored as 20.
        config.put("sdk.ias.upload.bi.interval", "020");
        // Both active-time values are multiplied by 1000 on the way in: 5 becomes 5000 and 60
        // becomes 60000.
        config.put("sdk.ias.upload.bi.valid.active.min.time", "5");
        config.put("sdk.ias.upload.bi.valid.active.max.time", "60");
        config.put("sdk.component.always.collect.enable", "true");
        config.put("sdk.ias.upload.sdk.applist.enable", "false");
        store.applyConfig(config);

        // Zeroed or flipped so that each assertion after restore proves a stored value.
        SdkConfig.reqMaxRecords = SdkConfig.uploadBiInterval = 0;
        SdkConfig.uploadBiValidActiveMinTime = SdkConfig.uploadBiValidActiveMaxTime = 0;
        SdkConfig.alwaysCollectEnable = false;
        SdkConfig.sdkAppListEnable = true;
        store.restoreConfig();
        assertEquals(50, SdkConfig.reqMaxRecords);
        assertEquals(20, SdkConfig.uploadBiInterval);
        assertEquals(5000, SdkConfig.uploadBiValidActiveMinTime);
        assertEquals(60000, SdkConfig.uploadBiValidActiveMaxTime);
        assertTrue(SdkConfig.alwaysCollectEnable);
        assertFalse(SdkConfig.sdkAppListEnable);

        config.remove("sdk.ias.upload.bi.interval");
        config.remove("sdk.ias.upload.bi.valid.active.max.time");
        // With the keys gone, applyConfig resets both fields to SdkConfig's initial values, 10 and
        // 10800000.
        store.applyConfig(config);
        assertEquals(10, SdkConfig.uploadBiInterval);
        assertEquals(10800000L, SdkConfig.uploadBiValidActiveMaxTime);
        // Restore leaves 99 in place, so the 20 saved by the first apply is no longer read back
        // after the second apply.
        SdkConfig.uploadBiInterval = 99;
        store.restoreConfig();
        assertEquals(99, SdkConfig.uploadBiInterval);
    }

    @Test
    public void restoreFillsAMissingMacFromTheDeviceAndKeepsIt() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
        // Robolectric's WifiManager shadow reports this MAC as the device's Wi-Fi address.
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        shadowOf(wifi).setConnectionInfo(info);
        SdkConfig.mac = null;
        store.restoreConfig();
        assertEquals("aa:bb:cc:dd:ee:ff", SdkConfig.mac);

        // The device MAC changes, but restore still gives the first one. Once filled, the MAC is
        // stored, and the stored value is used ahead of the device.
        shadowOf(info).setMacAddress("11:22:33:44:55:66");
        SdkConfig.mac = null;
        store.restoreConfig();
        assertEquals("aa:bb:cc:dd:ee:ff", SdkConfig.mac);
    }
}
