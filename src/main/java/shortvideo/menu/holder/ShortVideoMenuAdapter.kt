/*
 * Builds the view holders for short video menu items. Every holder reads from the same menu data
 * source.
 */
package shortvideo.menu.holder

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import app.adapter.ViewHolderFactory
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoMenuVM

class ShortVideoMenuAdapter(
        context: Context,
        private val dataSource: MultiTypeAdapter<ShortVideoMenuVM>) : ViewHolderFactory(context) {

    override fun createHolder(group: ViewGroup): BaseViewHolder = ShortVideoMenuHolder(group, dataSource)

}
