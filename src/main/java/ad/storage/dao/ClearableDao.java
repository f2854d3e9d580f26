/*
 * Applies the DAO contract to TransmitRequest and adds a clearRecords operation.
 */
package ad.storage.dao;

import app.ad.model.TransmitRequest;

public interface ClearableDao extends BaseDao<TransmitRequest> {
    void clearRecords();
}
