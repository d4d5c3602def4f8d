// Stand-in for the one-key login sign-in service (not rebuilt): it keeps whether init succeeded,
// the page config and the login listener, and opens its own plain auth page, AuthPageActivity.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    /** Set by a successful init, null before. */
    private Context context;
    ShanYanUIConfig config = new ShanYanUIConfig.Builder().build();
    OneKeyLoginListener loginListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            this.context = null;
            listener.getInitStatus(1023, "init failed: appId is empty");
            return;
        }
        this.context = context.getApplicationContext();
        listener.getInitStatus(1022, "init success");
    }

    /**
     * Answers at once from the init state alone, unlike the real service, which asks the mobile
     * carrier over the network before it answers.
     */
    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (context == null) {
            listener.getPhoneInfoStatus(1023, "not initialised");
        } else {
            listener.getPhoneInfoStatus(1022, "phone info ready");
        }
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.config = config;
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (context == null) {
            openListener.getOpenLoginAuthStatus(1023, "not initialised");
            return;
        }
        this.loginListener = loginListener;
        context.startActivity(new Intent(context, AuthPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        openListener.getOpenLoginAuthStatus(1000, "auth page opened");
    }
}
