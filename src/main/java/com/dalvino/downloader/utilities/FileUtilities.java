package com.dalvino.downloader.utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtilities {
    /** The file name a URL is saved under: the hex MD5 of the URL. */
    public static String getMd5FileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
