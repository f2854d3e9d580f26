/*
 * Static helpers for random strings, MD5 hex digests and day-level date formatting. They share no
 * state except the one SimpleDateFormat.
 */
package com.zenderex.logupdate;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

final public class Util {
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public static String getRandomString(int length) {  //length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        // Every character is drawn uniformly from the 62 characters; lowercasing the result then
        // folds letters together, so each letter comes out twice as often as each digit.
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString().toLowerCase();
    }

    /**
     * Returns 32 lowercase hex characters, or null if MD5 is unavailable.
     */
    public static String md5(String string) {
        byte[] hash;
        String result = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.update(string.getBytes());
            hash = messageDigest.digest();

            StringBuffer hex = new StringBuffer("");
            int b;
            for (int i = 0; i < hash.length; ++i) {
                b = hash[i];
                // Bytes are signed, so −1 becomes 255 and prints as "ff"; values below 16 get a
                // leading zero, so 10 prints as "0a".
                if (b < 0) {
                    b += 256;
                }

                if (b < 16) {
                    hex.append('0');
                }

                hex.append(Integer.toHexString(b));
            }

            result = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            ALog.e("MD5加密失败, ");
        }

        return result;
    }

    /**
     * Formats a millisecond timestamp as year-month-day in the default time zone, dropping the
     * time of day.
     */
    public static String timeRolloverDate(long timestamp) {
        Date date = new Date(timestamp);
        return sdf.format(date);
    }
}
