/*
 * Declares Base64 decoding from a byte range or a String, and encoding of a byte range, each
 * writing to an OutputStream and returning a count.
 */
package com.zalnera.qos.utils;

import java.io.IOException;
import java.io.OutputStream;

public interface Base64Codec {
    int decode(byte[] data, int offset, int length, OutputStream out) throws IOException;

    int decodeString(String data, OutputStream out) throws IOException;

    int encode(byte[] data, int offset, int length, OutputStream out) throws IOException;
}
