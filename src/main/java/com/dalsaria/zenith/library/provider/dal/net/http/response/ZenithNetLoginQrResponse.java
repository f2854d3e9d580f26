package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNetLoginQr;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login QR request.
 */
public class ZenithNetLoginQrResponse extends ZenithBaseHttpResponse {
    @SerializedName("data")
    private ZenithNetLoginQr netLoginQr;

    public ZenithNetLoginQr getNetLoginQr() {
        return netLoginQr;
    }

    public void setNetLoginQr(ZenithNetLoginQr netLoginQr) {
        this.netLoginQr = netLoginQr;
    }
}
