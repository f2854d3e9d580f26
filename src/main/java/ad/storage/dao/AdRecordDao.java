/*
 * Applies the generic DAO contract to Stats rows and adds no methods.
 */
package ad.storage.dao;

import app.stats.Stats;

public interface AdRecordDao extends BaseDao<Stats> {
}
