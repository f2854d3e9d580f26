package com.ixraren.account.transaction;

import android.graphics.Bitmap;

/** A login QR picture and the qrid it stands for. */
public class BitMapResult {
    public Bitmap qr;
    public String qrid;
}
