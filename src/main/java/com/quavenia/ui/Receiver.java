/*
 * Shows each broadcast's "msgContent" extra in a toast, then passes " world" to the Message
 * callback. setMessage must be called before any broadcast arrives.
 */
package com.quavenia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class Receiver extends BroadcastReceiver {

    private Message message;

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context,"收到信息:"+intent.getStringExtra("msgContent"), Toast.LENGTH_LONG).show();
        message.getMsg(" world");
    }

    public interface Message{
        void getMsg(String msg);
    }

    public void setMessage(Message message){
        this.message = message;

    }
}
