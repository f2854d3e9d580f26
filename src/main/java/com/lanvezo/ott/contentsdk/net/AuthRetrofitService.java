/*
 * Retrofit declarations for login, token renewal and logout, each a form-encoded POST of a
 * prebuilt field map. Paths are relative, so with a base URL ending in /aaa/ a login goes to
 * /aaa/OttService/SdkLogin; DataPuller builds this against the AAA base URL.
 */
package com.lanvezo.ott.contentsdk.net;

import com.lanvezo.ott.contentsdk.bean.LoginResp;
import com.lanvezo.ott.contentsdk.bean.LogoutResp;
import com.lanvezo.ott.contentsdk.bean.RenewTokenResp;
import com.lanvezo.ott.contentsdk.bean.Result;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthRetrofitService {
    @FormUrlEncoded
    @POST("OttService/SdkRenewToken")
    Call<Result<RenewTokenResp>> renewToken(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("OttService/SdkLogout")
    Call<Result<LogoutResp>> logout(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("OttService/SdkLogin")
    Call<Result<LoginResp>> login(
            @FieldMap Map<String, String> params
    );
}
