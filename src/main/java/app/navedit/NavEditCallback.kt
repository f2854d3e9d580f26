/*
 * Receives a clicked tab and changes to the editable state; both adapters hand it to their views.
 */
package app.navedit

import com.wellavex.provider.dal.net.http.entity.MainTabEntity

interface NavEditCallback {
    fun onTabClick(tab: MainTabEntity)
    fun setEditable(editable: Boolean)
}
