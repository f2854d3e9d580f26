/*
 * Reads and writes the soucevideo and downloads tables of the shared downloader.db. getAllVideos
 * loads every source row, and getTaggedTypes and countTagged both filter that list the same way:
 * tag equal to 1 and a non-blank apptitle. The update and delete methods are synchronized on the
 * dao instance, but each instance and DownloaderDatabase's other users share one SQLiteDatabase.
 */
package com.tv.wellavex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tv.wellavex.bean.ListVideoSouceData;
import com.tv.wellavex.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VideoSourceDao {

    /**
     * The process-wide instance from DownloaderDatabase. Every method here goes through it.
     */
    private SQLiteDatabase db;

    public VideoSourceDao(Context context) {
        this.db = DownloaderDatabase.getDatabase(context);
    }

    /**
     * Builds a full list of rows each time, with columns looked up by name. An empty table gives
     * an empty list.
     */
    public final List<ListVideoSouceData> getAllVideos() {

        List<ListVideoSouceData> result = new ArrayList<>();

        Cursor cursor = db.rawQuery("SELECT * FROM soucevideo", null);

        while (cursor.moveToNext()) {

            ListVideoSouceData data = new ListVideoSouceData();
            data._id = cursor.getInt(cursor.getColumnIndex("_id"));
            data.apptitle = cursor.getString(cursor.getColumnIndex("apptitle"));
            data.appico = cursor.getString(cursor.getColumnIndex("appico"));
            data.packname = cursor.getString(cursor.getColumnIndex("packname"));
            data.tag = cursor.getInt(cursor.getColumnIndex("tag"));
            data.apptype = cursor.getInt(cursor.getColumnIndex("apptype"));

            result.add(data);
        }

        cursor.close();

        return result;
    }

    /**
     * 获取打开的应用类型id
     * 111,122,133 格式
     */
    public final String getTaggedTypes() {

        // Example: rows (tag 1, apptype 111), (tag 0, apptype 122) and (tag 1, apptype 133) give
        // "111,133". No matching row gives an empty string.
        StringBuffer sb = new StringBuffer();

        List<ListVideoSouceData> list = getAllVideos();

        // The flag keeps the comma off the first value, so the string has no leading separator.
        boolean isFrist = false;
        if (!list.isEmpty()) {
            for (ListVideoSouceData data : list) {
                if (data.getTag() == 1 && !AppUtils.isBlank(data.getApptitle())) {
                    if (!isFrist) {
                        sb.append(data.getApptype());
                        isFrist = true;
                    } else {
                        sb.append(",").append(data.getApptype());
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * 统计可用的数目
     */
    public final int countTagged() {
        // Uses the same filter as getTaggedTypes, so the count equals the number of values in that
        // string.
        int count = 0;
        List<ListVideoSouceData> list = getAllVideos();
        if (!list.isEmpty()) {
            for (ListVideoSouceData data : list) {
                if (data.getTag() == 1 && !AppUtils.isBlank(data.getApptitle())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * All rows go in one transaction. If any insert throws, endTransaction runs without
     * setTransactionSuccessful and none of the rows are kept.
     */
    public final void insertAll(List<ListVideoSouceData> datas) {
        db.beginTransaction();
        try {
            for (ListVideoSouceData data : datas) {
                // The null _id lets AUTOINCREMENT assign the key. The values must follow the
                // table's column order: apptitle, appico, packname, apptype, tag.
                db.execSQL("INSERT INTO soucevideo VALUES(null, ?, ?, ?,?,?)", new Object[]{
                        data.apptitle, data.appico, data.packname, data.apptype, data.tag});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 根据apptitle更新打开标识
     */
    public final synchronized void updateTagsByTitle(List<ListVideoSouceData> datas) {
        // Null or empty lists do nothing, and entries with a blank title are skipped. Every row
        // with that title gets the new tag, and when a title repeats in the list, the later entry
        // wins.
        if (datas != null && !datas.isEmpty()) {
            for (ListVideoSouceData data : datas) {
                if (!AppUtils.isBlank(data.getApptitle())) {
                    ContentValues values = new ContentValues();
                    values.put("tag", data.tag);
                    db.update("soucevideo", values, "apptitle=?", new String[]{
                            data.apptitle});
                }
            }
        }
    }

    /**
     * 根据apptitle更新打开标识
     */
    public final synchronized void updateTagsByTitleSync(List<ListVideoSouceData> datas) {
        // Same body as updateTagsByTitle. Both lock the same dao instance.
        if (datas != null && !datas.isEmpty()) {
            for (ListVideoSouceData data : datas) {
                if (!AppUtils.isBlank(data.getApptitle())) {
                    ContentValues values = new ContentValues();
                    values.put("tag", data.tag);
                    db.update("soucevideo", values, "apptitle=?", new String[]{
                            data.apptitle});
                }
            }
        }
    }

    /**
     * 删除同apptype的video源
     */

    public final synchronized void deleteByType(List<ListVideoSouceData> datas) {
        // datas must not be null. Each entry with a non-blank title deletes every row of its
        // apptype, even rows with another title.
        if (!datas.isEmpty()) {
            for (ListVideoSouceData data : datas) {
                if (!AppUtils.isBlank(data.getApptitle())) {
                    db.delete("soucevideo", "apptype=?", new String[]{data.apptype + ""});
                }
            }
        }
    }

    public final synchronized void deleteAll(List<ListVideoSouceData> datas) {
        if (datas != null && !datas.isEmpty()) {
            for (ListVideoSouceData data : datas) {
                if (!AppUtils.isBlank(data.getApptitle())) {
                    // Empties the whole table. Repeats for later entries delete nothing more, so
                    // the table ends empty if at least one entry has a non-blank title.
                    db.execSQL("DELETE FROM soucevideo");
                }
            }
        }
    }

    /**
     * 根据packname更新打开标识
     */
    public final synchronized void updateTagByPackname(ListVideoSouceData data) {
        // Sets the tag on every row whose packname matches.
        if (data != null) {
            ContentValues values = new ContentValues();
            values.put("tag", data.tag);
            db.update("soucevideo", values, "packname=?", new String[]{
                    data.packname});
        }
    }

    /**
     * 插入下载
     */
    public final void saveDownload(String title) {
        // Deleting any row with the same title first leaves one row per title, with the newest
        // _id. A failed delete is only printed, and the insert still runs.
        ContentValues values = new ContentValues();
        values.put("title", title);
        try {
            db.delete("downloads", "title=?", new String[]{title});
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.replace("downloads", null, values);
    }

    /**
     * 清空
     */
    public final void clearDownloads() {
        // Removes every row from downloads.
        db.delete("downloads", null, null);
    }

    /**
     * 查询
     */
    public final List<String> getDownloadTitles() {
        // Returns each distinct title once. The list comes back reversed from the order the query
        // returned it.
        List<String> result = new ArrayList<>();
        Cursor cursor = db.rawQuery(
                "select distinct" + " "
                        + "title" + " "
                        + "from downloads", null);
        while (cursor.moveToNext()) {
            String title = cursor.getString(cursor
                    .getColumnIndex("title"));
            result.add(title);
        }
        cursor.close();
        Collections.reverse(result);
        return result;
    }
}
