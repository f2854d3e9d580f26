/*
 * One section of the edit screen: its title, its tabs and a changeable edit permission.
 */
package app.navedit.model

import com.wellavex.provider.dal.net.http.entity.MainTabEntity

data class NavEditModel(
        val title: String,
        val dataList: List<MainTabEntity>,
        var allowEdit: Boolean)
