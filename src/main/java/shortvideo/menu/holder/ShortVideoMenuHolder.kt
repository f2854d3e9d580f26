/*
 * Holds one menu item view and fills it from the shared menu data source on each bind. It also
 * lets callers toggle its selected flag.
 */
package shortvideo.menu.holder

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import com.tv.wellavex.ui.video.shortvideo.view.ShortVideoMenuItemView
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoMenuVM
import com.wangjie.seizerecyclerview.SeizePosition

class ShortVideoMenuHolder(
    group: ViewGroup,
    private var dataSource: MultiTypeAdapter<ShortVideoMenuVM>
) : BaseViewHolder(ShortVideoMenuItemView(group.context)) {

    private var menuItemView: ShortVideoMenuItemView

    init {
        menuItemView = itemView as ShortVideoMenuItemView
    }

    /**
     * The item at the sub-source position is passed to the view as is, without a null check.
     */
    override fun bind(holder: BaseViewHolder?, position: SeizePosition) {
        dataSource.getItem(position.subSourcePosition)
            .let { data -> menuItemView.setMenuData(data) }
    }

     /**
      * Only changes how the item view looks. The view models in the data source are left
      * untouched.
      */
     fun setSelectFlag(flag: Boolean) {
         menuItemView?.setItemSelectFlag(flag)
     }
}
