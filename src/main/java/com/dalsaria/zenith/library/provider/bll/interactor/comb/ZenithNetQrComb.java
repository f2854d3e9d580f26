package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNetLoginQr;

/**
 * The server's login QR and the address of the QR drawn on the device.
 */
public class ZenithNetQrComb {
    private ZenithNetLoginQr zenithNetLoginQr;
    private String qrContentUrl;

    public ZenithNetLoginQr getZenithNetLoginQr() {
        return zenithNetLoginQr;
    }

    public void setZenithNetLoginQr(ZenithNetLoginQr zenithNetLoginQr) {
        this.zenithNetLoginQr = zenithNetLoginQr;
    }

    public String getQrContentUrl() {
        return qrContentUrl;
    }

    public void setQrContentUrl(String qrContentUrl) {
        this.qrContentUrl = qrContentUrl;
    }
}
