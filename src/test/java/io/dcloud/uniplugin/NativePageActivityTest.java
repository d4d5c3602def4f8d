/*
 * Launches NativePageActivity with a JSON extra under Robolectric and checks what its setup leaves
 * behind: entries in the message and emptyHint preferences, the company in the chat stub's
 * customer config, and the message-box flag in JXUiHelper's settings. It then writes a host to the
 * jx_setting preferences and feeds in a granted storage-permission result. It expects the stubbed
 * chat config to take that host, a JXInitActivity to be started and the activity to finish.
 */
package io.dcloud.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.quavenia.im.chat.manager.JXImManager;
import com.quavenia.ui.JXUiHelper;
import com.quavenia.ui.view.JXInitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativePageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storesThePageDataAndReappliesSettingsOnGrant() {
        // The CRM object supplies the avatar and company asserted below. hint supplies the
        // emptyHint value.
        String json = "{\"CRM\":{\"avatar\":\"b.png\",\"mobile\":\"139\",\"company\":\"Shop\",\"name\":\"Wu\"},"
                + "\"goodsInfo\":\"g\",\"hint\":\"hi\"}";
        Intent intent = new Intent(app, NativePageActivity.class).putExtra("json", json);
        // setup() drives the activity through create, start and resume before any assertion runs.
        NativePageActivity activity = Robolectric.buildActivity(NativePageActivity.class, intent).setup().get();

        assertEquals("b.png", app.getSharedPreferences("message", Context.MODE_PRIVATE).getString("avatar", null));
        // The goodsInfo key holds the whole extra string, not just its "g" field.
        assertEquals(json, app.getSharedPreferences("message", Context.MODE_PRIVATE).getString("goodsInfo", null));
        assertEquals("hi", app.getSharedPreferences("emptyHint", Context.MODE_PRIVATE).getString("hint", null));
        assertEquals("Shop", JXImManager.Config.getInstance().getCustomerConfig().getCompany());
        // A substring check against the settings() text, so the other flags don't matter here.
        assertTrue(JXUiHelper.getInstance().settings().contains("messageBox=true"));

        // commit writes synchronously, so the host is already stored when the permission result is
        // handled.
        app.getSharedPreferences("jx_setting", Context.MODE_PRIVATE).edit().putString("host", "127.0.0.3").commit();
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("127.0.0.3", JXImManager.Config.getInstance().getServerAddress().ip);
        // Robolectric records started intents instead of launching them; this takes the first one
        // recorded.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(JXInitActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
