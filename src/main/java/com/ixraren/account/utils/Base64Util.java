/*
 * Wraps the shared Base64Encoder to turn a Base64 string into a byte array, rethrowing stream
 * failures unchecked.
 */
package com.ixraren.account.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Util {

	public final static Base64Encoder decoder = new Base64Encoder();

	public static byte[] decode(String edata) {
		// This only sizes the buffer; e.g. 8 characters reserve 6 bytes, although padding can make
		// the result shorter.
		int estimatedDecodedLength = (edata.length() / 4) * 3;
		ByteArrayOutputStream bOut = new ByteArrayOutputStream(
				estimatedDecodedLength);
		try {
			decoder.decode(edata, bOut);
		} catch (IOException e) {
			throw new RuntimeException("exception decoding base64 string: " + e);
		}
		return bOut.toByteArray();
	}
}
