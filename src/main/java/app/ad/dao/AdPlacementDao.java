/*
 * Stores ad placement rows in the ad_placement table and picks the placements that can be shown
 * now. The three ContentValues builders map an entity to insert columns, update columns and key
 * columns for the shared AbstractDao code. Every insert path calls prepareForInsert on each entity
 * before handing it to the base class. findByPosition joins placements with their advertisement
 * and freq_control rows to filter by position, current package, date window, frequency limits and
 * time_stamp. Cursor rows are turned into entities by ClickIdProvider.
 */
package app.ad.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.util.ArrayList;
import java.util.List;

import ad.storage.dao.AbstractDao;
import ad.storage.dao.AdvertisementDao;
import ad.storage.util.ClickIdProvider;
import app.ad.model.AdPlacement;
import app.device2.CollectionUtils;
import lib.ads.core.util.DateUtils;
import app.device2.transaction.TransactionCallable;

public class AdPlacementDao extends AbstractDao<AdPlacement> implements AdvertisementDao {

    @NonNull
    @Override
    public ContentValues toValues(AdPlacement adPlacement) {
        // Full column set for inserts; placement_id is included here because it is the row key.
        ContentValues cv=new ContentValues();
        cv.put("placement_id", adPlacement.getPlacementId());
        cv.put("adid", adPlacement.getAdId());
        cv.put("freq_scope", adPlacement.getFreqScope());
        cv.put("p_time", adPlacement.getPTime());
        cv.put("from_package_name", adPlacement.getFromPackageName());
        cv.put("scope_package_name", adPlacement.getScopePackageName());
        cv.put("ad_key", adPlacement.getAdKey());
        cv.put("app_icon_switch", adPlacement.getAppIconSwitch());
        cv.put("ad_sign", adPlacement.getAdSign());
        cv.put("time_stamp", adPlacement.getTimeStamp());
        return cv;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(AdPlacement entity) {
        // Same as toValues minus placement_id, so an update changes the payload columns but never
        // moves a row to another key.
        ContentValues cv=new ContentValues();
        cv.put("adid", entity.getAdId());
        cv.put("freq_scope", entity.getFreqScope());
        cv.put("p_time", entity.getPTime());
        cv.put("from_package_name", entity.getFromPackageName());
        cv.put("scope_package_name", entity.getScopePackageName());
        cv.put("ad_key", entity.getAdKey());
        cv.put("app_icon_switch", entity.getAppIconSwitch());
        cv.put("ad_sign", entity.getAdSign());
        cv.put("time_stamp", entity.getTimeStamp());
        return cv;
    }

    @Nullable
    @Override
    public ContentValues toKeyValues(AdPlacement adPlacement) {
        // Rows are matched by placement_id alone when the base class locates an existing row.
        ContentValues cv=new ContentValues();
        cv.put("placement_id", adPlacement.getPlacementId());
        return cv;
    }

    @Override
    public void insert(AdPlacement adPlacement) throws Throwable {
        // prepareForInsert runs before super.insert so toValues reads the entity's prepared
        // fields.
        adPlacement.prepareForInsert();
        super.insert(adPlacement);
    }

    @Override
    public int deleteByIds(@Nullable final Long[] ids) throws Throwable {
        // A null or empty array returns 0 without opening a transaction.
        if (CollectionUtils.isEmptyArray(ids)) {
            return 0;
        }
        // All deletions run in one transaction and the per-id counts are summed; for ids {3, 7}
        // deleting 1 and 0 rows the result is 1.
        return runInTransaction(new TransactionCallable<Integer>() {
            @Override
            public Integer call() throws Throwable {
                int size=0;
                for (Long placementId : ids) {
                    size=size + deleteByPlacementId(placementId);
                }
                return size;
            }
        });
    }

    /**
     * Deletes rows whose placement_id equals id and returns the count from deleteWhere; a null id
     * deletes nothing and returns 0, which is why null entries inside deleteByIds add nothing.
     */
    public int deleteByPlacementId(@Nullable Long id) throws Throwable {
        if (id != null) {
            String where="placement_id = ? ";

            // The id is bound as a query argument instead of being concatenated into the where
            // clause.
            return deleteWhere(where, new String[]{String.valueOf(id)});
        }
        return 0;
    }

    @Override
    public AdPlacement fromCursor(Cursor cursor) {
        return ClickIdProvider.toAdPlacement(cursor);
    }

    @Override
    public void insertAll(List<AdPlacement> entities) throws Throwable {
        // Each entity is prepared before the batch insert, matching the single insert path.
        for (AdPlacement adPlacement : entities) {
            adPlacement.prepareForInsert();
        }
        super.insertAll(entities);
    }

    /**
     * Existing rows are updated with the same derived scope as new ones.
     */
    @Override
    public void upsertAll(List<AdPlacement> entities) throws Throwable {
        for (AdPlacement adPlacement : entities) {
            adPlacement.prepareForInsert();
        }
        super.upsertAll(entities);
    }

    @Nullable
    @Override
    public List<AdPlacement> findByPosition(AdPosition adPosition) throws Throwable {
        // A null position returns null, not an empty list, so callers must handle both.
        if (adPosition == null) {
            return null;
        }
        // Day number from DateUtils, compared with fc.daily_freq_time to tell whether the daily
        // counter belongs to today.
        String timeUnitId=String.valueOf(DateUtils.getDateDays());
        // Current time in milliseconds, compared with open_date, close_date and ap.time_stamp.
        String time=String.valueOf(System.currentTimeMillis());
        // placements of this app for the position that are open now and still within their frequency limits
        String sql="select ap.* \n" +
                "from ad_placement as ap \n" +
                "left join advertisement as ad\n" +
                "on\n" +
                "    ap.adid = ad.adid\n" +
                "left join freq_control as fc\n" +
                "on \n" +
                "        ap.adid = fc.adid \n" +
                "    and \n" +
                "        ap.scope_package_name = fc.scope_package_name\n" +
                "where \n" +
                "        ad.ad_position = ?\n" +
                "    and \n" +
                "        fc.adid is not null\n" +
                "    and \n" +
                "        ap.from_package_name = ?\n" +
                "    and \n" +
                "        (\n" +
                "            ? >= ad.open_date\n" +
                "            and\n" +
                "            ? <= ad.close_date\n" +
                "        ) \n" +
                "    and\n" +
                "        (\n" +
                "            fc.scope_package_name = 'UNLIMITED' \n" +
                "            or\n" +
                "                (\n" +
                "                    fc.daily_freq > 0 \n" +
                "                    and\n" +
                "                     (\n" +
                "                        (fc.daily_freq_time = ? and (fc.daily_freq_count is null or  fc.daily_freq_count < fc.daily_freq))\n" +
                "                        or\n" +
                "                        (fc.daily_freq_time is null or fc.daily_freq_time < ?)\n" +
                "                     )\n" +
                "                )\n" +
                "            or\n" +
                "                (fc.total_freq > 0 and (fc.total_freq_count is null or  fc.total_freq_count < fc.total_freq))\n" +
                "        )\n" +
                "    and\n" +
                "        (\n" +
                "            ? > ap.time_stamp\n" +
                "            or\n" +
                "            ap.time_stamp is null\n" +
                "        ) \n" +
                "order by ap.p_time desc";
        // Arguments bind in placeholder order: position id, this app's package, time twice for the
        // open and close dates, the day number twice for the two daily checks, and time for the
        // time_stamp check. A row passes the limit test if its scope is 'UNLIMITED', if the daily
        // limit is positive and either today's count is below it or no count exists for today, or
        // if the total count is below a positive total limit. Example: daily_freq 3 with
        // daily_freq_time today and count 2 passes; count 3 fails unless the total test passes; a
        // daily_freq_time from an earlier day passes whatever the count.
        Cursor cursor=rawQuery(sql,
                new String[]{
                        String.valueOf(adPosition.getId()),
                        DalsariaAdManager.getInstance().getPackageName(),
                        time,
                        time,
                        timeUnitId,
                        timeUnitId,
                        time
                }
        );
        // A null cursor yields null rather than an empty list.
        if (cursor == null) {
            ClickIdProvider.closeCursor(cursor);
            return null;
        }
        // The finally block closes the cursor even if mapping a row throws.
        try {
            List<AdPlacement> adPlacementList=new ArrayList<>();
            while (cursor.moveToNext()) {
                adPlacementList.add(ClickIdProvider.toAdPlacement(cursor));
            }
            return adPlacementList;
        } finally {
            ClickIdProvider.closeCursor(cursor);
        }
    }

    @NonNull
    @Override
    public String getTableName() {
        return "ad_placement";
    }
}
