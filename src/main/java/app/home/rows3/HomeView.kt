/*
 * View contract that receives the presenter's final list of home rows.
 */
package app.home.rows3

import app.mvp.view.PlayerHost
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM

interface HomeView : PlayerHost {

    fun showRows(rows: List<HomeAppRowVM>)

}
