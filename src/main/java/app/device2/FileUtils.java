/*
 * Filesystem helpers for the cache code: one probes whether a folder can really be written, the
 * other makes a folder readable and enterable by everyone.
 */
package app.device2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class FileUtils {

  public static boolean isWritable(String path) {
    File dir = new File(path);
    String downloadManager = "downloadManager: " + dir.getAbsolutePath();
    // Permissions are widened before the folder may exist; a failing chmod is ignored.
    StorageUtils.grantPermissions(dir.getAbsolutePath());
    if (!dir.isDirectory()) {
      if (!dir.mkdirs()) {
        return false; // cant make folders
      }
    }
    // The probe file is recreated, written and then deleted; only a successful final delete
    // reports the folder as writable.
    File eu = new File(path, "eu.txt");
    StorageUtils.grantPermissions(eu.getAbsolutePath());
    try {
      if (eu.exists()) {
        eu.delete();
      }
      if (eu.createNewFile()) {
        OutputStream os = new FileOutputStream(eu);
        os.write("".getBytes());
        os.flush();
        os.close();
        String sDPermission = "SDPermission: f's length " + eu.length();
        if (eu.delete()) {
          return true;
        }
      }
    } catch (Exception ex) {
      String sDPermission = "SDPermission: " + ex;
    }

    // Any I/O failure, or a failed create or delete, yields false.
    return false;
  }

  /**
   * Creates the folder when missing and lets every user read and enter it.
   */
  public static void makeExecutable(String path) {
    File dir = new File(path);
    dir.mkdirs();
    dir.setReadable(true, false);
    dir.setExecutable(true, false);
  }
}
