package com.zalnera.qos.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Base64 in the static form QosReporter and OnlineDataMiningHandler call, over the package's Base64Coder. */
public class Base64 {
    private static final Base64Codec CODER = new Base64Coder();

    public static byte[] encode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            CODER.encode(data, 0, data.length, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
