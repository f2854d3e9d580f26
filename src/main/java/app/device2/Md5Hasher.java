package app.device2;

import java.security.MessageDigest;

public final class Md5Hasher {
    private static final Md5Hasher instance = new Md5Hasher();

    public static Md5Hasher getInstance() {
        return instance;
    }

    /**
     * Lower-case hex MD5 of the bytes, or null when there are none.
     */
    public String md5Bytes(byte[] bytes) {
        if (bytes == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public String md5Hex(String text) {
        if (text == null) return null;
        try {
            return md5Bytes(text.getBytes("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
