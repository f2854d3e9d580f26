/*
 * Implements MainTabSource by passing MainTabEntity's class to BaseDaoImpl.
 */
package app.dao.impl

import app.dao.BaseDaoImpl
import app.dao.api.MainTabSource
import com.wellavex.provider.dal.net.http.entity.MainTabEntity

class MainTabStore : BaseDaoImpl<MainTabEntity>(MainTabEntity::class.java), MainTabSource
