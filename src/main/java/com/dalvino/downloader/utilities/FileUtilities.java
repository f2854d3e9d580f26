package com.dalvino.downloader.utilities;

import java.security.MessageDigest;

/** File names for downloads. */
public final class FileUtilities {

    /** The hex MD5 of the url: one stable file name per url. */
    public static String getMd5FileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }
}
