/*
 * Display callbacks the random presenter drives: the menu list, content or an empty result for a
 * menu and video index pair, and a timeout notice.
 */
package app.main.random.factory

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity

interface RandomView : PlayerHost {

    fun showEmpty(menuIndex: Int, videoIndex: Int)

    fun showContent(menuIndex: Int, videoIndex: Int, content: RandomContentEntity)

    fun showTimeout()

    fun showMenus(menus: MutableList<RandomMenuEntity>)
}
