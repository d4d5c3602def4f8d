// Stand-in for the uni-app/Weex host's module base class: the host sets mWXSDKInstance before it
// calls a module's JS methods. Not the real runtime.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
