/*
 * Sends local broadcasts to the two receivers and reads the toast each one shows.
 */
package com.quavenia.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import io.dcloud.uniplugin.NetworkChangeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
    private final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());

    /**
     * sendBroadcast only queues delivery on the main looper; idling the looper runs the receiver
     * before the test checks the toast.
     */
    private void send(Intent intent) {
        broadcasts.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void receiverToastsTheMessageAndTellsItsListener() {
        List<String> heard = new ArrayList<>();
        Receiver receiver = new Receiver();
        receiver.setMessage(heard::add);
        broadcasts.registerReceiver(receiver, new IntentFilter("chat.MESSAGE"));
        send(new Intent("chat.MESSAGE").putExtra("msgContent", "hello"));
        // The toast prefixes the msgContent extra, and the listener is expected to have heard "
        // world" once.
        assertEquals("收到信息:hello", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(" world"), heard);
    }

    @Test
    public void networkChangeReceiverToastsItsData() {
        broadcasts.registerReceiver(new NetworkChangeReceiver(), new IntentFilter("net.CHANGE"));
        send(new Intent("net.CHANGE").putExtra("data", "wifi"));
        assertEquals("received:wifi", ShadowToast.getTextOfLatestToast());
        // Without a data extra, the toast shows the text null.
        send(new Intent("net.CHANGE"));
        assertEquals("received:null", ShadowToast.getTextOfLatestToast());
    }
}
