/*
 * Singleton that computes MD5 as 32-character lowercase hex for a UTF-8 string, a file streamed in
 * 10 MB chunks, or a byte array. Every Throwable is caught. The string form then returns null; the
 * file and array forms return "", which is also what the file form returns for a null or missing
 * file.
 */
package com.dalsaria.zenith.library.provider.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class ZenithEutheniaMD5Util {

  private static final String TAG = ZenithEutheniaMD5Util.class.getSimpleName();


  /**
   * The nested class is initialised on the first getInstance call, and JVM class initialisation
   * makes that lazy creation happen once, even across threads.
   */
  static class Holder {

    private static ZenithEutheniaMD5Util instance = new ZenithEutheniaMD5Util();

    private Holder() {
    }
  }


  /**
   * 构造方法
   */
  private ZenithEutheniaMD5Util() {
  }


  public static ZenithEutheniaMD5Util getInstance() {
    return Holder.instance;
  }


  /**
   * 使用MD5算法加密
   *
   * @param info 需要加密的信息
   * @return 返回加密后的信息
   */
  public final String md5(String info) {
    // Stays null if anything throws, including a null info.
    String resultString = null;

    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      // UTF-8 is fixed, so the hash does not depend on the platform default charset.
      md.update(info.getBytes("UTF-8"));
      byte[] resultByte = md.digest();

      StringBuilder stringBuffer = new StringBuilder("");

      for (int i = 0; i < resultByte.length; i++) {
        int j = resultByte[i];

        // Maps a signed byte to 0..255, and the next step pads values below 16. For example, -16
        // becomes 240 ("f0") and 5 becomes "05".
        if (j < 0) {
          j += 256;
        }

        if (j < 16) {
          stringBuffer.append('0');
        }

        stringBuffer.append(Integer.toHexString(j));
      }

      resultString = stringBuffer.toString();
    } catch (Throwable e) {
    }

    return resultString;
  }


  /**
   * 获取文件MD5校验码
   *
   * @param file 文件
   * @return 文件的MD5校验码
   */
  public final String md5(File file) {
    MessageDigest messageDigest = null;
    RandomAccessFile randomAccessFile = null;
    try {
      messageDigest = MessageDigest.getInstance("MD5");
      // A null or missing file yields "" before anything is opened.
      if (file == null || !file.exists()) {
        return "";
      }
      randomAccessFile = new RandomAccessFile(file, "r");

      byte[] bytes = new byte[10 * 1024 * 1024];

      int len = -1;
      while ((len = randomAccessFile.read(bytes)) != -1) {
        messageDigest.update(bytes, 0, len);
      }

      // toString(16) drops leading zeros, so the loop left-pads back to the 32 hex characters of a
      // 16-byte digest.
      BigInteger bigInteger = new BigInteger(1, messageDigest.digest());
      String md5 = bigInteger.toString(16);

      while (md5.length() < 32) {
        md5 = "0" + md5;
      }

      return md5;
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      if (randomAccessFile != null) {
        try {
          randomAccessFile.close();
        } catch (IOException e) {
        }
      }
    }

    return "";
  }


  /**
   * 获取字节数组MD5校验码
   *
   * @param bytes 字节数组
   * @return 字节数组的MD5校验码
   */
  public final String md5(byte[] bytes) {
    MessageDigest messageDigest = null;
    String md5 = "";

    try {
      messageDigest = MessageDigest.getInstance("MD5");
      // Hashes the whole array. An empty array gives the MD5 of empty input, while a null array
      // throws and is caught, so "" is returned.
      messageDigest.update(bytes, 0, bytes.length);

      BigInteger bigInteger = new BigInteger(1, messageDigest.digest());
      md5 = bigInteger.toString(16);

      while (md5.length() < 32) {
        md5 = "0" + md5;
      }
    } catch (Throwable throwable) {
    }

    return md5;
  }
}
