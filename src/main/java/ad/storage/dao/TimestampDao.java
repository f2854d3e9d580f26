package ad.storage.dao;

import app.ad.model.Monitor;

/**
 * Applies the DAO contract to Monitor and adds two updates that each take a time.
 */
public interface TimestampDao extends BaseDao<Monitor> {
    void updateDisplayTime(long time);

    void updateCloseTime(long time);
}
