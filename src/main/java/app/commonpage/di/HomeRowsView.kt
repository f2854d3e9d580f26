/*
 * Callbacks HomeRowsPresenterImpl invokes: showRows and showRefreshedRows receive non-empty row
 * lists, showCustomPage receives page info, and showErrorState receives a failure flag.
 */
package app.commonpage.di

import com.wellavex.provider.dal.net.http.entity.home.HomeCustomPageInfoEntity
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import app.mvp.view.PlayerHost

interface HomeRowsView : PlayerHost {
    fun showRows(rows: List<HomeAppRowVM>)
    fun showCustomPage(info: HomeCustomPageInfoEntity)
    fun showErrorState(isError: Boolean)
    fun showRefreshedRows(rows: List<HomeAppRowVM>)
}
