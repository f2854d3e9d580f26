/*
 * Display contract for ElderHomePresenterImpl: rows with two sizes from the loaded entity, an
 * error flag, and a customBg string.
 */
package app.elder.di

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import app.mvp.view.PlayerHost
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2

interface ElderHomeView : PlayerHost, OnChildSelectedListener2 {
    fun showElderRows(rows: List<HomeAppRowVM>, bgSize: Int, btnSize: Int)
    fun showErrorState(isError: Boolean)
    fun showBackground(url: String)
}
