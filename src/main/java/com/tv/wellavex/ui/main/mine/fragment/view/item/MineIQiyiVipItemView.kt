/*
 * Renders one focusable VIP tile with an icon and a title that opens a vipcardpay link with
 * category=1. Focus changes switch between a zoomed-in gradient look and a zoomed-out flat rounded
 * look. The page can be opened two ways: from the click listener, or directly from onKey when the
 * center or Enter key goes down, in which case the event is consumed.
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

class MineIQiyiVipItemView : GonRelativeLayout, View.OnFocusChangeListener, View.OnKeyListener {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null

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
        background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.backgroundDarkText),0f)
        View.inflate(context, R.layout.view_mine_iqiyi_vip_item, this)
        // The icon and title are looked up by the ids mine_vip_2 and mine_credit, and
        // onFocusChange recolours whatever views those ids hold.
        iconView = findViewById(R.id.mine_vip_2)
        titleView = findViewById(R.id.mine_credit)
        onFocusChangeListener = this
        setOnKeyListener(this)
        setOnClickListener { openVipPage() }
    }

    private fun openVipPage() {
        JumpDispatcher.openLink(context,"dbys://vipcardpay?category=1&from=6")
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            ViewAnimations.zoomInDefault(this)
            background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(0), GradientDrawable.Orientation.BOTTOM_TOP,intArrayOf(0xFFBB8E5F.toInt(), 0xFFDCBA94.toInt()))
            // Icon variants are swapped through the background, not the image source, the same as
            // in the other tiles.
            iconView!!.background = ResourceUtil.getDrawableSafe(R.drawable.mine_top_vip_icon_45_45_ffffff)
            titleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textWhite))
        } else {
            ViewAnimations.zoomOutDefault(this)
            // Restores the same rounded background that initView sets.
            background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.backgroundDarkText),0f)
            iconView!!.background = ResourceUtil.getDrawableSafe(R.drawable.mine_top_vip_icon_45_45_d9d9d9)
            titleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textFloating))
        }
    }

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down is checked, and returning true stops the event from reaching the view's
        // own key handling. Every other key, including Right, returns false, so focus can leave
        // the tile.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                openVipPage()
                return true
            }
        }
        return false
    }
}
