package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import android.graphics.Bitmap;

/**
 * A QR code drawn on the device and the address it holds.
 */
public class ZenithQRCodeComb {
    private Bitmap qrBitmap;
    private String qrContent;

    public ZenithQRCodeComb(Bitmap qrBitmap, String qrContent) {
        this.qrBitmap = qrBitmap;
        this.qrContent = qrContent;
    }

    public Bitmap getQrBitmap() {
        return qrBitmap;
    }

    public String getQrContent() {
        return qrContent;
    }
}
