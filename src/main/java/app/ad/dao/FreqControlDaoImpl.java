/*
 * Stores per-ad frequency limits and counters in freq_control, one row per (adid,
 * scope_package_name) pair. Inserts derive the scope package name first, because it is half of the
 * row key that toKeyValues returns. Updates rewrite only the limit columns, so the daily and total
 * counters and daily_freq_time persist across updates. These counters are what
 * AdPlacementDao.findByPosition reads to decide whether a placement is still eligible.
 */
package app.ad.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.storage.dao.AbstractDao;
import ad.storage.dao.FreqControlDao;
import ad.storage.util.ClickIdProvider;
import app.ad.model.FreqControl;

public class FreqControlDaoImpl extends AbstractDao<FreqControl> implements FreqControlDao {

    @NonNull
    @Override
    public ContentValues toValues(FreqControl freqControl) {
        // Insert columns, including the counters and daily_freq_time used by the daily-limit test.
        ContentValues cv=new ContentValues();
        cv.put("adid", freqControl.getAdId());
        cv.put("scope_package_name", freqControl.getScopePackageName());
        cv.put("daily_freq", freqControl.getDailyFreq());
        cv.put("daily_freq_count", freqControl.getDailyFreqCount());
        cv.put("daily_freq_time", freqControl.getDailyFreqTime());
        cv.put("freq_scope", freqControl.getFreqScope());
        cv.put("total_freq", freqControl.getTotalFreq());
        cv.put("total_freq_count", freqControl.getTotalFreqCount());
        return cv;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(FreqControl entity) {
        // Only daily_freq, freq_scope and total_freq are written; counters and daily_freq_time
        // keep their stored values.
        ContentValues cv=new ContentValues();
        cv.put("daily_freq", entity.getDailyFreq());
        cv.put("freq_scope", entity.getFreqScope());
        cv.put("total_freq", entity.getTotalFreq());
        return cv;
    }

    @Nullable
    @Override
    public ContentValues toKeyValues(FreqControl freqControl) {
        // The key pairs adid with scope_package_name, so one ad can hold separate limits per
        // scope.
        ContentValues cv=new ContentValues();
        cv.put("adid", freqControl.getAdId());
        cv.put("scope_package_name", freqControl.getScopePackageName());
        return cv;
    }

    @Override
    public void insert(FreqControl freqControl) throws Throwable {
        // The scope name is derived before insert because toValues and the key both read it.
        freqControl.deriveScopePackageName();
        super.insert(freqControl);
    }

    /**
     * Removes the rows for every scope of the ad; failures are swallowed, so the call never
     * throws.
     */
    @Override
    public void deleteByAdId(Long adId) {
        //删除所有的adId归属的freqControl
        String where="adid = ?";
        try {
            deleteWhere(where, new String[]{String.valueOf(adId)});
        } catch (Throwable ignore) {

        }
    }

    @Override
    public FreqControl fromCursor(Cursor cursor) {
        return ClickIdProvider.toFreqControl(cursor);
    }

    @NonNull
    @Override
    public String getTableName() {
        return "freq_control";
    }
}
