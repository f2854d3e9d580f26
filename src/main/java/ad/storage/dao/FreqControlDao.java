/*
 * Declares the frequency-control DAO contract: the shared base DAO operations plus removal of
 * every frequency row for one ad id.
 */
package ad.storage.dao;

import app.ad.model.FreqControl;

public interface FreqControlDao extends BaseDao<FreqControl> {
    void deleteByAdId(Long adId);
}
