package com.ixraren.protocols.utils.apache.common.codec.digest;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** HMAC digests as hex strings (the SDK's copy of commons-codec's HmacUtils, the member it calls). */
public class HmacUtils {
    public static String hmacSha1Hex(String key, String valueToDigest) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(valueToDigest.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
