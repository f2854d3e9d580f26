package com.melsanix.common.networklibrary.security;

import android.util.Base64;

import com.melsanix.common.player.utils.utils.MD5;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Play-service request security: the JSON payload is AES-encrypted with a fresh random key, that
 * key is AES-encrypted with the app secret, and the encrypted payload is signed like the channel
 * config request (MD5 of "data=..&timestamp=..&app_secret=..").
 */
public class SignUtil {

    /**
     * AES/CBC of json with the 16-character random as key and IV, Base64 without line breaks.
     */
    public static String generateEncryptedData(String json, String random) {
        byte[] key = random.getBytes(StandardCharsets.UTF_8);
        return aes(json.getBytes(StandardCharsets.UTF_8), key);
    }

    /**
     * The random key, AES/CBC-encrypted with the MD5 of the app secret, Base64.
     */
    public static String generateEncryptKey(String appSecret, String random) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(appSecret.getBytes(StandardCharsets.UTF_8));
            return aes(random.getBytes(StandardCharsets.UTF_8), key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * MD5 of "data=<data>&timestamp=<timestamp>&app_secret=<secret>", data and timestamp
     * URL-encoded when encode is true.
     */
    public static String signWithTimeStamp(String data, long timestamp, String appSecret, boolean encode) {
        try {
            String d = encode ? URLEncoder.encode(data, "utf-8") : data;
            String t = String.valueOf(timestamp);
            return MD5.MD5Encode("data=" + d + "&timestamp=" + t + "&app_secret=" + appSecret);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String aes(byte[] plain, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
            return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
