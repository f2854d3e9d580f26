/*
 * Stores app entries in push_app keyed by apid, with package name, checksum value and an
 * open/close date pair. The builders give the base DAO insert, update and key columns, and
 * ClickIdProvider maps cursor rows.
 */
package app.ad.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.storage.dao.AbstractDao;
import ad.storage.dao.PackageDao;
import ad.storage.util.ClickIdProvider;
import app.ad.model.AppInfo;

public class PushAppDao extends AbstractDao<AppInfo> implements PackageDao {
    @NonNull
    @Override
    public ContentValues toValues(AppInfo appInfo) {
        // These date columns are named opendate and closedate, without the underscore used in the
        // advertisement table.
        ContentValues cv=new ContentValues();
        cv.put("apid", appInfo.getApid());
        cv.put("app_package", appInfo.getAppPackage());
        cv.put("app_md5", appInfo.getAppMd5());
        cv.put("opendate", appInfo.getOpenDate());
        cv.put("closedate", appInfo.getCloseDate());
        return cv;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(AppInfo entity) {
        // Every insert column except the apid key.
        ContentValues cv=new ContentValues();
        cv.put("app_package", entity.getAppPackage());
        cv.put("app_md5", entity.getAppMd5());
        cv.put("opendate", entity.getOpenDate());
        cv.put("closedate", entity.getCloseDate());
        return cv;
    }

    @Nullable
    @Override
    public ContentValues toKeyValues(AppInfo appInfo) {
        // Rows are identified by apid alone.
        ContentValues cv=new ContentValues();
        cv.put("apid", appInfo.getApid());
        return cv;
    }

    @Override
    public AppInfo fromCursor(Cursor cursor) {
        return ClickIdProvider.toAppInfo(cursor);
    }

    @NonNull
    @Override
    public String getTableName() {
        return "push_app";
    }
}
