/*
 * Applies the DAO contract to AdPlacement and adds lookup by ad position and bulk deletion by id.
 */
package ad.storage.dao;

import androidx.annotation.Nullable;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.util.List;

import app.ad.model.AdPlacement;

public interface AdvertisementDao extends BaseDao<AdPlacement>{

    /**
     * The result may be null rather than an empty list.
     */
    @Nullable
    List<AdPlacement> findByPosition(AdPosition adPosition) throws Throwable;

    int deleteByIds(@Nullable Long[] placementIds) throws Throwable;

}
