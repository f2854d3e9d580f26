/*
 * Creates PlayDetailFourViewHolder instances and gives every holder the same vmList, so all of
 * them read recommendations from one adapter.
 */
package app.playdetail.fouritem

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import app.adapter.ViewHolderFactory
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM

class PlayDetailFourViewHolderFactory(
    context: Context,
    private val vmList: MultiTypeAdapter<PlayDetailFourItemVM>
) : ViewHolderFactory(context) {

    override fun createHolder(group: ViewGroup): BaseViewHolder = PlayDetailFourViewHolder(group, vmList)
}
