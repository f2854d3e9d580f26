package com.dalsaria.euthenia.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the ad requests. The validate keys come from the native euthenia-lib; without it the
 * callers' own fallbacks run.
 */
public final class AESUtil {

    public static native String getValidate(String key);

    public static native String getAdValidate(String key);

    /**
     * AES/ECB/PKCS5 of the UTF-8 text with the given key bytes, Base64 without line breaks.
     */
    public static String encrypt(byte[] key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
