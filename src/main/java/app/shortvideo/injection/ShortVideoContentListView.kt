/*
 * Defines the view contract for the short video content list: it is a page view that also receives
 * item clicks and focus changes, and it receives rebuilt lists from the presenter.
 */
package app.shortvideo.injection

import android.view.View
import app.video.shortvideo.di.ShortVideoPageView
import com.tv.wellavex.ui.video.shortvideo.view.ShortVideoContentItemView
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM

/**
 * File description：短视频内容List界面View
 */
interface ShortVideoContentListView : ShortVideoPageView,
        ShortVideoContentItemView.OnShortVideoContentItemClickListener,
        View.OnFocusChangeListener {

    /**
     * Receives the full list after every item's playing flag has been recomputed, together with
     * the item that was selected.
     */
    fun showContentList(list: List<ShortVideoContentVM?>, videoVM: ShortVideoContentVM)

}
