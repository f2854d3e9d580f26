/*
 * View side of the home rows: receives filtered row models with tag and theme ids, or an error
 * flag.
 */
package app.child.home

import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2
import app.mvp.view.PlayerHost
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM

interface HomeRowView :  PlayerHost, OnChildSelectedListener2 {
    fun showRows(rowVMs: List<HomeAppRowVM>, tagId: Int, themeId: Int)
    fun showErrorState(isError: Boolean)
}
