/*
 * Signs UTF-8 text with SHA256withRSA and returns the signature as Base64, and builds random
 * alphanumeric strings. sign rebuilds the RSA key from the static Base64 PKCS#8 string on every
 * call, so a change to that field applies to the next signature. Failures are logged and returned
 * as null.
 */
package com.melsanix.common.log;

import com.veldato.mdd.jni.sign.Base64Utils;
import com.melsanix.common.player.logic.common.LogUtil;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Random;

public class SignUtils {

    /**
     * Base64 of a PKCS#8-encoded RSA private key, decoded again on each getPrivateKey call.
     */
    public static String privateKey = "YOUR_PKCS8_PRIVATE_KEY_BASE64";

    //获取私钥
    public static PrivateKey getPrivateKey() {
        PrivateKey privateKey = null;
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Utils.getDecoder().decode(SignUtils.privateKey));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            privateKey = keyFactory.generatePrivate(keySpec);
        } catch (Exception e) {
            LogUtil.e("获取私钥异常：{}", e);
        }
        // Null when decoding or key generation throws; the exception is only logged.
        return privateKey;
    }

    public static String randomStrGenerate(int length) {
        String str = "";
        for (int i = 0; i < length; i++) {
            // Each position takes one of the 62 listed characters, so length 16 gives 16
            // characters, while zero or negative gives an empty string.
            str = str + "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(new Random().nextInt(62));
        }
        return str;
    }

    public static String randomStrGenerate() {
        return randomStrGenerate(16);
    }

    public static String sign(String payload) {
        String buttSign = null;
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(getPrivateKey());
            signature.update(payload.getBytes("UTF-8"));
            byte[] binarySign = signature.sign();
            buttSign = Base64Utils.getEncoder().encodeToString(binarySign);
        } catch (Exception e) {
            LogUtil.e("签名异常：{}", e);
        }
        // Null if any step throws, such as a null payload or a key that failed to load.
        return buttSign;
    }

}
