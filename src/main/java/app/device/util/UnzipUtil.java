/*
 * Extracts a zip archive into a directory. unzip first makes sure the directory exists with a
 * trailing slash. It then streams each entry, rejects any whose canonical path falls outside the
 * directory, creates intermediate folders from the entry name and copies file bytes through a 512
 * KiB buffer. An IOException is printed and rethrown as FitDownloadException, so callers get
 * either true or that exception.
 */
package app.device.util;

import android.util.Log;

import com.wellavex.provider.dal.net.download.core.exception.FitDownloadException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class UnzipUtil {

    public static final String TAG = "g";

    public static boolean unzip(File zipFile, String targetDir) throws FitDownloadException {
        // ensureDirectory supplies the trailing slash that the plain concatenations targetDir +
        // filename below depend on.
        targetDir = ensureDirectory(targetDir);
        BufferedOutputStream os = null;
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            ZipEntry ze;
            byte[] buffer = new byte[1024 * 512];
            int count;
            String filename;
            // entries must not resolve outside the target directory
            String canonicalTarget = new File(targetDir).getCanonicalPath();
            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();
                Log.d(TAG, "ze.getName() = " + filename);
                String entryPath = new File(targetDir + filename).getCanonicalPath();
                // An entry named ../x.txt under /data/out/ becomes /data/x.txt, which neither
                // equals /data/out nor starts with /data/out/, so extraction stops; the separator
                // suffix also keeps /data/outside from matching as a prefix.
                if (!entryPath.equals(canonicalTarget)
                        && !entryPath.startsWith(canonicalTarget + File.separator)) {
                    throw new IOException("zip entry outside target dir: " + filename);
                }
                createParentDirs(filename, targetDir);
                if (ze.isDirectory()) {
                    File fmd = new File(targetDir + filename);
                    fmd.mkdirs();
                } else {
                    Log.d(TAG, "unzip file = " + targetDir + filename);
                    // A new stream is opened for each file entry and closed after copying; the
                    // finally block closes whichever stream os last holds.
                    os = new BufferedOutputStream(new FileOutputStream(targetDir + filename));
                    // read returns -1 at the end of the current entry, not of the archive, so this
                    // loop copies one file.
                    while ((count = zis.read(buffer)) != -1) {
                        os.write(buffer, 0, count);
                    }
                    os.flush();
                    os.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new FitDownloadException("unzip error");
        } finally {
            try {
                try {
                    if (zis != null) {
                        zis.closeEntry();
                        zis.close();
                    }
                } finally {
                    if (os != null) {
                        os.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new FitDownloadException("unzip error");
            }
        }
        return true;
    }

    /**
     * For a/b/c.txt under /t/ the split gives three parts, and only /t/a/ and /t/a/b/ are created;
     * a name with no slash creates nothing.
     */
    public static void createParentDirs(String filename, String targetDir) {
        String[] paths = filename.split("/");
        if (paths.length <= 1) {
            return;
        }

        StringBuilder sb = new StringBuilder(targetDir);
        for (int i = 0, len = paths.length - 1; i < len; i++) {
            sb.append(paths[i]).append("/");
            File one = new File(sb.toString());
            if (!one.exists()) {
                one.mkdirs();
            }
        }
    }

    /**
     * Creates the directory if missing and appends a slash when absent, so /data/out becomes
     * /data/out/ and /data/out/ is returned as is.
     */
    public static String ensureDirectory(String target) {
        File targetDir = new File(target);
        if (!targetDir.exists()) {//create directory if not exists
            targetDir.mkdirs();
        }
        if (target.endsWith("/")) {
            return target;
        } else {
            return target + "/";
        }
    }
}
