package app.child.home

import app.home.listener.OnChildSelectedListener2
import app.mvp.view.PlayerHost
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM

interface HomeRowView :  PlayerHost, OnChildSelectedListener2 {
    /**
     * tagId and themeId come from the same response that produced rowVMs.
     */
    fun showRows(rowVMs: List<HomeAppRowVM>, tagId: Int, themeId: Int)
    fun showErrorState(isError: Boolean)
}
