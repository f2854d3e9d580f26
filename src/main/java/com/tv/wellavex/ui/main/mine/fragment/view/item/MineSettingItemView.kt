/*
 * Provides a focusable tile that opens the settings screen. On focus it zooms in and shows an
 * orange gradient; on blur it zooms out and clears its background. A click, or DPAD center or
 * Enter, records a tracking event and starts SettingActivity. DPAD left is consumed with a shake,
 * so focus cannot leave leftward.
 */
package com.tv.wellavex.ui.main.mine.fragment.view.item

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.ixraren.ottplayer.R
import com.tv.wellavex.ui.mySet.SettingActivity

import app.util.DrawableFactory
import app.autosize.ScreenScaler
import app.common.track.StatsTracker
import app.focus.ViewAnimations

/**
 * 我的设置页跳转按钮
 */
class MineSettingItemView : GonRelativeLayout, View.OnFocusChangeListener, View.OnKeyListener {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // The root itself takes focus because the focus, key and click listeners are attached to
        // this view rather than to a child.
        isFocusable = true
        inflate(context, R.layout.item_mine_setting, this)
        val iconText = findViewById<ImageView>(R.id.fragment_mine_setting_icon_image_view)
        this.onFocusChangeListener = this
        this.setOnKeyListener(this)
        this.setOnClickListener {
            openSettingPage()
        }
    }

    /**
     * Uses the same gradient colors as the login item, with a scaled radius of 8.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            ViewAnimations.zoomInDefault(this)
            this.background = DrawableFactory.createGradientDrawable(
                    ScreenScaler.scaleWidth(8),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
        } else {
            ViewAnimations.zoomOutDefault(this)
            this.background = null
        }
    }

    /**
     * Inside event.apply, this is the KeyEvent, so this.keyCode reads the event and the shake
     * needs the qualified view reference. A held center or Enter key opens settings only on
     * repeatCount 0, but repeats are still consumed.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        event.apply {
            if (action == KeyEvent.ACTION_DOWN) {
                if(this.keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                    ViewAnimations.shakeHorizontally(this@MineSettingItemView)
                    return true
                }
                if (this.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || this.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (repeatCount == 0) openSettingPage()
                    return true
                }
            }
            return false
        }
    }

    /**
     * Tracks the click before launching, so the clicker and the key path each record one event per
     * opening.
     */
    private fun openSettingPage() {
        StatsTracker.getInstance().trackEvent("click_shezhi")
        SettingActivity.start(context)
    }
}
