/*
 * Stores download titles keyed by integer id in the downloads table of the database obtained from
 * DownloaderDatabase. Ids are passed to SQL as strings, and save does an insert-or-update by first
 * checking whether the id exists.
 */
package com.tv.wellavex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DownloadDao {

    private SQLiteDatabase mDb;

    private final String TABLE = "downloads";

    public DownloadDao(Context context) {
        mDb = com.tv.wellavex.database.DownloaderDatabase.getDatabase(context);
    }

    /**
     * Looks the id up with exist, then inserts a new row, or rewrites only the title when a row
     * with that id is already present.
     */
    public void save(String title, int id) {
        // 1.先查询是否存在
        if (!exist(id + "")) {
            // 2.没有存在，插入数据
            ContentValues cv = new ContentValues();

            cv.put("id", id);
            cv.put("title", title);

            mDb.insert(TABLE, null, cv);
        } else {
            updateTotitleByid(title,id);
        }
    }
    public void updateTotitleByid(String title, int id) {
        ContentValues cv = new ContentValues();

        cv.put("title",title);
        mDb.update(TABLE, cv, "id=?", new String[] { id + "" });
    }

    public void deleteAllCompletedRecord(){


    }
    /**
     * Returns the first matching title, or an empty string when no row has that id.
     */
    public String getTitleByid(int id) {
        String sql = "select title from "+TABLE+" where id=?";
        String title = "";
        Cursor cursor = mDb.rawQuery(sql, new String[] { id + "" });
        if (cursor.moveToFirst()) {
            title = cursor.getString(0);
        }
        cursor.close();
        return title;
    }
    public boolean exist(String gid) {
        String sql = "select * from "+TABLE+" where id=?";
        boolean exist = false;
        Cursor cursor = mDb.rawQuery(sql, new String[] { gid });

        if (cursor.moveToFirst()) {
            exist = true;
        }
        cursor.close();

        return exist;
    }

    /**
     * Deleting an id that has no row changes nothing.
     */
    public void deleteByid(String id) {
        mDb.delete(TABLE, "id=?", new String[] { id });
    }

}
