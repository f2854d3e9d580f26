/*
 * Maps Stats objects to rows of the location table for the AbstractDao base: the score is stored
 * as location_lat and the ratio as location_lng, while the count identifies the row through the id
 * column. Rows are read back through ClickIdProvider.
 */
package app.ad.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.stats.Stats;
import ad.storage.dao.AbstractDao;
import ad.storage.dao.AdRecordDao;
import ad.storage.util.ClickIdProvider;

public class LocationDao extends AbstractDao<Stats> implements AdRecordDao {

    @NonNull
    @Override
    public ContentValues toValues(Stats data) {
        ContentValues values = new ContentValues();
        values.put("location_lat", data.getScore());
        values.put("location_lng", data.getRatio());
        return values;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(Stats data) {
        // Inserts and updates write the same two columns; neither includes id, which appears only
        // in the key values.
        ContentValues values = new ContentValues();
        values.put("location_lat", data.getScore());
        values.put("location_lng", data.getRatio());
        return values;
    }

    @Nullable
    @Override
    public ContentValues toKeyValues(Stats data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getCount());
        return values;
    }

    @Override
    public Stats fromCursor(Cursor cursor) {
        return ClickIdProvider.toStats(cursor);
    }

    @NonNull
    @Override
    public String getTableName() {
        return "location";
    }

}
