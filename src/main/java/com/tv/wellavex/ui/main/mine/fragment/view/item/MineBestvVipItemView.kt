/*
 * Renders a single focusable VIP tile that opens a vipcardpay link through JumpDispatcher when
 * clicked. The view listens to its own focus and key events. Focus switches between a zoomed-in
 * gradient look and a zoomed-out flat rounded look, recolouring the icon, title and subtitle
 * together. A Right press is swallowed with a shake.
 */
package com.tv.wellavex.ui.main.mine.fragment.view.item

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.KeyEvent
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

class MineBestvVipItemView : GonRelativeLayout, View.OnFocusChangeListener, View.OnKeyListener {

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
        // This is the same rounded background that the unfocused branch of onFocusChange restores,
        // so the tile looks the same before its first focus and after losing focus.
        background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.backgroundDarkText),0f)
        View.inflate(context, R.layout.view_mine_bestv_vip_item, this)
        titleView = findViewById(R.id.mine_bestv_vip_title)
        iconView = findViewById(R.id.mine_bestv_vip_icon)
        subtitleView = findViewById(R.id.mine_bestv_vip_subtitle)
        onFocusChangeListener = this
        setOnKeyListener(this)
        setOnClickListener { openVipPage() }
    }

    private fun openVipPage() {
        // Only the query values differ from the other VIP tiles' links; this one passes
        // category=3.
        JumpDispatcher.openLink(context, "dbys://vipcardpay?category=3&from=6")

    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            ViewAnimations.zoomInDefault(this)
            background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(0), GradientDrawable.Orientation.BOTTOM_TOP,intArrayOf(0xFFBB8E5F.toInt(), 0xFFDCBA94.toInt()))
            // The !! calls depend on initView having found these ids in the inflated layout.
            iconView!!.background = ResourceUtil.getDrawableSafe(R.drawable.home_mine_icon_how_70_70_ffffff)
            titleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textWhite))
            subtitleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textWhite))
        } else {
            ViewAnimations.zoomOutDefault(this)
            background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.backgroundDarkText),0f)
            iconView!!.background = ResourceUtil.getDrawableSafe(R.drawable.home_mine_icon_how_70_70_d9d9d9)
            titleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textFloating))
            subtitleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textFloating))
        }
    }

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Consuming the key-down of Right keeps focus from moving right from this tile. The
        // matching key-up and all other keys return false and go to default handling.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            ViewAnimations.shakeHorizontally(this)
            return true
        }
        return false
    }

}
