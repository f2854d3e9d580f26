/*
 * Maps AdContent objects to and from rows of the ad_content table for the AbstractDao base, which
 * uses toValues for inserts, toUpdateValues for updates and toKeyValues to find a row by uuid.
 * Reading a row is delegated to ClickIdProvider. clearOlderThan prunes the table: it first deletes
 * rows whose closetime has passed, together with the cached video named by each row's md5, and
 * then deletes the rows that match an ad id.
 */
package app.ad.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.ad.model.AdContent;
import app.video.VideoCache;
import ad.storage.dao.AbstractDao;
import ad.storage.dao.LimitedDao;
import ad.storage.util.ClickIdProvider;

public class AdContentDao extends AbstractDao<AdContent> implements LimitedDao {

    @NonNull
    @Override
    public ContentValues toValues(AdContent data) {
        ContentValues values = new ContentValues();
        // uuid is written only on insert; it is the row key that toKeyValues returns.
        values.put("uuid", data.getUuid());
        values.put("adid", data.getAdId());
        values.put("ad_media_url", data.getAdMediaUrl());
        values.put("convermd5", data.getConverMd5());
        values.put("converurl", data.getConverUrl());
        values.put("m3u8url", data.getM3u8Url());
        values.put("ad_type", data.getAdType());
        values.put("md5", data.getMd5());
        values.put("closetime", data.getCloseTime());
        values.put("materialbyte", data.getFileLength());
        return values;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(AdContent data) {
        // Update values carry every column of toValues except the key uuid.
        ContentValues values = new ContentValues();
        values.put("adid", data.getAdId());
        values.put("ad_media_url", data.getAdMediaUrl());
        values.put("ad_type", data.getAdType());
        values.put("md5", data.getMd5());
        values.put("m3u8url", data.getM3u8Url());
        values.put("convermd5", data.getConverMd5());
        values.put("converurl", data.getConverUrl());
        values.put("closetime", data.getCloseTime());
        values.put("materialbyte", data.getFileLength());
        return values;
    }

    @Nullable
    @Override
    public ContentValues toKeyValues(AdContent data) {
        ContentValues values = new ContentValues();
        values.put("uuid", data.getUuid());
        return values;
    }

    @Override
    public AdContent fromCursor(Cursor cursor) {
        return ClickIdProvider.toAdContent(cursor);
    }

    @NonNull
    @Override
    public String getTableName() {
        return "ad_content";
    }


    /**
     * Removes expired entries together with their cached files, then the entries of the given ad id.
     */
    @Override
    public void clearOlderThan(long timestamp) {
        // The cutoff is the current clock time, not the timestamp argument, so a row expires once
        // its closetime lies in the past.
        String whereClause = "closetime < " + System.currentTimeMillis();
        try {
            List<AdContent> adContents = query((String[]) null, whereClause, (String[]) null, (String) null);
            for (int i = 0; adContents.size() > i; i++) {
                AdContent adContent = adContents.get(i);
                // Each cached video is removed before its row is deleted, while the md5 that names
                // it is still at hand.
                VideoCache.deleteVideo(adContent.getMd5());
            }
            deleteAll(adContents);
        } catch (Throwable e) {

        }
        // Any failure in the expiry step is swallowed, so this delete still runs; the argument is
        // bound as a string for the adid placeholder.
        String[] values = new String[]{String.valueOf(timestamp)};
        try {
            deleteWhere("adid = ?", values);
        } catch (Throwable e) {

        }
    }

}
