// Stand-in for the customer-service chat SDK (not rebuilt; its server is not reached): its account set-up. It answers 0 when a server address is configured, -1 otherwise.
package com.quavenia.ui;

import android.content.Context;
import android.text.TextUtils;

import com.quavenia.im.chat.manager.JXImManager;

public class JXAccountHelper {
    private static final JXAccountHelper INSTANCE = new JXAccountHelper();

    public interface OnInitMcsRequestCallback {
        void onInitMcsResult(int code);
    }

    public static JXAccountHelper getInstance() {
        return INSTANCE;
    }

    public void initMcsRequest(Context context, OnInitMcsRequestCallback callback) {
        boolean configured = !TextUtils.isEmpty(JXImManager.Config.getInstance().getServerAddress().ip);
        callback.onInitMcsResult(configured ? 0 : -1);
    }
}
