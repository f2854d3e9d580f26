/*
 * Applies the DAO contract to Advertisement and adds a clearCache operation.
 */
package ad.storage.dao;

import app.ad.model.Advertisement;

public interface CacheClearableDao extends BaseDao<Advertisement> {
    void clearCache();
}
