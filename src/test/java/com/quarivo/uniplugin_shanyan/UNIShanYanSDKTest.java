/*
 * Exercises the one-key login module. Setup takes an app id; then preGetPhoneNumber or
 * showAuthorizePage runs. The authorization page is started on the application and driven here by
 * clicking its views. Three recorders stand for the ok, fail and other callbacks, and each test
 * checks which one was called and with what map.
 */
package com.quarivo.uniplugin_shanyan;

import static helpers.CallbackRecorder.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.AuthPageActivity;
import com.taobao.weex.WXSDKInstance;

import helpers.CallbackRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UNIShanYanSDKTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CallbackRecorder ok = new CallbackRecorder();
    private final CallbackRecorder fail = new CallbackRecorder();
    private final CallbackRecorder other = new CallbackRecorder();
    private UNIShanYanSDK module;

    @Before
    public void setUp() throws Exception {
        // Resets the module's static context so every test starts with no Setup call.
        CallbackRecorder.resetStatic(UNIShanYanSDK.class, "context");
        module = new UNIShanYanSDK();
        module.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * The page's intent comes from the application's started activities, not from the module's
     * activity; the assert fails if anything other than AuthPageActivity was started.
     */
    private AuthPageActivity openPage(UNIOneKeyLoginUIStyle style) {
        UNIShanYanSDK.Setup(app, "test-app-id");
        module.showAuthorizePage(style, ok, fail, other);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthPageActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AuthPageActivity.class, started).setup().get();
    }

    /**
     * Counts ImageViews in the view tree depth-first; for example, a group holding two images and
     * a text gives 2.
     */
    private static int imageCount(View view) {
        int count = view instanceof ImageView ? 1 : 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += imageCount(group.getChildAt(i));
            }
        }
        return count;
    }

    @Test
    public void preGetPhoneNumberMapsThePrefetchCode() {
        UNIShanYanSDK.Setup(app, "test-app-id");
        CallbackRecorder cb = new CallbackRecorder();
        UNIShanYanSDK.preGetPhoneNumber(cb);
        assertEquals(1000, cb.onlyMap().get("code"));

        // Setup can be called again, and the empty id replaces the earlier one; prefetching then
        // answers 1023 with a non-null result.
        UNIShanYanSDK.Setup(app, "");
        CallbackRecorder failed = new CallbackRecorder();
        UNIShanYanSDK.preGetPhoneNumber(failed);
        assertEquals(1023, failed.onlyMap().get("code"));
        assertNotNull(failed.onlyMap().get("result"));
    }

    @Test
    public void loginPageLogsInWithAToken() {
        AuthPageActivity page = openPage(UNIOneKeyLoginUIStyle.login);
        View root = page.getWindow().getDecorView();
        assertNotNull(findText(root, "Security"));
        assertNotNull(findText(root, "其他方式登录"));
        // The login style shows two images; the bind style, checked below, shows one.
        assertEquals(2, imageCount(root));

        // Clicking the login button answers ok with code 1000, platform android and a non-empty
        // token, and finishes the page.
        findText(root, "手机号码一键登录").performClick();
        Map<String, Object> resp = ok.onlyMap();
        assertEquals(1000, resp.get("code"));
        assertEquals("android", resp.get("platform"));
        assertTrue(((String) resp.get("token")).length() > 0);
        assertTrue(page.isFinishing());
        assertTrue(fail.calls.isEmpty());
    }

    @Test
    public void closingAndTheOtherButtonAnswerTheirCallbacks() {
        AuthPageActivity page = openPage(UNIOneKeyLoginUIStyle.login);
        ViewGroup content = page.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(1011, ok.onlyMap().get("code"));
        assertEquals("用户取消", ok.onlyMap().get("result"));

        page = openPage(UNIOneKeyLoginUIStyle.login);
        TextView otherButton = findText(page.getWindow().getDecorView(), "其他方式登录");
        otherButton.performClick();
        // The other-way button passes null to its callback and finishes the page.
        assertEquals(1, other.calls.size());
        assertNull(other.calls.get(0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void bindPageShowsItsTextsAndNoLogo() {
        AuthPageActivity page = openPage(UNIOneKeyLoginUIStyle.bind);
        View root = page.getWindow().getDecorView();
        assertNotNull(findText(root, "绑定手机号"));
        assertNotNull(findText(root, "其他手机号码绑定"));
        assertEquals(1, imageCount(root));
    }

    @Test
    public void openingBeforeInitReportsFailure() {
        UNIShanYanSDK.Setup(app, "");
        // With no app id, the page is never started and only fail hears back.
        module.showAuthorizePage(UNIOneKeyLoginUIStyle.login, ok, fail, other);
        assertEquals(1023, fail.onlyMap().get("code"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ok.calls.isEmpty());
    }
}
