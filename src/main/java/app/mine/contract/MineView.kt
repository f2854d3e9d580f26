/*
 * Callbacks the Mine presenter invokes on its screen: row list, VIP image or VIP failure, stream
 * errors and login outcome; it also serves as a key-intercept listener for the grid.
 */
package app.mine.contract

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.response.mine.VipImageInfoData
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM

interface MineView : PlayerHost, BaseGridView.OnKeyInterceptListener {

    fun showVipError()

    fun showVipInfo(imageInfoData: VipImageInfoData?)

    fun showError(exception: RxCompatException)

    fun onLoginResult(isOk: Boolean, des: String)

    fun showHomeRows(list: MutableList<HomeAppRowVM>)

}
