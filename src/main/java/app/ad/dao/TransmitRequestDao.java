/*
 * Stores transmit_request rows keyed by uuid, each describing one ad display to send: ad key,
 * display time and duration, placement, retry count, frequency fields and ad id. The builders give
 * the base DAO insert, update and key columns, and ClickIdProvider maps cursor rows. clearRecords
 * drops rows whose close_date has passed.
 */
package app.ad.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.storage.dao.AbstractDao;
import ad.storage.dao.ClearableDao;
import ad.storage.util.ClickIdProvider;
import app.ad.model.TransmitRequest;

public class TransmitRequestDao extends AbstractDao<TransmitRequest> implements ClearableDao {

    @NonNull
    @Override
    public ContentValues toValues(TransmitRequest entity) {
        // Insert columns; close_date is the column clearRecords compares with the current time.
        ContentValues cv=new ContentValues();
        cv.put("uuid", entity.getUuid());
        cv.put("ad_key", entity.getAdKey());
        cv.put("app_version", entity.getAppVersion());
        cv.put("display_time", entity.getDisplayTime());
        cv.put("duration", entity.getDuration());
        cv.put("placement_id", entity.getPlacementId());
        cv.put("retry_count", entity.getRetryCount());
        cv.put("package_name", entity.getPackageName());
        cv.put("is_triggered", entity.getIsTriggered());
        cv.put("result_url", entity.getResultUrl());
        cv.put("close_date", entity.getCloseDate());
        cv.put("ad_from", entity.getAdFrom());
        cv.put("freq_type", entity.getFreqType());
        cv.put("daily_freq", entity.getDailyFreq());
        cv.put("total_freq", entity.getTotalFreq());
        cv.put("ad_position", entity.getAdPosition());
        cv.put("ad_sign", entity.getAdSign());
        cv.put("ad_id", entity.getAdId());
        return cv;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(TransmitRequest entity) {
        // Every insert column except the uuid key, so an update can rewrite retry_count and
        // is_triggered along with the rest.
        ContentValues cv=new ContentValues();
        cv.put("ad_key", entity.getAdKey());
        cv.put("app_version", entity.getAppVersion());
        cv.put("display_time", entity.getDisplayTime());
        cv.put("duration", entity.getDuration());
        cv.put("placement_id", entity.getPlacementId());
        cv.put("retry_count", entity.getRetryCount());
        cv.put("package_name", entity.getPackageName());
        cv.put("is_triggered", entity.getIsTriggered());
        cv.put("result_url", entity.getResultUrl());
        cv.put("close_date", entity.getCloseDate());
        cv.put("ad_from", entity.getAdFrom());
        cv.put("freq_type", entity.getFreqType());
        cv.put("daily_freq", entity.getDailyFreq());
        cv.put("total_freq", entity.getTotalFreq());
        cv.put("ad_position", entity.getAdPosition());
        cv.put("ad_sign", entity.getAdSign());
        cv.put("ad_id", entity.getAdId());
        return cv;
    }

    @Nullable
    @Override
    public ContentValues toKeyValues(TransmitRequest entity) {
        // Rows are identified by uuid alone.
        ContentValues cv=new ContentValues();
        cv.put("uuid", entity.getUuid());
        return cv;
    }

    @Override
    public void clearRecords() {
        // The current millisecond time is inlined; rows with close_date below it are removed,
        // while a null close_date fails the comparison and the row stays.
        String where="close_date < " + System.currentTimeMillis();
        try {
            // Failures of the delete are swallowed, so clearRecords never throws.
            deleteWhere(where, null);
        } catch (Throwable ignore) {

        }
    }

    @Override
    public TransmitRequest fromCursor(Cursor cursor) {
        return ClickIdProvider.toTransmitRequest(cursor);
    }

    @NonNull
    @Override
    public String getTableName() {
        return "transmit_request";
    }
}
