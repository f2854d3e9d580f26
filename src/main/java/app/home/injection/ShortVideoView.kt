/*
 * Screen side of the short-video presenter, receiving loaded lists and scroll targets.
 */
package app.home.injection

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListItemEntity

interface ShortVideoView : PlayerHost {
    fun showVideos(list: List<ShortVideoListItemEntity>)
    fun scrollTo(position: Int)
}
