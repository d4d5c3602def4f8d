/*
 * Checks the chat module's connect, getsize and empty calls against the messagesize preferences of
 * the activity behind the module's WXSDKInstance.
 */
package com.quavenia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.weex.WXSDKInstance;

import helpers.CallbackRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TestModuleTest {
    /**
     * The module's instance wraps this activity, and the size store is read from the same
     * activity, so the tests see what the module writes.
     */
    private final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    private final TestModule module = new TestModule();
    private SharedPreferences sizeStore;

    @Before
    public void setUp() {
        module.mWXSDKInstance = new WXSDKInstance(page);
        sizeStore = page.getSharedPreferences("messagesize", Context.MODE_PRIVATE);
    }

    @Test
    public void connectResetsTheCountAndOpensTheChatEntry() {
        sizeStore.edit().putInt("size", 7).commit();
        // connect sets the count to 0 and starts NativePageActivity for a result with
        // REQUEST_CODE, passing the JSON through unchanged.
        module.connect("{\"hint\":\"h\"}");

        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(NativePageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(TestModule.REQUEST_CODE, started.requestCode);
        assertEquals("{\"hint\":\"h\"}", started.intent.getStringExtra("json"));
        assertEquals(0, sizeStore.getInt("size", -1));
    }

    @Test
    public void getsizeAnswersANumberOrTheStringZero() {
        CallbackRecorder cb = new CallbackRecorder();
        sizeStore.edit().putInt("size", 3).commit();
        module.getsize(null, cb);
        sizeStore.edit().putInt("size", 0).commit();
        module.getsize(null, cb);
        // A non-zero count comes back as the Integer 3, but zero comes back as the String "0", so
        // a caller must handle both types.
        assertEquals(3, cb.calls.get(0));
        assertEquals("0", cb.calls.get(1));
    }

    @Test
    public void emptyClearsTheStore() {
        sizeStore.edit().putInt("size", 4).commit();
        module.empty(null, new CallbackRecorder());
        assertTrue(sizeStore.getAll().isEmpty());
    }

    @Test
    public void aNonActivityContextGetsNothingAndClearsNothing() {
        // When the instance is backed by the application rather than an activity, neither call
        // answers its callback or touches the store, which keeps 4.
        module.mWXSDKInstance = new WXSDKInstance(RuntimeEnvironment.getApplication());
        sizeStore.edit().putInt("size", 4).commit();
        CallbackRecorder cb = new CallbackRecorder();
        module.getsize(null, cb);
        module.empty(null, cb);
        assertTrue(cb.calls.isEmpty());
        assertEquals(4, sizeStore.getInt("size", -1));
    }
}
