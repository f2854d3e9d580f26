/*
 * Screen contract that receives the loaded tab list; the presenter casts its host to this type.
 */
package app.navedit

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.MainTabEntity

interface NavEditView : PlayerHost {
    fun showTabs(list: List<MainTabEntity>)
}
