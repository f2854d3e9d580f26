/*
 * Page-level calls that show fetched content, a play address, the follow state, the current index
 * and a background.
 */
package app.video.shortvideo.di

import app.mvp.view.PlayerHost
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentRootVM

interface ShortVideoPageView : PlayerHost {
    fun showContent(vm: ShortVideoContentRootVM)
    fun showPlayUrl(url: String)
    fun setFollowed(isFollowed: Boolean)
    fun setCurrentIndex(index: Int)
    fun showBackground(url:String)
}
