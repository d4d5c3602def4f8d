// Stand-in for the one-key login service's listener; see OneKeyLoginManager.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
