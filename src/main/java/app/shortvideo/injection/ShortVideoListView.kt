/*
 * Defines the presenter-side operations for the short video info list. They cover paging
 * recommendations, the follow state, the playing flags and play URLs.
 */
package app.shortvideo.injection

import app.video.shortvideo.di.ShortVideoBaseView
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM

/**
 * File description：短视频InfoList界面View
 */
interface ShortVideoListView : ShortVideoBaseView {
    fun loadRootContent(page: Int, pageSize: Int, videoId: String)
    fun loadSelectState(groupId: String, videoId: String)
    /**
     * Marks which item in list is videoVM and sends the updated list back to the view.
     */
    fun updatePlayingState(videoVM: ShortVideoContentVM, list: List<ShortVideoContentVM>)
    fun loadFavoriteState(groupId: String, videoId: String, followFlag: String)
    fun loadPlayUrl(groupId: String, videoId: String)
}
