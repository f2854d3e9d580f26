package com.lanvezo.ott.contentsdk.net;

import com.lanvezo.ott.contentsdk.bean.Result;
import com.lanvezo.ott.contentsdk.bean.SdkAuthResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Play-service entitlement check, below the PS base URL; fields are the signed parameter map.
 */
public interface SdkAuthRetrofitService {
    @FormUrlEncoded
    @POST("OttService/SdkAuth")
    Call<Result<SdkAuthResp>> sdkAuth(
            @FieldMap Map<String, String> params
    );
}
