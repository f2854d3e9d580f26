/*
 * Applies the generic DAO contract to MonitorCache rows and adds no methods.
 */
package ad.storage.dao;

import app.ad.model.MonitorCache;

public interface SimpleDao extends BaseDao<MonitorCache> {
}
