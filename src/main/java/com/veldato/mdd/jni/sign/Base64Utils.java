package com.veldato.mdd.jni.sign;

import android.util.Base64;

/**
 * Base64 in the shape of java.util.Base64 (which Android has from API 26 only), over
 * android.util.Base64 without line breaks.
 */
public class Base64Utils {

    public static Decoder getDecoder() {
        return new Decoder();
    }

    public static Encoder getEncoder() {
        return new Encoder();
    }

    public static class Decoder {
        public byte[] decode(String text) {
            return Base64.decode(text, Base64.NO_WRAP);
        }
    }

    public static class Encoder {
        public String encodeToString(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }
}
