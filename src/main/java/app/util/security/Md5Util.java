/*
 * Computes MD5 digests as 32-character lowercase hex strings, either of a string's UTF-8 bytes or
 * of a whole file mapped read-only into memory. md5 formats its digest through toHex, while
 * fileMd5 formats through BigInteger.
 */
package app.util.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {


    public static String md5(String plainText) {
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(plainText.getBytes(Charset.forName("UTF-8")));
            return toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }


    public static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        for (byte aByte : bytes) {
            int val = (int) aByte;
            // Adding 127 + 127 + 2 = 256 turns a negative byte into its unsigned value: -1 becomes
            // 255, which prints as "ff".
            if (val < 0)
                val = val + Byte.MAX_VALUE + Byte.MAX_VALUE + 2;
            // Pads values below 16 so that each byte yields exactly two characters; 10 becomes
            // "0a".
            if (val < 16)
                ret.append("0");
            ret.append(Integer.toHexString(val));
        }
        return ret.toString();
    }

    public static String fileMd5(File file) {
        FileInputStream in = null;
        String md5 = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(byteBuffer);
            // Signum 1 makes the digest a positive number, and %032x restores any leading zeros
            // that BigInteger drops.
            BigInteger bigInteger = new BigInteger(1, md.digest());
            md5 = String.format("%032x", bigInteger);
        } catch (Exception e) {
            // Any failure, such as a missing or unreadable file, is printed, and the method
            // returns null.
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return md5;
    }
}
