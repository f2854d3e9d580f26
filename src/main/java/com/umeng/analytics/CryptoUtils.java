/*
 * Static helpers for hex conversion, MD5 hashing, AES encryption and a randomized delay.
 * hexToBytes and bytesToHex round-trip even-length hex text up to letter case, since output is
 * lowercase. encryptAes and decryptAes share one fixed IV, so decryption reverses encryption when
 * given the same key. No state is kept besides that IV.
 */
package com.umeng.analytics;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import u.aly.SdkLog;

public class CryptoUtils
{
  /**
   * 16 bytes, the AES block size; both cipher methods depend on it, so changing it breaks
   * decryption of earlier output.
   */
  private static final byte[] IV = { 10, 1, 11, 5, 4, 15, 7, 9, 23, 3, 1, 6, 8, 12, 13, 91 };

  /**
   * Null or odd-length input returns null. Each pair of hex digits becomes one byte, so "0aff"
   * gives {10, -1} because 255 wraps on the byte cast; a non-hex pair throws
   * NumberFormatException.
   */
  public static byte[] hexToBytes(String bytes)
  {
    byte[] ret;
    if (bytes == null)
    {
      ret = null;
    }
    else
    {
      int len = bytes.length();
      if (len % 2 != 0)
      {
        ret = null;
      }
      else
      {
        ret = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
          ret[(i / 2)] = ((byte)Integer.valueOf(bytes.substring(i, i + 2), 16).intValue());
        }
      }
    }
    return ret;
  }

  public static String bytesToHex(byte[] bytes)
  {
    String ret;
    if (bytes == null)
    {
      ret = null;
    }
    else
    {
      StringBuffer md5StrBuff = new StringBuffer();
      for (int i = 0; i < bytes.length; i++) {
        // %02X prints a Byte unsigned in two digits, so -1 becomes FF and 10 becomes 0A before
        // lowercasing.
        md5StrBuff.append(String.format("%02X", new Object[] { Byte.valueOf(bytes[i]) }));
      }
      ret = md5StrBuff.toString().toLowerCase(Locale.US);
    }
    return ret;
  }

  /**
   * Returns the 16-byte digest, or null after printing the stack trace if anything throws.
   */
  public static byte[] md5(byte[] source)
  {
    byte[] ret = null;
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.reset();
      digest.update(source);
      ret = digest.digest();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return ret;
  }

  public static byte[] encryptAes(byte[] source, byte[] aesKey)
    throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    // Mode 1 is Cipher.ENCRYPT_MODE; aesKey must be 16, 24 or 32 bytes or init throws
    // InvalidKeyException.
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
    cipher.init(1, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(IV));

    return cipher.doFinal(source);
  }

  /**
   * decodedKey is the ciphertext here; mode 2 is Cipher.DECRYPT_MODE, and a wrong key or damaged
   * input usually surfaces as BadPaddingException.
   */
  public static byte[] decryptAes(byte[] decodedKey, byte[] aesKey)
    throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
    cipher.init(2, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(IV));

    return cipher.doFinal(decodedKey);
  }

  /**
   * Returns a delay in milliseconds. About one call in a thousand takes it from the two characters
   * at index 9 and 10 of signature; otherwise it picks from 0 to threshold - 1, and threshold must
   * be positive or nextInt throws.
   */
  public static int randomWithSignature(int threshold, String signature)
  {
    int delay;
    if (new Random().nextFloat() < 0.001)
    {
      // Null is only logged; the substring call then throws and the catch sets i to 0, as it does
      // for a too-short or non-hex signature.
      if (signature == null) {
        SdkLog.log("--->", "null signature..");
      }
      int i;
      try
      {
        i = Integer.parseInt(signature.substring(9, 11), 16);
      }
      catch (Exception e)
      {
        i = 0;
      }
      // Setting 0x80 keeps hex digits 00 to ff in 128 to 255: "3c" gives 60 | 128 = 188, so 188000
      // ms, and i = 0 gives 128000.
      delay = 1000 * (i | 0x80);
    }
    else
    {
      delay = new Random().nextInt(threshold);
      // Values in the 128000 to 255000 band of the rare path become 127000, so the two paths do
      // not overlap.
      if ((delay <= 255000) && (delay >= 128000)) {
        delay = 127000;
      }
    }
    return delay;
  }
}
