package com.dalsaria.zenith.library.util.des;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES (CBC, PKCS5 padding) of the game server's protocol: each request parameter is sent as the
 * Base64 text of its cipher, and the server's answers come back the same way.
 */
public class ZenithDesHelper {
    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    private final String key;
    private final byte[] iv;

    public ZenithDesHelper(String key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec(iv, 0, 8));
        return cipher;
    }

    /** The Base64 text of value's cipher; null for null. */
    public String encode(String value) throws Exception {
        if (value == null) {
            return null;
        }
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** The plain bytes of a Base64 cipher text; null when it is not one. */
    public byte[] decode(byte[] data) {
        try {
            return cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.DEFAULT));
        } catch (Exception e) {
            return null;
        }
    }
}
