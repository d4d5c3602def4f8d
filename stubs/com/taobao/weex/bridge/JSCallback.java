// Stand-in for the uni-app/Weex host's JS callback: the host hands one in for each callback argument.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
