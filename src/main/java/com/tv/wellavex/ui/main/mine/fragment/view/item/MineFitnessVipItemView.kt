/*
 * Renders one focusable VIP tile that opens a vipcardpay link with category=2 on click. It
 * registers itself only as a focus listener and has no key handling of its own. Unlike the tiles
 * that shake on Right, it leaves D-pad moves out of it to the framework. Gaining focus zooms the
 * tile in with a gradient background and brighter icon and text, and losing focus zooms it out and
 * restores the flat look.
 */
package com.tv.wellavex.ui.main.mine.fragment.view.item

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.tv.wellavex.R
import app.jump.route.JumpDispatcher
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.autosize.ScreenScaler
import app.util.ResourceUtil

class MineFitnessVipItemView : GonRelativeLayout, View.OnFocusChangeListener {

    private var titleView: TextView? = null
    private var iconView: ImageView? = null
    private var subtitleView: TextView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        isFocusable = true
        // This matches the background restored on focus loss, so the look before focus and after
        // focus is the same.
        background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.backgroundDarkText),0f)
        View.inflate(context, R.layout.view_mine_fitness_vip_item, this)
        titleView = findViewById(R.id.mine_fitness_vip_title)
        iconView = findViewById(R.id.mine_fitness_vip_icon)
        subtitleView = findViewById(R.id.mine_fitness_vip_subtitle)
        onFocusChangeListener = this
        setOnClickListener { openVipPage() }
    }

    private fun openVipPage() {
        // This runs through the click listener on touch or D-pad confirm, since no key listener
        // intercepts those keys.
        JumpDispatcher.openLink(context, "dbys://vipcardpay?category=2&from=6")
    }

    /**
     * The view argument is unused. The listener is attached only to this tile, so the visuals
     * always target this view and its own children.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            ViewAnimations.zoomInDefault(this)
            background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(0), GradientDrawable.Orientation.BOTTOM_TOP,intArrayOf(0xFFBB8E5F.toInt(), 0xFFDCBA94.toInt()))
            iconView!!.background = ResourceUtil.getDrawableSafe(R.drawable.home_mine_icon_ambit_70_70_ffffff)
            titleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textWhite))
            subtitleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textWhite))
        } else {
            ViewAnimations.zoomOutDefault(this)
            background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.backgroundDarkText),0f)
            iconView!!.background = ResourceUtil.getDrawableSafe(R.drawable.home_mine_icon_ambit_70_70_d9d9d9)
            titleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textFloating))
            subtitleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textFloating))
        }
    }

}
