package com.ixraren.ott.pay.manager;

import android.graphics.Bitmap;

import org.json.JSONObject;

/** Receives a pay request's answer: a JSON reply, or the picture of a QR code. */
public interface PayRequestObserver {
    void dealWithRequestJsonResult(JSONObject json);

    void dealWithRequestFileResult(Bitmap pngbitmap);
}
