/*
 * Encrypts and decrypts byte arrays with DES under a key built from raw key bytes, and offers a
 * string decrypt that Base64-decodes its input and returns UTF-8 text. Each byte method rebuilds
 * its SecretKey through SecretKeyFactory on every call, so nothing is shared between calls and
 * they may be called in any order. The string decrypt expects Base64 text of ciphertext made under
 * the same key.
 */
package com.ixraren.protocols.utils;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 功能描述：DES加解密工具类
 */

public class DesUtil {

    /**
     * Used both as the key factory algorithm and as the cipher transformation, so the provider
     * picks its default mode and padding for DES.
     */
    public static final String DES = "DES";
    public static final String ENCODE = "utf-8";

    public static final String defaultKey = "abcxxxxx";
    public static final String TAG = "DesUtil";

    /**
     * 加密
     *
     * @param data    例如: “ID=1”
     * @param dataKey 例如: "key1"
     */
    public static byte[] encrypt(byte[] data, byte[] dataKey) throws Exception {
        // 生成一个可信任的随机数源
        SecureRandom randomSecretKey = new SecureRandom();
        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dk = new DESKeySpec(dataKey);
        // 创建一个密钥工厂,然后用它把DESKeySpec转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        // DESKeySpec reads only the first 8 key bytes and throws InvalidKeyException when fewer
        // are given; with a 16-byte key, bytes 8 to 15 are ignored.
        SecretKey securekey = keyFactory.generateSecret(dk);
        Cipher cipher = Cipher.getInstance(DES);
        // 用密钥初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, securekey, randomSecretKey);
        // The result is raw binary, so callers must encode it, for example as Base64, before
        // treating it as text.
        return cipher.doFinal(data);
    }

    /**
     * 解密方法
     */
    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec df = new DESKeySpec(key);
        // 创建一个密钥工厂,然后用它把DESKeySpec转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        SecretKey securekey = keyFactory.generateSecret(df);
        // Decryption only works with the same transformation as encrypt, which is why both methods
        // read the DES constant.
        Cipher cipher = Cipher.getInstance(DES);
        // 用密钥初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey);
        return cipher.doFinal(data);
    }

    /**
     * 解密
     */
    public static String decrypt(String data, String key) throws Exception {
        // The log runs before the null check, so a null data is logged as the text null.
        LogUtils.d(TAG,"decrypt Data="+data);
        if (data == null || key == null)
            return null;
        // Data is turned into bytes with ENCODE and then Base64-decoded; the key bytes are used as
        // they are, and the plain bytes are read back as UTF-8.
        return new String(decrypt(
                Base64.decode(data.getBytes(ENCODE), Base64.DEFAULT),
                key.getBytes(ENCODE)), ENCODE);
    }
}
