/*
 * View contract the presenter drives. On top of page and player-host calls, it shows the menu and
 * a content list, moves the menu selection, and takes item clicks and focus changes.
 */
package app.video.shortvideo.di

import android.view.View
import com.tv.wellavex.ui.video.shortvideo.view.ShortVideoContentItemView
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoMenuRootVM

interface ShortVideoMenuView : ShortVideoPageView, ShortVideoContentItemView.OnShortVideoContentItemClickListener, View.OnFocusChangeListener {
    fun showMenu(vm: ShortVideoMenuRootVM)
    fun showContentList(list: List<ShortVideoContentVM>, playing: ShortVideoContentVM, isFollowed: Boolean)
    fun setMenuIndex(index: Int)
}
