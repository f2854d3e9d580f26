/*
 * Helpers for download files: an MD5-based file name for a url, the free space on a path, and a
 * write test on a directory. Failures are swallowed and show up only in return values: a null
 * digest, zero bytes or false.
 */
package app.download.util2;

import android.os.StatFs;
import android.util.Log;

import com.dalsaria.update.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {

    public static byte[] md5(byte[] data) {
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            hash = digest.digest();
        } catch (NoSuchAlgorithmException ignored) {
        }
        return hash;
    }


    /**
     * Base-36 MD5 digest of the uri, followed by the part of the uri
     * after its last '/'.
     *
     * @param uri the download uri
     * @return hashedFileName
     */
    public static String hashedFileName(String uri) {
        byte[] digest = FileUtil.md5(uri.getBytes());
        // BigInteger reads the 16 digest bytes as signed two's complement, so abs() removes a
        // possible minus sign before the base-36 rendering.
        String md5 = new BigInteger(digest).abs().toString(36);
        // For a url ending in /app.apk the suffix is app.apk. A url ending in '/' adds nothing,
        // and a url with no '/' appends the whole url, since lastIndexOf gives -1.
        return (md5 + uri.substring(uri.lastIndexOf("/") + 1));
    }


    public static long availableBytes(String path) {
        long available = 0;
        try {
            File file = new File(path);
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize();
            statFs.getBlockCount();
            // blockSize is a long, so the int block count is widened and the product is computed
            // in long arithmetic. Any exception leaves the result at 0.
            available = statFs.getAvailableBlocks() * blockSize;
        }catch (Exception e){
        }
        return available;
    }


    public static boolean checkWritable(final String dirPath) {
        File direct = new File(dirPath);
        // Creates the directory if needed, and returns false when it is neither present nor
        // creatable.
        if (direct.isDirectory() || direct.mkdirs()) {
            File file = new File(direct, "dbmt.txt");
            try {
                // An earlier probe file is removed first so that createNewFile can succeed.
                if (file.exists()) {
                    file.delete();
                }
                if (!file.createNewFile()) {
                    return false;
                }
                String data = "abcdefghi!@#$%^";
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(data.getBytes());
                    out.flush();
                } finally {
                    out.close();
                }
                Log.d("test", "SDPermission: f's length " + file.length());
                // The probe is deleted after a successful write so that no probe file remains in
                // the directory.
                file.delete();
                Log.d("test", "SDPermission: it has the permission to write");
                return true;
            } catch (FileNotFoundException e) {
                Log.d("test", "SDPermission: fileNotFoundException");
            } catch (IOException e) {
                Log.d("test", "SDPermission: IOException");
                Logger.log(e.getMessage());
                file.delete();
            }
        }
        return false;
    }
    
}
