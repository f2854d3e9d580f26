/*
 * Applies the DAO contract to AdContent and adds clearOlderThan, which takes a time.
 */
package ad.storage.dao;

import app.ad.model.AdContent;

public interface LimitedDao extends BaseDao<AdContent> {
    void clearOlderThan(long time);
}
