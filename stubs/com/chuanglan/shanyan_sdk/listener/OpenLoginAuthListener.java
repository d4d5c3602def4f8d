// Stand-in for the one-key login service's listener; see OneKeyLoginManager.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
