/*
 * Stores advertisement rows keyed by adid and removes expired ones. The ContentValues builders
 * supply insert, update and key columns to the base DAO, and fromCursor delegates row mapping to
 * ClickIdProvider. clearCache deletes every row whose close_date lies before the current time.
 */
package app.ad.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.storage.dao.AbstractDao;
import ad.storage.dao.CacheClearableDao;
import ad.storage.util.ClickIdProvider;
import app.ad.model.Advertisement;

public class AdvertisementDao extends AbstractDao<Advertisement> implements CacheClearableDao {

    @NonNull
    @Override
    public ContentValues toValues(Advertisement advertisement) {
        // Insert columns; open_date and close_date are the window that
        // AdPlacementDao.findByPosition checks against the current time.
        ContentValues cv=new ContentValues();
        cv.put("adid", advertisement.getAdId());
        cv.put("ad_type", advertisement.getAdType());
        cv.put("clickable", advertisement.getClickable());
        cv.put("click_params", advertisement.getClickParams());
        cv.put("is_fullscreen", advertisement.getIsFullscreen());
        cv.put("open_date", advertisement.getOpenDate());
        cv.put("close_date", advertisement.getCloseDate());
        cv.put("seconds", advertisement.getSeconds());
        cv.put("settlement", advertisement.getSettlement());
        cv.put("skip_time", advertisement.getSkipTime());
        cv.put("is_show_ad", advertisement.getShowAd());
        cv.put("url", advertisement.getUrl());
        cv.put("ad_position", advertisement.getAdPosition());
        cv.put("ad_from", advertisement.getAdFrom());

        return cv;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(Advertisement entity) {
        // Every insert column except the adid key.
        ContentValues cv=new ContentValues();
        cv.put("ad_type", entity.getAdType());
        cv.put("clickable", entity.getClickable());
        cv.put("click_params", entity.getClickParams());
        cv.put("is_fullscreen", entity.getIsFullscreen());
        cv.put("open_date", entity.getOpenDate());
        cv.put("close_date", entity.getCloseDate());
        cv.put("seconds", entity.getSeconds());
        cv.put("settlement", entity.getSettlement());
        cv.put("skip_time", entity.getSkipTime());
        cv.put("is_show_ad", entity.getShowAd());
        cv.put("url", entity.getUrl());
        cv.put("ad_position", entity.getAdPosition());
        cv.put("ad_from", entity.getAdFrom());
        return cv;
    }

    @Nullable
    @Override
    public ContentValues toKeyValues(Advertisement advertisement) {
        // Rows are identified by adid alone.
        ContentValues cv=new ContentValues();
        cv.put("adid", advertisement.getAdId());
        return cv;
    }

    @Override
    public void clearCache() {
        // The current millisecond time is inlined into the clause, so rows with close_date below
        // it are removed; a row with a null close_date does not satisfy the comparison and stays.
        String whereClause="close_date < " + System.currentTimeMillis();
        try {
            // Any failure of the delete is swallowed, so clearCache never throws.
            deleteWhere(whereClause, null);
        } catch (Throwable ignore) {

        }
    }

    @Override
    public Advertisement fromCursor(Cursor cursor) {
        return ClickIdProvider.toAdvertisement(cursor);
    }

    @NonNull
    @Override
    public String getTableName() {
        return "advertisement";
    }
}
