/*
 * Applies the generic DAO contract to AppInfo rows and adds no methods.
 */
package ad.storage.dao;

import app.ad.model.AppInfo;

public interface PackageDao extends BaseDao<AppInfo> {
}
