/*
 * Caches a ROM code read from a settings content provider in a static field that every instance
 * shares. getInstance lazily creates a single instance. getRomCode queries the provider only while
 * the cached code is null.
 */
package app.util.system;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.tv.wellavex.TV_application;

public class RomInfo {

    public static RomInfo instance;

    public static final Uri ROM_INFO_URI = Uri.parse("content://com.dalsaria.mimir.setting/romcurrentinfo");

    public static String romCode = null;

    public static RomInfo getInstance() {
        if (instance == null) instance = new RomInfo();
        return instance;
    }

    public String getRomCode() {
        if (romCode == null) {
            loadRomCode();
        }
        return romCode;
    }


    public final void loadRomCode() {
        ContentResolver contentResolver = TV_application.getInstance().getContentResolver();
        try {
            Cursor c = contentResolver.query(ROM_INFO_URI, null, null, null, null);
            if (c != null) {
                try {
                    while (c.moveToNext()) {
                        // When several rows are returned, the last row's rom_code wins.
                        romCode = c.getString(c.getColumnIndex("rom_code"));
                        c.getString(c.getColumnIndex("rom_name"));
                    }
                } finally {
                    c.close();
                }
            } else {
                // A null cursor or a failed query sets "0", so later calls do not query again. A
                // cursor with no rows leaves romCode null, so the next call retries.
                romCode = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
            romCode = "0";
        }
    }

}
