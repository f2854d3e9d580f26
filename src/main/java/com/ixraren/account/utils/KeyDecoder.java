package com.ixraren.account.utils;

/** Turns the 3DES key string handed over by the native library into its key bytes (Base64). */
public class KeyDecoder {
    public static byte[] decode(String key) {
        return Base64Util.decode(key);
    }
}
