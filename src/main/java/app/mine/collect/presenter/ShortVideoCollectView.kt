/*
 * Callbacks the short video collect presenter uses to show a loaded list, an empty state through
 * showStatus, or an error.
 */
package app.mine.collect.presenter

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.mine.ShortVideoCollectInfo

interface ShortVideoCollectView : PlayerHost {

    fun showError()

    fun showCollects(collectList: List<ShortVideoCollectInfo>)

    fun showStatus(status: Int)
}
