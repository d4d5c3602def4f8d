/*
 * Exposes JavaScript methods to Weex pages. connect resets the "messagesize" count and opens
 * NativePageActivity with the page's JSON. getsize reports that count and empty clears it; both
 * only act when the instance context is an Activity.
 */
package com.quavenia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * 测试module
 */
public class TestModule extends WXModule{

    /**
     * Request code used when connect starts NativePageActivity for a result.
     */
    public static int REQUEST_CODE = 1000;


    @JSMethod(uiThread = true)
    public void login(String json) {


    }




    @JSMethod(uiThread = true)
    public void connect(String json) {
        SharedPreferences sharedPreferences = mWXSDKInstance.getContext().getSharedPreferences("messagesize",Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("size",0).commit();
        Intent intent = new Intent(mWXSDKInstance.getContext(),NativePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("json",json);
        intent.putExtras(bundle);
        ((Activity)mWXSDKInstance.getContext()).startActivityForResult(intent,REQUEST_CODE);
    }

    @JSMethod(uiThread = true)
    public void getsize(JSONObject object, JSCallback callback){

        Context context = mWXSDKInstance.getContext();

        if(context instanceof Activity){
            SharedPreferences sharedPreferences = mWXSDKInstance.getContext().getSharedPreferences("messagesize",Context.MODE_PRIVATE);
            int size = sharedPreferences.getInt("size",0);
            // A positive count is passed as an int, and zero or a missing count is passed as the
            // string "0". invokeAndKeepAlive leaves the callback usable for later calls.
            if(size>0){
                callback.invokeAndKeepAlive(size);
            }else {
                callback.invokeAndKeepAlive("0");
            }
        }
    }

    @JSMethod(uiThread = true)
    public void empty(JSONObject object, JSCallback callback){

        Context context = mWXSDKInstance.getContext();

        if(context instanceof Activity){
            SharedPreferences sharedPreferences = mWXSDKInstance.getContext().getSharedPreferences("messagesize",Context.MODE_PRIVATE);
            sharedPreferences.edit().clear().commit();
        }
    }
}
