/*
 * Computes MD5 digests as 32 lowercase hex characters, one method for strings and one for file
 * contents. The two pad leading zeros in different ways.
 */
package app.device.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {
    /**
     * Returns null if MD5 is unavailable, and a null str throws NullPointerException. Negative
     * bytes are shifted by 256 into the range 0–255, and values below 16 get a leading '0'.
     */
    public static String md5Hex(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        md5.update(str.getBytes());
        byte[] tmpBuf = md5.digest();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < tmpBuf.length; i++) {
            int r = tmpBuf[i];
            if (r < 0) {
                r += 256;
            }
            if (r < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(r));

        }
        return sb.toString();
    }

    //计算大文件的MD5
    public static String fileMd5(File file) {
        MessageDigest digest = null;
        RandomAccessFile in = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            // A null or missing file yields "" rather than null.
            if (file == null) return "";
            if (!file.exists()) return "";
            in = new RandomAccessFile(file, "r");
            // A 10 MiB buffer is allocated per call, and the file is read in chunks, so large
            // files are never loaded whole.
            final byte[] arr = new byte[1024 * 1024 * 10];
            int len;
            while ((len = in.read(arr)) != -1) {
                digest.update(arr, 0, len);
            }
            // The positive BigInteger drops leading zero nibbles, so the hex is left-padded back
            // to 32. For example, a digest starting 0x00 0x1f first prints as "1f…" and is then
            // padded.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String md5 = bigInt.toString(16);
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
            return md5;
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
