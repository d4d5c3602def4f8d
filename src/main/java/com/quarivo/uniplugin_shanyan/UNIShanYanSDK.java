/*
 * Weex module that exposes the one-key login SDK to JavaScript. Setup initializes the SDK and
 * prefetches phone info. preGetPhoneNumber repeats the prefetch and reports the outcome to JS.
 * showAuthorizePage builds the themed page and opens it. The static context is handed to
 * UNIScreenUtils, which the UI configuration reads for all dp and centering math, so it is
 * refreshed before any theme is built. Results reach JS as maps holding code and result.
 */
package com.quarivo.uniplugin_shanyan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class UNIShanYanSDK extends WXModule {

    /**
     * Static so that Setup and static methods can share it. Assigned from the calling instance's
     * context whenever showAuthorizePage is called from another one.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * SDK初始化
     *
     * @param application Application 应用上下文
     */
    public static void Setup(Context application, String appId) {
        // Initialization is asynchronous. The prefetch below runs only from the callback, after
        // init reports its status.
        OneKeyLoginManager.getInstance().init(application, appId, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {

                // 1022 is treated as init success and starts the prefetch. Any other code is only
                // logged, so no JS callback learns of it.
                if (code == 1022) {
                    //预获取手机号码
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                        @Override
                        public void getPhoneInfoStatus(int code, String result) {
                            //拉起授权页前需要调用预取号接口
                            Log.d("SY_result - 预获取 = ", result);
                        }
                    });

                } else {
                    //SDK初始化失败
                    Log.d("SY_result - 初始化 = ", result);
                }
            }
        });
    }

    /**
     * Runs on the UI thread. The callback is invoked once, when the SDK reports the prefetch
     * status.
     */
    @JSMethod(uiThread = true)
    public static void preGetPhoneNumber(final JSCallback onDidEndGetPhoneCallback) {

        //预获取手机号码
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                Map<String, Object> _resp = new HashMap<>();
                // A prefetch success code of 1022 is reported as 1000, matching the success code
                // of the login flow. For example, SDK 1022 reaches JS as 1000, and 1023 passes
                // through unchanged.
                _resp.put("code", code == 1022 ? 1000 : code);
                _resp.put("result", result);

                try {
                    Log.d("预取号", "getPhoneInfoStatus: " + code + " " + result);
                    // Any exception from the JS bridge is caught and printed, so it does not
                    // propagate back into the SDK listener.
                    onDidEndGetPhoneCallback.invoke(_resp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 拉起授权页
     */
    @JSMethod(uiThread = false)
    public void showAuthorizePage(UNIOneKeyLoginUIStyle uiStyle,
                                  final JSCallback onDidEndAuthdCallback,
                                  final JSCallback onDidFailureAuthCallback,
                                  final JSCallback onOtherButtonHandlerCallback) {

        // The context is taken again when the call comes from another Weex instance, so a page
        // is never built on an earlier, possibly destroyed, activity.
        if (context != mWXSDKInstance.getContext()) {
            context = mWXSDKInstance.getContext();
            // UNIShanYanUIConfigure sizes and centers its views through UNIScreenUtils, so it must
            // measure the same context that is about to host the page.
            UNIScreenUtils.shared().SetContext(UNIShanYanSDK.context);
        }

        // A new configuration is built on each call, so the other-button handler is bound to this
        // call's callback.
        UNIShanYanUIConfigure uiConfigure = new UNIShanYanUIConfigure(onOtherButtonHandlerCallback);
        uiConfigure.context = context;

        // The theme is set before openLoginAuth so that the page opened below uses it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(uiConfigure.setUpUIStyleForUIType(uiStyle));

        //拉起授权页
        OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {

                // 1000 means the page opened, and nothing is sent to JS for it. Only failure codes
                // reach onDidFailureAuthCallback here.
                if (code != 1000) {
                    //拉起授权页错误返回码
                    Map<String, Object> _resp = new HashMap<String, Object>();
                    _resp.put("code", code);
                    _resp.put("result", result);

                    onDidFailureAuthCallback.invoke(_resp);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {

                Map<String, Object> _resp = new HashMap<String, Object>();
                _resp.put("code", code);
                _resp.put("result", result);
                _resp.put("platform", "android");

                if (code == 1000) {
                    // On success, result is parsed as JSON and its token field is copied out,
                    // while the raw result string stays in the map as well.
                    _resp.put("token", ((Map<String, Object>) JSON.parse(result)).get("token"));
                    onDidEndAuthdCallback.invoke(_resp);
                } else if (code == 1011) {
                    // A code of 1011 goes to the success callback with the code unchanged, so JS
                    // tells it apart by code. Its result text is replaced with a fixed message
                    // meaning "user cancelled".
                    _resp.put("result", "用户取消");
                    onDidEndAuthdCallback.invoke(_resp);
                } else {
                    // All other codes go to the failure callback, and the map also carries the
                    // platform field.
                    onDidFailureAuthCallback.invoke(_resp);
                }
            }
        });
    }
}
