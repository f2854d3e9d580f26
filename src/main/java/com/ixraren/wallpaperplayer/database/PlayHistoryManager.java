package com.ixraren.wallpaperplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.player.core.PlayHistory;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayStatus.ProgramStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Play history of the player service, one row per url: the package, the user's config and the
 * program status where it stopped, kept in a database so that a later play of the url resumes.
 */
public class PlayHistoryManager extends SQLiteOpenHelper {
    private static final String TABLE = "history";
    private static PlayHistoryManager sInstance;

    /** The first call must give a context; later calls may pass null. */
    public static synchronized PlayHistoryManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PlayHistoryManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private PlayHistoryManager(Context context) {
        super(context, "wplayer_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE,"
                + " time INTEGER, package BLOB, config BLOB, status BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores what url's play leaves behind, replacing its earlier record. */
    public synchronized void save(String url, PlayPackage pkg, PlayPackage config, ProgramStatus status) {
        if (url == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("time", System.currentTimeMillis());
        values.put("package", marshall(pkg));
        values.put("config", marshall(config));
        values.put("status", marshall(status));
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Puts url's stored config into config and gives its stored program status (null if none). */
    public synchronized ProgramStatus load(String url, PlayPackage config) {
        if (url == null) {
            return null;
        }
        Cursor c = getReadableDatabase().query(TABLE, new String[] { "config", "status" }, "url = ?",
                new String[] { url }, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            PlayPackage stored = unmarshall(c.getBlob(0), PlayPackage.CREATOR);
            if (stored != null && config != null) {
                config.apply(stored);
            }
            return unmarshall(c.getBlob(1), ProgramStatus.CREATOR);
        } finally {
            c.close();
        }
    }

    /** Records of urls starting with header (all for null), played after time, newest first. */
    public synchronized PlayHistory[] getRecords(String header, long time, int start, int count) {
        Cursor c = getReadableDatabase().query(TABLE, null, "url LIKE ? ESCAPE '\\' AND time > ?",
                new String[] { (header == null ? "" : header.replace("\\", "\\\\").replace("%", "\\%")) + "%",
                        String.valueOf(time) },
                null, null, "time DESC", start + "," + count);
        try {
            List<PlayHistory> list = new ArrayList<PlayHistory>();
            while (c.moveToNext()) {
                PlayHistory h = new PlayHistory();
                h.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                h.mUrl = c.getString(c.getColumnIndexOrThrow("url"));
                h.mTime = c.getLong(c.getColumnIndexOrThrow("time"));
                h.mPackage = unmarshall(c.getBlob(c.getColumnIndexOrThrow("package")), PlayPackage.CREATOR);
                h.mConfig = unmarshall(c.getBlob(c.getColumnIndexOrThrow("config")), PlayPackage.CREATOR);
                h.mStatus = unmarshall(c.getBlob(c.getColumnIndexOrThrow("status")), ProgramStatus.CREATOR);
                list.add(h);
            }
            return list.toArray(new PlayHistory[list.size()]);
        } finally {
            c.close();
        }
    }

    /** Deletes url's record (every record for null) played before time (any time for time <= 0). */
    public synchronized int deleteRecords(String url, long time) {
        String where = (url == null ? "1" : "url = ?") + (time > 0 ? " AND time < " + time : "");
        return getWritableDatabase().delete(TABLE, where, url == null ? null : new String[] { url });
    }

    private static byte[] marshall(Parcelable p) {
        if (p == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            p.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    private static <T> T unmarshall(byte[] data, Parcelable.Creator<T> creator) {
        if (data == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
