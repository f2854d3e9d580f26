/*
 * Loads bundled native libraries from a private folder, but only when the app runs as an updated
 * system app. For each requested name, a missing file is first copied out of the app's own APK,
 * and then every name is passed to System.load. Extraction tries a fixed list of ABI folders
 * inside the APK and copies the first entry that opens. Load failures are swallowed, while
 * extraction throws only when no entry opened at all.
 */
package app.device2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipFile;

import app.ad.error.ErrorCodeException;

public final class ApkUtils {


  public static boolean isUpdatedSystemApp(Context context) {
    // True when the installed app is an update layered over a preinstalled system version.
    return (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP & context.getApplicationInfo().flags) != 0;
  }

  public static String getApkPath(Context context) {
    String apk = "";
    try {
      PackageManager pm = context.getPackageManager();
      apk = pm.getApplicationInfo(context.getPackageName(), 0).sourceDir;
    } catch (Throwable ignored) {
    }
    // Returns an empty string when the package lookup fails.
    return apk;
  }

  public static void loadNativeLibs(Context context, String[] libs) throws Throwable {

    // updated system apps extract their native libraries from the APK and load them manually
    boolean value = isUpdatedSystemApp(context);
    // Installs that are not updated system apps skip extraction and loading entirely.
    if (value) {
      File fileDir = context.getDir("jniLibs", 0);
      for (String lib : libs) {
        // Files already extracted are reused as they are and never refreshed.
        File soFile = new File(fileDir.getAbsolutePath() + File.separator + lib);
        if (!soFile.exists()) {
          extractLibrary(getApkPath(context), lib, fileDir.getAbsolutePath() + File.separator + lib);
        }
      }
      // Loading runs only after all extractions; the trailing separator lets each name be appended
      // directly.
      loadLibraries(fileDir.getAbsolutePath() + File.separator, libs);
    }
  }

  @SuppressLint("UnsafeDynamicallyLoadedCode")
  public static void loadLibraries(String fileDir, String[] libs) {
    try {
      for (String lib : libs) {
        // The first failing load ends the loop, so the libraries after it in the array are not
        // loaded.
        System.load(fileDir + lib);
      }
    } catch (Throwable er) {
    }
  }

  public static void extractLibrary(String compressedFile, String soName,
                                      String uncompressedFile) {
    String[] abis = {"", "", "", "", ""};
    InputStream is = null;

    for (int i = 0; i < abis.length; i++) {
      try {
        // The entry path is lib, then the ABI folder, then the name; each failing lookup is
        // swallowed and the next folder is tried.
        String lib = "lib" + File.separator + abis[i] + File.separator + soName;
        ZipFile zipFile = new ZipFile(compressedFile);
        is = zipFile.getInputStream(zipFile.getEntry(lib));
        if (is != null) {
          /* if not found an exception will be thrown */

          break;
        }
      } catch (Exception ignored) {

      }
    }

    if (is == null) {
      // Raised when no candidate folder yielded a stream.
      throw new ErrorCodeException("no available so files");
    }

    final int BUF_SIZE = 1024;
    BufferedInputStream bin = null;
    BufferedOutputStream bout = null;

    File file = new File(uncompressedFile);
    try {
      bout = new BufferedOutputStream(new FileOutputStream(file), BUF_SIZE);
      byte[] buffer = new byte[BUF_SIZE];
      int ix = 0;
      bin = new BufferedInputStream(is, BUF_SIZE);
      // Copies in 1024-byte chunks until end of stream; a copy error is swallowed and can leave a
      // partial file behind.
      while ((ix = bin.read(buffer)) != -1) {
        bout.write(buffer, 0, ix);
      }
      bout.flush();
    } catch (Throwable ignored) {
    } finally {
      // Closes the entry stream and both buffered wrappers in one call.
      IoUtils.close(is, bin, bout);
    }
  }

}
