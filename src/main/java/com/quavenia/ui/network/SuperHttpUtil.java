/*
 * Runs an HTTP GET on a new thread with a fresh OkHttpClient each time. Only status 200 counts as
 * success: the body is read on the worker thread and onSuccess runs on the UI thread. Any other
 * status, for example 204, calls onError(int) with that code, and an IOException calls
 * onError(Exception). Both error callbacks run on the worker thread.
 */
package com.quavenia.ui.network;

import android.util.Log;

import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SuperHttpUtil {

    public static void OkHttpRequest(final String url, final OKHttpCallBack callBack) {
        new Thread() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    Log.e("状态吗", response.code() + "<<111>>");
                    if (response.code() == 200) {
                        final String mContent = response.body().string();
                        HttpUtils.runOnUiThread(new Runnable() {
                            public void run() {
                                //拿取内容
                                callBack.onSuccess(mContent);
                            }
                        });
                    } else {
                        response.close();
                        callBack.onError(response.code());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("OkHttpActivity", e.toString());
                    callBack.onError(e);
                }
            }
        }.start();
    }


    public interface OKHttpCallBack {
        void onSuccess(String result);

        void onError(Exception e);

        void onError(int e);
    }


}
