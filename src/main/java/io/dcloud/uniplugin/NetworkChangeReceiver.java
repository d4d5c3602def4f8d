/*
 * Shows a short toast with the "data" string extra of each broadcast it receives, printing
 * "received:null" when that extra is absent.
 */
package io.dcloud.uniplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "received:" +
                intent.getStringExtra("data"), Toast.LENGTH_SHORT).show();
    }
}
