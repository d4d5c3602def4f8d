/*
 * Drives each plug-in once inside a single Robolectric test, the way the uni-app host and Android
 * would, and prints every callback, toast and stored value it sees. The run follows a fixed order:
 * one-key login, then the chat entry and its message-count calls, then two local broadcast
 * receivers, then an HTTP request against a local server, and last a save-and-restore round trip
 * through LocalDataStore. Both modules share one WXSDKInstance over a plain activity, so any
 * activity they start for a result is recorded on that activity. The login page is started through
 * the application instead.
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.getui.gs.ias.core.SdkConfig;
import com.getui.gs.ias.data.local.model.PageInfo;
import com.getui.gs.ias.store.LocalDataStore;
import com.quarivo.uniplugin_shanyan.UNIOneKeyLoginUIStyle;
import com.quarivo.uniplugin_shanyan.UNIShanYanSDK;
import com.quavenia.ui.Receiver;
import com.quavenia.ui.TestModule;
import com.quavenia.ui.network.SuperHttpUtil;
import com.sun.net.httpserver.HttpServer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.uniplugin.NetworkChangeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Does the host's part (the uni-app runtime and Android) for every plug-in, printing what comes
 * back. Run it with: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Robolectric's application for this test; the login SDK, the broadcasts and LocalDataStore
     * all work over it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a callback that prints its name and whatever the plug-in passes back.
     * invokeAndKeepAlive delegates to invoke, so kept-alive answers print the same way.
     */
    private static JSCallback print(String name) {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println(name + " -> " + data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        };
    }

    /** Starts an activity from the intent the code started, as Android would. */
    private static Activity launch(Intent intent) throws Exception {
        // The intent must name an explicit component whose class is an Activity, or asSubclass
        // throws ClassCastException. setup() takes the activity through create, start and resume,
        // so its views exist on return.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("started " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view in the window whose displayed text matches, then clicks the first
        // one found; an empty result throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void run() throws Exception {
        // Must come before preGetPhoneNumber and showAuthorizePage; with an empty app id, the
        // tests show both answering code 1023 and no page opening.
        UNIShanYanSDK.Setup(app, "example-app-id");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance instance = new WXSDKInstance(page);
        UNIShanYanSDK login = new UNIShanYanSDK();
        login.mWXSDKInstance = instance;
        TestModule chat = new TestModule();
        chat.mWXSDKInstance = instance;

        UNIShanYanSDK.preGetPhoneNumber(print("preGetPhoneNumber"));
        login.showAuthorizePage(UNIOneKeyLoginUIStyle.login, print("showAuthorizePage ok"),
                print("showAuthorizePage fail"), print("showAuthorizePage other"));
        // The authorization page is started on the application, not on page, so its intent is
        // taken from shadowOf(app).
        tap(launch(shadowOf(app).getNextStartedActivity()), "手机号码一键登录");

        String json = "{\"CRM\":{\"avatar\":\"a.png\",\"mobile\":\"13800000000\",\"company\":\"ACME\",\"name\":\"Li\"},"
                + "\"goodsInfo\":\"g\",\"hint\":\"How can we help?\"}";
        // Granted before the entry screen opens; the next lines expect that screen to have already
        // started the chat page rather than wait on a permission answer.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.connect(json);
        // connect starts the entry screen for a result on page, the activity behind the shared
        // instance.
        Activity entry = launch(shadowOf(page).getNextStartedActivityForResult().intent);
        Activity chatPage = launch(shadowOf(entry).getNextStartedActivity());
        ViewGroup content = chatPage.findViewById(android.R.id.content);
        System.out.println("chat page shows: " + ((TextView) content.getChildAt(0)).getText());
        // Prints the stored message count, then empties it; the print that follows shows the
        // messagesize store after empty.
        chat.getsize(null, print("getsize"));
        chat.empty(null, print("empty"));
        System.out.println("empty -> messagesize now " + page.getSharedPreferences("messagesize", Context.MODE_PRIVATE).getAll());
        // Opens the io.dcloud.uniplugin entry screen directly, with the same JSON as its json
        // extra.
        launch(new Intent(app, io.dcloud.uniplugin.NativePageActivity.class).putExtra("json", json));

        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        Receiver receiver = new Receiver();
        receiver.setMessage(msg -> System.out.println("Receiver listener -> " + msg));
        broadcasts.registerReceiver(receiver, new IntentFilter("example.MESSAGE"));
        broadcasts.registerReceiver(new NetworkChangeReceiver(), new IntentFilter("example.NETWORK"));
        broadcasts.sendBroadcast(new Intent("example.MESSAGE").putExtra("msgContent", "hello"));
        // LocalBroadcastManager.sendBroadcast only queues delivery on the main looper, so the
        // looper is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        broadcasts.sendBroadcast(new Intent("example.NETWORK").putExtra("data", "wifi"));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        // Port 0 lets the system pick a free port; the URL below reads the chosen one back from
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "hello from 127.0.0.1".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        CountDownLatch done = new CountDownLatch(1);
        // Whichever way the request ends, any of the three callbacks counts the latch down once.
        SuperHttpUtil.OkHttpRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/", new SuperHttpUtil.OKHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                System.out.println("OkHttpRequest onSuccess -> " + result);
                done.countDown();
            }

            @Override
            public void onError(Exception e) {
                System.out.println("OkHttpRequest onError -> " + e);
                done.countDown();
            }

            @Override
            public void onError(int code) {
                System.out.println("OkHttpRequest onError -> " + code);
                done.countDown();
            }
        });
        // Waits in 20 ms slices and idles the main looper between them, so a callback posted to
        // the main thread can run while the test thread waits.
        while (!done.await(20, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);

        // Must be set before getInstance, whose store opens its database over this context.
        SdkConfig.context = app;
        LocalDataStore store = LocalDataStore.getInstance();
        store.saveUniqueId("example-unique-id");
        store.savePageInfo(new PageInfo("Home", "Splash", 1000, 2000, "Home page", "", "false"));
        // Cleared so the values printed below can only come from restoreConfig. mac is left alone;
        // per LocalDataStoreTest, restore fills it from the device when it is null.
        SdkConfig.uniqueId = SdkConfig.pageCurrentName = SdkConfig.pageTitle = null;
        store.restoreConfig();
        System.out.println("LocalDataStore restored -> unique id " + SdkConfig.uniqueId + ", page "
                + SdkConfig.pageCurrentName + " (" + SdkConfig.pageTitle + "), mac " + SdkConfig.mac);
    }
}
