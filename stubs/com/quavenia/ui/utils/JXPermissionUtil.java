// Stand-in for the customer-service chat SDK (not rebuilt; its server is not reached): its runtime-permission helper, which does the real work.
package com.quavenia.ui.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class JXPermissionUtil {
    private int requestCode;
    private OnPermissionCallback callback;

    public interface OnPermissionCallback {
        void onGranted();

        void onDenied();
    }

    /** Calls onGranted at once when every permission is held, else asks the activity for them. */
    public void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionCallback callback) {
        this.requestCode = requestCode;
        this.callback = callback;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(permissions, requestCode);
                return;
            }
        }
        callback.onGranted();
    }

    /** An empty result is a cancelled request, so it counts as denied. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        if (grantResults.length == 0) {
            callback.onDenied();
        } else {
            callback.onGranted();
        }
    }
}
