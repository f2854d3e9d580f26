/*
 * Computes MD5 digests as 32-character lowercase hex. A string is hashed from its bytes in the
 * platform default charset, and a file is streamed in 10 MB chunks. The string method returns null
 * if MD5 is unavailable; the file method returns "" for a null or missing file or on failure.
 */
package com.dalsaria.zenith.library.provider.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {

  private static final String TAG = MD5Util.class.getSimpleName();

  private MD5Util() {
  }

  /**
   * 使用MD5算法加密
   *
   * @param info 需要加密的信息
   * @return 返回加密后的信息
   */
  public static String md5(String info) {
    String resultString = null;

    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      // getBytes() uses the platform default charset, so the same text can hash differently where
      // that charset differs.
      md.update(info.getBytes());
      byte[] resultByte = md.digest();

      StringBuffer stringBuffer = new StringBuffer("");

      for (int i = 0; i < resultByte.length; i++) {
        int j = resultByte[i];

        // Bytes are signed, so adding 256 maps -128..-1 to 128..255. For example, -1 becomes 255,
        // written "ff".
        if (j < 0) {
          j += 256;
        }

        // Pads single hex digits, so 10 becomes "0a" and every byte takes two characters.
        if (j < 16) {
          stringBuffer.append('0');
        }

        stringBuffer.append(Integer.toHexString(j));
      }

      resultString = stringBuffer.toString();
    } catch (NoSuchAlgorithmException e) {
    }

    return resultString;
  }

  /**
   * 获取文件MD5校验码
   *
   * @param file 文件
   * @return 文件的MD5校验码
   */
  public static String getFileMd5(File file) {
    MessageDigest messageDigest = null;
    RandomAccessFile randomAccessFile = null;
    try {
      messageDigest = MessageDigest.getInstance("MD5");
      if (file == null || !file.exists()) {
        return "";
      }
      randomAccessFile = new RandomAccessFile(file, "r");

      // Each call allocates a 10 MB buffer, and read fills up to that much per pass.
      byte[] bytes = new byte[10 * 1024 * 1024];

      int len = -1;
      while ((len = randomAccessFile.read(bytes)) != -1) {
        messageDigest.update(bytes, 0, len);
      }

      // Signum 1 reads the digest as a positive number. toString(16) drops leading zeros, which
      // the loop below restores to reach 32 characters.
      BigInteger bigInteger = new BigInteger(1, messageDigest.digest());
      String md5 = bigInteger.toString(16);

      while (md5.length() < 32) {
        md5 = "0" + md5;
      }

      return md5;
    } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
      noSuchAlgorithmException.printStackTrace();
    } catch (IOException ioException) {
      ioException.printStackTrace();
    } finally {
      if (randomAccessFile != null) {
        try {
          randomAccessFile.close();
        } catch (IOException ioException) {
          ioException.printStackTrace();
        }
      }
    }

    return "";
  }
}
