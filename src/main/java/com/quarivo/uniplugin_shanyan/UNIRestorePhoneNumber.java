/*
 * Retrofit interface that posts a form-encoded parameter map to the mobile-query endpoint and
 * returns the raw response body.
 */
package com.quarivo.uniplugin_shanyan;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface UNIRestorePhoneNumber {
    @POST("open/flashsdk/mobile-query")
    @FormUrlEncoded
    Call<ResponseBody> Restore(@FieldMap Map<String, Object> params);
}
