package app.home.tabs

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import app.mvp.view.PlayerHost

/**
 * View interface for home tab.
 * Outlines the UI operations for home tab content.
 */
interface HomeTabView : PlayerHost {

    /** Display recommendation rows for this tab.
     * @param appRowVMList list of recommendation row view models */
    fun showRecommendRows(appRowVMList: List<HomeAppRowVM>)

    /** Display short video list.
     * @param shortVideoList list of short video view models */
    fun showShortVideos(shortVideoList: List<ShortVideoContentVM>)

    /** Show or hide load error state.
     * @param showError true to show error */
    fun showLoadError(showError: Boolean)

    /** Display custom content rows for this tab.
     * @param appRowVMList list of custom row view models */
    fun showCustomRows(appRowVMList: List<HomeAppRowVM>)
}
