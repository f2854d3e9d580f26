package app.ad.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import ad.storage.dao.VolatileDao;

import app.ad.model.AdIcon;
import ad.storage.dao.AbstractDao;
import ad.storage.util.ClickIdProvider;

/**
 * 应用图标缓存列表
 */

public class AppIconDao extends AbstractDao<AdIcon> implements VolatileDao {

    @NonNull
    @Override
    public ContentValues toValues(AdIcon data) {
        // Inserts stamp from_package_name with the manager's package name. The key below reads it
        // from the item, so a match needs both names to be equal.
        ContentValues values = new ContentValues();
        values.put("app_icon_url", data.getUrl());
        values.put("app_icon_md5", data.getMd5());
        values.put("from_package_name", DalsariaAdManager.getInstance().getPackageName());
        return values;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(AdIcon data) {
        // Updates leave the key column from_package_name out.
        ContentValues values = new ContentValues();
        values.put("app_icon_url", data.getUrl());
        values.put("app_icon_md5", data.getMd5());
        return values;
    }

    @Nullable
    @Override
    public ContentValues toKeyValues(AdIcon data) {
        ContentValues values = new ContentValues();
        values.put("from_package_name", data.getPackageName());
        return values;
    }

    @Override
    public AdIcon fromCursor(Cursor cursor) {
        return ClickIdProvider.toAdIcon(cursor);
    }

    @NonNull
    @Override
    public String getTableName() {
        return "app_icon";
    }
}
