/*
 * Stores monitor rows keyed by uuid, each holding click and view URLs for a placement and ad.
 * Besides the standard column builders it offers two removals. updateDisplayTime deletes every row
 * for an ad id and updateCloseTime deletes every row for a placement id; neither writes a time
 * value.
 */
package app.ad.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.storage.dao.AbstractDao;
import ad.storage.dao.TimestampDao;
import ad.storage.util.ClickIdProvider;
import app.ad.model.Monitor;

public class MonitorDao extends AbstractDao<Monitor> implements TimestampDao {

    @NonNull
    @Override
    public ContentValues toValues(Monitor monitor) {
        ContentValues cv=new ContentValues();
        cv.put("uuid", monitor.getUuid());
        cv.put("placement_id", monitor.getPlacementId());
        cv.put("ad_id", monitor.getAdId());
        cv.put("click_url", monitor.getClickUrl());
        cv.put("view_url", monitor.getViewUrl());
        return cv;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(Monitor entity) {
        // Every insert column except the uuid key.
        ContentValues cv=new ContentValues();
        cv.put("placement_id", entity.getPlacementId());
        cv.put("ad_id", entity.getAdId());
        cv.put("click_url", entity.getClickUrl());
        cv.put("view_url", entity.getViewUrl());
        return cv;
    }

    @Nullable
    @Override
    public ContentValues toKeyValues(Monitor monitor) {
        // Rows are identified by uuid alone.
        ContentValues cv=new ContentValues();
        cv.put("uuid", monitor.getUuid());
        return cv;
    }

    @Override
    public void updateDisplayTime(long adId) {
        // Matches on the ad_id column, so all monitor rows of the ad are deleted whatever their
        // placement.
        String where="ad_id = ?";
        String[] whereArgs=new String[]{String.valueOf(adId)};
        try {
            // Failures are swallowed; the method never throws and reports no count.
            deleteWhere(where, whereArgs);
        } catch (Throwable t) {
            //do nothing
        }
    }

    @Override
    public void updateCloseTime(long placementId) {
        // Matches on placement_id, deleting every monitor row of that placement.
        String where="placement_id = ?";
        String[] whereArgs=new String[]{String.valueOf(placementId)};
        try {
            deleteWhere(where, whereArgs);
        } catch (Throwable t) {
            //do nothing
        }
    }

    @Override
    public Monitor fromCursor(Cursor cursor) {
        return ClickIdProvider.toMonitor(cursor);
    }

    @NonNull
    @Override
    public String getTableName() {
        return "monitor";
    }
}
