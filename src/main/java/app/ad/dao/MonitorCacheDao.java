/*
 * Stores monitor_cache rows keyed by uuid, each holding a monitor value, its placement id, a retry
 * count and a package name. The builders give the base DAO insert, update and key columns, and
 * ClickIdProvider maps cursor rows.
 */
package app.ad.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.storage.dao.AbstractDao;
import ad.storage.dao.SimpleDao;
import ad.storage.util.ClickIdProvider;
import app.ad.model.MonitorCache;

public class MonitorCacheDao extends AbstractDao<MonitorCache> implements SimpleDao {

    @NonNull
    @Override
    public ContentValues toValues(MonitorCache entity) {
        ContentValues cv=new ContentValues();
        cv.put("uuid", entity.getUuid());
        cv.put("monitor", entity.getMonitor());
        cv.put("placement_id", entity.getPlacementId());
        cv.put("retry_count", entity.getRetryCount());
        cv.put("package_name", entity.getPackageName());
        return cv;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(MonitorCache entity) {
        // Every insert column except the uuid key, so retry_count can be rewritten on update.
        ContentValues cv=new ContentValues();
        cv.put("monitor", entity.getMonitor());
        cv.put("placement_id", entity.getPlacementId());
        cv.put("retry_count", entity.getRetryCount());
        cv.put("package_name", entity.getPackageName());
        return cv;
    }

    @Nullable
    @Override
    public ContentValues toKeyValues(MonitorCache monitorCache) {
        // Rows are identified by uuid alone.
        ContentValues cv=new ContentValues();
        cv.put("uuid", monitorCache.getUuid());
        return cv;
    }

    @Override
    public MonitorCache fromCursor(Cursor cursor) {
        return ClickIdProvider.toMonitorCache(cursor);
    }

    @NonNull
    @Override
    public String getTableName() {
        return "monitor_cache";
    }
}
