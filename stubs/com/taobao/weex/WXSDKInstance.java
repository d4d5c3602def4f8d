// Stand-in for the uni-app/Weex host's page instance: the host builds one on the page's Context and
// hands it to each module in mWXSDKInstance. Not the real runtime.
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
