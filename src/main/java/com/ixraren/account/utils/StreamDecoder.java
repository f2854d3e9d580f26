/*
 * Contract for decoding a string into an output stream.
 */
package com.ixraren.account.utils;

import java.io.OutputStream;

/**
 * 流解码器
 */
public interface StreamDecoder 
{
    int decode(String data, OutputStream out);
}
