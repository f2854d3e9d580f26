/*
 * Declares the MainTabEntity DAO contract, adding nothing beyond BaseDao.
 */
package app.dao.api

import app.dao.BaseDao
import com.wellavex.provider.dal.net.http.entity.MainTabEntity

interface MainTabSource : BaseDao<MainTabEntity>
