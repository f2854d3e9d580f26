/*
 * Decrypts Base64-encoded Triple-DES CBC ciphertext into UTF-8 text. The static initializer loads
 * a native library and takes the default key and hex IV strings from its two native methods.
 * decryptWithDefaultKey converts that IV from hex and calls decryptDesCbc. decryptDesCbc
 * Base64-decodes the input, builds the key through KeyDecoder, chooses the IV and runs the cipher.
 * Checked exceptions are rethrown unchanged through sneakyThrow.
 */
package com.ixraren.account.utils;

import java.security.InvalidParameterException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 解密工具类
 */
public class ThreeDESUtil {

	static {
		// The library must be loaded before the native getters run; this happens once, when the
		// class is first initialized, and a load failure leaves the class unusable.
		System.loadLibrary("account-libso");
		secretKey = getKeyFromJNI();
		ivKey = getIVKeyFromJNI();
	}

	public static final String secretKey;
	public static final String ivKey;

	/**
	 * This IV is used only when decryptDesCbc receives a zero-length IV array.
	 */
	public static final byte[] defaultIv = { 1, 2, 3, 4, 5, 6, 7, 8 };// iv向量为固定的

	/**
	 * 十六进制字符表
	 */
	public static final char[] hexDigits = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * 解密,使用默认密钥
	 * 
	 * @param src
	 *            待解密数据
	 * @param sourceType
	 *            必须大于 0
	 * @return String 解密后的数据
	 */
	public static String decryptWithDefaultKey(String src, int sourceType) {
		// sourceType is only validated: 0 or any negative value throws, and it plays no further
		// part in decryption.
		if (sourceType <= 0) {
			throw new InvalidParameterException();
		}

		byte[] iv = hexStringToBytes(ivKey);
		return decryptDesCbc(src, secretKey, iv);
	}

	public static byte[] decodeBase64(String edata) {
		byte[] bytes = Base64Util.decode(edata);
		return bytes;
	}

	/**
	 * 十六进制字符串转字节数组，长度必须为偶数
	 * 
	 * @param hexString
	 * @return byte[]
	 */
	public static byte[] hexStringToBytes(String hexString) {
		if ((hexString.length() % 2) != 0) {
			throw new IllegalArgumentException();
		}

		char[] chars = hexString.toCharArray();

		byte[] bytes = new byte[hexString.length() / 2];

		int byteCount = 0;
		for (int i = 0; i < chars.length; i += 2) {
			// Each pair of hex digits forms one byte; "0A1F" gives {10, 31}, and "FF" gives 255,
			// stored as -1. Odd length throws IllegalArgumentException, and non-hex characters
			// throw NumberFormatException.
			int newInt = Integer.parseInt("" + chars[i] + chars[i + 1], 16) & 0xff;
			byte newByte = new Integer(newInt).byteValue();
			bytes[byteCount] = newByte;
			byteCount++;
		}
		return bytes;
	}

	/**
	 * 将密钥转换为 SecretKey
	 * 
	 * @param secretKeyStr
	 * @return Key
	 */
	public static Key createDesedeKey(String secretKeyStr) {

		try {
			byte[] input = KeyDecoder.decode(secretKeyStr);
			// DESedeKeySpec needs at least 24 key bytes; a shorter key throws InvalidKeyException,
			// which is rethrown as is.
			DESedeKeySpec keySpec = new DESedeKeySpec(input);
			SecretKeyFactory secretFactory = SecretKeyFactory
					.getInstance("DESede");
			return secretFactory.generateSecret(keySpec);
		} catch (Exception localException) {
			throw sneakyThrow(localException);
		}
	}

	/**
	 * 将byte[]向量转换为IvParameterSpec
	 * 
	 * @param ivByte
	 * @return IvParameterSpec
	 */
	public static IvParameterSpec createIvSpec(byte[] ivByte) {
		return new IvParameterSpec(ivByte);
	}

	/**
	 * 解密功能
	 * 
	 * @param src
	 * @param key
	 * @param ivdata
	 * @return String
	 */
	public static String decryptDesCbc(String src, String key, byte[] ivdata) {
		try {
			byte[] srcbyte = decodeBase64(src);
			Key deskey = createDesedeKey(key);
			IvParameterSpec iv = null;
			// A null ivdata throws NullPointerException here, and the catch below rethrows it.
			if (ivdata.length == 0) {
				iv = createIvSpec(defaultIv);
			} else {
				iv = createIvSpec(ivdata);
			}

			Cipher cipher = Cipher.getInstance("DESede" + "/CBC" + "/PKCS5Padding");

			cipher.init(getDecryptMode(), deskey, iv);

			// doFinal also strips PKCS5 padding; a wrong key or IV typically surfaces as
			// BadPaddingException.
			srcbyte = cipher.doFinal(srcbyte);
			return new String(srcbyte, "UTF-8");
		} catch (Exception localException) {
			throw sneakyThrow(localException);
		}
	}

	public static int getDecryptMode() {
		return Cipher.DECRYPT_MODE;
	}

	public static native String getKeyFromJNI();

	public static native String getIVKeyFromJNI();

	/**
	 * 不声明受检异常，原样抛出
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// The cast to T is unchecked, so the original exception is thrown as is without being
		// declared; callers write "throw sneakyThrow(...)" so their method needs no return
		// afterwards.
		throw (T) throwable;
	}
}
