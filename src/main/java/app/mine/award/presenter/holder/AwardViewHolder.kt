/*
 * Builds each award row as a focusable 690 by 200 MineAwardContentItemView and binds it to the
 * adapter item at the row's sub-source position. Key events go to the optional AwardKeyListener
 * only for the first two rows. For any other row, or when no listener is set, onKey returns false
 * and the event gets default handling.
 */
package app.mine.award.presenter.holder

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import com.tv.wellavex.ui.main.mine.award.view.MineAwardContentItemView
import com.tv.wellavex.ui.main.mine.award.vm.MineAwardInfoEntityVM
import com.wangjie.seizerecyclerview.SeizePosition

class AwardViewHolder(group: ViewGroup, private val adapter: MultiTypeAdapter<MineAwardInfoEntityVM>) : BaseViewHolder(
        MineAwardContentItemView(group.context)
) {

    private val contentView: MineAwardContentItemView = itemView as MineAwardContentItemView

    private var listener: AwardKeyListener? = null

    init {
        contentView.setFocusable(true)
        contentView.setGonWidth(690)
        contentView.setGonHeight(200)
        contentView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // 只有前两项的按键交给监听处理
                if (listener != null) {
                    val position = h()
                    // Key-down and key-up both pass this test, since the action is not checked; a
                    // row at position 2 or beyond returns false.
                    if (position.position < 2) {
                        return listener!!.onItemKey(v, keyCode, event)
                    }
                }
                return false
            }
        })
    }

    override fun bindData(holder: BaseViewHolder, p: SeizePosition) {
        val position = p.subSourcePosition
        val item = adapter.getItem(position)
        // A null item skips setData, so the view keeps whatever it showed before.
        if (item != null) {
            contentView.setData(item)
        }
    }

    fun setListener(listener: AwardKeyListener) {
        this.listener = listener
    }

    interface AwardKeyListener {
        fun onItemKey(v: View, keyCode: Int, event: KeyEvent): Boolean
    }
}
