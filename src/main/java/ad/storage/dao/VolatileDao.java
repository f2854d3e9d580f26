package ad.storage.dao;

import app.ad.model.AdIcon;

/**
 * Applies the generic DAO contract to AdIcon rows and adds no methods.
 */
public interface VolatileDao extends BaseDao<AdIcon>
{
}
