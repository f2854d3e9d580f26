package updater.common.storage;

import android.app.Activity;
import android.os.Environment;

import com.dalsaria.update.util.Base64;

import java.io.File;

/**
 * Where the update SDK keeps its downloads, the dialog activity it may close, and the encoding of
 * the update protocol: request values and the response body travel as Base64 text.
 */
public final class UpdateStorage {

    public static String savePath;
    public static boolean isSdcardMounted;
    public static boolean useExternalStorage;
    /** The update server; the setting "wellavex.update.server" (the stand-in on this machine sets it) points it elsewhere. */
    public static String updateHost = System.getProperty("wellavex.update.server", "http://update.example");
    /** The update dialog while it shows. */
    public static Activity dialog;

    /** Whether external storage can be written. */
    public static boolean checkExternalStorage() {
        try {
            File dir = Environment.getExternalStorageDirectory();
            return dir != null && dir.canWrite();
        } catch (Exception e) {
            return false;
        }
    }

    public static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return Base64.encode(value.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decodeResponse(String body) {
        try {
            return new String(Base64.decode(body.trim()), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
