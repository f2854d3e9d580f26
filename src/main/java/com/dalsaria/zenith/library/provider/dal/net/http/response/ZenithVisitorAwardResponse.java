package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /user/visitinfo/: what the visitor has won.
 */
public class ZenithVisitorAwardResponse extends ZenithBaseHttpResponse {
    @SerializedName("account")
    private Float account;

    public Float getAccount() {
        return account;
    }

    public void setAccount(Float account) {
        this.account = account;
    }

    public float getAccount(float defValue) {
        return account == null ? defValue : account;
    }
}
