/*
 * Opens the chat entry screen from the intent that TestModule.connect starts, then checks several
 * things. These are what the screen writes to shared preferences, how it sets the IM manager's
 * server address and customer, and how it reacts to the permission answer, link clicks and
 * activity results. Each test starts from a known server address, so it can tell whether the
 * screen replaced that address from the jx_setting preferences.
 */
package com.quavenia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.quavenia.im.chat.common.config.Server;
import com.quavenia.im.chat.common.entity.JXCustomerConfig;
import com.quavenia.im.chat.manager.JXImManager;
import com.quavenia.ui.view.JXInitActivity;
import com.taobao.weex.WXSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NativePageActivityTest {
    /**
     * Carries the CRM fields that the screen copies into the customer config, and the hint it
     * stores.
     */
    static final String JSON = "{\"CRM\":{\"avatar\":\"a.png\",\"mobile\":\"13800000000\",\"company\":\"ACME\","
            + "\"name\":\"Li\"},\"goodsInfo\":\"g\",\"hint\":\"ask us\"}";
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The baseline address, which the screen keeps unless jx_setting supplies host values.
        Server.Address start = new Server.Address();
        start.protocol = "http";
        start.ip = "127.0.0.1";
        start.port = 8080;
        JXImManager.Config.getInstance().setServerAddress(start);
    }

    /** Opens the screen from the intent that TestModule.connect starts, as the host does. */
    private NativePageActivity open(String json) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        TestModule module = new TestModule();
        module.mWXSDKInstance = new WXSDKInstance(page);
        module.connect(json);
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        // setup() runs the screen's start-up. Afterwards the tests find the data stored, the
        // settings applied and the storage permission requested.
        NativePageActivity activity = Robolectric.buildActivity(NativePageActivity.class, intent).setup().get();
        shadowOf(app).clearNextStartedActivities(); // the permission request
        return activity;
    }

    /**
     * The preferences file from which the screen reads host, port and protocol.
     */
    private SharedPreferences settings() {
        return app.getSharedPreferences("jx_setting", Context.MODE_PRIVATE);
    }

    @Test
    public void storesThePageDataAndAppliesTheSettings() {
        // A stale key planted before open; its absence afterwards shows that the message store is
        // cleared before the new values go in.
        app.getSharedPreferences("message", Context.MODE_PRIVATE).edit().putString("old", "x").commit();
        // The port is saved as the string "9000" and expected back as the int 9000 in the address.
        settings().edit().putString("host", "10.1.2.3").putString("port", "9000").putString("protocol", "https").commit();
        NativePageActivity activity = open(JSON);

        SharedPreferences message = app.getSharedPreferences("message", Context.MODE_PRIVATE);
        assertEquals("a.png", message.getString("avatar", null));
        // goodsInfo holds the whole JSON passed in, not the "g" field inside it.
        assertEquals(JSON, message.getString("goodsInfo", null));
        assertNull(message.getString("old", null));
        assertEquals("ask us", app.getSharedPreferences("emptyHint", Context.MODE_PRIVATE).getString("hint", null));
        // Opening the screen leaves the message count store empty.
        assertTrue(app.getSharedPreferences("messagesize", Context.MODE_PRIVATE).getAll().isEmpty());

        Server.Address address = JXImManager.Config.getInstance().getServerAddress();
        assertEquals("https", address.protocol);
        assertEquals("10.1.2.3", address.ip);
        assertEquals(9000, address.port);
        JXCustomerConfig customer = JXImManager.Config.getInstance().getCustomerConfig();
        // cid comes from the CRM company field; name and mobile map to their own fields.
        assertEquals("ACME", customer.getCid());
        assertEquals("Li", customer.getName());
        assertEquals("13800000000", customer.getMobile());
        assertTrue(JXUiHelper.getInstance().settings().contains("messageBox=false"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptySettingsKeepTheAddressAndABadJsonStillOpens() {
        // A JSON with only an avatar still opens the screen. Missing settings keep the baseline
        // address, and the missing name stays null.
        open("{\"CRM\":{\"avatar\":\"a.png\"}}");
        Server.Address address = JXImManager.Config.getInstance().getServerAddress();
        assertEquals("127.0.0.1", address.ip);
        assertEquals(8080, address.port);
        assertNull(JXImManager.Config.getInstance().getCustomerConfig().getName());
    }

    @Test
    public void grantedPermissionMovesToTheChatPage() {
        NativePageActivity activity = open(JSON);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // With request code 1 and the permission granted, the screen starts JXInitActivity and
        // finishes itself.
        activity.onRequestPermissionsResult(1, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(JXInitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionToastsAndStays() {
        NativePageActivity activity = open(JSON);
        // On denial, the screen shows a toast, starts nothing and stays open.
        activity.onRequestPermissionsResult(1, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("无法获取权限，请允许权限后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void httpLinksOpenABrowserAndOtherLinksDoNot() {
        open(JSON);
        // A mailto link starts nothing, while an https link starts an ACTION_VIEW intent for that
        // URI on the application.
        JXUiHelper.getInstance().getLinkClickListener().onLinkClick("mailto:a@b.c");
        assertNull(shadowOf(app).getNextStartedActivity());
        JXUiHelper.getInstance().getLinkClickListener().onLinkClick("https://example.org/p");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/p"), browser.getData());
    }

    @Test
    public void result10086ReappliesTheSettings() {
        NativePageActivity activity = open(JSON);
        settings().edit().putString("host", "127.0.0.2").commit();
        // A result for request code 1 changes nothing. Only request code 10086 reads the settings
        // again, which moves the address to 127.0.0.2.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("127.0.0.1", JXImManager.Config.getInstance().getServerAddress().ip);
        activity.onActivityResult(10086, Activity.RESULT_OK, null);
        assertEquals("127.0.0.2", JXImManager.Config.getInstance().getServerAddress().ip);
    }
}
