/*
 * Stores and reads the latest update time in videoupdate through the shared connection from
 * UpdateTimeDbHelper.
 */
package com.tv.wellavex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class VideoUpdateDao {
    private SQLiteDatabase database;
    private final String tableName = "videoupdate";

    public VideoUpdateDao(Context context) {
        database = UpdateTimeDbHelper.getDatabase(context);
    }

    /**
     * 更新时间
     *
     * @param time
     */
    public void saveUpdateTime(String time) {
        ContentValues cv = new ContentValues();
        cv.put("uptime", time);
        // Appends a new row on every save, and earlier rows are kept.
        database.insert(tableName, null, cv);
    }

    /**
     * 更新时间
     */
    public String getUpdateTime() {
        String uptime = "";
        Cursor cursor = database.rawQuery("SELECT * FROM videoupdate", null);
        // Keeps overwriting uptime, so the value from the last row the query returns wins. With no
        // rows the result stays an empty string.
        while (cursor.moveToNext()) {
            uptime = cursor.getString(cursor.getColumnIndex("uptime"));
        }
        cursor.close();
        return uptime;

    }
}
