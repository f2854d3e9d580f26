/*
 * Renders one menu label as a centred text view of fixed Gon size, taking its text and checked
 * flag from a DataSource2 of MineAwardMenuVM. With focus it gets a gradient background and white
 * text. Without focus the background is cleared and the text colour follows isChecked: text_40
 * when checked, text_27 otherwise. Focus changes and setChecked repaint through updateFocusState.
 * Clicks resolve the item through PositionHelper.dispatch and report it to the MenuItemListener,
 * and key events go to onKey3 unchanged.
 */
package com.tv.wellavex.ui.main.mine.award.adapter

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.ixraren.ottplayer.R
import com.tv.wellavex.common.view.baseView.GonTextViewRemovePadding
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2
import unnamed.DimenHelper
import unnamed.DrawableHelper
import unnamed.MineAwardMenuVM
import unnamed.PositionHelper
import com.ixraren.base.util.ResourceHelper
import unnamed.SeizeCallback

class MineAwardMenuViewHolder(group: ViewGroup,
                              val dataSource: DataSource2<MineAwardMenuVM>):BaseViewHolder(GonTextViewRemovePadding(group.context)) {

    private val textView = itemView as GonTextViewRemovePadding

    interface MenuItemListener {
        fun onItemClick(holder:MineAwardMenuViewHolder, item: MineAwardMenuVM)
        fun onKey3(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean
    }
    /**
     * Stays null until setOnMineAwardMenuViewHolderListener is called; until then clicks report
     * nothing and keys return false.
     */
    private var listener:MenuItemListener? = null
    init {
        textView.apply {
            isClickable = true
            isFocusable = true
            setGonWidth(320)
            setGonHeight(100)
            setGonTextSize(36)
            setTextColor(ResourceHelper.getColor(R.color.text_27))
            gravity = Gravity.CENTER
        }
        
        // Both arguments are ignored, because updateFocusState reads hasFocus itself, so gaining
        // and losing focus take the same path.
        textView.onFocusChangeListener = View.OnFocusChangeListener { _: View?, _: Boolean ->
            updateFocusState()
        }
        
        textView.setOnClickListener  {
            PositionHelper.dispatch(seizePosition,object :SeizeCallback<SeizePosition>{
                override fun call(position: SeizePosition) {
                    // The item is fetched when the callback runs, from the position it is handed,
                    // not cached from the last call to a.
                    dataSource.getItem(position.subSourcePosition)?.let {
                        listener?.onItemClick(this@MineAwardMenuViewHolder,it)
                    }
                }
            })
        }
        textView.setOnKeyListener { view, keyCode, event ->
            listener?.onKey3(view,keyCode,event) ?: false
        }
    }
    fun setOnMineAwardMenuViewHolderListener(listener: MenuItemListener) {
        this.listener = listener
    }
    /**
     * Binding sets the text and, when unfocused, the text colour for the item's checked state.
     */
    override fun a(holder: BaseViewHolder?, position: SeizePosition) {
        dataSource.getItem(position.subSourcePosition)?.let {
            textView.text = it.text
            // Skipping the colour while focused keeps the white focus text from being replaced by
            // the checked colour.
            if (!textView.hasFocus()) {
                textView.setTextColor(ResourceHelper.getColor(if (it.isChecked) R.color.text_40 else R.color.text_27))
            }
        }
    }
    fun setChecked(isChecked: Boolean) {
        PositionHelper.dispatch(seizePosition,object :SeizeCallback<SeizePosition>{
            override fun call(position: SeizePosition) {
                dataSource.getItem(position.subSourcePosition)?.let {
                    // The flag is stored in the data item, so a later call to a or a focus change
                    // picks up the same colour.
                    it.setChecked(isChecked)
                    updateFocusState()
                }
            }
        })
    }

    fun updateFocusState() {
        if (textView.hasFocus()) {
            // This holder passes scale(0) where MineAwardStatusViewHolder passes scale(32). The
            // colour literals exceed Int range and are Long in Kotlin, so toInt() keeps the same
            // 32-bit ARGB bits.
            val drawable = DrawableHelper.gradient(DimenHelper.scale(0),GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(0xFFF19F02.toInt(),0xFFFE7A00.toInt()))

            textView.background = drawable
            textView.setTextColor(ResourceHelper.getColor(R.color.white))
        } else {
            // The gradient is dropped. The colour is then chosen from the item, or left as it was
            // if the item is null.
            textView.background = null
            PositionHelper.dispatch(seizePosition,object :SeizeCallback<SeizePosition>{
                override fun call(position: SeizePosition) {
                    val menuItem = dataSource.getItem(position.subSourcePosition)
                    menuItem?.let {
                        if (it.isChecked) {
                            textView.setTextColor(ResourceHelper.getColor(R.color.text_40))
                        } else {
                            textView.setTextColor(ResourceHelper.getColor(R.color.text_27))
                        }
                    }
                }
            })
        }
    }
}
