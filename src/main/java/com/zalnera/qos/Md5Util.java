/*
 * Produces lowercase hexadecimal MD5 digests of strings, encoded as UTF-8, or of byte arrays, and
 * holds the host and page name that QosReporter uses to build its report URL. Failures are logged
 * and returned as null.
 */
package com.zalnera.qos;

import android.text.TextUtils;

import com.zalnera.qos.utils.LogUtil2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String host;
    public static String pageName = "smart";

    public static String byteToHex(byte bByte) {
        // Maps the signed byte to 0..255, e.g. -1 becomes 127 + 128 = 255 and yields "ff"; values
        // below 16 get a leading zero so every byte gives exactly two characters.
        int iRet = (bByte & 0x7f) + (bByte < 0 ? 128 : 0);
        return (iRet < 16 ? "0" : "") + Integer.toHexString(iRet).toLowerCase();
    }

    public static String md5(String s) {
        // Null or empty input returns null instead of a digest.
        if(TextUtils.isEmpty(s)){
            return null;
        }
        String ret=null;
        try {
            ret=md5(s.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LogUtil2.log(e.toString(), e);
        }
        return ret;
    }


    // MD5为32个字符
    public static String md5(byte[] b) {
        try {
            // 获取md5加密对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuffer buffer = new StringBuffer();
            md.update(b); // 处理加密字符串
            byte temp[] = md.digest();
            int i;
            for (i = 0; i < temp.length; i++) {
                buffer.append(byteToHex(temp[i]));
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            LogUtil2.log(e.toString(), e);
            return null;
        }
    }
}
