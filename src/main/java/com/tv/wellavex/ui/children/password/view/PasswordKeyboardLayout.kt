/*
 * Lays out a 3-by-4 grid of PasswordKeyItemView keys in code, building it once from whichever
 * constructor runs. It acts as the HomeCallback for every key and forwards each onDismiss,
 * onRefresh and showMessage to the listener given through setOnKeyClickListener, dropping them
 * while that listener is null.
 */
package com.tv.wellavex.ui.children.password.view

import android.content.Context
import android.util.AttributeSet
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import app.home.callback.HomeCallback

class PasswordKeyboardLayout : GonRelativeLayout, HomeCallback {


    companion object {
        var deleteLabel = "删除"
        var confirmLabel = "确定"
    }


    private val itemWidth = 220
    private val itemHeight = 120
    private val gap = 2
    private var keyListener: HomeCallback? = null
    /**
     * Evaluated when the layout is constructed, so the grid holds the companion label values
     * current at that moment, while key clicks compare against the values current at click time.
     */
    private val keys = arrayOf(
            arrayOf("1", "2", "3"),
            arrayOf("4", "5", "6"),
            arrayOf("7", "8", "9"),
            arrayOf(deleteLabel, "0", confirmLabel))

    //region constructor
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }
    //endregion


    fun buildKeys(context: Context) {
        for (i in keys.indices) {
            for (j in 0..2) {
                val nameStr = keys[i][j]
                val keyView = PasswordKeyItemView(context)
                addView(keyView)
                keyView.setItemName(nameStr)
                if (i == 0 && j == 0) {
                    // The top-left key asks for focus as soon as it is added, before its margin is
                    // set, so the keypad opens with that key focused.
                    keyView.requestFocus()
                }
                // Keys are placed by margins alone. The key in row 1, column 2 gets left (220+2)*2
                // = 444 and top (120+2)*1 = 122, leaving a 2-unit gap between neighbours.
                keyView.setGonMargin((itemWidth + gap) * j, (itemHeight + gap) * i, gap, gap)
                keyView.setOnKeyClickListener(this)
            }
        }
    }

    fun initView() {
        buildKeys(context)
    }

    override fun onDismiss() {
        keyListener?.onDismiss()
    }

    override fun onRefresh() {
        keyListener?.onRefresh()
    }

    override fun showMessage(message: String) {
        keyListener?.showMessage(message)
    }

    public fun setOnKeyClickListener(listener: HomeCallback?) {
        this.keyListener = listener
    }

}
