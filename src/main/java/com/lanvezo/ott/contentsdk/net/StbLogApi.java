package com.lanvezo.ott.contentsdk.net;

import com.lanvezo.ott.contentsdk.bean.Result;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Set-top-box QoS log upload, below the LOG base URL.
 */
public interface StbLogApi {
    @FormUrlEncoded
    @POST("OttService/StbLog")
    Call<Result<String>> sendLog(
            @Field("TVID") String tvId,
            @Field("LogData") String postData
    );
}
