/*
 * Callbacks the presenter drives: the black list, the play records and a single item's update. It
 * also inherits the host and item-listener roles.
 */
package app.children.black.inject

import app.children.listener.ChildrenItemListener
import com.tv.wellavex.ui.children.black.vm.ChildrenBlackItemVM
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM
import app.mvp.view.PlayerHost

interface ChildrenBlackViewer : PlayerHost, ChildrenItemListener {
    fun showBlackList(values: List<ChildrenBlackItemVM>)

    fun showRecordList(values: List<PlayRecordItemVM>)

    fun updateBlackItem(baseVideoModel: String, position: Int)
}
